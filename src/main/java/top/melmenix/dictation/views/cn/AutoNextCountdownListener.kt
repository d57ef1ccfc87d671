package top.melmenix.dictation.views.cn

import `in`.xiandan.countdowntimer.d_2

class AutoNextCountdownListener(private val activity: CnTabDubbingActivity) : d_2 {
    override fun a(millis: Long) {
        // Do nothing
    }

    override fun onFinish() {
        // When the countdown ends, move to the next item unless finishing or paused.
        if (activity.isFinishing || activity.isPaused) return
        activity.player?.moveToNext()
    }

    override fun onCancel() {
        // Do nothing
    }
}
