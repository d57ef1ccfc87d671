/*
 * Two-value enum, HIDE and PROGRESS, that exposes its constants through a Kotlin EnumEntries list
 * built once from values().
 */
package top.melmenix.dictation.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UpdateMessage {
    HIDE,
    PROGRESS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<UpdateMessage> getEntries() {
        return $ENTRIES;
    }
}
