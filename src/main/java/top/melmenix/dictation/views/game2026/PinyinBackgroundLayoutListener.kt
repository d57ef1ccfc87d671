/*
 * Gives a text view a four-line pinyin background sized to its measured width and height, in a
 * fixed colour. It does this on the first global layout, then unregisters itself so it runs once.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Color
import android.view.ViewTreeObserver
import android.widget.TextView
import top.melmenix.common.widget.PinyinFourLinesDrawable

class PinyinBackgroundLayoutListener(private val textView: TextView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val drawable = PinyinFourLinesDrawable(
            textView.width,
            textView.height,
            Color.parseColor("#5AB5C5")
        )
        textView.background = drawable
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
