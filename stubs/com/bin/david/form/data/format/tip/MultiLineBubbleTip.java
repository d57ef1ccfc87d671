/* Stand-in for SmartTable's MultiLineBubbleTip (com.bin.david.form, not served): lines of text in a tinted bubble with a pointer, above the clicked cell. */
package com.bin.david.form.data.format.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.utils.DrawUtils;

public abstract class MultiLineBubbleTip<C> implements ITip<C, String[]> {
    private final Drawable background;
    private final Drawable triangle;
    private final FontStyle fontStyle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;

    public MultiLineBubbleTip(Context context, int backgroundDrawableID, int triangleDrawableID, FontStyle fontStyle) {
        background = context.getDrawable(backgroundDrawableID).mutate();
        triangle = context.getDrawable(triangleDrawableID).mutate();
        this.fontStyle = fontStyle;
        padding = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setColorFilter(int color) {
        background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        triangle.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setAlpha(float alpha) {
        background.setAlpha((int) (alpha * 255));
        triangle.setAlpha((int) (alpha * 255));
    }

    @Override
    public void drawTip(Canvas canvas, float x, float y, Rect rect, C content, int position) {
        String[] lines = format(content, position);
        fontStyle.fillPaint(paint);
        int lineHeight = DrawUtils.getTextHeight(paint);
        int width = DrawUtils.getMultiTextWidth(paint, lines) + 2 * padding;
        int height = lineHeight * lines.length + 2 * padding;
        int pointer = padding;
        int left = (int) x - width / 2, top = (int) y - pointer - height;
        background.setBounds(left, top, left + width, top + height);
        background.draw(canvas);
        triangle.setBounds((int) x - pointer, top + height, (int) x + pointer, top + height + pointer);
        triangle.draw(canvas);
        float baseline = top + padding - paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, x, baseline, paint);
            baseline += lineHeight;
        }
    }
}
