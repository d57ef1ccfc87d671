/*
 * Chains two animations. When the one it listens to ends, hiddenView is set to GONE, the stored
 * animator starts with the activity's animDuration, and shownView becomes visible.
 */
package top.melmenix.dictation.views.en

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class SwitchAnimatorListener(
    private val hiddenView: View,
    private val animator: ObjectAnimator,
    private val activity: EnFollowReadingActivity,
    private val shownView: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        hiddenView.visibility = View.GONE
        animator.setDuration(activity.animDuration).start()
        shownView.visibility = View.VISIBLE
    }

    /**
     * Animator.cancel is followed by onAnimationEnd, so a cancelled animation still performs the
     * switch.
     */
    override fun onAnimationCancel(animation: Animator) {
        // do nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }
}
