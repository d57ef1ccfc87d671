package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 修改英语自定义词表
 */
public final class ChangeEnCustomWordsEvent implements BusEvent {}
