package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 班级或孩子切换完毕
 */
public final class ChangeCurClassOrChildEvent implements BusEvent {}
