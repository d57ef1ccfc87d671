/*
 * Immutable event that pairs an int typeId with an int dictId. Both are ints, so callers must keep
 * the constructor order of typeId and then dictId.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class DictationMatchEvent implements BusEvent {
    private final int typeId;
    private final int dictId;

    public DictationMatchEvent(int typeId, int dictId) {
        this.typeId = typeId;
        this.dictId = dictId;
    }

    public final int getDictId() {
        return dictId;
    }

    public final int getTypeId() {
        return typeId;
    }
}
