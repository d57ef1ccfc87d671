package top.melmenix.dictation.views.en_pronun

import android.graphics.Color
import android.view.ViewTreeObserver
import android.widget.TextView
import top.melmenix.common.widget.PinyinFourLinesDrawable

/**
 * Sizes the four-line background to the view once the view has been laid out.
 */
class PinyinBackgroundListener(
    private val view: TextView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Width and height are known only after layout, so they are read here rather than at
     * construction.
     */
    override fun onGlobalLayout() {
        val bgDrawable = PinyinFourLinesDrawable(view.width, view.height, Color.parseColor("#5AB5C5"))
        view.background = bgDrawable
        // Removed after the first pass, so later size changes keep the first drawable.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
