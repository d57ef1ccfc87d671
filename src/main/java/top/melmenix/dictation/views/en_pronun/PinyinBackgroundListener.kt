/*
 * Sizes a PinyinFourLinesDrawable to the TextView's width and height, which are only known once
 * layout has run, and removes itself on its first call, so later size changes do not rebuild the
 * background.
 */
package top.melmenix.dictation.views.en_pronun

import android.graphics.Color
import android.view.ViewTreeObserver
import android.widget.TextView
import top.melmenix.common.widget.PinyinFourLinesDrawable

/**
 * 布局完成后按控件大小设置四线格背景
 */
class PinyinBackgroundListener(private val view: TextView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val dotBackground = PinyinFourLinesDrawable(
            view.width,
            view.height,
            Color.parseColor("#5AB5C5")
        )
        view.background = dotBackground
        // 移除监听器，防止重复绘制
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
