/*
 * Names five En copybook settings: line style, line colour, baseline colour, text colour and
 * validity time. getEntries exposes them in declaration order.
 */
package top.melmenix.dictation.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EnCopybookOption {
    LINE_STYLE,
    LINE_COLOR,
    BASE_LINE_COLOR,
    TEXT_COLOR,
    VALIDITY_TIME;

    private static final EnumEntries<EnCopybookOption> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EnCopybookOption> getEntries() {
        return $ENTRIES;
    }
}
