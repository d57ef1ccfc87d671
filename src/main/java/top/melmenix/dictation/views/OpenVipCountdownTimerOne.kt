/*
 * Calls showCouponTip on the given activity once the whole duration has passed.
 */
package top.melmenix.dictation.views

import android.os.CountDownTimer

/**
 * 倒计时逻辑
 */
class OpenVipCountdownTimerOne(
    millisInFuture: Long,
    private val activity: OpenVipActivity,
) : CountDownTimer(millisInFuture, millisInFuture) {
    /**
     * The interval equals the full duration, so ticks carry no work.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // 倒计时结束时会调用一次
        activity.showCouponTip()
    }
}
