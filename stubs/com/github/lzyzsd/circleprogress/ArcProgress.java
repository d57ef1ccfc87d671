/* Stand-in for circleprogress' ArcProgress (com.github.lzyzsd, not served): draws progress as an open arc with the percentage in its middle. */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    private static final float ARC_ANGLE = 288f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private int max = 100;

    public ArcProgress(Context context) {
        super(context);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // This stub clamps to 0..max; the library's ArcProgress rounds to two decimals and wraps a
        // value above max to its remainder, so 130 of 100 shows 30.
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4 * density;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        RectF oval = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float start = 270 - ARC_ANGLE / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(204, 204, 204));
        canvas.drawArc(oval, start, ARC_ANGLE, false, paint);
        paint.setColor(Color.rgb(66, 145, 241));
        canvas.drawArc(oval, start, ARC_ANGLE * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 4f);
        canvas.drawText(Math.round(progress * 100 / max) + "%", getWidth() / 2f,
                getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
