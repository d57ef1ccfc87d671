/* Stand-in for SmartTable's FontStyle (com.bin.david.form, not served): a text size and colour that fill a paint. */
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class FontStyle {
    private int textSize = 36;
    private int textColor = Color.parseColor("#636363");

    public FontStyle() {
    }

    public FontStyle(Context context, int sp, int textColor) {
        setTextSpSize(context, sp);
        this.textColor = textColor;
    }

    public FontStyle setTextSpSize(Context context, int sp) {
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        return this;
    }

    public int getTextSize() { return textSize; }
    public FontStyle setTextSize(int textSize) { this.textSize = textSize; return this; }
    public int getTextColor() { return textColor; }
    public FontStyle setTextColor(int textColor) { this.textColor = textColor; return this; }

    public void fillPaint(Paint paint) {
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
    }
}
