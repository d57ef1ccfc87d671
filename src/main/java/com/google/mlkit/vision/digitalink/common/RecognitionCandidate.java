package com.google.mlkit.vision.digitalink.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.apps.common.proguard.UsedByNative;
import com.google.android.gms.common.annotation.KeepForSdk;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Represents one hypothesis among several entries in the recognition result list.
 */
@UsedByNative("digital_ink_recognizer_jni")
public class RecognitionCandidate {

    @Nullable private final Float score;
    private final String text;

    /** Constructor for interpretation of the native result */
    @VisibleForTesting
    @UsedByNative("digital_ink_recognizer_jni")
    public RecognitionCandidate(@NonNull byte[] arr) {
        // Bytes from the native recognizer are decoded as UTF-8. Malformed sequences become
        // replacement characters instead of throwing.
        this.text = new String(arr, StandardCharsets.UTF_8);
        // A null score means the recognizer supplied none. getScore returns that null unchanged.
        this.score = null;
    }

    /** Constructor for interpretation of the native result */
    @VisibleForTesting
    @UsedByNative("digital_ink_recognizer_jni")
    public RecognitionCandidate(@NonNull byte[] arr, float score) {
        this.text = new String(arr, StandardCharsets.UTF_8);
        this.score = score;
    }

    /**
     * Creates a candidate with the given text and no score.
     *
     * @hide
     */
    @VisibleForTesting
    @KeepForSdk
    public RecognitionCandidate(@NonNull String text) {
        this.text = text;
        this.score = null;
    }

    /**
     * Creates a candidate with the given text and score.
     *
     * @hide
     */
    @KeepForSdk
    public RecognitionCandidate(@NonNull String text, float score) {
        this.text = text;
        this.score = score;
    }

    /** Creates a candidate with empty text and no score. */
    public RecognitionCandidate() {
        this.text = "";
        this.score = null;
    }

    /**
     * Returns the score of the candidate, or null if no score is available.
     */
    @Nullable
    public Float getScore() {
        return score;
    }

    /** Returns the hypothesized text of this candidate. */
    @NonNull
    public String getText() {
        return text;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecognitionCandidate)) {
            return false;
        }
        RecognitionCandidate other = (RecognitionCandidate) o;
        // Scores are compared with Float.equals, so NaN equals NaN and 0.0 differs from -0.0. A
        // scored candidate never equals an unscored one with the same text.
        return Objects.equals(this.text, other.text) && Objects.equals(this.score, other.score);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.text, this.score);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints like "abc": 0.5, or "abc": null when there is no score.
        return "\"" + getText() + "\": " + getScore();
    }

}
