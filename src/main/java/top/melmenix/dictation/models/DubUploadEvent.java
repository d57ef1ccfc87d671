/*
 * Immutable event carrying the int lessonId of an upload, set once in the constructor.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class DubUploadEvent implements BusEvent {
    private final int lessonId;

    public DubUploadEvent(int lessonId) {
        this.lessonId = lessonId;
    }

    public final int getLessonId() {
        return lessonId;
    }
}
