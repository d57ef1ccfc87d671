/*
 * Immutable BusEvent that carries one hwId, set once in the constructor and read back unchanged
 * through getHwId.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class CancelEnHomeworkEvent implements BusEvent {

    // ---------- property ----------
    private final long hwId;

    // ---------- constructors ----------
    public CancelEnHomeworkEvent(long hwId) {
        this.hwId = hwId;
    }


    // ---------- public methods ----------
    public long getHwId() {
        return this.hwId;
    }

}
