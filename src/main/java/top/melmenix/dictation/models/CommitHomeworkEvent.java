/*
 * Same shape as CommitEnHomeworkEvent: one primitive long hwId, always present and fixed at
 * construction.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 作业
 */
public final class CommitHomeworkEvent implements BusEvent {
    private final long hwId;

    public CommitHomeworkEvent(long hwId) {
        this.hwId = hwId;
    }

    public final long getHwId() {
        return hwId;
    }
}
