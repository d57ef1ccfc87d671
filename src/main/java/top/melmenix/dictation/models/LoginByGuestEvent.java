package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 游客登录成功
 */
public final class LoginByGuestEvent implements BusEvent {}
