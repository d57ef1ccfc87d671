package top.melmenix.common.util

import android.view.View

/**
 * Turns a view over about its vertical axis: the first half turns it edge-on, the second brings
 * it back from the other side. direction 1 turns it one way and -1 the other.
 */
object FlipAnimator {
    @JvmStatic
    fun flip(view: View, duration: Int, direction: Int) {
        val half = duration.toLong() / 2
        view.animate().cancel()
        view.rotationY = 0f
        view.animate().rotationY(90f * direction).setDuration(half).withEndAction {
            view.rotationY = -90f * direction
            view.animate().rotationY(0f).setDuration(half).start()
        }.start()
    }
}
