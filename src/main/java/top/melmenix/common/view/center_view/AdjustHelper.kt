/*
 * Computes and applies the vertical translation that centers an AbsCenterView's child, measured
 * from the top edge where the layout pins it. translateChild reads the view's inCenter mode and
 * dispatches to one of the calculations. The Rect and the location array are reused across calls,
 * because this runs before every draw.
 */
package top.melmenix.common.view.center_view

import android.content.Context
import android.graphics.Rect
import android.view.View
import top.melmenix.common.extension.debug
import androidx.core.view.isVisible
import top.melmenix.common.util.ScreenUtils

/**
 * Des: childView 位置调整
 */
class AdjustHelper(private val context: Context) {
    private val rect = Rect()
    private val location = IntArray(2)
    private var firstTranslationY: Float? = null
    private var deBug: Boolean = false

    /**
     * 屏幕正中心 [center = 屏幕高度/2]
     */
    private fun calculateTranslationInScreen(centerView: AbsCenterView, child: View): Float {
        centerView.getLocationOnScreen(location)
        // A screen height of 2000, a child of 200 and a view top at y 300 give 900 - 300 = 600.
        return (ScreenUtils.getRealHeight(context) - child.height) / 2f - location[1]
    }

    /**
     * 滚动控件正中心
     */
    private fun calculateTranslationInScroll(centerView: AbsCenterView, child: View): Float {
        centerView.getLocalVisibleRect(rect)
        val viewHeight = rect.height()
        // Centers the child in the visible slice: top 300, visible height 600 and child 200 give
        // 300 + 200 = 500. If the slice is no taller than the child, the child stays at the top.
        return if (viewHeight > child.height) {
            rect.top + (viewHeight - child.height) / 2f
        } else {
            0f
        }
    }

    /**
     * init 或者 有滚动时重新设置子控件位置
     */
    fun translateChild(absCenterView: AbsCenterView) {
        // Skips the work when the view is detached or its visibility is not VISIBLE, leaving the
        // last translation in place.
        if (absCenterView.isAttachedToWindow && absCenterView.isVisible) {
            val inCenter = absCenterView.inCenter
            val child = absCenterView.child
            val translationY = when (inCenter) {
                InCenter.CENTER_IN_PARENT -> {  //相对于 parentView 居中
                    (absCenterView.height - child.height) / 2f
                }
                InCenter.CENTER_IN_VISION -> { //在屏幕可见部分居中 [只调整一次]
                    // The first computed value is cached for this helper's lifetime, so later
                    // scrolling does not move the child.
                    if (firstTranslationY == null) {
                        firstTranslationY = calculateTranslationInScroll(absCenterView, child)
                    }
                    firstTranslationY!!
                }
                InCenter.CENTER_IN_SCROLL -> { //在滚动控件中居中
                    calculateTranslationInScroll(absCenterView, child)
                }
                InCenter.CENTER_IN_SCREEN -> {  //在屏幕中央居中
                    calculateTranslationInScreen(absCenterView, child)
                }
            }
            debug(deBug, "translateChild, inCenter = $inCenter, translationY = $translationY")
            child.translationY = translationY
        }
    }
}
