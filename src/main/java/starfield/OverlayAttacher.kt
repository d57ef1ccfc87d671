/*
 * Stacks a StarfieldView and a PureBackgroundOverlayView behind a container's content, both
 * filling it, and returns a Handle that starts or stops the star view, sets or anchors the
 * overlay's pure area, and removes both views.
 */
package starfield

import android.app.Activity
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import top.melmenix.dictation.utils.starfield.PureBackgroundOverlayView
import top.melmenix.dictation.utils.starfield.StarfieldView

object OverlayAttacher {
    data class Handle(val star: StarfieldView, val overlay: PureBackgroundOverlayView) {
        /**
         * Both views are removed through the star's parent; if the star has no ViewGroup parent,
         * nothing is removed.
         */
        fun detach() {
            (star.parent as? ViewGroup)?.let { parent ->
                parent.removeView(star)
                parent.removeView(overlay)
            }
        }

        fun start() = star.start()
        fun stop() = star.stop()
        fun setPureArea(rect: RectF?) = overlay.setPureAreaRect(rect)

        fun anchorTo(view: View, gapPx: Int = 0) = overlay.setPureAreaByView(view, gapPx)
    }

    fun attach(activity: Activity, container: ViewGroup? = null): Handle {
        val parent = container ?: (activity.findViewById<View>(android.R.id.content) as ViewGroup)
        val star = StarfieldView(activity).apply {
            isClickable = false
            isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        val overlay = PureBackgroundOverlayView(activity)

        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Indices 0 and 1 put the star behind the overlay and both behind any existing children.
        parent.addView(star, 0, lp)
        parent.addView(overlay, 1, lp)
        return Handle(star, overlay)
    }
}
