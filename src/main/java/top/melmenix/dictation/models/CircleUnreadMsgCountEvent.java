/*
 * Immutable event carrying one int, the unread message count, which is set in the constructor and
 * never changed.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class CircleUnreadMsgCountEvent implements BusEvent {
    private final int count;

    public CircleUnreadMsgCountEvent(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }
}
