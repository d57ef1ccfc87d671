/*
 * Names five adjustable copybook settings: TZG type and colour, text colour, text size and
 * validity time. getEntries returns them in declaration order.
 */
package top.melmenix.dictation.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CopybookOption {
    TZG_TYPE,
    TZG_COLOR,
    TEXT_COLOR,
    TEXT_SIZE,
    VALIDITY_TIME;

    private static final EnumEntries<CopybookOption> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CopybookOption> getEntries() {
        return $ENTRIES;
    }
}
