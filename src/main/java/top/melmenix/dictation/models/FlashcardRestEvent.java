/*
 * Carries an optional game type, book id and list of wids, any of which may be null. Receivers
 * must null-check each value before unboxing or iterating.
 */
package top.melmenix.dictation.models;

import java.util.List;

import top.melmenix.common.event.BusEvent;

import org.jetbrains.annotations.Nullable;

public final class FlashcardRestEvent implements BusEvent {

    @Nullable
    private final Integer gameType;
    @Nullable
    private final Integer bookId;
    @Nullable
    private final List<Integer> wids;

    /**
     * Nothing is validated or copied. The list reference is stored as given, so later changes the
     * sender makes to it are visible to receivers.
     */
    public FlashcardRestEvent(@Nullable Integer gameType, @Nullable Integer bookId, @Nullable List<Integer> wids) {
        this.gameType = gameType;
        this.bookId = bookId;
        this.wids = wids;
    }

    @Nullable
    public final Integer getBookId() {
        return bookId;
    }

    @Nullable
    public final Integer getGameType() {
        return gameType;
    }

    @Nullable
    public final List<Integer> getWids() {
        return wids;
    }
}
