package top.melmenix.dictation.views.roaming.dictionary;

import android.content.Context;

public final class TextbookCourseViewGroupKt {
    /**
     * Same truncating dp-to-px conversion: 5 at density 2.75 gives 13.
     */
    private static final int dp(int value, Context context) {
        return (int) ((value * context.getResources().getDisplayMetrics().density));
    }
}
