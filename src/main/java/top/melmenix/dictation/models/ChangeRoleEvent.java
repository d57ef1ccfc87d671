package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 身份切换
 */
public final class ChangeRoleEvent implements BusEvent {}
