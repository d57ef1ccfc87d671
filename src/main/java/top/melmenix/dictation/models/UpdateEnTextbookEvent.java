/*
 * Bus event that carries the integer id of an English-language textbook, fixed when the event is
 * constructed.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class UpdateEnTextbookEvent implements BusEvent {
    private final int textbookId;

    public UpdateEnTextbookEvent(int textbookId) {
        this.textbookId = textbookId;
    }

    public final int getTextbookId() {
        return textbookId;
    }
}
