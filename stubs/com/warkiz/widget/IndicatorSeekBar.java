/* Stand-in for IndicatorSeekBar (com.warkiz, not served): a progress track with a thumb and a bubble above it showing the value. */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's seek bar, this stub handles no touch input and has no change listener, so
 * only code can move it, and its minimum is fixed at 0.
 */
public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100f;
    private int progress;
    private String indicatorTextFormat = "${PROGRESS}%";

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = (int) Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /** The bubble's text, with ${PROGRESS} standing for the value. */
    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        invalidate();
    }

    public void setMax(float max) {
        if (max > 0) this.max = max;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(44) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float thumb = dp(7);
        float left = getPaddingLeft() + thumb, right = getWidth() - getPaddingRight() - thumb;
        float y = getHeight() - getPaddingBottom() - thumb;
        float x = left + (right - left) * progress / max;
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.rgb(0xD7, 0xD7, 0xD7));
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.rgb(0xFF, 0x87, 0x11));
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, thumb, paint);
        // Only ${PROGRESS} is replaced; the library also fills ${TICK_TEXT}.
        String text = indicatorTextFormat.replace("${PROGRESS}", String.valueOf(progress));
        paint.setTextSize(dp(12));
        float half = paint.measureText(text) / 2f + dp(6);
        RectF bubble = new RectF(x - half, y - thumb - dp(26), x + half, y - thumb - dp(6));
        canvas.drawRoundRect(bubble, dp(4), dp(4), paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, bubble.centerY() - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
