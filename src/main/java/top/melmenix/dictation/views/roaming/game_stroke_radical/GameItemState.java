/*
 * Enum of three item states, also exposed as a Kotlin EnumEntries list.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameItemState {
    Completed,
    InProgress,
    Locked;

    /**
     * Built once from values(), so getEntries returns one shared list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GameItemState> getEntries() {
        return $ENTRIES;
    }
}
