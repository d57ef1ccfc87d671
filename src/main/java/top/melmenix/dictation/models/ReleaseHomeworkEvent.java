package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 发布作业
 */
public final class ReleaseHomeworkEvent implements BusEvent {

    public ReleaseHomeworkEvent(@Nullable Long hwId) {}
}
