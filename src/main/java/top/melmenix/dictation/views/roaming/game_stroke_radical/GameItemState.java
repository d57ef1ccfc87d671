package top.melmenix.dictation.views.roaming.game_stroke_radical;

import i7.l_2;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

public enum GameItemState {
    Completed,
    InProgress,
    Locked;

    /**
     * Built once from values(); every getEntries call returns this same instance.
     */
    private static final a_2 $ENTRIES = c_2.c(values());

    @l_2
    public static a_2<GameItemState> getEntries() {
        return $ENTRIES;
    }
}
