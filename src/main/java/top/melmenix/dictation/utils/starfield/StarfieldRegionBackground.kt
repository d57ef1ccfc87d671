/*
 * Inserts a StarfieldView and a PureBackgroundOverlayView as the two bottom layers of a container.
 * It returns a Handle that forwards pure-area, start and stop calls to them and can remove both
 * views again.
 */
package top.melmenix.dictation.utils.starfield

import android.app.Activity
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 便捷方法：把星空背景和纯色蒙版一次性挂到目标容器，并返回一个句柄控制显隐/配置。
 */
object StarfieldRegionBackground {

    /**
     * 句柄：用于后续配置/控制/解绑
     */
    data class Handle(
        val star: StarfieldView,
        val overlay: PureBackgroundOverlayView
    ) {
        fun setPureArea(rect: RectF?) { overlay.setPureAreaRect(rect) }
        fun setPureAreaByView(view: View, padding: Int = 0) { overlay.setPureAreaByView(view, padding) }
        fun start() { star.start() }
        fun stop() { star.stop() }
        /**
         * Both views are removed from the star view's parent; if the star view has no parent,
         * nothing is removed, including the overlay.
         */
        fun detach() {
            (star.parent as? ViewGroup)?.let { p ->
                p.removeView(star)
                p.removeView(overlay)
            }
        }
    }

    /**
     * @param activity  上下文（使用 android.R.id.content 添加，可在任意 Activity 使用）
     * @param group     如果你想挂到某个子容器就传进来；默认挂到内容区
     */
    fun attach(
        activity: Activity,
        group: ViewGroup? = null
    ): Handle {
        val target = group ?: activity.findViewById<View>(android.R.id.content) as ViewGroup
        val star = StarfieldView(activity).apply {
            isClickable = false; isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        val overlay = PureBackgroundOverlayView(activity)

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // 星空背后，纯色蒙版前景
        target.addView(star, 0, lp)
        // Indexes 0 and 1 put the star view and the overlay beneath every child the container
        // already had, with the overlay directly above the star view.
        target.addView(overlay, 1, lp)

        return Handle(star, overlay)
    }
}
