/*
 * Identifies a digital ink model by a language tag, parsed once into subtags, plus a flag for
 * whether the model gives scores. The static helpers look identifiers up in caller-owned maps
 * keyed by subtag strings. Exact keys come first, then looser matches: related region tags, a
 * script fallback, or the macrolanguage when the language subtag yields nothing. The per-key sets
 * come from getMapping, which inserts an empty set for any key it has not seen.
 */
package com.google.mlkit.vision.digitalink.common.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.MlKitException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Model identifier for Digital Ink models. */
@KeepForSdk
public abstract class DigitalInkModelIdentifier {

    private final String languageTag;
    /**
     * Parsed form of languageTag; the lookups score matches against it through computeMatchScore.
     */
    private final Bcp47LanguageTag subtags;

    private final boolean scoreSupport;

    /** Called at the end of this class's constructor. */
    @KeepForSdk
    public abstract void postInit();

    /** Constructs model identifier. */
    @KeepForSdk
    public DigitalInkModelIdentifier(
            @NonNull String languageTag, boolean scoreSupport) {
        this.scoreSupport = scoreSupport;
        this.languageTag = languageTag;
        // A malformed tag becomes an unchecked InternalError that keeps the parse failure as its
        // cause, so subclasses can build identifiers as constants without declaring
        // MlKitException.
        try {
            this.subtags = new Bcp47LanguageTag(languageTag);
        } catch (MlKitException e) {
            InternalError error =
                    new InternalError("Constant initialization failed for languageTag '" + languageTag + "'.");
            error.initCause(e);
            throw error;
        }
        // Runs before any subclass field initializer or constructor body, so postInit must not
        // rely on subclass state set there.
        postInit();
    }

    @NonNull
    @KeepForSdk
    public static <T extends DigitalInkModelIdentifier> Set<T> forLanguageSubtag(
            @NonNull Map<String, Set<T>> map, @NonNull String languageSubtag) {
        // Returns the live set stored in the map, so changes to it alter the mapping.
        return getMapping(map, languageSubtag);
    }

    @NonNull
    @KeepForSdk
    public static <T extends DigitalInkModelIdentifier> Set<T> forRegionSubtag(
            @NonNull Map<String, Set<T>> map, @NonNull String regionSubtag) {
        // Builds a fresh set here, unlike the other lookups, so adding keys matched by
        // LanguageTagUtils.matches in either direction does not change any set stored in the map.
        Set<T> matches = new HashSet<>();
        matches.addAll(DigitalInkModelIdentifier.getMapping(map, regionSubtag));

        for (String tag : map.keySet()) {
            if (LanguageTagUtils.matches(tag, regionSubtag)
                    || LanguageTagUtils.matches(regionSubtag, tag)) {
                matches.addAll(DigitalInkModelIdentifier.getMapping(map, tag));
            }
        }
        return matches;
    }

    @NonNull
    @KeepForSdk
    public static <T extends DigitalInkModelIdentifier> Set<T> forScriptSubtag(
            @NonNull Map<String, Set<T>> map, @NonNull String scriptSubtag) {
        Set<T> match = DigitalInkModelIdentifier.getMapping(map, scriptSubtag);

        // Tries the script fallback only when the exact script key has no identifiers; a null
        // fallback leaves the empty set.
        if (match.isEmpty()) {
            String fallback = LanguageTagUtils.getScriptFallback(scriptSubtag);
            if (fallback != null) {
                match = DigitalInkModelIdentifier.getMapping(map, fallback);
            }
        }

        return match;
    }

    @Nullable
    @KeepForSdk
    public static <T extends DigitalInkModelIdentifier> T fromLanguageTag(
            @NonNull Map<String, Set<T>> map, @NonNull String languageTag)
            throws MlKitException {
        Bcp47LanguageTag tag = new Bcp47LanguageTag(languageTag);
        int maxScore = 0;
        DigitalInkModelIdentifier bestMatch = null;

        // look for matches with same language subtag
        for (DigitalInkModelIdentifier identifier :
                DigitalInkModelIdentifier.getMapping(map, tag.getLanguageSubtag())) {
            int score = tag.computeMatchScore(identifier.getSubtags());
            // Only a strictly higher score replaces the current best, so a score of 0 never
            // matches and ties keep the first one seen; scores 2, 3, 3 select the second
            // identifier.
            bestMatch = score > maxScore ? identifier : bestMatch;
            maxScore = score > maxScore ? score : maxScore;
        }

        // fall back to macrolanguage
        String macrolanguage = tag.getMacrolanguage();
        // The macrolanguage is searched only when no identifier under the language subtag scored
        // above 0; maxScore is still 0 then, so the same threshold applies.
        if (bestMatch == null && macrolanguage != null) {
            for (DigitalInkModelIdentifier identifier :
                    DigitalInkModelIdentifier.getMapping(map, macrolanguage)) {
                int score = tag.computeMatchScore(identifier.getSubtags());
                bestMatch = score > maxScore ? identifier : bestMatch;
                maxScore = score > maxScore ? score : maxScore;
            }
        }
        // Unchecked cast; it holds because every set in the map contains only T.
        return (T) bestMatch;
    }

    @NonNull
    @KeepForSdk
    public static synchronized <T extends DigitalInkModelIdentifier> Set<T> getMapping(
            @NonNull Map<String, Set<T>> map, @NonNull String key) {
        // Inserts an empty set for a missing key, so even a failed lookup adds the key to the map;
        // static synchronized locks on the class object.
        if (!map.containsKey(key)) {
            map.put(key, new HashSet<>());
        }
        return map.get(key);
    }

    @Nullable
    @KeepForSdk
    public static <T extends DigitalInkModelIdentifier> T lookup(
            @NonNull Map<String, T> map, @NonNull String key) {
        // Unlike getMapping, a missing key returns null and leaves the map unchanged.
        if (!map.containsKey(key)) {
            return null;
        }
        return map.get(key);
    }

    @Override
    @KeepForSdk
    public boolean equals(@Nullable Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof DigitalInkModelIdentifier)) {
            return false;
        }
        DigitalInkModelIdentifier that = (DigitalInkModelIdentifier) other;
        if (scoreSupport != that.scoreSupport) {
            return false;
        }
        return Objects.equal(languageTag, that.languageTag)
                && Objects.equal(subtags, that.subtags);
    }

    @NonNull
    @KeepForSdk
    public String getLanguageSubtag() {
        return subtags.getLanguageSubtag();
    }

    @NonNull
    @KeepForSdk
    public String getLanguageTag() {
        return languageTag;
    }

    @Nullable
    @KeepForSdk
    public String getRegionSubtag() {
        return subtags.getRegionSubtag();
    }

    @Nullable
    @KeepForSdk
    public String getScriptSubtag() {
        return subtags.getScriptSubtag();
    }

    @NonNull
    @KeepForSdk
    public Bcp47LanguageTag getSubtags() {
        return subtags;
    }

    @Override
    @KeepForSdk
    public int hashCode() {
        // Hashes only languageTag and scoreSupport; equal identifiers share both, so this agrees
        // with equals, which also compares subtags.
        return Objects.hashCode(languageTag, scoreSupport);
    }

    @KeepForSdk
    public boolean providesScores() {
        return scoreSupport;
    }

}
