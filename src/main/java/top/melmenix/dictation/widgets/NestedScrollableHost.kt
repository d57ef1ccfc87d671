/*
 * Wraps one child inside a ViewPager2 so that the child can scroll along the pager's own axis. On
 * every intercepted touch, it finds the nearest ancestor ViewPager2. It then tells its direct
 * parent whether ancestors may take over the gesture. The decision uses the drag distance from
 * ACTION_DOWN, the pager's orientation and whether the child can still scroll that way.
 */
package top.melmenix.dictation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            // Walks up through the ancestors until it meets a ViewPager2; the result is null when
            // there is none.
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    fun canScroll(orientation: Int, delta: Float): Boolean {
        // The sign is flipped: a finger delta of 30f gives dir -1, so it checks scrolling toward
        // the start, as content moves with the finger.
        val dir = -delta.sign.toInt()
        when (orientation) {
            // 0 and 1 match ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL.
            0 -> return child?.canScrollHorizontally(dir) ?: false
            1 -> return child?.canScrollVertically(dir) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    fun handleTouch(ev: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation
        // If the child can't scroll either way on the pager's axis, the pager handles the touch as
        // usual.
        if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            // Blocks interception until the drag direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - downX
            val dy = ev.y - downY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's axis counts half. On a horizontal pager, dx 40 and dy 30
            // scale to 20 and 30, which counts as vertical and lets the parents intercept.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Along the pager's axis, the child keeps the gesture only while it can still
                    // scroll that way; at its edge the pager takes over.
                    if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouch(ev)
        // This host never intercepts by itself; it only changes what its ancestors may do.
        return super.onInterceptTouchEvent(ev)
    }
}
