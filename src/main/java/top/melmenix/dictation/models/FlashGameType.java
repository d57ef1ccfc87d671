/*
 * Enumerates four flashcard game modes and a reset variant of each, and maps every constant to an
 * int code through toInt.
 */
package top.melmenix.dictation.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FlashGameType {
    FLADH_GAME_VIEW,    //游戏模式 查看
    FLADH_GAME_STUDY,   //游戏模式 学习
    FLADH_GAME_TEST,    //游戏模式 测试
    BOOKMARK,
    FLADH_GAME_VIEW_RESET,
    FLADH_GAME_STUDY_RESET,
    FLADH_GAME_TEST_RESET,
    BOOKMARK_RESET;

    private static final EnumEntries<FlashGameType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FlashGameType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Base modes map to 1 through 4, and each reset variant maps to its base code plus 10, so
     * FLADH_GAME_TEST is 3 and FLADH_GAME_TEST_RESET is 13. The codes do not follow ordinal():
     * BOOKMARK_RESET has ordinal 7 but code 14. Only a constant missing from this list would reach
     * return 0.
     */
    public final int toInt() {
        if (this == FLADH_GAME_VIEW) return 1;
        if (this == FLADH_GAME_STUDY) return 2;
        if (this == FLADH_GAME_TEST) return 3;
        if (this == BOOKMARK) return 4;
        if (this == FLADH_GAME_VIEW_RESET) return 11;
        if (this == FLADH_GAME_STUDY_RESET) return 12;
        if (this == FLADH_GAME_TEST_RESET) return 13;
        if (this == BOOKMARK_RESET) return 14;
        return 0;
    }
}
