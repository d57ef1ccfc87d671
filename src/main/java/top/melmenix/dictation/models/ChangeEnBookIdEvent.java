/*
 * Immutable event holding the int enBookId of the newly chosen textbook, with no other state.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

/**
 * 英语切换课本
 */
public final class ChangeEnBookIdEvent implements BusEvent {
    private final int enBookId;

    public ChangeEnBookIdEvent(int enBookId) {
        this.enBookId = enBookId;
    }

    public final int getEnBookId() {
        return enBookId;
    }
}
