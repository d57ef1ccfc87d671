/*
 * Null-handling helpers. assertNotNull throws IllegalStateException naming the field. Each typed
 * nonNull overload routes through the generic nonNull(fallback) and substitutes an empty string,
 * Char.MIN_VALUE, zero or false. parseColorSafely and toIntNonNull also fall back when parsing
 * fails, not only on null.
 */
package top.melmenix.common.extension

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 根据name生成具体不为空的异常
 */
fun <T> T?.assertNotNull(name: String): T {
    return this ?: error("Required field [$name] was null")
}

fun <T> T?.nonNull(fallback: T): T {
    return this ?: fallback
}

fun String?.parseColorSafely(@ColorInt fallback: Int): Int {
    if (this == null) return fallback
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        // Any parse failure, such as an unknown color name, is logged and yields fallback.
        e.printStackTrace()
        fallback
    }
}

fun String?.toIntNonNull(fallback: Int = 0): Int {
    // Both "12a" and null give fallback, because toIntOrNull returns null on bad input.
    return this?.toIntOrNull().nonNull(fallback)
}

/**
 * null或""转非空字符串
 */
fun String?.nonNull(): String {
    return this.nonNull("")
}

/**
 * null或空字符转非空字符
 */
fun Char?.nonNull(): Char {
    return this.nonNull(Char.MIN_VALUE)
}

/**
 * null转0的Short
 */
fun Short?.nonNull(): Short {
    return this.nonNull(0)
}

/**
 * null转0的Byte
 */
fun Byte?.nonNull(): Byte {
    return this.nonNull(0)
}

/**
 * null转0的Int
 */
fun Int?.nonNull(): Int {
    return this.nonNull(0)
}

/**
 * null转0的Long
 */
fun Long?.nonNull(): Long {
    return this.nonNull(0)
}

/**
 * null转0的Float
 */
fun Float?.nonNull(): Float {
    return this.nonNull(0f)
}

/**
 * null转0的Double
 */
fun Double?.nonNull(): Double {
    return this.nonNull(0.0)
}

/**
 * null转false的Boolean
 */
fun Boolean?.nonNull(): Boolean {
    return this.nonNull(false)
}
