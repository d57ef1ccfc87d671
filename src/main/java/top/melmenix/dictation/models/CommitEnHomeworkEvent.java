/*
 * Immutable event holding the long hwId of a homework. Unlike the release events, the id is
 * primitive and is never null.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 作业
 */
public final class CommitEnHomeworkEvent implements BusEvent {
    private final long hwId;

    public CommitEnHomeworkEvent(long hwId) {
        this.hwId = hwId;
    }

    public final long getHwId() {
        return hwId;
    }
}
