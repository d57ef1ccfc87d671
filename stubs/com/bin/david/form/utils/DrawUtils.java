/* Stand-in for SmartTable's DrawUtils (com.bin.david.form, not served): text measuring for table cells. */
package com.bin.david.form.utils;

import android.graphics.Paint;

public class DrawUtils {
    /** Width of the widest line. */
    public static int getMultiTextWidth(Paint paint, String[] values) {
        int width = 0;
        for (String value : values) width = Math.max(width, (int) paint.measureText(value));
        return width;
    }

    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (metrics.descent - metrics.ascent);
    }

    public static int getMultiTextHeight(Paint paint, String[] values) {
        return getTextHeight(paint) * values.length;
    }
}
