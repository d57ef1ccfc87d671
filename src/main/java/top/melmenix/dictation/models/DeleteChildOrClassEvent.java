/*
 * Immutable event carrying both a classId and a childId as ints. The constructor takes the class
 * id first, so swapping the two arguments compiles silently.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class DeleteChildOrClassEvent implements BusEvent {
    private final int classId;
    private final int childId;

    public DeleteChildOrClassEvent(int classId, int childId) {
        this.classId = classId;
        this.childId = childId;
    }

    public final int getChildId() {
        return childId;
    }

    public final int getClassId() {
        return classId;
    }
}
