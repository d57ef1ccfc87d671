/*
 * Immutable bus event that names a homework by its long hwId together with an isEn flag. Both are
 * fixed at construction and only read afterwards.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 作业
 */
public final class CancelHomeworkEvent implements BusEvent {
    private final boolean isEn;
    private final long hwId;

    public CancelHomeworkEvent(boolean isEn, long hwId) {
        this.isEn = isEn;
        this.hwId = hwId;
    }

    public final boolean isEn() {
        return isEn;
    }

    public final long getHwId() {
        return hwId;
    }

}
