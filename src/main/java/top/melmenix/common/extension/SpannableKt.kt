/*
 * Span helpers using inclusive-exclusive flags. The IntRange overload treats range.last as
 * inclusive, so 0..3 ends the span at 4.
 */
package top.melmenix.common.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

fun Spannable.set(start: Int, end: Int, span: Any) {
    setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun CharSequence.toSpannable(): Spannable {
    return SpannableString.valueOf(this)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Spannable.set(range: IntRange, span: Any) =
    setSpan(span, range.first, range.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
