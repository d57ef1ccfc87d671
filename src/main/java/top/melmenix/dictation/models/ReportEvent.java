package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 举报事件
 */
public final class ReportEvent implements BusEvent {}
