package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 英文艾宾浩斯后提交数据
 */
public final class CommitEnEbbinghausEvent implements BusEvent {}
