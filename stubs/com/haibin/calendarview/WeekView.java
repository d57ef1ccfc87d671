/* Stand-in for haibin CalendarView's WeekView (com.haibin.calendarview, not served): one row of seven days, drawn through the selected, scheme and text hooks that subclasses give. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the days in seven equal cells across the width inside the padding, drawing each day's
 * selected or scheme hook before its text; unlike haibin's views, whose colours and text sizes
 * come from the CalendarView's attributes, these paints use fixed colours and 14sp or 10sp text.
 */
public abstract class WeekView extends View {
    protected final Paint mCurMonthTextPaint = paint(0xFF111111);
    protected final Paint mOtherMonthTextPaint = paint(0xFFE1E1E1);
    protected final Paint mCurMonthLunarTextPaint = paint(0xFFE1E1E1);
    protected final Paint mSchemeTextPaint = paint(0xFFFFFFFF);
    protected final Paint mSchemePaint = paint(0xFFEFEFEF);
    protected final Paint mSelectedPaint = paint(0x80CFCFCF);
    protected final Paint mSelectTextPaint = paint(0xFF111111);
    protected final Paint mSelectedLunarTextPaint = paint(0xFF111111);
    protected final Paint mCurDayTextPaint = paint(Color.RED);
    protected final Paint mCurDayLunarTextPaint = paint(Color.RED);
    protected List<Calendar> mItems = new ArrayList<>();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    CalendarView calendarView;

    public WeekView(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextSize(14 * sp);
        }
        mCurMonthLunarTextPaint.setTextSize(10 * sp);
        mSelectedLunarTextPaint.setTextSize(10 * sp);
        mCurDayLunarTextPaint.setTextSize(10 * sp);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private static Paint paint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        invalidate();
    }

    /** Called once the cell size is known. */
    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = h;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth + getPaddingLeft();
            boolean isSelected = calendarView != null && calendar.isSameDay(calendarView.selected);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, true);
                if (drawScheme) {
                    if (calendar.getSchemeColor() != 0) mSchemePaint.setColor(calendar.getSchemeColor());
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && calendarView != null) {
            int index = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
            if (index >= 0 && index < mItems.size()) calendarView.onDayClicked(mItems.get(index));
        }
        return true;
    }
}
