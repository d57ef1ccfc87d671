package top.melmenix.dictation.views.roaming.dictionary;

import android.content.Context;

public final class TextbookCourseAdapterKt {

    /**
     * Converts dp to px by screen density, truncating: 3 at density 1.5 gives 4.
     */
    static final int dp(int value, Context context) {
        return (int) ((value * context.getResources().getDisplayMetrics().density));
    }
}
