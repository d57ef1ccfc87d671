/*
 * Bus event that carries an integer typeId, fixed at construction and returned unchanged by
 * getTypeId.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class UpdateTraningScoreEvent implements BusEvent {
    private final int typeId;

    public UpdateTraningScoreEvent(int typeId) {
        this.typeId = typeId;
    }

    public final int getTypeId() {
        return typeId;
    }
}
