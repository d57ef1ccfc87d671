/*
 * Immutable event carrying an int position exactly as given. Nothing here checks it against any
 * list bounds.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class HwHistoryDeleteEvent implements BusEvent {
    private final int position;

    public HwHistoryDeleteEvent(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }
}
