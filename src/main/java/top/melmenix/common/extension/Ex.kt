/*
 * Shared helpers for the app: dp/sp conversion from the system display metrics, toasts and posted
 * runnables routed through App, resource and system-service lookups through App.instance,
 * class-tagged logging through ZLog, view visibility and click helpers, and date formatting,
 * parsing and same-day/month/year checks. The conversions and getMetrics share one DisplayMetrics
 * read once from Resources.getSystem() when the file's top-level values are first initialised.
 * Resource, service and toast helpers need App.instance to be set before they are called.
 */
package top.melmenix.common.extension

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.ceil

import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.util.AppUtil
import top.melmenix.common.util.ZLog

/**
 * Taken from the system resources, not an app Context, so app-level configuration overrides are
 * not reflected here.
 */
private val metrics = Resources.getSystem().displayMetrics

/**
 * Rounds up, so a fractional pixel always becomes a whole one: at density 2.75, 3.0 gives 8.25 and
 * returns 9, while 8.0 gives exactly 22.
 */
fun getDp(d: Double): Int = ceil(metrics.density * d).toInt()
fun getDp(f: Float): Int = getDp(f.toDouble())
fun getDp(i: Int): Int = getDp(i.toDouble())

/**
 * Same rounding as getDp but with scaledDensity, which follows the user's font-size setting.
 */
fun getSp(d: Double): Int = ceil(metrics.scaledDensity * d).toInt()
fun getSp(f: Float): Int = getSp(f.toDouble())
fun getSp(i: Int): Int = getSp(i.toDouble())

/** `8.dp`, `dp(8)`, `8.dpF` and `16.sp`: the same conversions as getDp and getSp. */
val Int.dp: Int
    /**
     * The JvmName values keep the three getters' Java names distinct.
     */
    @JvmName("dpOf") get() = getDp(this)
val Int.dpF: Float
    @JvmName("dpFOf") get() = getDp(this).toFloat()
val Int.sp: Int
    @JvmName("spOf") get() = getSp(this)
fun dp(i: Int): Int = getDp(i)

/** The element at index, or null when the list is null or the index is out of range. */
fun <T> List<T>?.safeGet(index: Int): T? = CollectionExKt.safeGet(this, index)

@JvmOverloads
fun CharSequence.toast(duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) {
    // Returns silently while the app is in the background, so callers need no check of their own.
    if (!AppUtil.isAppForeground()) {
        return
    }
    // Shown through postRunnable (App.post) with App.instance as the Context rather than directly
    // on the calling thread.
    postRunnable {
        Toast.makeText(App.instance, this, duration).show()
    }
}

@JvmOverloads
fun toast(resId: Int, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) {
    // The string is resolved first, then shown through the CharSequence overload, so the
    // foreground check applies here too.
    getString(resId).toast(duration, gravity)
}

fun removeRunnable(r: Runnable) {
    App.remove(r)
}

@JvmOverloads
fun postRunnable(delay: Long = 0, r: () -> Unit) {
    App.post(delay, r)
}

fun removeAllRunnable() {
    App.removeAll()
}

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = App.instance.getString(resId, *formatArgs)

fun getInteger(@IntegerRes resId: Int): Int = App.instance.resources.getInteger(resId)

fun getMetrics(): DisplayMetrics = metrics

fun screenWidth(): Int = getMetrics().widthPixels

fun screenHeight(): Int = getMetrics().heightPixels

/**
 * Derives the bar height as the real display height minus the usable height from the system
 * metrics, e.g. 2400 real and 2274 usable give 126.
 */
fun getNavigationBarHeight(): Int {
    val deskDpi = Resources.getSystem().displayMetrics.heightPixels
    val windowManager = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    windowManager.defaultDisplay.getRealSize(point)
    val viewDpi = point.y
    val height = viewDpi - deskDpi
    // A negative difference is clamped to 0.
    return if (height < 0) 0 else height
}

fun getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform dimen is absent, which this maps to a height of 0.
    val identifier = App.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (identifier > 0) App.instance.resources.getDimensionPixelSize(identifier) else 0
}

fun getBitmap(@DrawableRes res: Int): Bitmap? = BitmapFactory.decodeResource(App.instance.resources, res)

fun getDrawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(App.instance, res)

fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(App.instance, res)

fun getDimension(@DimenRes res: Int): Float = App.instance.resources.getDimension(res)

fun color(res: Int): Int = ContextCompat.getColor(App.instance, res)

fun Boolean.ifTrue(block: () -> Unit) {
    if (this) block.invoke()
}

fun ifFalse(condition: Boolean, block: () -> Unit) {
    if (!condition) block.invoke()
}

inline fun <reified T> Any?.asOrNull(): T? = this as? T
inline fun <reified T> Any.ifInstanceOf(block: T.() -> Unit) {
    if (this is T) block(this)
}

inline fun <reified T> Any.asTo(): T = this as T

fun TextView.trimText(): String = text.toString().trim()

/**
 * Guards against double taps: the view is disabled before the listener runs and re-enabled 300 ms
 * later, so clicks in that window are not delivered.
 */
infix fun View.delayClick(l: (View) -> Unit) {
    setOnClickListener {
        it.isEnabled = false
        it.postDelayed({ it.isEnabled = true }, 300)
        l.invoke(it)
    }
}


fun Any.logV(msg: String) {
    ZLog.v(this::class.simpleName.orEmpty(), msg)
}

fun Any.logD(msg: String) {
    ZLog.d(this::class.simpleName.orEmpty(), msg)
}

fun Any.logI(msg: String) {
    ZLog.i(this::class.simpleName.orEmpty(), msg)
}

fun Any.logW(msg: String) {
    ZLog.w(this::class.simpleName.orEmpty(), msg)
}

fun Any.logE(msg: String) {
    ZLog.e(this::class.simpleName.orEmpty(), msg)
}

fun Any.logV(tag: String, msg: String) {
    ZLog.v(tag, msg)
}

fun Any.logD(tag: String, msg: String) {
    ZLog.d(tag, msg)
}

fun Any.logI(tag: String, msg: String) {
    ZLog.i(tag, msg)
}

fun Any.logW(tag: String, msg: String) {
    ZLog.w(tag, msg)
}

fun Any.logE(tag: String, msg: String) {
    ZLog.e(tag, msg)
}

/**
 * Times block with wall-clock milliseconds and logs at debug level; the block's value is passed
 * through unchanged, and nothing is logged if it throws.
 */
inline fun <T : Any?> Any.logTime(tag: String, msg: String, block: () -> T): T {
    val startTime = System.currentTimeMillis()
    val v = block()
    logD(tag = tag, msg = "[$msg] consume time = ${System.currentTimeMillis() - startTime}")
    return v
}

inline fun <T : Any?> Any.logTime(msg: String, block: () -> T): T {
    // The receiver's class simple name is used as the tag.
    val tag = javaClass.simpleName.nonNull()
    val startTime = System.currentTimeMillis()
    val v = block()
    logD(tag = tag, msg = "[$msg] consume time = ${System.currentTimeMillis() - startTime}")
    return v
}

fun Any.debug(boolean: Boolean, msg: String) {
    if (boolean) this.logD(msg)
}

/**
 * True makes the view VISIBLE; false makes it GONE, so it gives up its layout space, unlike
 * setVisible, which uses INVISIBLE.
 */
fun View.setGone(boolean: Boolean) {
    if (boolean) visibility = VISIBLE else visibility = GONE
}

fun View.isVisible() = visibility == VISIBLE

fun View.setVisible(boolean: Boolean) {
    visibility = if (boolean) VISIBLE else INVISIBLE
}

fun Activity.getActivityContent(): View {
    // Throws when the content frame is missing or has no child yet, e.g. before setContentView.
    val viewGroup = findViewById<ViewGroup>(android.R.id.content)!!
    return viewGroup.getChildAt(0)!!
}

fun View.removeSelf() {
    val parent: ViewParent? = this.parent
    if (parent is ViewGroup) parent.removeView(this)
}

fun getActivityManager(): ActivityManager = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

fun getInputMethodManager(): InputMethodManager = App.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun getContextFromBaseV(v: BaseV?): Context = v?.activity ?: App.instance

fun TextView.setMaxlength(length: Int) {
    // Replaces every existing input filter with this single length limit.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
}

@JvmOverloads
fun Date.format(inFormat: String = "yyyy-MM-dd HH:mm:ss") = DateFormat.format(inFormat, this).toString()

fun Long.format(inFormat: String = "yyyy-MM-dd HH:mm:ss") = Date(this).format(inFormat)

@Throws(ParseException::class)
fun String.getTime(inFormat: String = "yyyy-MM-dd HH:mm:ss") = SimpleDateFormat(inFormat, Locale.getDefault()).parse(this).time

/**
 * A null receiver, an unparsable string or any other exception yields default instead of throwing.
 */
fun String?.getTimeSafe(inFormat: String = "yyyy-MM-dd HH:mm:ss", default: Long = 0): Long = try {
    SimpleDateFormat(inFormat, Locale.getDefault()).parse(this).time
} catch (e: Exception) {
    default
}

/**
 * Ordered Sunday first to match Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
 * Saturday.
 */
private val weekdays = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

fun getWeekdays() = weekdays

fun getWeekday(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.time = Date(time)
    // The 1-based DAY_OF_WEEK is shifted to a 0-based index.
    return weekdays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
}

fun isYesterday(time: Long?): Boolean {
    return time?.let {
        // Moves the time forward 24 hours and asks whether it then falls today, e.g. 23:00
        // yesterday becomes 23:00 today; null gives false.
        isToday(time + 24 * 60 * 60 * 1000)
    } ?: false
}

fun isToday(time: Long?): Boolean {
    return time?.let {
        val calendar = Calendar.getInstance()
        // The current date is read first, then the same Calendar is reused for the given time,
        // with both in the default time zone.
        val (y1, m1, d1) = Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        calendar.time = Date(time)
        val (y2, m2, d2) = Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        y1 == y2 && m1 == m2 && d1 == d2
    } ?: false
}

fun isThisYear(time: Long?): Boolean {
    return time?.let {
        val calendar = Calendar.getInstance()
        val y1 = calendar.get(Calendar.YEAR)
        calendar.time = Date(time)
        val y2 = calendar.get(Calendar.YEAR)
        y1 == y2
    } ?: false
}

fun isThisMonth(time: Long?): Boolean {
    return time?.let {
        val calendar = Calendar.getInstance()
        // The year is compared as well, so the same month in another year does not count.
        val (y1, m1) = calendar.get(Calendar.YEAR) to calendar.get(Calendar.MONTH)
        calendar.time = Date(time)
        val (y2, m2) = calendar.get(Calendar.YEAR) to calendar.get(Calendar.MONTH)
        y1 == y2 && m1 == m2
    } ?: false
}
