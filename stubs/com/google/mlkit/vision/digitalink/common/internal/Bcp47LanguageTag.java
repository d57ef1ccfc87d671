/* Stand-in for ML Kit's BCP 47 language tag (ML Kit is not served): a tag's language, script and region subtags, and how well two tags match. */
package com.google.mlkit.vision.digitalink.common.internal;

import com.google.mlkit.common.MlKitException;

import java.util.Locale;
import java.util.Objects;

public class Bcp47LanguageTag {
    private static final int INVALID_ARGUMENT = 3;

    private final String language;
    private String script;
    private String region;

    public Bcp47LanguageTag(String tag) throws MlKitException {
        String[] parts = tag == null ? new String[0] : tag.split("-");
        if (parts.length == 0 || !parts[0].matches("[A-Za-z]{2,3}")) {
            throw new MlKitException("not a language tag: " + tag, INVALID_ARGUMENT);
        }
        language = parts[0].toLowerCase(Locale.ROOT);
        for (int i = 1; i < parts.length; i++) {
            if (script == null && region == null && parts[i].matches("[A-Za-z]{4}")) {
                script = parts[i].substring(0, 1).toUpperCase(Locale.ROOT) + parts[i].substring(1).toLowerCase(Locale.ROOT);
            } else if (region == null && parts[i].matches("[A-Za-z]{2}|[0-9]{3}")) {
                region = parts[i].toUpperCase(Locale.ROOT);
            }
        }
    }

    public String getLanguageSubtag() {
        return language;
    }

    public String getScriptSubtag() {
        return script;
    }

    public String getRegionSubtag() {
        return region;
    }

    /** No macrolanguage table is kept here. */
    public String getMacrolanguage() {
        return null;
    }

    /** 0 when the tags cannot stand for each other (other language or script); more the more subtags agree. */
    public int computeMatchScore(Bcp47LanguageTag other) {
        if (!language.equals(other.language)) {
            return 0;
        }
        int score = 1;
        if (script != null && other.script != null) {
            if (!script.equals(other.script)) {
                return 0;
            }
            score += 2;
        }
        if (region != null && region.equals(other.region)) {
            score += 1;
        }
        return score;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Bcp47LanguageTag && language.equals(((Bcp47LanguageTag) o).language)
                && Objects.equals(script, ((Bcp47LanguageTag) o).script) && Objects.equals(region, ((Bcp47LanguageTag) o).region);
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, script, region);
    }
}
