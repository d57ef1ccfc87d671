/* Stand-in for MPAndroidChart's PieChart (not served): draws a PieData as a ring of slices with a hole, centre text, values, legend and description, and animates it in. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private CharSequence centerText = "";
    private float centerTextSize = dp(12f);
    private int centerTextColor = Color.BLACK;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private boolean drawHole = true;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float rotationAngle = 270f;
    private float maxAngle = 360f;
    private float centerTextOffsetX;
    private float centerTextOffsetY;
    private float phase = 1f;
    private int highlighted = -1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public PieData getData() { return data; }
    public void setData(PieData data) { this.data = data; invalidate(); }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public void setCenterTextSize(float sizeDp) { centerTextSize = dp(sizeDp); }
    public void setCenterTextOffset(float x, float y) { centerTextOffsetX = dp(x); centerTextOffsetY = dp(y); }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setHoleColor(int color) { holeColor = color; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    /**
     * Only stored: this stub has no touch handling, so slices never turn under a drag as they do
     * in the library's PieChart when rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    /**
     * Also only stored: a tap never highlights a slice here, only a call to highlightValue does.
     */
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }
    /** Marks the slice at the highlight's x index, drawn pulled out from the centre; null clears it. */
    public void highlightValue(Highlight highlight) { highlighted = highlight == null ? -1 : (int) highlight.getX(); invalidate(); }
    public void setTouchEnabled(boolean enabled) { setClickable(enabled); }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public float getMaxAngle() { return maxAngle; }
    public void setMaxAngle(float angle) { maxAngle = Math.max(90f, Math.min(angle, 360f)); }

    /** Sweeps the slices in from nothing over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.Linear);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float legendHeight = legend.isEnabled() ? dp(20f) : 0f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight);
        if (size <= 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + size / 2f;
        float radius = size / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        if (data != null && data.getYValueSum() > 0f) drawSlices(canvas, oval, cx, cy, radius);
        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(centerTextSize);
        textPaint.setColor(centerTextColor);
        String[] lines = centerText.toString().split("\n");
        float lineHeight = textPaint.getFontSpacing();
        float y = cy - lineHeight * (lines.length - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, cx + centerTextOffsetX, y + centerTextOffsetY, textPaint);
            y += lineHeight;
        }
        drawLegendAndDescription(canvas);
    }

    private void drawSlices(Canvas canvas, RectF oval, float cx, float cy, float radius) {
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        float angle = rotationAngle;
        float gap = set.getSliceSpace() > 0f ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        ValueFormatter formatter = data.getValueFormatter();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = entry.getValue() / sum * maxAngle * phase;
            if (sweep > 0f) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                RectF sliceOval = oval;
                // The library draws a highlighted slice with its outer radius grown by the data
                // set's selection shift; here the whole slice is moved 6 dp outward along its
                // middle angle instead.
                if (i == highlighted && data.isHighlightEnabled()) {
                    double out = Math.toRadians(angle + sweep / 2f);
                    sliceOval = new RectF(oval);
                    sliceOval.offset((float) (dp(6f) * Math.cos(out)), (float) (dp(6f) * Math.sin(out)));
                }
                canvas.drawArc(sliceOval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
                float x = cx + (float) (r * Math.cos(mid)), y = cy + (float) (r * Math.sin(mid));
                if (set.isDrawValuesEnabled()) {
                    float value = usePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
                    canvas.drawText(formatter == null ? String.valueOf(value) : formatter.getFormattedValue(value), x, y, textPaint);
                    y += textPaint.getFontSpacing();
                }
                if (drawEntryLabels && entry.getLabel() != null) canvas.drawText(entry.getLabel(), x, y, textPaint);
            }
            angle += sweep;
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        textPaint.setTextSize(dp(10f));
        textPaint.setColor(Color.BLACK);
        float bottom = getHeight() - getPaddingBottom() - dp(4f);
        if (legend.isEnabled() && data != null) {
            float x = getPaddingLeft();
            float box = dp(8f);
            textPaint.setTextAlign(Paint.Align.LEFT);
            PieDataSet set = data.getDataSet();
            for (int i = 0; i < set.getEntries().size(); i++) {
                String label = set.getEntries().get(i).getLabel();
                if (label == null || label.isEmpty()) continue;
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, bottom - box, x + box, bottom, paint);
                x += box + dp(4f);
                canvas.drawText(label, x, bottom, textPaint);
                x += textPaint.measureText(label) + dp(8f);
            }
        }
        if (description.isEnabled() && description.getText() != null) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(), bottom, textPaint);
        }
    }
}
