package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 查看此条消息相关图片
 */
public final class ViewPhotoMessageEvent implements BusEvent {
}
