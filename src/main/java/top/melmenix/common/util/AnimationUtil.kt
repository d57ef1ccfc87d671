package top.melmenix.common.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Slide and scale animations for panels and dialogs. The optional listener gets 0 when the
 * animation starts and 1 when it ends.
 */
object AnimationUtil {

    private const val DURATION = 300L

    /** Slides the view in from below its own height. */
    @JvmStatic
    @JvmOverloads
    fun slideToUp(view: View, duration: Long = DURATION, listener: ((Int) -> Unit)? = null) {
        view.translationY = distance(view, vertical = true)
        run(view.animate().translationY(0f), duration, listener)
    }

    /** Slides the view out downwards by its own height. */
    @JvmStatic
    @JvmOverloads
    fun slideToDown(view: View, duration: Long = DURATION, listener: ((Int) -> Unit)? = null) {
        run(view.animate().translationY(distance(view, vertical = true)), duration, listener)
    }

    /** Slides the view in from the right by its own width. */
    @JvmStatic
    @JvmOverloads
    fun slideToLeft(view: View, duration: Long = DURATION, listener: ((Int) -> Unit)? = null) {
        view.translationX = distance(view, vertical = false)
        run(view.animate().translationX(0f), duration, listener)
    }

    /** Slides the view out to the right by its own width. */
    @JvmStatic
    @JvmOverloads
    fun slideToRight(view: View, duration: Long = DURATION, listener: ((Int) -> Unit)? = null) {
        run(view.animate().translationX(distance(view, vertical = false)), duration, listener)
    }

    /** Scales the view from one size factor to another, around its centre. */
    @JvmStatic
    @JvmOverloads
    fun scale(view: View, duration: Long, from: Float, to: Float, listener: ((Int) -> Unit)? = null) {
        view.scaleX = from
        view.scaleY = from
        run(view.animate().scaleX(to).scaleY(to), duration, listener)
    }

    /** The view's own size, or the screen's while it is not laid out yet. */
    private fun distance(view: View, vertical: Boolean): Float {
        val metrics = view.resources.displayMetrics
        val size = if (vertical) view.height else view.width
        return (if (size > 0) size else if (vertical) metrics.heightPixels else metrics.widthPixels).toFloat()
    }

    private fun run(animator: ViewPropertyAnimator, duration: Long, listener: ((Int) -> Unit)?) {
        animator.setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                listener?.invoke(0)
            }

            override fun onAnimationEnd(animation: Animator) {
                animator.setListener(null)
                listener?.invoke(1)
            }
        }).start()
    }
}
