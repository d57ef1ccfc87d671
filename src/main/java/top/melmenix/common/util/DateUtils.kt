package top.melmenix.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /** Day format, as in 2024-03-01. */
    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @JvmStatic
    fun toDate(millis: Long): Date = Date(millis)

    /** Date and time, as in 2024-03-01 08:30:00. */
    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatDate(date: Date): String = getDateFormat().format(date)
}

/** The weekday of a time, counted the Chinese way: Monday is 1 and Sunday is 7. */
fun getDayOfWeekCN(millis: Long): Int {
    val day = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.DAY_OF_WEEK)
    return if (day == Calendar.SUNDAY) 7 else day - 1
}

/** 周一 to 周日 for the days 1 to 7 that [getDayOfWeekCN] gives. */
fun getWeekDayName(day: Int): String = "周" + "一二三四五六日"[(day - 1).coerceIn(0, 6)]
