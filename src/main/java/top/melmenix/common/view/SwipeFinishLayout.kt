package top.melmenix.common.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max

/**
 * Wraps an activity's window content so that a drag from the left edge to the right moves the
 * page along with the finger; let go past a third of the width, the page slides out and the
 * action closes the activity, otherwise it slides back.
 */
class SwipeFinishLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface SwipeToCloseLayoutAction {
        /** The page has been swiped away: close it. */
        fun onCloseAction()

        /** Whether a swipe may start now. */
        fun onScrollToClose(): Boolean

        /** Whether the touch point lies in a child that keeps the drag for itself (no swipe then). */
        fun inChild(rect: Rect?, point: Point?): Boolean
    }

    private var action: SwipeToCloseLayoutAction? = null
    private var enableGesture = true
    private var content: View? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val edgeSize = (24 * resources.displayMetrics.density).toInt()
    private var downX = 0f
    private var downY = 0f
    private var fromEdge = false

    /** Moves the activity's window content into this layout, which takes its place. */
    fun attachToActivity(activity: Activity) {
        val decor = activity.window.decorView as ViewGroup
        val decorChild = decor.getChildAt(0)
        decor.removeView(decorChild)
        addView(decorChild)
        content = decorChild
        decor.addView(this)
    }

    fun setSwipeToCloseLayoutAction(action: SwipeToCloseLayoutAction?) {
        this.action = action
    }

    fun setEnableGesture(enable: Boolean) {
        enableGesture = enable
    }

    /** A full-screen page draws under the status bar; otherwise the content keeps clear of it. */
    fun setActivityFullScreen(fullScreen: Boolean) {
        fitsSystemWindows = !fullScreen
        requestApplyInsets()
    }

    private fun canSwipe() = enableGesture && content != null && action?.onScrollToClose() != false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canSwipe()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                fromEdge = downX <= edgeSize &&
                    action?.inChild(Rect(0, 0, width, height), Point(ev.x.toInt(), ev.y.toInt())) != true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                return fromEdge && dx > touchSlop && dx > abs(ev.y - downY)
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val page = content ?: return false
        if (!canSwipe() || !fromEdge) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> page.translationX = max(0f, ev.x - downX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (page.translationX > width / 3f) {
                    page.animate().translationX(width.toFloat()).withEndAction { action?.onCloseAction() }.start()
                } else {
                    page.animate().translationX(0f).start()
                }
            }
        }
        return true
    }
}
