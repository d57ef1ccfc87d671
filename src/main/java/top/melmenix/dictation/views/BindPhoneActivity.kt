/*
 * Binds a phone number to the signed-in user: the user ticks an agreement, requests an SMS code
 * for the typed number, enters the code and submits. sendSmsCode stores the hash from the send
 * reply in smsHash, and bindPhone sends it with the phone and code, so a send normally comes
 * before a bind. A 60-second CountDownTimer greys out and disables the send button, and onDestroy
 * cancels it. buildAgreementText builds the agreement line, whose bracketed title opens the
 * privacy page in WebViewActivity.
 */
package top.melmenix.dictation.views

import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import navigation.ActivityUtils

import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.toast
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.RegexUtil
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActBindPhoneBinding
import top.melmenix.dictation.models.BindPhoneParams

import app.network.getApi
import app.network.isNetworkError

class BindPhoneActivity : SimpleActivity() {

    /**
     * Set only in createContentView; getBinding uses !!, so reading it earlier throws a
     * NullPointerException.
     */
    private var binding: ActBindPhoneBinding? = null
    val getBinding: ActBindPhoneBinding
        get() = binding!!

    /**
     * Starts false and flips on each tap of selectIcon; bindPhone stops with a toast while it is
     * false.
     */
    private var agreementChecked = false

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.bind_phone))
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        binding = ActBindPhoneBinding.inflate(layoutInflater, viewGroup, false)
        return getBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_bind_phone
    }

    override fun initView() {
        getBinding.agreementsText.text = buildAgreementText()
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the colour flash on tap.
        getBinding.agreementsText.movementMethod = LinkMovementMethod.getInstance()
        getBinding.agreementsText.highlightColor = resources.getColor(android.R.color.transparent)

        getBinding.selectIcon.delayClick {
            agreementChecked = !agreementChecked
            getBinding.selectIcon.setImageResource(
                if (agreementChecked) R.mipmap.ic_select_orange else R.mipmap.ic_unselect
            )
        }

        getBinding.sendSmsText.delayClick {
            sendSmsCode()
        }

        getBinding.completeButton.delayClick {
            bindPhone()
        }
    }

    private fun sendSmsCode() {
        val phone = getBinding.phoneNumberInput.text.toString()
        // An empty or non-matching number shows a toast and returns before any request or
        // countdown starts.
        if (phone.isEmpty() || !RegexUtil.isPhoneNumber(phone)) {
            toast(getString(R.string.input_phone_number))
            return
        }

        val headers = HashMap<String, Any>()
        headers["phonenumber"] = phone
        headers["country_code"] = 86
        headers["type_id"] = 1
        headers["purpose"] = 2
        headers["encryptionType"] = 1
        getApi().sendsms(headers).withActionLoading()
            .subscribe({
                val sendsmsBean = it.data
                if (sendsmsBean != null) {
                    logE("visionText data $sendsmsBean")
                    // A missing hash is stored as an empty string, and a reply with null data
                    // leaves the previous hash in place.
                    smsHash = sendsmsBean.hash ?: ""
                    toast(R.string.send_sms_success)
                }
            }, {
                it.printStackTrace()
                // Network errors get the localized network message; other errors show their own
                // message or a fixed fallback.
                val msg = if (it.isNetworkError()) {
                    top.melmenix.common.extension.getString(R.string.network_error)
                } else {
                    it.message ?: "验证码发送失败"
                }
                msg.toast()
            }).removeOnDestroy(this)

        // The countdown starts right after the request is issued, whatever its outcome; each tick
        // disables and greys the button, and onFinish restores the orange colour, the default
        // label and clickability.
        smsTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // isFinishing guards the view updates once the activity is closing.
                if (isFinishing) return
                getBinding.sendSmsText.isClickable = false
                getBinding.sendSmsText.setTextColor(
                    ContextCompat.getColor(
                        this@BindPhoneActivity,
                        R.color.hint_text
                    )
                )
                // Integer division truncates, so 45,300 ms left shows 45.
                val countDown = millisUntilFinished / 1000
                getBinding.sendSmsText.text =
                    getString(R.string.send_sms_count_down, countDown)
            }

            override fun onFinish() {
                if (isFinishing) return
                getBinding.sendSmsText.setTextColor(
                    ContextCompat.getColor(
                        this@BindPhoneActivity,
                        R.color.app_orange
                    )
                )
                getBinding.sendSmsText.setText(R.string.get_verification_code)
                getBinding.sendSmsText.isClickable = true
            }
        }
        smsTimer?.start()
    }

    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    private var smsTimer: CountDownTimer? = null

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        smsTimer?.cancel()
    }

    private var smsHash = ""
    /**
     * Checks run in order: signed-in user (silent return if none), agreement ticked, valid phone,
     * non-empty code; the first failure stops the bind.
     */
    private fun bindPhone() {
        val user = DictationApplication.curUser ?: return
        if (!agreementChecked) {
            toast(R.string.must_agreements)
            return
        }

        val phone = getBinding.phoneNumberInput.text.toString()
        val code = getBinding.codeInput.text.toString()
        if (phone.isEmpty() || !RegexUtil.isPhoneNumber(phone)) {
            toast(getString(R.string.input_phone_number))
            return
        }
        if (code.isEmpty()) {
            toast(R.string.input_verification_code)
            return
        }

        // Passes smsHash from the latest successful send along with the typed phone and code.
        getApi().bindPhone(
            BindPhoneParams(
                user.uid, 6, phone,
                code, smsHash, null, null, null
            )
        ).withActionLoading().subscribe({
            toast(R.string.bind_success)
            // On success the cached user's phone is updated and saved before the screen closes.
            user.phone = phone
            user.save()
            ActivityUtils.finish(this)
        }, {
            // On failure a message is shown, and the screen stays open.
            it.printStackTrace()
            val msg = if (it.isNetworkError()) {
                top.melmenix.common.extension.getString(R.string.network_error)
            } else {
                it.message ?: "绑定失败"
            }
            msg.toast()
        }).removeOnDestroy(this)
    }

    /**
     * Colours the whole line black, then makes the bracketed title a clickable orange span that
     * opens the privacy page.
     */
    private fun buildAgreementText(): SpannableString {
        val normalColor = ContextCompat.getColor(this, R.color.black)
        val highlightColor = ContextCompat.getColor(this, R.color.app_orange)

        val agreementText = "登录代表我已阅读并同意《用户隐私协议》"
        val spannableString = SpannableString(agreementText)

        // 设置普通文本颜色（黑色）
        spannableString.setSpan(
            ForegroundColorSpan(normalColor), 0,
            agreementText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置《用户隐私协议》为可点击的橘色链接
        val privacyStart = agreementText.indexOf("《用户隐私协议》")
        // The prefix is 11 characters and the title 8, so privacyStart is 11 and privacyEnd 19,
        // the end of the text.
        val privacyEnd = privacyStart + "《用户隐私协议》".length

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val flag = ActivityFlag.CAN_BACK
                flag.setBundle(
                    bundleOf(
                        "url" to "https://app.example/privacy_android",
                        "title" to "《用户隐私协议》"
                    )
                )
                go2Next(WebViewActivity::class.java, flag)
            }

            // Overriding without calling super skips ClickableSpan's default link colour and
            // underline, so the orange ForegroundColorSpan stays visible.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 不显示下划线
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(
            ForegroundColorSpan(highlightColor), privacyStart,
            privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }
}
