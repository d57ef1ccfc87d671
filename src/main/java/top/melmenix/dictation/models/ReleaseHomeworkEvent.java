/*
 * Same as the En variant: a single nullable Long hwId that may be null and must be checked before
 * unboxing.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 发布作业
 */
public final class ReleaseHomeworkEvent implements BusEvent {

    @Nullable
    private final Long hwId;

    public ReleaseHomeworkEvent(@Nullable Long hwId) {
        this.hwId = hwId;
    }

    @Nullable
    public Long getHwId() {
        return hwId;
    }
}
