/*
 * Bus event that carries one boolean, isEn, fixed at construction and returned unchanged by
 * isEn().
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class UpdateHwCountEvent implements BusEvent {
    private final boolean isEn;

    public UpdateHwCountEvent(boolean isEn) {
        this.isEn = isEn;
    }

    public final boolean isEn() {
        return isEn;
    }
}
