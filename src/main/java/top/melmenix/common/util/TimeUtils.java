/*
 * Static helpers that convert between date strings, epoch timestamps in seconds or milliseconds,
 * Date and Calendar objects, and display strings such as countdowns, Chinese-style dates, weekday
 * names and relative "ago" labels. String-based methods mostly parse with one of the
 * SimpleDateFormat getters below and reformat with another, so those getters are the shared
 * pattern vocabulary of the class. Every getter builds a new SimpleDateFormat on each call, so no
 * formatter is held between calls, which matters because SimpleDateFormat is not thread-safe. Most
 * methods catch parse failures and turn them into an empty string, zero or null. The class keeps
 * no state of its own.
 */
package top.melmenix.common.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间日期工具类
 */
public class TimeUtils {
    /**
     * 秒转时分秒
     *
     * @param sec 秒数
     * @return HH:mm:ss
     */
    public static String FormatMiss(long sec) {
        // Hours are sec / 3600 with no upper cap, and minutes and seconds come from the remainder.
        // Each part under 10 gets a leading zero, so 3725 gives "01:02:05" and 360000 gives
        // "100:00:00".
        String hour = sec / 3600 > 9 ? sec / 3600 + "" : "0" + sec / 3600;
        String minute = (sec % 3600) / 60 > 9 ? (sec % 3600) / 60 + "" : "0" + (sec % 3600) / 60;
        String second = (sec % 3600) % 60 > 9 ? (sec % 3600) % 60 + "" : "0" + (sec % 3600) % 60;
        return hour + ":" + minute + ":" + second;
    }

    /**
     * 比较当前日期与参数日期的大小<br>
     * 如果当前日期早于参数日期则返回小于0的值，相同返回0，否则返回大于0的值
     *
     * @param date yyyy-MM-dd
     * @return int
     */
    public static int compareDate(String date) {
        // Today is formatted and re-parsed with the same day-only pattern, so both sides sit at
        // midnight and only the calendar day counts. DateFormat.parse reads a leading match, so an
        // argument with a trailing time part still parses.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        try {
            Date d1 = df.parse(date);
            Date d2 = df.parse(nowDate);
            // Today is the left side of compareTo, so a date still in the future gives a negative
            // value and a past date a positive one.
            return d2.compareTo(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable date ends up here, so it cannot be told apart from a date equal to today.
        return 0;
    }

    /**
     * 判断时间是否已过期， 已过期-1，未过期1，其他0
     *
     * @param date yyyy-MM-dd HH:mm:ss
     * @return int
     */
    public static int compareTime(String date) {
        Date nowDate = new Date();
        try {
            // The parsed time is compared with the current instant in milliseconds. The result is
            // 1 while it is still ahead, -1 once it has passed, and 0 only on an exact match.
            Date beginTime = getDefaultDateFormat().parse(date);
            if (beginTime.getTime() > nowDate.getTime()) {
                return 1;
            } else {
                return beginTime.getTime() < nowDate.getTime() ? -1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during parsing also yields 0, the same value as an exact match.
        return 0;
    }

    /**
     * 10位长度的unix时间戳转Calendar对象
     *
     * @param timestamp    时间戳，需是一个10位长度的时间戳
     * @param isMillsecond 参数timestamp是否是一个毫秒为单位的时间戳，如果参数timestamp是一个10为长度的时间戳，
     *                     该参数应当设置为false
     * @return Calendar by timestamp
     */
    public static Calendar convertTimestamp(long timestamp, boolean isMillsecond) {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getDefault();
        calendar.setTimeZone(timeZone);
        // Seconds are scaled by 1000 in long arithmetic, so a 10-digit value such as 1700000000
        // becomes 1700000000000 ms without overflow. The explicit default zone is the same one
        // Calendar.getInstance already uses.
        calendar.setTimeInMillis(isMillsecond ? timestamp : 1000 * timestamp);
        return calendar;
    }

    /**
     * 将10位长度unix时间戳转成日期显示：yyyy-MM-dd HH:mm:ss
     *
     * @param time 10位长度的unix时间戳
     * @return 对应时间戳的时间日期
     */
    public static String convertTimestampToDate(long time) {
        // The seconds value is widened to milliseconds with a long multiply. The result is
        // formatted in the default locale and time zone.
        Date date = new Date(time * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 将10位长度unix时间戳转成日期显示：yy-M-d HH:mm
     *
     * @param time 10位长度的unix时间戳
     * @return 对应时间戳的时间日期
     */
    public static String convertTimestampToDateShort(long time) {
        // yy-M-d uses a two-digit year and leaves month and day unpadded, so month 3 and day 9
        // print as 3-9 after the year digits, followed by HH:mm.
        Date date = new Date(time * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yy-M-d HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 将10位长度unix时间戳转成具体时间显示：HH:mm:ss
     *
     * @param time 10位长度的unix时间戳
     * @return 对应时间戳的具体时间
     */
    public static String convertTimestampToTime(long time) {
        // Only the time of day in the default zone is kept, so timestamps on different days with
        // the same clock time give the same string.
        Date date = new Date(time * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 日期类型转字符串
     *
     * @param date 日期
     * @return 'MM'
     */
    public static String dateToMonth(Date date) {
        // Returns the month as two digits, 01 to 12, using the default locale rather than the
        // China locale used by the getters.
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(date);
    }

    /**
     * This and the next three wrappers differ only in the getter they use: yyyy-MM-dd, MM-dd
     * HH:mm, yyyy-MM-dd HH:mm and yyyy-MM-dd HH:mm:ss.
     */
    public static String dateToString(Date date) {
        return getDateFormatDate().format(date);
    }

    public static String dateToString2(Date date) {
        return getDateFormat().format(date);
    }

    public static String dateToString3(Date date) {
        return getDateFormatDateTime().format(date);
    }

    public static String dateToString4(Date date) {
        return getDefaultDateFormat().format(date);
    }

    /**
     * 获得指定日期的年份
     *
     * @param date 日期
     * @return yyyy
     */
    public static String dateToYear(Date date) {
        // Four-digit year in the default locale.
        return new SimpleDateFormat("yyyy").format(date);
    }

    /**
     * Counts calendar-day boundaries from date1 to date2 and ignores the time of day. Within one
     * year it is the difference of day-of-year values. Across years it adds 365 or 366 for each
     * year from year1 up to year2 - 1, then adds the day-of-year difference.
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        int retVal = 0;
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // This is the Gregorian leap rule: divisible by 4 but not by 100, or divisible by
                // 400. So 2000 counts 366 and 1900 counts 365.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {// 闰年
                    timeDistance += 366;
                } else {// 不是闰年
                    timeDistance += 365;
                }
            }
            // For example, day 365 of a non-leap year to day 1 of the next year gives 365 + (1 -
            // 365) = 1.
            retVal = timeDistance + (day2 - day1);
        } else {
            retVal = day2 - day1;
        }
        return retVal;
    }

    /**
     * 相差几天
     *
     * @param time_end
     * @param time_start
     * @return 相差天数
     */
    public static int differentDays(long time_end, long time_start) {
        // time_end becomes date1 and time_start becomes date2. The count therefore runs from
        // time_end to time_start and comes out negative when time_end is the later instant.
        return differentDays(new Date(time_end), new Date(time_start));
    }

    /**
     * 开始和结束时间（到分钟）获取时间差
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return 时间差
     */
    public static long differentMinute(String beginTime, String endTime) {
        // Both strings must be yyyy-MM-dd HH:mm:ss. strToDate2 returns null for empty or
        // unparseable input, which sends the method to the 0 branch.
        Date beginDate = strToDate2(beginTime);
        Date endDate = strToDate2(endTime);

        if (beginDate != null && endDate != null) {
            long startTime = beginDate.getTime() / 1000;
            long endTime1 = endDate.getTime() / 1000;
            long diff = endTime1 - startTime;
            // Integer division truncates toward zero, so 10:00:00 to 10:01:59 is 119 seconds and
            // gives 1, and a reversed pair gives a negative count.
            return diff / 60;
        } else {
            return 0;
        }
    }


    /**
     * 格式化日期，格式为：yyyy年MM月dd日
     *
     * @param date 日期字符串，格式为：yyyy-MM-dd HH:mm:ss
     * @return 格式化后的日期，格式为：yyyy年MM月dd日
     */
    public static String formatChineseDate(String date) {
        // Reads a full yyyy-MM-dd HH:mm:ss string and keeps only the date as yyyy年MM月dd日. Blank
        // input and parse failures both return "".
        if (StringUtils.isBlank(date)) return "";
        try {
            Date d = getDefaultDateFormat().parse(date);
            return getDateFormatDateChinese().format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatChineseDateMD(String date) {
        if (StringUtils.isBlank(date)) return "";
        try {
            // Input here is day-only yyyy-MM-dd. The year is dropped and the result is MM月dd日.
            Date d = getDateFormatDate().parse(date);
            return getDateFormatChinese().format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatChineseDateMinsSecs(long millsecs) {
        // The instant is formatted with m分s秒 in the default time zone, so a duration under an hour
        // such as 125000 ms reads 2分5秒 when the zone offset is a whole number of hours. Minutes
        // and seconds are not zero-padded.
        Date d = new Date(millsecs);
        return getDataFormatMinsSecsChinese().format(d);
    }

    /**
     * 将小数形式的小时数格式化为 HH:mm，分钟向上取到五分钟的整数倍
     *
     * @param duration      小时数
     * @param shouldCorrect 小时数大于等于24时是否减去24
     * @return HH:mm
     */
    public static String formatDuration(BigDecimal duration, boolean shouldCorrect) {
        // Scaling by 100 and taking val % 100 keeps the fractional part as whole hundredths of an
        // hour, truncated. The next step turns those hundredths into minutes with * 60 / 100.
        double val = duration.doubleValue() * 100.0;
        double hourVal = val / 100;
        int hour = (int) (hourVal);
        int minute = (int) (val % 100);
        // For example, 2.25 gives hour 2, hundredths 25, and Math.round(1500F) / 100 = 15 minutes,
        // while 23.75 gives hour 23 and 45 minutes. The integer division drops any remainder, so
        // the largest possible value here is 59.
        minute = Math.round(minute * 60F) / 100;

        // Each branch rounds the minute up to the next multiple of five. A minute of 0 keeps "00".
        String minuteStr = "00";
        if (minute > 0 && minute <= 5) {
            minuteStr = "05";
        } else if (minute > 5 && minute <= 10) {
            minuteStr = String.valueOf(10);
        } else if (minute > 10 && minute <= 15) {
            minuteStr = String.valueOf(15);
        } else if (minute > 15 && minute <= 20) {
            minuteStr = String.valueOf(20);
        } else if (minute > 20 && minute <= 25) {
            minuteStr = String.valueOf(25);
        } else if (minute > 25 && minute <= 30) {
            minuteStr = String.valueOf(30);
        } else if (minute > 30 && minute <= 35) {
            minuteStr = String.valueOf(35);
        } else if (minute > 35 && minute <= 40) {
            minuteStr = String.valueOf(40);
        } else if (minute > 40 && minute <= 45) {
            minuteStr = String.valueOf(45);
        } else if (minute > 45 && minute <= 50) {
            minuteStr = String.valueOf(50);
        } else if (minute > 50 && minute <= 55) {
            minuteStr = String.valueOf(55);
        } else if (minute > 55 && minute <= 60) {
            // Minutes 56 to 59 round up to a full hour, so the hour grows by one and minuteStr
            // stays "00".
            hour++;
        }
        // With shouldCorrect, hours of 24 and above are reduced by one day, so 24.0 gives "00:00".
        // Without it the hour prints as is, e.g. 25.5 gives "25:30". Only 24 is subtracted, so
        // 48.0 still prints "24:00".
        if (hour >= 24 && shouldCorrect) {
            hour = hour - 24;
        }
        String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
        return hourStr + ":" + minuteStr;
    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss to yyyy.MM.dd. Blank or unparseable input gives "".
     */
    public static String formatFigureDate(String date) {
        if (StringUtils.isBlank(date)) return "";
        try {
            Date d = getDefaultDateFormat().parse(date);
            return getDateFormatFigure().format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only the hour is padded, so 125 minutes gives "02:5" while 70 gives "01:10".
     */
    public static String formatMinute(int minutes) {
        int hour = minutes / 60;
        int min = minutes % 60;
        return ((hour < 10) ? ("0" + hour) : String.valueOf(hour)) + ":" + min;
    }

    /**
     * Turns yyyy年MM月dd日 back into yyyy-MM-dd. Any exception, not only ParseException, falls
     * through to "".
     */
    public static String formatStandardDate(String date) {
        if (StringUtils.isBlank(date)) return "";
        try {
            Date d = getDateFormatDateChinese().parse(date);
            return getDateFormatDate().format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatStandardDate2(String date) {
        if (StringUtils.isBlank(date)) return "";
        try {
            Date d = getDateFormatDate().parse(date);
            String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            // Date.getDay() counts from 0 for Sunday, which matches the order of weekDays. A
            // Wednesday therefore gives "周三 " followed by yy年MM月dd日.
            int week = d.getDay();
            return weekDays[week] + " " + getDateFormatDateChinese2().format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTime(Long targetTime) {
        // A null target is treated as now, which lands in the first branch as "1分钟前".
        long showTime = (targetTime != null) ? targetTime : System.currentTimeMillis();
        // The absolute gap is used, so a time in the future gets the same "ago" wording as a past
        // one.
        long diff = Math.abs(System.currentTimeMillis() - showTime);
        if (diff < 3600000L) {
            // Under one hour the minute count is floored at 1, so any gap under two minutes,
            // including zero, reads 1分钟前.
            return MessageFormat.format("{0}分钟前", Math.max(1L, diff / 60 / 1000));
        }
        if (diff <= 86400000L) {
            // Gaps up to and including 24 hours are shown in whole hours, truncated. 90 minutes
            // gives 1小时前, and exactly 24 hours gives 24小时前.
            return MessageFormat.format("{0}小时前", diff / (60 * 60) / 1000);
        }
        // Whole days below 365 are shown as days. From 365 days on, the day count is divided again
        // into whole 365-day years, and leap days are ignored.
        if (diff / (60 * 60 * 24) / 1000 < 365) {
            return MessageFormat.format("{0}天前", diff / (60 * 60 * 24) / 1000);
        }
        return MessageFormat.format("{0}年前", diff / (60 * 60 * 24) / 1000 / 365);
    }

    public static String formatTimeValue(int value) {
        // Negative seconds are clamped to 0, so every part is non-negative and 3725 gives
        // "01:02:05". %02d only sets a minimum width, so hours past 99 print in full.
        if (value < 0) {
            value = 0;
        }
        int second = value % 60;
        int minute = (value / 60) % 60;
        int hour = value / 60 / 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * @return 中国地区的{@link Calendar}对象
     */
    public static Calendar getCalendar() {
        // Uses the default time zone with the China locale, so locale-dependent settings such as
        // the first day of the week come from that locale rather than the device's.
        return Calendar.getInstance(Locale.CHINA);
    }

    public static String getCurrentAddDay() {
        String result = "";
        Date date = new Date();
        Calendar cal = getCalendar();
        cal.setTime(date);
        // Adds one calendar day to the current moment, keeps the time of day, and formats the
        // result as yyyy-MM-dd HH:mm:ss.
        cal.add(Calendar.DATE, 1);
        result = dateToString4(cal.getTime());
        return result;
    }

    public static int getCurrentAddDaysTs(int day) {
        int result = 0;
        Date date = new Date();
        Calendar cal = getCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, day);
        // Epoch milliseconds become seconds and are narrowed to int. A negative day moves back in
        // time.
        result = (int) (cal.getTime().getTime() / 1000);
        return result;

    }

    /**
     * 获得当前日期 yyyyMMdd
     *
     * @return int类型的日期
     */
    public static int getCurrentDateAsIntSimple() {
        // yyyyMMdd yields eight digits, which fit in an int, so the value reads as year * 10000 +
        // month * 100 + day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String str = sdf.format(new Date());
        return Integer.parseInt(str);
    }

    public static String getCurrentDayOfPre(String date) {
        Calendar cal = getCalendar();
        try {
            // If parsing throws, setTime and the one-day step are both skipped. cal then keeps the
            // current moment, so the method returns today's date instead of the previous day.
            cal.setTime(TimeUtils.getDateFormatDate().parse(date));
            cal.add(Calendar.DATE, -1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add handles month and year ends, so the day before day 1 of a month is the last
        // day of the previous month. The result is formatted back as yyyy-MM-dd.
        return getTime(cal.getTime().getTime(), TimeUtils.getDateFormatDate());
    }

    public static String getCurrentTime() {
        // Formats the current instant as yyyy-MM-dd HH:mm:ss through getTime(long).
        return getTime(System.currentTimeMillis());
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        // Returns the same result as getCurrentTime, routed through getCurrentTimeInLong.
        return getTime(getCurrentTimeInLong());
    }

    public static long getCurrentTimeRemained(String endTime) {
        long result = 0L;
        // Parsing uses the default locale. The result is now minus endTime, so it turns positive
        // once endTime has passed, the mirror of getTimeRemained. A parse failure returns 0.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = time.parse(endTime);
            long endTimeInLong = date.getTime();
            result = System.currentTimeMillis() - endTimeInLong;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static SimpleDateFormat getDataFormatChineseMonthAndDay() {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA);
    }

    public static SimpleDateFormat getDataFormatMinsSecs() {
        return new SimpleDateFormat("mm:ss", Locale.CHINA);
    }

    public static SimpleDateFormat getDataFormatMinsSecsChinese() {
        // m and s are unpadded here, unlike the mm:ss pattern above.
        return new SimpleDateFormat("m分s秒", Locale.CHINA);
    }

    public static SimpleDateFormat getDataFormatMonthDataHours() {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    }

    /**
     * Returns the same pattern as getDataFormatChineseMonthAndDay.
     */
    public static SimpleDateFormat getDateFormatChinese() {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormatDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormatDate2() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    }

    public static SimpleDateFormat getDateFormatDateChinese() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormatDateChinese2() {
        return new SimpleDateFormat("yy年MM月dd日", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormatDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormatDateTimeWithoutYear() {
        return new SimpleDateFormat("MM.dd HH:mm", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormatFigure() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormatTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormateSprit() {
        return new SimpleDateFormat("MM/dd", Locale.CHINA);
    }

    /**
     * Parses dateStr with sdf and formats it with formatResult. Blank input or a ParseException
     * returns "".
     */
    public static String getDateStrByFormat(SimpleDateFormat sdf, String dateStr, SimpleDateFormat formatResult) {
        if (StringUtils.isBlank(dateStr)) return "";
        try {
            Date d = sdf.parse(dateStr);
            return formatResult.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取日期中的日
     *
     * @param date 日期
     * @return 日
     */
    public static int getDayFromDate(Date date) {
        Calendar cal = getCalendar();
        cal.setTime(date);
        // Returns the day of month, 1 to 31, in the default time zone.
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static SimpleDateFormat getDefaultDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /**
     * 获得指定月份的第一天
     *
     * @param year   年
     * @param month  月
     * @param format 返回的日期格式
     * @return 该月第一天 00:00:00，按 format 格式化
     */
    public static String getFirstDay(int year, int month, String format) {
        // Starts from the current moment and overwrites year, month and day 1. month is 1-based,
        // hence month - 1. Calendar is lenient by default, so month 13 resolves to January of year
        // + 1.
        Calendar cal = getCalendar();
        // 设置年份

        cal.set(Calendar.YEAR, year);
        // 设置月份
        cal.set(Calendar.MONTH, month - 1);
        // 获取某月最小天数
        cal.set(Calendar.DAY_OF_MONTH, 1);

        // Hour, minute and second are zeroed, so the formatted time reads 00:00:00 when the
        // pattern includes it.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);

        // format is any SimpleDateFormat pattern. An invalid pattern makes the constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // 格式化日期
        return sdf.format(cal.getTime());
    }

    public static SimpleDateFormat getHMSFormat() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    }

    /**
     * 将毫秒 转换为 hh:mm:ss
     *
     * @param ms 毫秒
     * @return hh:mm:ss
     */
    public static String getHms(Long ms) {
        String hh, mm, ss;
        if (ms == null) {
            // A null argument gives an empty string rather than "00:00:00".
            return "";
        }
        // Milliseconds are truncated to whole seconds. Hours are not capped, so 90061000 ms gives
        // "25:01:01".
        long time = ms / 1000;

        long hour = time / 60 / 60;
        hh = hour < 10 ? "0" + hour : hour + "";

        long minute = time % 3600 / 60;
        mm = minute < 10 ? "0" + minute : minute + "";
        long second = time % 60;
        ss = second < 10 ? "0" + second : second + "";


        return hh + ":" + mm + ":" + ss;
    }

    /**
     * 获得指定月份的最后一天
     *
     * @param year   年
     * @param month  月
     * @param format 返回的日期格式
     * @return 该月最后一天 23:59:59，按 format 格式化
     */
    public static String getLastDay(int year, int month, String format) {
        Calendar cal = getCalendar();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // Year, month and day 1 are set together before getActualMaximum is called. Otherwise a
        // current day such as the 31st could push a shorter month into the next one under lenient
        // resolution.
        cal.set(year, month - 1, 1);
        // 获得本月最后一天
        int lastDate = cal.getActualMaximum(Calendar.DATE);
        // lastDate is 28 or 29 for February and 30 or 31 for other months.
        cal.set(Calendar.DAY_OF_MONTH, lastDate);

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // 格式化日期
        return sdf.format(cal.getTime());
    }

    /**
     * 根据时间戳获取本周一的{@link Calendar}对象
     *
     * @param time 毫秒时间戳
     * @return 本周一
     */
    public static Calendar getMondayOfWeek(long time) {
        // Weeks are treated as running Monday to Sunday, whatever the locale.
        Calendar monday = Calendar.getInstance();
        monday.setTimeInMillis(time);
        // 周日算作上一周
        if (Calendar.SUNDAY == monday.get(Calendar.DAY_OF_WEEK)) {
            // A Sunday is first moved back to Saturday, so it belongs to the week that began six
            // days earlier rather than the following one.
            monday.add(Calendar.DATE, -1);
        }
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        int dayOfWeek = monday.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and MONDAY is 2, so offDate = 2 -
        // dayOfWeek. A Wednesday (4) moves back 2 days and a Saturday (7) back 5, which makes 6 in
        // total for an original Sunday.
        int offDate = monday.getFirstDayOfWeek() - dayOfWeek;
        monday.add(Calendar.DATE, offDate);

        // The time is reset to midnight, so the result is the start of that Monday in the default
        // time zone.
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);

        return monday; // 得到周一的日期
    }

    /**
     * 获取日期中的月份
     *
     * @param date 日期
     * @return 月
     */
    public static int getMonthFromDate(Date date) {
        Calendar cal = getCalendar();
        cal.setTime(date);
        // Calendar months are 0-based, so 1 is added to return 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 求出某年某月的天数
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // Day 1 is set before rolling, so a current day such as the 31st cannot carry a short
        // month forward.
        calendar.set(Calendar.DATE, 1);
        // roll(DATE, -1) from day 1 wraps within the month to its last day without touching MONTH
        // or YEAR, so February of a leap year gives 29.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    public static String getTime(long time) {
        // The long always boxes to a non-null value here, so the result is "" for 0 or negative
        // values and yyyy-MM-dd HH:mm:ss otherwise.
        return getTime(time, getDefaultDateFormat());
    }

    public static String getTime(Date d) {
        // Keeps only year and month as yyyy年MM月, in the default locale.
        return new SimpleDateFormat("yyyy年MM月").format(d);
    }

    public static long getTimeRemained(String endTime) {
        long result = 0L;
        // Returns the milliseconds left until endTime: positive before it, negative after it, and
        // 0 if the string cannot be parsed.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = time.parse(endTime);
            long endTimeInLong = date.getTime();
            result = endTimeInLong - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getTimeSlot(int hour) {
        // Hours 0–11 give 上午, 12–17 give 下午, and 18 or later give 晚上. isSameTimeSlot uses the same
        // boundaries.
        if (hour < 12) {
            return "上午";
        } else if (hour < 18) {
            return "下午";
        } else {
            return "晚上";
        }
    }

    /**
     * Formats a span on one day as yyyy/MM/dd HH:mm-HH:mm. The date comes only from beginTime, and
     * endTime adds just its hour and minute, so an end on another day is not shown.
     */
    public static String getTimeStr(long beginTime, long endTime) {
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTimeInMillis(beginTime);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTime);
        StringBuilder builder = new StringBuilder();

        int month = beginCal.get(Calendar.MONTH) + 1;
        int day = beginCal.get(Calendar.DAY_OF_MONTH);
        int start_hour = beginCal.get(Calendar.HOUR_OF_DAY);
        int start_min = beginCal.get(Calendar.MINUTE);

        int end_hour = endCal.get(Calendar.HOUR_OF_DAY);
        int end_min = endCal.get(Calendar.MINUTE);

        builder.append(beginCal.get(Calendar.YEAR));
        builder.append("/");
        // Values below 10 get a "0" prefix, so month 3 appends "03".
        builder.append(month >= 10 ? month : "0" + month);
        builder.append("/");
        builder.append(day >= 10 ? day : "0" + day);
        builder.append(" ");
        builder.append(start_hour >= 10 ? start_hour : "0" + start_hour);
        builder.append(":");
        builder.append(start_min >= 10 ? start_min : "0" + start_min);
        builder.append("-");
        builder.append(end_hour >= 10 ? end_hour : "0" + end_hour);
        builder.append(":");
        builder.append(end_min >= 10 ? end_min : "0" + end_min);
        String resultStr = builder.toString();
        builder.setLength(0);
        return resultStr;
    }

    /**
     * Uses the same layout as getTimeStr with the weekday from getWeekStr after the date, e.g.
     * yyyy/MM/dd 周三 HH:mm-HH:mm.
     */
    public static String getTimeStrWithWeek(long beginTime, long endTime) {
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTimeInMillis(beginTime);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTime);
        StringBuilder builder = new StringBuilder();

        int month = beginCal.get(Calendar.MONTH) + 1;
        int day = beginCal.get(Calendar.DAY_OF_MONTH);
        int start_hour = beginCal.get(Calendar.HOUR_OF_DAY);
        int start_min = beginCal.get(Calendar.MINUTE);

        int end_hour = endCal.get(Calendar.HOUR_OF_DAY);
        int end_min = endCal.get(Calendar.MINUTE);

        builder.append(beginCal.get(Calendar.YEAR));
        builder.append("/");
        builder.append(month >= 10 ? month : "0" + month);
        builder.append("/");
        builder.append(day >= 10 ? day : "0" + day);
        builder.append(" ");
        builder.append(getWeekStr(beginCal));
        builder.append(" ");
        builder.append(start_hour >= 10 ? start_hour : "0" + start_hour);
        builder.append(":");
        builder.append(start_min >= 10 ? start_min : "0" + start_min);
        builder.append("-");
        builder.append(end_hour >= 10 ? end_hour : "0" + end_hour);
        builder.append(":");
        builder.append(end_min >= 10 ? end_min : "0" + end_min);
        String resultStr = builder.toString();
        builder.setLength(0);
        return resultStr;
    }

    /**
     * Month, day and both hours are unpadded and only minutes are padded. Month 3, day 7, 9:05 to
     * 10:30 gives 3/7, the weekday, then 9:05-10:30, with no year.
     */
    public static String getTimeString(long beginTime, long endTime) {
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTimeInMillis(beginTime);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTime);
        StringBuilder builder = new StringBuilder();
        int month = beginCal.get(Calendar.MONTH) + 1;
        int day = beginCal.get(Calendar.DAY_OF_MONTH);
        int start_hour = beginCal.get(Calendar.HOUR_OF_DAY);
        int start_min = beginCal.get(Calendar.MINUTE);

        int end_hour = endCal.get(Calendar.HOUR_OF_DAY);
        int end_min = endCal.get(Calendar.MINUTE);
        builder.append(month);
        builder.append("/");
        builder.append(day);
        builder.append(" ");
        builder.append(getWeekStr(beginCal));
        builder.append(" ");
        builder.append(start_hour);
        builder.append(":");
        builder.append(start_min >= 10 ? start_min : "0" + start_min);
        builder.append("-");
        builder.append(end_hour);
        builder.append(":");
        builder.append(end_min >= 10 ? end_min : "0" + end_min);
        String resultStr = builder.toString();
        builder.setLength(0);
        return resultStr;
    }

    public static String getTimeToStr(String beginTime) {
        // TextUtils.isEmpty is true for null and for "", and both return "".
        if (TextUtils.isEmpty(beginTime)) {
            return "";
        }
        // The string must be yyyy-MM-dd HH:mm:ss. If it does not parse, stringDateToTimestamp
        // returns 0, and the output is the epoch start in the default time zone, not an empty
        // string.
        long beginTimeLong = stringDateToTimestamp(beginTime, getDefaultDateFormat());
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTimeInMillis(beginTimeLong);

        StringBuilder builder = new StringBuilder();
        int month = beginCal.get(Calendar.MONTH) + 1;
        int day = beginCal.get(Calendar.DAY_OF_MONTH);
        int start_hour = beginCal.get(Calendar.HOUR_OF_DAY);
        int start_min = beginCal.get(Calendar.MINUTE);

        builder.append(beginCal.get(Calendar.YEAR));
        builder.append("/");
        builder.append(month >= 10 ? month : "0" + month);
        builder.append("/");
        builder.append(day >= 10 ? day : "0" + day);
        builder.append(" ");
        builder.append(start_hour >= 10 ? start_hour : "0" + start_hour);
        builder.append(":");
        builder.append(start_min >= 10 ? start_min : "0" + start_min);
        String resultStr = builder.toString();
        builder.setLength(0);
        return resultStr;
    }

    public static String getTimeYMD(long time) {
        // Formats as yyyy-MM-dd HH:mm, and non-positive times give "".
        return getTime(time, getDateFormatDateTime());
    }

    /**
     * 获取指定日期的明天
     *
     * @param str yyyy-MM-dd
     * @return yyyy-MM-dd
     */
    public static String getTomorrowDate(String str) {
        if (StringUtils.isBlank(str)) return "";
        try {
            Date date = getDateFormatDate().parse(str);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            // Calendar.add carries over month and year ends, so the last day of a month is
            // followed by day 1 of the next.
            calendar.add(Calendar.DATE, +1);// 让日期加1
            date = calendar.getTime();
            return getDateFormatDate().format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获得日期所指定的星期
     *
     * @param date 时间字符串
     * @return 数字<br>
     * 星期一：1<br>
     * 星期二：2<br>
     * 星期三：3<br>
     * 星期四：4<br>
     * 星期五：5<br>
     * 星期六：6<br>
     * 星期日：7
     */
    public static int getWeek(String date) {
        Calendar cal = Calendar.getInstance();
        DateFormat df = getDefaultDateFormat();
        Date d = null;
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(d);
        // DAY_OF_WEEK has Sunday as 1, so subtracting 1 gives Monday 1 through Saturday 6 and
        // Sunday 0. Sunday's 0 is then moved to 7.
        int isFirstSunday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (isFirstSunday == 0)
            isFirstSunday = 7;
        return isFirstSunday;
    }

    /**
     * 获取指定日期的星期几
     *
     * @param ymd yyyy-MM-dd
     * @return 星期
     */
    public static String getWeekByDate(String ymd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(ymd);
        } catch (ParseException e) {
            e.printStackTrace();
            // A bad string returns "" here before any Calendar work.
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return getWeekStr(c);
    }

    public static int getWeekOfYear(String date) {
        SimpleDateFormat format = TimeUtils.getDateFormatDate();
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        // The first day of the week is set before setTime, so WEEK_OF_YEAR counts Monday-start
        // weeks. The minimum number of days in the first week still comes from the default locale.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(d);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 获取指定日期的星期
     *
     * @return 星期
     */
    public static String getWeekStr(Calendar c) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and any other value falls through to
        // "".
        int w = c.get(Calendar.DAY_OF_WEEK);
        switch (w) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
        }
        return "";

    }

    /**
     * 获取日期中的年份
     *
     * @param date 日期
     * @return 年
     */
    public static int getYearFromDate(Date date) {
        Calendar cal = getCalendar();
        cal.setTime(date);
        // Returns the year in the default time zone.
        return cal.get(Calendar.YEAR);
    }

    /**
     * 时间等于开始或结束时间，或晚于开始时间，或早于结束时间时返回true
     *
     * @param time      时间
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public static boolean isEffectiveTime(Date time, Date beginTime, Date endTime) {
        // An exact millisecond match with either bound is accepted first.
        boolean equalsB = beginTime.getTime() == time.getTime();
        boolean equalsE = endTime.getTime() == time.getTime();
        if (equalsB || equalsE) {// 刚好等于开始或者结束时间
            return true;
        }
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTime(beginTime);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endTime);
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTime(time);
        // The two tests are joined with ||, so the result is true when time is after beginTime or
        // before endTime.
        if (timeCal.after(beginCal) || timeCal.before(endCal))
            return true;
        else
            return false;
    }

    /**
     * 时间是否在 [开始时间, 结束时间] 区间内
     *
     * @param time      时间
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public static boolean isEffectiveTimeII(Date time, Date beginTime, Date endTime) {
        // Both bounds are inclusive. An exact match returns true; otherwise time must be strictly
        // after beginTime and strictly before endTime.
        boolean equalsB = beginTime.getTime() == time.getTime();
        boolean equalsE = endTime.getTime() == time.getTime();
        if (equalsB || equalsE) {
            return true;
        } else {
            Calendar beginCal = Calendar.getInstance();
            beginCal.setTime(beginTime);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endTime);
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTime(time);
            if (timeCal.after(beginCal) && timeCal.before(endCal))
                return true;
            else {
                return false;
            }
        }
    }

    /**
     * 判断两个时间是否是同一时间段（上午、下午、晚上）
     *
     * @param time1  时间1
     * @param time2  时间2
     * @param format 时间格式
     * @return 结果
     */
    public static boolean isSameTimeSlot(String time1, String time2, SimpleDateFormat format) {
        // Both strings are parsed with the caller's format. Only the hour of day in the default
        // time zone decides the slot.
        Date date1 = TimeUtils.strToDate(time1, format);
        Date date2 = TimeUtils.strToDate(time2, format);

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(date2);

        int hour1 = cal1.get(Calendar.HOUR_OF_DAY);
        int hour2 = cal2.get(Calendar.HOUR_OF_DAY);
        // Uses the same boundaries as getTimeSlot: before 12, 12 to 17, and 18 onward.
        if (hour1 < 12 && hour2 < 12) {
            return true;
        } else if (hour1 >= 12 && hour1 < 18 && hour2 >= 12 && hour2 < 18) {
            return true;
        } else if (hour1 >= 18 && hour2 >= 18) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断两个时间是否是同一周
     *
     * @param beginTime yyyy-MM-dd
     * @param endTime   yyyy-MM-dd
     */
    public static boolean isSameWeek(String beginTime, String endTime) {
        // Both strings are yyyy-MM-dd, and the check compares the WEEK_OF_YEAR numbers from
        // getWeekOfYear.
        return getWeekOfYear(beginTime) == getWeekOfYear(endTime);
    }

    public static boolean isTheSameDay(String startTime, String endTime) {
        // Both strings are yyyy-MM-dd HH:mm:ss. Year, month and day are compared in the default
        // time zone, so the times of day are ignored.
        Date endDate = strToDate(endTime, getDefaultDateFormat());
        Date startDate = strToDate(startTime, getDefaultDateFormat());

        Calendar endCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        endCal.setTime(endDate);
        startCal.setTime(startDate);
        boolean isSameDay = endCal.get(Calendar.YEAR) == startCal.get(Calendar.YEAR)
                && endCal.get(Calendar.MONTH) == startCal.get(Calendar.MONTH)
                && endCal.get(Calendar.DAY_OF_MONTH) == startCal.get(Calendar.DAY_OF_MONTH);
        return isSameDay;
    }

    public static String secondsToFormat(String second) {
        String result = "";
        // null and "" both give "0秒". Non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(second)) {
            return "0秒";
        }

        int val = Integer.parseInt(second);
        // 不足一分钟时全部计为秒
        int sec = val;
        int min = 0;
        int hour = 0;
        // The splits apply only above 60 at each level, so exactly 60 stays "60秒" and 3600 gives
        // "60分0秒".
        if (val > 60) {
            min = val / 60;
            sec = val % 60;
            if (min > 60) {
                hour = min / 60;
                min = min % 60;
            }
        }

        if (hour > 0) {
            result += hour + "小时";
            // When an hour has no leftover minutes, "0分" is written here, so 7205 reads "2小时0分5秒",
            // while 3725 gives "1小时2分5秒".
            if (min == 0) {
                result += min + "分";
            }
        }
        if (min > 0) {
            result += min + "分";
        }
        result += sec + "秒";
        return result;
    }

    /**
     * 毫秒时间戳转日期
     *
     * @param time 毫秒时间戳
     * @return 'MM-dd'
     */
    public static String stampToDate(String time) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        // The string must hold decimal milliseconds; otherwise the Long constructor throws
        // NumberFormatException. Output is MM-dd in the default locale.
        long lt = new Long(time);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 将 yyyy-MM-dd 格式的字符串转换为Date对象
     *
     * @param dateStr yyyy-MM-dd
     * @return 对应的日期，字符串为空或解析失败时返回null
     */
    public static Date strToDate(String dateStr) {
        try {
            // null or "" returns null without parsing, and a ParseException also ends in null, so
            // callers must handle null.
            if (!TextUtils.isEmpty(dateStr))
                return TimeUtils.getDateFormatDate().parse(dateStr);
            else
                return null;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的字符串转换为Date对象
     *
     * @param dateStr yyyy-MM-dd HH:mm:ss
     * @return 对应的日期，字符串为空或解析失败时返回null
     */
    public static Date strToDate2(String dateStr) {
        try {
            // Follows the same contract as strToDate but with the full yyyy-MM-dd HH:mm:ss
            // pattern.
            if (!TextUtils.isEmpty(dateStr))
                return TimeUtils.getDefaultDateFormat().parse(dateStr);
            else
                return null;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将字符串转位时间戳
     *
     * @param dateStr yyyy-MM-dd HH:mm
     * @return 毫秒时间戳，解析失败时返回0
     */
    public static long stringDate2Timestamp(String dateStr) {
        long res = 0;
        try {
            // Uses the pattern yyyy-MM-dd HH:mm. A string with trailing seconds still parses,
            // because only the leading part has to match.
            SimpleDateFormat simpleDateFormat = TimeUtils.getDateFormatDateTime();
            Date date = simpleDateFormat.parse(dateStr);
            res = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 将字符串转位时间戳
     *
     * @param dateStr         yyyy-MM-dd HH:mm:ss
     * @param simpleDateFormt - 可自定义
     * @return 毫秒时间戳，解析失败时返回0
     */
    public static long stringDateToTimestamp(String dateStr, SimpleDateFormat simpleDateFormt) {
        Date date = null;
        // Empty text or a null format skips parsing, so both return 0, like a failed parse.
        if (!TextUtils.isEmpty(dateStr) && simpleDateFormt != null) {
            SimpleDateFormat simpleDateFormat = simpleDateFormt;
            try {
                date = simpleDateFormat.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return (date != null) ? date.getTime() : 0;
    }

    /**
     * 时间戳转换成 yyyy.MM.dd 格式的日期
     *
     * @param s 毫秒时间戳
     * @return yyyy.MM.dd
     */
    public static String timeStampToDate(Long s) {

        // The Long is unboxed as milliseconds and formatted as yyyy.MM.dd in the default locale.
        Date date = new Date(s);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    public static String timeStampToDate2(String timeStamp) {
        // The input is a yyyy-MM-dd HH:mm:ss string, not a number. It is reparsed and shown as
        // yyyy.MM.dd, or as "" if parsing fails.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * 时间戳转换成 HH:mm 格式的时间
     *
     * @param s 毫秒时间戳
     * @return HH:mm
     */
    public static String timeStampToTime(Long s) {

        // Keeps only the time of day, as HH:mm in the default zone and locale.
        Date date = new Date(s);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public static String timeStampToTime2(String s) {
        // Parses yyyy-MM-dd HH:mm:ss and keeps HH:mm. Empty input or a parse failure gives "".
        if (StringUtils.isEmpty(s)) return "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * 获取以指定时间为基准的{@link Calendar}对象
     *
     * @param timeInLong - 时间戳
     * @return 对应的{@link Calendar}对象
     */
    public static Calendar getCalendar(long timeInLong) {
        // Returns a China-locale Calendar in the default zone, set to the given milliseconds.
        Calendar cal = getCalendar();
        cal.setTimeInMillis(timeInLong);
        return cal;
    }

    /**
     * 获得当前时间按指定格式的字符串
     *
     * @param simpleDateFormat 日期格式
     * @return 格式化后的当前时间
     */
    public static String getCurrentTimeInString(SimpleDateFormat simpleDateFormat) {
        // The output pattern is whichever format the caller passes.
        return getTime(getCurrentTimeInLong(), simpleDateFormat);
    }


    /**
     * 获取指定时间按指定格式的字符串<br>
     * 如果传入的时间戳小于等于零，则返回一个空字符串，<br>
     * 如果传入的时间戳为null时，返回 null<br>
     *
     * @param time       毫秒时间戳
     * @param dateformat 日期格式
     * @return 格式化后的时间
     */
    public static String getTime(@Nullable Long time, SimpleDateFormat dateformat) {
        // getTime(long), getTimeYMD, getCurrentTimeInString and getCurrentDayOfPre all route
        // through here, so they also return "" for 0 or negative timestamps.
        if (time == null) return null;
        String result = "";

        if (time > 0) {
            Date date = new Date(time);
            result = dateformat.format(date);
        }
        return result;
    }

    /**
     * 将字符串转换为Date对象
     *
     * @param dateStr    字符串时间
     * @param dateFormat format
     * @return 对应的日期
     */
    public static Date strToDate(String dateStr, SimpleDateFormat dateFormat) {
        try {
            if (!TextUtils.isEmpty(dateStr)) {

                // The caller's format decides the expected pattern and leniency. A ParseException
                // ends in null.
                return dateFormat.parse(dateStr);
            } else
                return null;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
