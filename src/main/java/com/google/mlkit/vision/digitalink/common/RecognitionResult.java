/*
 * Holds the ordered list of recognition candidates and exposes it unchanged, with equality,
 * hashing and text form all delegated to that list, so two results match exactly when their
 * candidate lists are equal element by element.
 */
package com.google.mlkit.vision.digitalink.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_vision_digital_ink_common.InternalList;

import java.util.List;

/** Result of digital ink recognition. */
public class RecognitionResult {

    /**
     * Stores the caller's list reference itself, so later changes made through that list show up
     * in this result.
     */
    private final List<RecognitionCandidate> candidates;

    @KeepForSdk
    public RecognitionResult(@NonNull List<RecognitionCandidate> candidates) {
        this.candidates = candidates;
    }

    /** Creates a result with no candidates. */
    public RecognitionResult() {
        this.candidates = InternalList.empty();
    }

    public @NonNull List<RecognitionCandidate> getCandidates() {
        return this.candidates;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Uses List equality, which is order-sensitive: the same candidates in a different order
        // make unequal results.
        return o instanceof RecognitionResult
                && this.candidates.equals(((RecognitionResult) o).getCandidates());
    }

    @Override
    public int hashCode() {
        return this.candidates.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "RecognitionResult: " + this.candidates.toString();
    }

}
