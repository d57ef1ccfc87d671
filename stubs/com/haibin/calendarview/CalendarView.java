/* Stand-in for haibin's CalendarView (com.haibin.calendarview, not served): a month of week rows under a weekday bar, marked from scheme dates, that selects a tapped day and turns pages on a fling. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final String WEEK_NAMES = "日一二三四五六";
    private final LinearLayout rows;
    private final List<WeekView> weekViews = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final java.util.Calendar anchor = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private boolean weekMode;
    Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setText(WEEK_NAMES.substring(i, i + 1));
            name.setGravity(Gravity.CENTER);
            weekBar.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        rows.addView(weekBar);
        String weekViewClass = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "week_view");
        for (int i = 0; i < 6; i++) {
            WeekView weekView = newWeekView(context, weekViewClass);
            weekView.calendarView = this;
            weekViews.add(weekView);
            rows.addView(weekView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                anchor.add(weekMode ? java.util.Calendar.WEEK_OF_YEAR : java.util.Calendar.MONTH, velocityX < 0 ? 1 : -1);
                select(toCalendar(anchor), false);
                return true;
            }
        });
        selected = toCalendar(today);
        refresh();
    }

    /** The week row class a layout names in week_view, else the plain one. */
    private static WeekView newWeekView(Context context, String className) {
        if (className != null) {
            try {
                return (WeekView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create week view " + className, e);
            }
        }
        return new DefaultWeekView(context);
    }

    public int getCurYear() { return today.get(java.util.Calendar.YEAR); }
    public int getCurMonth() { return today.get(java.util.Calendar.MONTH) + 1; }
    public int getCurDay() { return today.get(java.util.Calendar.DAY_OF_MONTH); }
    public Calendar getSelectedCalendar() { return selected; }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    /** Marks the dates whose yyyyMMdd key the map holds with that entry's colour and schemes. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates == null ? new HashMap<>() : schemeDates;
        refresh();
    }

    public void scrollToCurrent() {
        anchor.setTimeInMillis(today.getTimeInMillis());
        select(toCalendar(today), false);
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        refresh();
    }

    void onDayClicked(Calendar calendar) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        anchor.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        refresh();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    private Calendar toCalendar(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setCurrentDay(calendar.getYear() == getCurYear() && calendar.getMonth() == getCurMonth() && calendar.getDay() == getCurDay());
        calendar.setCurrentMonth(date.get(java.util.Calendar.MONTH) == anchor.get(java.util.Calendar.MONTH));
        Calendar marked = schemeDates.get(calendar.toString());
        if (marked != null) {
            calendar.setSchemeColor(marked.getSchemeColor());
            calendar.setSchemes(marked.getSchemes());
        }
        return calendar;
    }

    /** Lays the anchor's month out in six weeks from Sunday; week mode shows only the anchor's week. */
    private void refresh() {
        java.util.Calendar day = (java.util.Calendar) anchor.clone();
        day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        String anchorKey = toCalendar(anchor).toString();
        for (WeekView weekView : weekViews) {
            List<Calendar> week = new ArrayList<>();
            boolean hasAnchor = false;
            for (int i = 0; i < 7; i++) {
                Calendar calendar = toCalendar(day);
                hasAnchor |= calendar.toString().equals(anchorKey);
                week.add(calendar);
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            weekView.setItems(week);
            weekView.setVisibility(!weekMode || hasAnchor ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which keeps no date range, unlike the library, which calls it
         * when a chosen date lies outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
