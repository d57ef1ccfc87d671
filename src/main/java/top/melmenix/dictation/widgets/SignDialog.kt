/*
 * A bottom-anchored dialog signs a user in either with a phone number and SMS code or through the
 * WeChat platform login, and both routes end in saveUser. The phone route depends on sendSms
 * running first: its response fills smsHash, which loginByPhone later sends along with the typed
 * code, and the same call starts a 60-second countdown that locks the send button. The WeChat
 * route passes the platform's user map through PlatformLoginListener back into loginByWechat. Each
 * login button checks the agreed flag, which the tick box toggles, and calls showMustAgreeHint
 * while it is false.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.mob.MobSDK
import java.util.HashMap
import app.network.getApi
import app.network.pingServer
import app.network.isNetworkError
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.toast
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.RegexUtil
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogSignSmsBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.SendsmsBean
import top.melmenix.dictation.models.UserBean
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity

class SignDialog : BaseDialogFragment() {

    /**
     * Starts false on each new instance; initView reads it to pick the tick image, so a value set
     * before the view is built is what the user first sees.
     */
    var agreed: Boolean = false

    /**
     * Set in createContentView; binding unwraps it with !!, so reading binding before inflation
     * throws NullPointerException.
     */
    private var _binding: DialogSignSmsBinding? = null

    /**
     * Filled from the sendsms response and sent as hash by loginByPhone; it keeps its initial
     * value until a code has been requested, and a null hash in the response resets it to the
     * empty string.
     */
    var smsHash = ""

    /**
     * Kept so onDestroy can cancel the countdown; each sendSms call replaces the reference with a
     * new timer.
     */
    private var smsTimer: CountDownTimer? = null

    val binding: DialogSignSmsBinding
        get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Passing false leaves attaching the root to whoever receives the returned view.
        _binding = DialogSignSmsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sign_sms
    }

    override fun initView() {
        super.initView()
        binding.ivSelect.setImageResource(if (agreed) R.mipmap.ic_select_orange else R.mipmap.ic_unselect)

        val agreementText = buildAgreementText()
        binding.tvAgreements.text = agreementText
        // LinkMovementMethod is what lets the ClickableSpans from buildAgreementText receive taps;
        // without it the titles would not open anything.
        binding.tvAgreements.movementMethod = LinkMovementMethod.getInstance()
        // A fully transparent highlight hides the background a tapped span would otherwise show.
        binding.tvAgreements.setHighlightColor(Color.parseColor("#00000000"))

        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }

        binding.rtvLogin.delayClick {
            loginByPhone()
        }

        binding.tvSendSMS.delayClick {
            sendSms()
        }

        binding.ivSelect.delayClick {
            // The flag and the image are changed together so the tick always matches what the
            // login checks read.
            agreed = !agreed
            binding.ivSelect.setImageResource(if (agreed) R.mipmap.ic_select_orange else R.mipmap.ic_unselect)
            // Called on every tap with whether the box ends up ticked or unticked.
            MobSDK.submitPolicyGrantResult(agreed)
        }

        binding.tvLoginByWechat.setOnClickListener {
            if (!agreed) {
                showMustAgreeHint()
                return@setOnClickListener
            }
            // showUser(null) starts the platform authorization; its result arrives later in
            // PlatformLoginListener, which calls back into this dialog.
            val wechat = ShareSDK.getPlatform(Wechat.NAME)
            wechat.platformActionListener = PlatformLoginListener(this@SignDialog)
            wechat.showUser(null)
        }

        binding.tvLoginByMiaoYan.delayClick {
            if (!agreed) {
                showMustAgreeHint()
                return@delayClick
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further onTick and onFinish callbacks once the dialog is destroyed.
        smsTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Full width, anchored to the bottom of the screen
        dialog?.window?.let {
            // The attributes are read, changed and assigned back, because the assignment is what
            // applies them to the window.
            val attributes: WindowManager.LayoutParams = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
        }
    }

    /**
     * Used by every login path whenever agreed is false.
     */
    fun showMustAgreeHint() {
        ToastUtils.show(App.instance, R.string.must_agreements)
        // Shake the agreement text to draw attention to it
        val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
        // The text slides 10 px right in 100 ms, and five REVERSE repeats make six 100 ms runs,
        // out and back three times over 600 ms, so it ends where it started.
        translateAnimation.run {
            duration = 100
            repeatCount = 5
            repeatMode = Animation.REVERSE
        }
        binding.tvAgreements.startAnimation(translateAnimation)
    }

    private fun loginByPhone() {
        if (!agreed) {
            showMustAgreeHint()
            return
        }
        val phoneNumber = binding.etPhoneNumber.text.toString()
        val code = binding.etCode.text.toString()

        // Checks run in order: empty number, number RegexUtil rejects, empty code; the first
        // failure shows one toast and stops.
        if (phoneNumber.isEmpty()) {
            ToastUtils.show(App.instance, getString(R.string.input_phone_number))
            return
        }
        if (!RegexUtil.isPhoneNumber(phoneNumber)) {
            ToastUtils.show(App.instance, getString(R.string.input_right_phone_number))
            return
        }
        if (code.isEmpty()) {
            ToastUtils.show(App.instance, R.string.input_verification_code)
            return
        }
        val params = HashMap<String, Any>()
        params["code"] = code
        params["phonenumber"] = phoneNumber
        params["type"] = 6
        // Carries the hash from the latest sendSms response, or the initial value if no code was
        // requested in this dialog.
        params["hash"] = smsHash
        params["no_school"] = 1
        params["inviter_uid"] = DictationApplication.invitedId
        params["encryptionType"] = 1
        getApi().signin(params)
            .withActionLoading(getActivity() as IActionLoading?)
            .subscribe({
                // Only a response with non-null data reaches saveUser; a success without data
                // leaves the dialog open with no message.
                it.data?.let { user ->
                    saveUser(user)
                }
            }) {
                it.printStackTrace()
                (when {
                    // Network errors show the shared network-error string; other errors show the
                    // exception message, or a fixed fallback text when the message is null.
                    it.isNetworkError() -> top.melmenix.common.extension.getString(R.string.network_error)
                    else -> it.message ?: "登录失败"
                }).toast()
            }.removeOnDestroy(getActivity())
    }

    private fun loginByWechat(res: HashMap<String, Any>) {
        val params = HashMap<String, Any>()
        // The as Any casts throw when a key is missing from the platform map, since a missing key
        // yields null.
        params["openid"] = res["openid"] as Any
        params["unionid"] = res["unionid"] as Any
        params["nickname"] = res["nickname"] as Any
        params["headimgurl"] = res["headimgurl"] as Any
        // Uses the same signin call as the phone route, but sends platform identity fields instead
        // of a code and hash.
        params["type"] = 3
        params["no_school"] = 1
        params["inviter_uid"] = DictationApplication.invitedId
        params["encryptionType"] = 1
        getApi().signin(params)
            .withActionLoading(getActivity() as IActionLoading?)
            .subscribe({
                it.data?.let { user ->
                    saveUser(user)
                }
            }) {
                it.printStackTrace()
                (when {
                    it.isNetworkError() -> top.melmenix.common.extension.getString(R.string.network_error)
                    else -> it.message ?: "登录失败"
                }).toast()
            }.removeOnDestroy(getActivity())
    }

    fun saveUser(user: UserBean) {
        // is_guest is set before both saving steps, so the object handed to save() and to
        // DictationApplication carries 0.
        user.is_guest = 0
        user.save()
        DictationApplication.saveUserBean(user)

        // Dismissing and navigating wait for the pingServer callback; go2Next then opens
        // TabPagesActivity with the CLEAR_TOP flag and an empty bundle.
        pingServer(getActivity()) {
            dismissAllowingStateLoss()
            go2Next(
                TabPagesActivity::class.java,
                ActivityFlag.CLEAR_TOP.withBundle(Bundle())
            )
        }
    }

    /**
     * Validates the number the same way as loginByPhone, without the agreement check, then sends
     * the request and starts the cooldown in one call.
     */
    private fun sendSms() {
        val phoneNumber = binding.etPhoneNumber.text.toString()
        if (phoneNumber.isEmpty()) {
            ToastUtils.show(App.instance, getString(R.string.input_phone_number))
            return
        }
        if (!RegexUtil.isPhoneNumber(phoneNumber)) {
            ToastUtils.show(App.instance, getString(R.string.input_right_phone_number))
            return
        }
        val params = HashMap<String, Any>()
        params["phonenumber"] = phoneNumber
        params["country_code"] = 86
        params["type_id"] = 1
        params["purpose"] = 1
        params["encryptionType"] = 1
        getApi().sendsms(params)
            .withActionLoading(getActivity() as IActionLoading?)
            .subscribe({
                it.data?.let { data ->
                    smsHash = data.hash ?: ""
                }
            }) {
                it.printStackTrace()
                (when {
                    it.isNetworkError() -> top.melmenix.common.extension.getString(R.string.network_error)
                    else -> it.message ?: "验证码发送失败"
                }).toast()
            }.removeOnDestroy(this)

        // 60 second cool-down before another code can be requested
        smsTimer = object : CountDownTimer(60000, 1000) {
            // Restores the orange color, the original label and clickability once the 60 seconds
            // are up.
            override fun onFinish() {
                if (null != binding.tvSendSMS) {
                    binding.tvSendSMS.setTextColor(
                        ContextCompat.getColor(
                            App.instance,
                            R.color.app_orange
                        )
                    )
                    binding.tvSendSMS.setText(R.string.get_verification_code)
                    binding.tvSendSMS.isClickable = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (null != binding.tvSendSMS) {
                    binding.tvSendSMS.isClickable = false
                    binding.tvSendSMS.setTextColor(
                        ContextCompat.getColor(
                            App.instance,
                            R.color.hint_text
                        )
                    )
                    // Integer division turns the remaining time into whole seconds, e.g. 45300 ms
                    // left shows 45; each tick also keeps the button grey and unclickable.
                    binding.tvSendSMS.text =
                        getString(R.string.send_sms_count_down, millisUntilFinished / 1000)
                }
            }
        }
        smsTimer?.start()
    }

    /**
     * Paints the whole sentence black, then lays over each bracketed title a ClickableSpan that
     * opens its page and an orange ForegroundColorSpan; the color span added later takes effect
     * over the black on those ranges.
     */
    private fun buildAgreementText(): SpannableString {
        val baseColor = ContextCompat.getColor(requireContext(), R.color.black)
        val linkColor = ContextCompat.getColor(requireContext(), R.color.app_orange)
        val privacyColor = ContextCompat.getColor(requireContext(), R.color.app_orange)

        val agreementText = "登录代表我已阅读并同意《用户注册协议》《用户隐私协议》"

        val spannable = SpannableString(agreementText)
        spannable.setSpan(
            ForegroundColorSpan(baseColor),
            0,
            agreementText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val userRegisterAgreement = "《用户注册协议》"
        if (userRegisterAgreement.isNotEmpty()) {
            // The title is a literal substring of agreementText, so indexOf finds its start
            // instead of returning -1.
            val startIndex =
                agreementText.indexOf(
                    userRegisterAgreement,
                    startIndex = 0,
                    ignoreCase = false
                )
            val userRegisterClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage("https://legal.app.example/terms", "用户注册协议")
                }

                // This override does not call super, so the span applies neither an underline nor
                // its own link color; the orange comes only from the separate ForegroundColorSpan.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            spannable.setSpan(
                userRegisterClickableSpan,
                startIndex,
                startIndex + userRegisterAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val userRegisterColorSpan = ForegroundColorSpan(linkColor)
            spannable.setSpan(
                userRegisterColorSpan,
                startIndex,
                startIndex + userRegisterAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val userPrivacyAgreement = "《用户隐私协议》"
        if (userPrivacyAgreement.isNotEmpty()) {
            val startIndex =
                agreementText.lastIndexOf(userPrivacyAgreement, ignoreCase = false)
            val userPrivacyClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage("https://legal.app.example/privacy_android", "用户隐私协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            spannable.setSpan(
                userPrivacyClickableSpan,
                startIndex,
                startIndex + userPrivacyAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val userRegisterColorSpan = ForegroundColorSpan(privacyColor)
            spannable.setSpan(
                userRegisterColorSpan,
                startIndex,
                startIndex + userPrivacyAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    /**
     * Returns without navigating for a null or empty url; otherwise the url and title travel in a
     * bundle on the CAN_BACK flag to WebViewActivity.
     */
    private fun openWebPage(url: String?, title: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val flag = ActivityFlag.CAN_BACK
        flag.setBundle(
            bundleOf(
                "url" to url,
                "title" to title
            )
        )
        go2Next(
            WebViewActivity::class.java,
            flag,
        )
    }

    /**
     * Keeps a strong reference to the dialog and forwards only successful results; errors are just
     * printed and cancels are ignored, so the user sees no message in either case.
     */
    internal class PlatformLoginListener(private val dialog: SignDialog) : PlatformActionListener {
        override fun onComplete(
            platform: Platform,
            i: Int,
            hashMap: HashMap<String, Any>
        ) {
            dialog.loginByWechat(hashMap)
        }

        override fun onError(platform: Platform, i: Int, e: Throwable?) {
            e?.printStackTrace()
        }

        override fun onCancel(platform: Platform, i: Int) {

        }
    }
}
