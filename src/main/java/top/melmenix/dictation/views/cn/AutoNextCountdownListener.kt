/*
 * Moves the activity's player to the next item when the countdown finishes, and ignores tick and
 * cancel events.
 */
package top.melmenix.dictation.views.cn

import timer.CountDownListener

class AutoNextCountdownListener(private val activity: CnTabDubbingActivity) : CountDownListener {
    override fun onTick(millis: Long) {
        // Do nothing
    }

    override fun onFinish() {
        // If the activity is finishing or paused, the countdown ends without advancing.
        if (activity.isFinishing || activity.paused) return
        activity.player?.moveToNext()
    }

    override fun onCancel() {
        // Do nothing
    }
}
