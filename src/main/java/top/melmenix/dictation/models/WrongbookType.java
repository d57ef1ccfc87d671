/*
 * Enum of wrong-word book kinds that exposes its constants through a Kotlin EnumEntries list and
 * maps each one to an int code with toInt.
 */
package top.melmenix.dictation.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 错词本类型
 */
public enum WrongbookType {
    EBBINGHAUS,           //艾宾浩斯
    WRONG_BOOK,
    DIY,
    NOTSURE,
    HAND_WRITE,           //手写
    CO_BOOK,
    CO_BOOK_EDIT;

    /**
     * Built once from values(), so getEntries keeps the declaration order and does not build a new
     * list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WrongbookType> getEntries() {
        return $ENTRIES;
    }

    /**
     * EBBINGHAUS through CO_BOOK map to 0 through 5 in declaration order. The final else branch
     * catches only CO_BOOK_EDIT and returns 0, the same code as EBBINGHAUS.
     */
    public final int toInt() {
        if (this == EBBINGHAUS) {
            return 0;
        } else if (this == WRONG_BOOK) {
            return 1;
        } else if (this == DIY) {
            return 2;
        } else if (this == NOTSURE) {
            return 3;
        } else if (this == HAND_WRITE) {
            return 4;
        } else if (this == CO_BOOK) {
            return 5;
        } else { //CO_BOOK_EDIT
            return 0;
        }
    }
}
