/*
 * Shows the signed-in user's current phone and lets the user request SMS codes for it and for a
 * new number. Both send buttons go through sendSmsCode, whose flag chooses the source field and
 * which button the 60-second countdown disables and relabels. Each button has its own timer, held
 * so onDestroy can cancel both, while the two sends share one smsHash, so a later reply overwrites
 * the earlier hash.
 */
package top.melmenix.dictation.views

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.toast
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.RegexUtil
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActChangePhoneBinding

import app.network.getApi
import app.network.isNetworkError

class ChangePhoneActivity : SimpleActivity() {

    private var binding: ActChangePhoneBinding? = null
    /**
     * Throws via !! if read before createContentView sets binding.
     */
    val getBinding: ActChangePhoneBinding
        get() = binding!!

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.change_phone))
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        binding = ActChangePhoneBinding.inflate(layoutInflater, viewGroup, false)
        return getBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_change_phone
    }

    override fun initView() {
        // sendSmsText0 belongs to the current number, sendSmsText1 to the new one.
        getBinding.sendSmsText0.delayClick {
            sendSmsCode(true)
        }

        getBinding.sendSmsText1.delayClick {
            sendSmsCode(false)
        }
    }

    override fun initData() {
        // With no signed-in user the current-number field keeps its layout content.
        val user = DictationApplication.curUser
        if (user != null) {
            getBinding.nowPhoneText.setText(user.phone)
        }
    }

    private var oldPhoneTimer: CountDownTimer? = null
    private var newPhoneTimer: CountDownTimer? = null
    /**
     * Holds the hash from the latest successful send of either button; a reply without a hash sets
     * it empty.
     */
    private var smsHash = ""
    private fun sendSmsCode(isOldPhone: Boolean) {
        // The current number is read from nowPhoneText, filled in initData, so it fails validation
        // if no user was loaded or the stored phone is blank or malformed.
        val phone = if (isOldPhone) {
            getBinding.nowPhoneText.text
        } else {
            getBinding.newPhoneInput.text
        }.toString()
        if (phone.isEmpty() || !RegexUtil.isPhoneNumber(phone)) {
            toast(getString(R.string.input_phone_number))
            return
        }

        val headers = HashMap<String, Any>()
        headers["phonenumber"] = phone
        headers["country_code"] = 86
        headers["type_id"] = 1
        // Same request as in BindPhoneActivity except purpose, which is 3 here instead of 2.
        headers["purpose"] = 3
        headers["encryptionType"] = 1
        getApi().sendsms(headers).withActionLoading()
            .subscribe({
                val sendsmsBean = it.data
                if (sendsmsBean != null) {
                    logE("visionText data $sendsmsBean")
                    smsHash = sendsmsBean.hash ?: ""
                    toast(R.string.send_sms_success)
                }
            }, {
                it.printStackTrace()
                val msg = if (it.isNetworkError()) {
                    top.melmenix.common.extension.getString(R.string.network_error)
                } else {
                    it.message ?: "验证码发送失败"
                }
                msg.toast()
            }).removeOnDestroy(this)

        // The timer captures isOldPhone, so each timer only touches its own button; the countdown
        // starts whatever the request's outcome.
        val cdTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing) return
                if (isOldPhone) {
                    getBinding.sendSmsText0.isClickable = false
                    getBinding.sendSmsText0.setTextColor(
                        ContextCompat.getColor(
                            this@ChangePhoneActivity,
                            R.color.hint_text
                        )
                    )
                    // Whole seconds left, truncated: 59,800 ms shows 59.
                    val countDown = millisUntilFinished / 1000
                    getBinding.sendSmsText0.text =
                        getString(R.string.send_sms_count_down, countDown)
                } else {
                    getBinding.sendSmsText1.isClickable = false
                    getBinding.sendSmsText1.setTextColor(
                        ContextCompat.getColor(
                            this@ChangePhoneActivity,
                            R.color.hint_text
                        )
                    )
                    val countDown = millisUntilFinished / 1000
                    getBinding.sendSmsText1.text =
                        getString(R.string.send_sms_count_down, countDown)
                }
            }

            // Restores the orange colour, default label and clickability of this timer's button,
            // unless the activity is finishing.
            override fun onFinish() {
                if (isFinishing) return
                if (isOldPhone) {
                    getBinding.sendSmsText0.setTextColor(
                        ContextCompat.getColor(
                            this@ChangePhoneActivity,
                            R.color.app_orange
                        )
                    )
                    getBinding.sendSmsText0.setText(R.string.get_verification_code)
                    getBinding.sendSmsText0.isClickable = true
                } else {
                    getBinding.sendSmsText1.setTextColor(
                        ContextCompat.getColor(
                            this@ChangePhoneActivity,
                            R.color.app_orange
                        )
                    )
                    getBinding.sendSmsText1.setText(R.string.get_verification_code)
                    getBinding.sendSmsText1.isClickable = true
                }
            }
        }
        cdTimer.start()
        // Each new send for a button replaces the stored reference for that button.
        if (isOldPhone) {
            oldPhoneTimer = cdTimer
        } else {
            newPhoneTimer = cdTimer
        }
    }

    /**
     * Both timers are cancelled so no tick or finish callback runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        oldPhoneTimer?.cancel()
        newPhoneTimer?.cancel()
    }
}
