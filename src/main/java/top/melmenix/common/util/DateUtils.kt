package top.melmenix.common.util

import java.text.SimpleDateFormat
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
