/*
 * Draws four evenly spaced horizontal lines with one Paint configured in the constructor. Vertical
 * spacing comes from the height passed in, while line length follows the current bounds width.
 * setAlpha, setColorFilter and setFilterBitmap change that same Paint in place, so the next draw
 * call uses the new settings.
 */
package top.melmenix.common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PinyinFourLinesDrawable extends Drawable {
    /**
     * One Paint is shared by all four lines, so a change made through the overrides below affects
     * every line at once.
     */
    private Paint paint;
    private int width;
    private int height;

    public PinyinFourLinesDrawable(int width, int height, int color) {
        this.width = width;
        this.height = height;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.9f);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawLine(0, 0, bounds.width(), 0, paint);
        // The y positions use the constructor height, not bounds.height(), and use integer
        // division: for height 100 the lines land at 0, 33, 66 and 100.
        canvas.drawLine(0, height / 3, bounds.width(), height / 3, paint);
        canvas.drawLine(0, height * 2 / 3, bounds.width(), height * 2 / 3, paint);
        canvas.drawLine(0, height, bounds.width(), height, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        // Reports translucent because the lines cover only part of the area and the Paint may
        // carry alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
    }
}
