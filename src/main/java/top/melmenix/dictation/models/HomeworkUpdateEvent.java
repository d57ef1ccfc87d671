/*
 * Immutable event whose only data is the isEn flag. Unlike the commit events, it names no homework
 * id.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class HomeworkUpdateEvent implements BusEvent {

    private final boolean isEn;

    public HomeworkUpdateEvent(boolean isEn) {
        this.isEn = isEn;
    }

    public final boolean isEn() {
        return isEn;
    }
}
