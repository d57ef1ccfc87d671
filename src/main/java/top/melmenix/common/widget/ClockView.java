/*
 * Draws an analog clock face that follows the device's current time and keeps redrawing itself.
 * onMeasure stores the measured size in width and height, and onDraw reads them, so drawing relies
 * on a measure pass having run first. Each onDraw rebuilds the paints and draws a ring and sixty
 * ticks with hour labels. It then moves the origin to the centre and draws hour, minute and second
 * hands rotated from the current time. Calling invalidate at the end of onDraw schedules the next
 * frame, which keeps the hands moving.
 */
package top.melmenix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class ClockView extends View {

    /**
     * Measured width in pixels, set by onMeasure and read by onDraw for the centre, radius and
     * hand lengths.
     */
    private int width;

    private int height;

    private float dialRadius;//表盘半径


    /**
     * Recomputed on every draw from the current view size, so these values are only meaningful
     * after onDraw has run.
     */
    private float hourHandLength;//时针长度
    private float minuteHandLength;//分针长度
    private float secondHandLength;//秒针长度


    private Paint borderPaint;
    private Paint tickPaint;
    private Paint handPaint;
    /**
     * Reused across draws; setToNow refreshes it before the hand angles are worked out.
     */
    private Time time;

    public ClockView(Context context) {
        super(context);
        time = new Time();
    }


    public ClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        time = new Time();
    }

    /**
     * handPaint gets its stroke width and colour per hand in onDraw, and tickPaint's width and
     * text size are changed per tick, so only the settings shared by every use are fixed here.
     */
    private void initPaints() {

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(5);
        borderPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark));


        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(3);
        tickPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));


        handPaint = new Paint();
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setAntiAlias(true);

    }


    /**
     * Returns the offered size for EXACTLY and 180 pixels otherwise, capped by the offered size
     * under AT_MOST. For example, wrap_content with 100 pixels available gives 100, and
     * UNSPECIFIED gives 180.
     */
    private int measureDimension(int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            //必须限定wrap_content时的大小
            result = 180;
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;

    }


    @Override
    protected void onDraw(Canvas canvas) {


        initPaints();
        super.onDraw(canvas);

        //半径
        dialRadius = Math.min(width, height) / 2 * 0.8F;


        //画边框
        canvas.drawCircle(width / 2, height / 2, dialRadius, borderPaint);

        // Each pass draws one tick at twelve o'clock and then rotates the canvas 6 degrees about
        // the centre, so after 60 passes the canvas is back at its starting angle before
        // translate. With a 180 by 180 view, dialRadius is 90 * 0.8 = 72, so ticks start 18 pixels
        // below the top edge.
        for (int i = 0; i < 60; i++) {//画刻度
            // Every fifth tick is labelled i / 5, with i = 0 mapped to 12; for example i = 25
            // gives the label 5.
            int v = i / 5;
            if (v == 0) v = 12;
            String text = String.valueOf(v);
            if (i % 5 == 0) {
                tickPaint.setStrokeWidth(5);
                tickPaint.setTextSize(30);
                // Major ticks are 30 pixels long, and the label below sits 60 pixels inside the
                // ring, shifted left by half its measured width to centre it.
                canvas.drawLine(width / 2, height / 2 - dialRadius, width / 2, height / 2 - dialRadius + 30, tickPaint);
                tickPaint.setStrokeWidth(3);
                canvas.drawText(text, width / 2 - tickPaint.measureText(text) / 2, height / 2 - dialRadius + 60, tickPaint);

            } else {
                tickPaint.setStrokeWidth(3);
                tickPaint.setTextSize(15);
                canvas.drawLine(width / 2, height / 2 - dialRadius, width / 2, height / 2 - dialRadius + 15, tickPaint);

            }
            // 旋转，实现对称效果
            canvas.rotate(360 / 60, width / 2, height / 2);

        }

        //移到中心点
        canvas.translate(width / 2, height / 2);

        // Hand lengths scale with the smaller side, not with dialRadius.
        hourHandLength = Math.min(width, height) * 0.3f;

        minuteHandLength = Math.min(width, height) * 0.35f;

        secondHandLength = Math.min(width, height) * 0.4f;


        //获取当前时间
        time.setToNow();
        int curH = time.hour;
        int curM = time.minute;
        int curS = time.second;


        //画时针
        canvas.rotate(-0.0F, 0, 0);
        // Example: at 15:30 the hour part is 3 / 12 * 360 = 90 degrees and the minutes add 30 *
        // 0.5 = 15, giving 105.
        float hours = (curH % 12) / 12.0f * 360;
        float degree = hours + 30F * (curM / 60F);

        canvas.rotate(degree, 0, 0);
        handPaint.setStrokeWidth(15);
        handPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.black));
        canvas.drawLine(0, 0, 0, -hourHandLength, handPaint);

        // Undoing the rotation returns the canvas to twelve o'clock, so the minute angle is
        // measured from the same origin.
        canvas.rotate(-degree, 0, 0);

        // At 30 minutes 30 seconds this gives 180 + 3 = 183 degrees, so the minute hand creeps
        // between whole minutes.
        float minuteDegree = (curM / 60F) * 360F + (curS / 60F) * 6;
        canvas.rotate(minuteDegree, 0, 0);
        handPaint.setStrokeWidth(10);
        handPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
        canvas.drawLine(0, 0, 0, -minuteHandLength, handPaint);
        canvas.rotate(-minuteDegree, 0, 0);


        // The second hand moves in 6 degree steps; its rotation is left in place, and the centre
        // dot drawn next looks the same at any angle.
        canvas.rotate(curS / 60F * 360F, 0, 0);
        handPaint.setStrokeWidth(5);
        handPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.holo_blue_light));
        canvas.drawLine(0, 0, 0, -secondHandLength, handPaint);

        // tickPaint still carries the 3 pixel stroke and white colour left by the last minor tick.
        canvas.drawCircle(0, 0, 5, tickPaint);


        //重绘
        invalidate();
    }

    private void reserved() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored for onDraw, which derives the centre, dial radius and hand lengths from these two
        // values.
        width = measureDimension(widthMeasureSpec);
        height = measureDimension(heightMeasureSpec);

        setMeasuredDimension(width, height);


    }
}
