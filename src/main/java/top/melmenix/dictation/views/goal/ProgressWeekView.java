/*
 * Draws a calendar week row in which each day carrying exactly three numeric schemes gets a ring
 * of up to three arcs, with the day number and the last scheme's text inside it. onPreviewHook
 * sizes the ring from the cell size before drawing. onDrawScheme reads the three counts and draws
 * the arcs clockwise from the top, and onDrawText places the labels. The three paints are set up
 * once in the constructor and share one stroke width.
 */
package top.melmenix.dictation.views.goal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.WeekView;

import java.util.List;

import com.haibin.calendarview.Calendar;

/**
 * DESC ： 日历圆形进度条
 */

public class ProgressWeekView extends WeekView {

    /**
     * Paint for the first arc, whose sweep follows the first scheme count out of the third.
     */
    public Paint firstArcPaint = new Paint();
    public Paint thirdArcPaint = new Paint();
    public Paint secondArcPaint = new Paint();
    //dp
    public float strokeWidthDp = 2.2f;
    /**
     * Ring radius in pixels, set by onPreviewHook and read by onDrawScheme.
     */
    public int circleRadius;

    public ProgressWeekView(Context context) {
        super(context);

        firstArcPaint.setAntiAlias(true);
        firstArcPaint.setStyle(Paint.Style.STROKE);
        // The dp stroke width is rounded to whole pixels by dpToPx, the same for all three paints.
        firstArcPaint.setStrokeWidth(dpToPx(context, strokeWidthDp));
        firstArcPaint.setColor(0xBB44A94F);

        secondArcPaint.setAntiAlias(true);
        secondArcPaint.setStyle(Paint.Style.STROKE);
        secondArcPaint.setStrokeWidth(dpToPx(context, strokeWidthDp));
        secondArcPaint.setColor(0xFFF1492A);

        thirdArcPaint.setAntiAlias(true);
        thirdArcPaint.setStyle(Paint.Style.STROKE);
        thirdArcPaint.setStrokeWidth(dpToPx(context, strokeWidthDp));
        thirdArcPaint.setColor(0x90CFCFCF);
    }

    /**
     * Truncates to whole degrees: 50 gives 180, and 33 gives 118 because 118.8 is cut down.
     */
    private static int percentToDegrees(int percent) {
        return (int) (percent * 3.6);
    }


    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 2.2 dp at density 3.0 gives 6.6 + 0.5 = 7.1, cast to 7.
        return (int) (dp * scale + 0.5f);
    }

    // 根据格子宽高计算圆环半径
    @Override
    public void onPreviewHook() {
        // The integer division runs first, so the radius moves in steps of 4: a 110 px wide, 120
        // px tall cell gives 110 / 11 * 4 = 40, and 100 px gives 9 * 4 = 36.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 11 * 4;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        List<Calendar.Scheme> s = calendar.getSchemes();
        // A day without exactly three schemes gets no ring; each scheme string must parse as an
        // int or parseInt throws NumberFormatException.
        if (s == null || s.size() != 3) {
            return;
        }
        int rightCount = Integer.parseInt(s.get(0).getScheme());
        int actualCount = Integer.parseInt(s.get(1).getScheme());
        int allCount = Integer.parseInt(s.get(2).getScheme());

        // Each sweep is that count's share of 360 degrees, rounded up: 3 of 10 gives 108 and 2 of
        // 10 gives 72.
        int startAngle = (int) Math.ceil(rightCount * 100.0 * 3.6 / allCount);
        int endAngle = (int) Math.ceil(actualCount * 100.0 * 3.6 / allCount);


        int tax;
        // tax is the sweep left over for the third arc; when the first two counts reach the total
        // it is 0. With 3, 2 and 10 it is 360 - 108 - 72 = 180.
        if ((rightCount + actualCount) >= allCount)
            tax = 0;
        else
            tax = 360 - startAngle - endAngle;


        //居中
        int centerX = x + mItemWidth / 2;
        // Only x is passed per cell, so the vertical centre is half the item height of this single
        // row.
        int centerY = mItemHeight / 2;

        RectF rectF = new RectF(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);

        // Angles start at -90, the top of the ring, and sweep clockwise; with 3, 2 and 10 the arcs
        // cover -90 to 18, 18 to 90 and 90 to 270.
        canvas.drawArc(rectF, 90 * -1, startAngle, false, firstArcPaint);
        // When tax is 0 the second sweep becomes 360 - startAngle instead of endAngle, closing the
        // ring even if rounding left a gap.
        if (endAngle > 0)
            canvas.drawArc(rectF, startAngle - 90, 360 - startAngle - tax, false, secondArcPaint);
        // The third arc starts where the second ended and its sweep equals tax.
        if (tax > 0)
            canvas.drawArc(rectF, startAngle + endAngle - 90, 360 - startAngle - endAngle, false, thirdArcPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Draws no selection mark and only returns true.
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        // Horizontal centre of the cell, used as x for every label.
        int cx = x + mItemWidth / 2;
        // With a scheme the first text is raised by an eighth of mItemHeight. The last entry's text goes a
        // tenth of mItemHeight below mTextBaseLine, and only when there is more than one entry.
        int rightYOffset = -mItemHeight / 8;       //上移高度
        if (hasScheme) {

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + rightYOffset,
                    mSchemeTextPaint);
            // For a day with the three schemes that onDrawScheme reads, the last one is the total
            // count, so that number is what appears below the day; today's cell uses a different
            // paint.
            if (calendar.getSchemes() != null && calendar.getSchemes().size() > 1) {
                canvas.drawText(calendar.getSchemes().get(calendar.getSchemes().size() - 1).getScheme(),
                        cx,
                        mTextBaseLine + mItemHeight / 10,
                        calendar.isCurrentDay() ? mCurDayLunarTextPaint : mSelectedLunarTextPaint);
            }

        } else {

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine,
                    mCurMonthTextPaint);

            if (calendar.getSchemes() != null && calendar.getSchemes().size() > 1) {
                canvas.drawText(calendar.getSchemes().get(calendar.getSchemes().size() - 1).getScheme(),
                        cx,
                        mTextBaseLine + mItemHeight / 10,
                        calendar.isCurrentDay() ? mCurDayLunarTextPaint : mSelectedLunarTextPaint);
            }

        }
    }

}
