/*
 * Lists five copybook exercise kinds, each pairing a template id with a display title. The ids run
 * from 21 to 25 in declaration order. Each title is resolved through ExKt.getString once, while
 * the enum class initializes, and is stored in a final field. Later changes that affect R.string
 * lookups are therefore not seen.
 */
package top.melmenix.dictation.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import top.melmenix.common.extension.ExKt;
import top.melmenix.dictation.R;

import org.jetbrains.annotations.NotNull;

public enum Copybook2Type {

    SELECT_RIGHT_PRONUNCIATION(21, ExKt.getString(R.string.select_right_pronunciation)),
    POLYPHONIC_WORD_FORMATION(22, ExKt.getString(R.string.polyphonic_word_formation)),
    NEAR_FORM_WORD_FORMATION(23, ExKt.getString(R.string.near_form_word_formation)),
    HOMOPHONE_WORD_FORMATION(24, ExKt.getString(R.string.homophone_word_formation)),
    ALLEGORICAL_SAYINGS(25, ExKt.getString(R.string.allegorical_sayings));

    /**
     * Runs once per constant during class initialization. For example, ALLEGORICAL_SAYINGS gets
     * tplId 25 and whatever title R.string.allegorical_sayings resolved to at that moment.
     */
    Copybook2Type(int tplId, String title) {
        this.tplId = tplId;
        this.title = title;
    }

    private static final EnumEntries<Copybook2Type> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int tplId;
    @NotNull
    private final String title;

    @NotNull
    public static EnumEntries<Copybook2Type> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final int getTplId() {
        return tplId;
    }
}
