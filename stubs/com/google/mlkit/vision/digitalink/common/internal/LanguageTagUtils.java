/* Stand-in for ML Kit's language-tag helpers (ML Kit is not served). */
package com.google.mlkit.vision.digitalink.common.internal;

public final class LanguageTagUtils {
    /** Whether two subtags name the same thing, ignoring case. */
    public static boolean matches(String subtag, String other) {
        return subtag != null && subtag.equalsIgnoreCase(other);
    }

    /** Simplified and Traditional Han fall back to Han; other scripts have no fallback. */
    public static String getScriptFallback(String script) {
        return "Hans".equalsIgnoreCase(script) || "Hant".equalsIgnoreCase(script) ? "Hani" : null;
    }
}
