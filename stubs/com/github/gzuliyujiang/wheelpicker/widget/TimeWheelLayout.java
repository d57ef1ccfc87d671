/* Stand-in for AndroidPicker's TimeWheelLayout (com.github.gzuliyujiang, not served): hour, minute and second wheels with labels, in 24-hour form or 12-hour form with a half-day wheel. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeWheelLayout extends LinearLayout {
    private final WheelView meridiemWheel, hourWheel, minuteWheel, secondWheel;
    private final TextView hourLabel, minuteLabel, secondLabel;
    private TimeEntity start = TimeEntity.target(0, 0, 0);
    private TimeEntity end = TimeEntity.target(23, 59, 59);
    private TimeEntity value = TimeEntity.target(0, 0, 0);
    private int timeMode;
    private int hourStep = 1, minuteStep = 1, secondStep = 1;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        meridiemWheel = new WheelView(context);
        meridiemWheel.setData(Arrays.asList("上午", "下午"));
        hourWheel = new WheelView(context);
        minuteWheel = new WheelView(context);
        secondWheel = new WheelView(context);
        hourLabel = new TextView(context);
        minuteLabel = new TextView(context);
        secondLabel = new TextView(context);
        addView(meridiemWheel);
        addView(hourWheel);
        addView(hourLabel);
        addView(minuteWheel);
        addView(minuteLabel);
        addView(secondWheel);
        addView(secondLabel);
        refresh();
    }

    public void setRange(TimeEntity startValue, TimeEntity endValue) {
        start = startValue;
        end = endValue;
        refresh();
    }

    /** 0 and 1: 24-hour without and with seconds; 2 and 3: 12-hour without and with seconds. */
    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        refresh();
    }

    public void setTimeLabel(String hour, String minute, String second) {
        hourLabel.setText(hour);
        minuteLabel.setText(minute);
        secondLabel.setText(second);
    }

    public void setTimeStep(int hourStep, int minuteStep, int secondStep) {
        this.hourStep = Math.max(1, hourStep);
        this.minuteStep = Math.max(1, minuteStep);
        this.secondStep = Math.max(1, secondStep);
        refresh();
    }

    public void setDefaultValue(TimeEntity time) {
        value = time;
        refresh();
    }

    private boolean isTwelveHour() {
        return timeMode >= 2;
    }

    private static List<Integer> range(int from, int to, int step) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i += step) list.add(i);
        return list;
    }

    private static void select(WheelView wheel, int wanted) {
        List<?> data = wheel.getData();
        int best = 0;
        for (int i = 0; i < data.size(); i++) if ((Integer) data.get(i) <= wanted) best = i;
        wheel.setDefaultPosition(best);
    }

    private void refresh() {
        boolean twelve = isTwelveHour();
        boolean seconds = timeMode == 1 || timeMode == 3;
        meridiemWheel.setVisibility(twelve ? VISIBLE : GONE);
        secondWheel.setVisibility(seconds ? VISIBLE : GONE);
        secondLabel.setVisibility(seconds ? VISIBLE : GONE);
        // Only the hour wheel follows setRange, and only in 24-hour form; minutes and seconds
        // always run 0 to 59 and no wheel listens to another, whereas the library's
        // TimeWheelLayout narrows minutes and seconds when the chosen hour sits at either end of
        // the range.
        hourWheel.setData(twelve ? range(0, 11, hourStep) : range(start.getHour(), Math.min(end.getHour(), 23), hourStep));
        minuteWheel.setData(range(0, 59, minuteStep));
        secondWheel.setData(range(0, 59, secondStep));
        meridiemWheel.setDefaultPosition(value.getHour() < 12 ? 0 : 1);
        select(hourWheel, twelve ? value.getHour() % 12 : value.getHour());
        select(minuteWheel, value.getMinute());
        select(secondWheel, value.getSecond());
    }

    /** The hour as the wheel shows it: 0 to 11 in 12-hour form. */
    public int getSelectedHour() {
        Integer hour = hourWheel.getCurrentItem();
        return hour == null ? 0 : hour;
    }

    public int getSelectedMinute() {
        Integer minute = minuteWheel.getCurrentItem();
        return minute == null ? 0 : minute;
    }

    public int getSelectedSecond() {
        Integer second = secondWheel.getCurrentItem();
        return second == null ? 0 : second;
    }

    public boolean isAnteMeridiem() {
        return isTwelveHour() ? meridiemWheel.getCurrentPosition() == 0 : getSelectedHour() < 12;
    }
}
