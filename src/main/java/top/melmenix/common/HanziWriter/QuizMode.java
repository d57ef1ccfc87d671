/*
 * Three quiz modes, for a whole character, a radical or a component; getEntries returns a cached
 * list of the constants in declaration order.
 */
package top.melmenix.common.HanziWriter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum QuizMode {
    CHARACTER,
    RADICAL,
    COMPONENT;

    @NotNull
    public static EnumEntries<QuizMode> getEntries() {
        return entries;
    }

    private static final EnumEntries<QuizMode> entries = EnumEntriesKt.enumEntries(values());
}
