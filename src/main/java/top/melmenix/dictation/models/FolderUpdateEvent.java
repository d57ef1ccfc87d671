/*
 * Immutable event that names a folder by its int folderId plus an isEn flag. The constructor takes
 * isEn first.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class FolderUpdateEvent implements BusEvent {

    private final boolean isEn;
    private final int folderId;

    public FolderUpdateEvent(boolean isEn, int folderId) {
        this.isEn = isEn;
        this.folderId = folderId;
    }

    public final int getFolderId() {
        return folderId;
    }

    public final boolean isEn() {
        return isEn;
    }
}
