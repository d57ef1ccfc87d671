/* Stand-in for haibin CalendarView's Calendar (com.haibin.calendarview, not served): one date of the calendar with its lunar day and the marks (schemes) put on it. */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.List;

public final class Calendar {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth = true;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    /** 1 to 12. */
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public boolean isCurrentDay() { return currentDay; }
    void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    /** Whether this date lies in the month the calendar shows. */
    public boolean isCurrentMonth() { return currentMonth; }
    void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public List<Scheme> getSchemes() { return schemes; }
    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public boolean isAvailable() {
        return year > 0 && month > 0 && day > 0 && day <= 31 && month <= 12;
    }

    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    public void addScheme(int schemeColor, String scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(new Scheme(schemeColor, scheme));
    }

    /** The lunar day, or the lunar month's name on its first day. */
    public String getLunar() {
        // Works the text out from ICU's ChineseCalendar on each call, unlike the library, whose
        // Calendar returns a value set on it beforehand.
        ChineseCalendar lunar = new ChineseCalendar();
        java.util.Calendar solar = java.util.Calendar.getInstance();
        solar.clear();
        solar.set(year, month - 1, day);
        lunar.setTimeInMillis(solar.getTimeInMillis());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) return LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)];
        if (lunarDay == 10) return "初十";
        if (lunarDay == 20) return "二十";
        if (lunarDay == 30) return "三十";
        String tens = lunarDay < 10 ? "初" : lunarDay < 20 ? "十" : lunarDay < 30 ? "廿" : "三";
        return tens + DIGITS[lunarDay % 10 - 1];
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** yyyyMMdd, the key of this date in CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }

    public static final class Scheme {
        private final int shcemeColor;
        private final String scheme;

        public Scheme(int schemeColor, String scheme) {
            this.shcemeColor = schemeColor;
            this.scheme = scheme;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
