/* Stand-in for zhpan's IndicatorView (com.zhpan.indicator, not served): a row of sliders, one per page, the current one in the checked colour; round, or rounded bars for the other styles. */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.parseColor("#8C18171C");
    private int checkedColor = Color.parseColor("#8C6C6D72");
    private float sliderWidth;
    private float sliderHeight;
    private float gap;
    private int indicatorStyle;
    private int pageSize;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        sliderWidth = sliderHeight = 8 * density;
        gap = 8 * density;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView setSliderWidth(float width) {
        sliderWidth = width;
        return this;
    }

    public IndicatorView setSliderHeight(float height) {
        sliderHeight = height;
        return this;
    }

    public IndicatorView setSliderGap(float gap) {
        this.gap = gap;
        return this;
    }

    /** 0 draws circles; the other styles draw bars with round ends. */
    public IndicatorView setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    /** The slide animation is not drawn: every mode moves the checked slider at once. */
    public IndicatorView setSlideMode(int mode) {
        return this;
    }

    public IndicatorView setPageSize(int pageSize) {
        this.pageSize = pageSize;
        current = Math.min(current, Math.max(0, pageSize - 1));
        notifyDataChanged();
        return this;
    }

    public void setCurrentPosition(int position) {
        current = position;
        invalidate();
    }

    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    private float contentWidth() {
        return pageSize * sliderWidth + Math.max(0, pageSize - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) contentWidth() + getPaddingLeft() + getPaddingRight();
        int height = (int) sliderHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - contentWidth()) / 2f;
        float top = (getHeight() - sliderHeight) / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == current ? checkedColor : normalColor);
            RectF slider = new RectF(left, top, left + sliderWidth, top + sliderHeight);
            if (indicatorStyle == 0) {
                canvas.drawCircle(slider.centerX(), slider.centerY(), Math.min(sliderWidth, sliderHeight) / 2f, paint);
            } else {
                canvas.drawRoundRect(slider, sliderHeight / 2f, sliderHeight / 2f, paint);
            }
            left += sliderWidth + gap;
        }
    }
}
