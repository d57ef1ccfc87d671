package top.melmenix.dictation.models;

import events.AppEvent;

/**
 * Immutable event; the homework id cannot change after construction.
 */
public final class CancelEnHomeworkEvent implements AppEvent {

    // ---------- property ----------
    private final long hwId;

    // ---------- constructors ----------
    public CancelEnHomeworkEvent(long hwId) {
        // No range check, so zero or negative ids are stored unchanged.
        this.hwId = hwId;
    }


    // ---------- public methods ----------
    public long getHwId() {
        return this.hwId;
    }

}
