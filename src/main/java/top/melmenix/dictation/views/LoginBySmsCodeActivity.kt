/*
 * Runs the sign-in screen, which offers email code, SMS code, password, guest, WeChat and QQ
 * sign-in, and has a three-tab switcher whose cursor slides between the first three modes. Every
 * sign-in button passes a consent gate first: if privacyAgreed is false, it opens
 * PrivacyAgreementDialog and retries the action from the dialog callback. The code-sending methods
 * store the server's hash in smsHash, and the matching login request sends that hash back with the
 * typed code. Each login request that returns user data writes it into DictationApplication and
 * then calls navigateAfterLoginCheck, which pings the server before picking the next screen.
 * Consent also starts a one-time MobSDK and ad initialisation, guarded by thirdSdkInited.
 */
package top.melmenix.dictation.views

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mob.MobSDK

import app.ads.ADLoad
import app.network.getApi
import app.network.isNetworkError
import app.network.pingServer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.getString as getResString
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.toast
import top.melmenix.common.util.RegexUtil
import top.melmenix.common.util.ScreenUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActLoginBinding
import top.melmenix.dictation.models.LoginByGuestEvent
import top.melmenix.dictation.models.SendsmsBean
import top.melmenix.dictation.models.UserBean
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.PrivacyAgreementDialog

import java.util.Random

/**
 * The tab chosen with switchLoginMode decides which request the main button and the send-code
 * button fire. The fields below carry that choice, the consent state and the last code hash
 * between clicks.
 */
class LoginBySmsCodeActivity : SimpleActivity() {

    /**
     * Assigned in createContentView and not reset anywhere in this class; every view access goes
     * through binding below.
     */
    private var _binding: ActLoginBinding? = null

    /**
     * Non-null view of _binding; reading it before createContentView has run throws
     * NullPointerException because of the !! operator.
     */
    private val binding: ActLoginBinding
        get() = _binding!!

    /**
     * Holds the most recent resend countdown started by sendSmsCode or sendEmailCode, so onDestroy
     * can cancel it and stop its ticks from touching views.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Only initView reads it, to show the logout tip on entry; this class never assigns it.
     */
    @ArgName
    private var isLogout: Boolean = false

    /** 登录方式
     *  0 == 邮箱 + 验证码登录; 1 == 手机号 + 短信验证码登录; 2 == 手机号/用户ID + 密码登录 */
    private var loginMode = 0

    /** 手机号输入框的原始提示文字 */
    private var phoneHint: CharSequence? = null

    /**
     * Inflates without attaching to the parent; the returned root becomes the screen content, and
     * from here on binding is usable.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActLoginBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    /**
     * Transparent status bar with dark text and no system-window fitting, so the layout itself
     * extends under the status bar.
     */
    override fun initImmersionBar() {
        immersionBar
            ?.statusBarDarkFont(true)
            ?.statusBarColorInt(Color.TRANSPARENT)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    /**
     * The hint is cached before any mode switch, because mode 2 overwrites it with the user-ID
     * prompt and mode 1 restores it from this copy.
     */
    override fun initView() {
        phoneHint = binding.etPhoneNumber.hint
        binding.tvAgreements.text = buildAgreementText()
        // LinkMovementMethod is what routes taps to the ClickableSpans built in
        // buildAgreementText; without it the titles would be coloured but not clickable.
        binding.tvAgreements.movementMethod = LinkMovementMethod.getInstance()
        // A fully transparent highlight keeps a tapped agreement title from flashing a background
        // colour.
        binding.tvAgreements.highlightColor = Color.parseColor("#00000000")
        // When consent is missing, the dialog callback re-dispatches on loginMode only if the box
        // ended up checked. The return keeps the direct dispatch below from also running before
        // the user has answered.
        binding.rtvLogin.delayClick { view ->
            if (!privacyAgreed) {    // 登录需先同意隐私协议
                requirePrivacyThen {
                    if (privacyAgreed) {
                        when (loginMode) {
                            0 -> loginByEmail()
                            1 -> loginBySms()
                            else -> loginByPassword()
                        }
                    }
                }
                return@delayClick
            }
            when (loginMode) {
                0 -> loginByEmail()
                1 -> loginBySms()
                else -> loginByPassword()
            }
        }
        // There is no branch for mode 2, so in password mode this button does nothing. It is also
        // not behind the consent gate, since it only requests a code.
        binding.tvSendSMS.delayClick { view ->
            when (loginMode) {
                0 -> sendEmailCode()
                1 -> sendSmsCode()
            }
        }
        binding.ivSelect.delayClick { onSelectToggleClick(it) }
        // requirePrivacyThen only records the choice, so this consent path initialises the
        // third-party SDK itself before starting WeChat authorisation.
        binding.tvLoginByWechat.delayClick { view ->
            if (!privacyAgreed) {    // 微信登录需先同意隐私协议
                requirePrivacyThen {
                    if (privacyAgreed) {
                        if (!thirdSdkInited) initThirdSdk(null)    // 第三方SDK初始化
                        loginByWechat()                           // 拉起微信授权
                    }
                }
                return@delayClick
            }
            loginByWechat()
        }
        // Same gate as WeChat; loginByQq needs the SDK initialised through initThirdSdk before
        // ShareSDK is used.
        binding.tvLoginByQQ.delayClick { view ->
            if (!privacyAgreed) {        // QQ登录需先同意隐私协议
                requirePrivacyThen {
                    if (privacyAgreed) {
                        if (!thirdSdkInited) initThirdSdk(null)    // 第三方SDK初始化
                        loginByQq()
                    }
                }
                return@delayClick
            }
            loginByQq()
        }
        // 登录方式切换按钮宽度计算
        val needShowWidth = (ScreenUtils.getOutMetrics(this).widthPixels - getDp(32)) / 3
        (binding.tvEmail.layoutParams as FrameLayout.LayoutParams).width = needShowWidth
        // Reassigning the same params object is what makes the view apply the new width, because
        // setLayoutParams requests a new layout; mutating the object alone would not.
        binding.tvEmail.layoutParams = binding.tvEmail.layoutParams
        (binding.tvSms.layoutParams as FrameLayout.LayoutParams).width = needShowWidth
        binding.tvSms.layoutParams = binding.tvSms.layoutParams
        (binding.tvPwd.layoutParams as FrameLayout.LayoutParams).width = needShowWidth
        binding.tvPwd.layoutParams = binding.tvPwd.layoutParams
        (binding.rtvBg.layoutParams as FrameLayout.LayoutParams).width = needShowWidth - getDp(8)
        binding.rtvBg.layoutParams = binding.rtvBg.layoutParams
        // The mode codes passed here must match the loginMode values tested in the main button and
        // send-code handlers.
        binding.tvEmail.delayClick { view ->
            switchLoginMode(0)                       // 切换到邮箱验证码登录
        }
        binding.tvSms.delayClick { view ->
            switchLoginMode(1)                       // 切换到手机号 + 短信验证码登录
        }
        binding.tvPwd.delayClick { view ->
            switchLoginMode(2)                       // 切换到手机号/用户ID + 密码登录
        }
        // 登出后进入登录页时提示
        if (isLogout) {
            showBottomTipsView(getString(R.string.logout_tips), R.mipmap.ic_tips2)
        }
        // Guest sign-in has the same consent gate; processMessageEvent can also start
        // loginAsGuest.
        binding.tvGuest.delayClick { view ->
            if (!privacyAgreed) {    // 游客登录需先同意隐私协议
                requirePrivacyThen {
                    if (privacyAgreed) {
                        loginAsGuest()
                    }
                }
                return@delayClick
            }
            loginAsGuest()
        }
    }

    /**
     * 登录方式切换（邮箱验证码登录 / 短信验证码登录 / 密码登录）
     */
    private fun switchLoginMode(mode: Int) {
        // Tapping the tab that is already active returns here, so the inputs are not cleared and
        // the cursor does not move.
        if (loginMode == mode) return
        // The previous mode is kept only as the start position of the cursor animation below.
        val old = loginMode       // 记录旧登录方式用于游标动画计算
        loginMode = mode          // 更新当前登录方式
        // etCode serves as both the code field and the password field, so it is emptied on every
        // switch; otherwise a code typed in one mode would carry over as a password, or the other
        // way round.
        binding.etCode.setText("")                                 // 切换模式时清空验证码/密码输入
        binding.etCode.setSingleLine(true)
        when (mode) {
            0 -> {                // 切换为邮箱登录
                // Only mode 0 blanks tvPhoneNumberCode; the other modes leave its text unchanged.
                binding.tvPhoneNumberCode.text = ""
                binding.etEmail.setGone(true)                    // 显示邮箱输入框
                binding.etPhoneNumber.setGone(false)
                binding.etCode.setHint(R.string.input_verification_code)
                binding.etCode.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvSendSMS.setGone(true)                  // 显示发送邮箱验证码按钮
            }

            1 -> {                // 切换为手机号 + 短信验证码登录
                binding.etEmail.setGone(false)
                binding.etPhoneNumber.setGone(true)              // 显示手机号输入框
                // Restores the hint cached in initView, which mode 2 replaces with the user-ID
                // prompt.
                binding.etPhoneNumber.hint = phoneHint
                binding.etCode.setHint(R.string.input_verification_code)
                binding.etCode.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvSendSMS.setGone(true)                  // 显示发送验证码按钮
            }

            else -> {             // 切换为手机号/用户ID + 密码登录
                binding.etEmail.setGone(false)
                binding.etPhoneNumber.setGone(true)              // 显示手机号输入框
                binding.etPhoneNumber.hint = "请输入用户ID，或手机号"  // 提示输入用户 ID 或手机号
                // The password variation masks typed characters. Modes 0 and 1 set the type back
                // to numbers only, so switching away undoes the masking.
                binding.etCode.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD   // 密码框
                binding.etCode.setHint(R.string.input_pwd)
                binding.tvSendSMS.setGone(false)                 // 密码登录无需发送验证码
            }
        }
        // 动画改变登录类型游标位置
        if (binding.rtvBg.scaleX == 1f) {
            binding.rtvBg.scaleX = -1f
        } else {
            binding.rtvBg.scaleX = 1f
        }
        // The cursor moves in whole cursor widths from the old index to the new one. With rtvBg
        // 304 px wide, switching from 0 to 2 animates translationX from 0 to 608 over 300 ms at
        // constant speed. If the view has not been laid out yet, its width is 0 and both ends are
        // 0.
        val testAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.rtvBg, "translationX",
            old * binding.rtvBg.width.toFloat(), mode * binding.rtvBg.width.toFloat()
        )
        testAnim.duration = 300
        testAnim.interpolator = LinearInterpolator()
        testAnim.start()              // 启动游标动画
    }

    /**
     * Opens the consent dialog as soon as data is initialised. A checked result updates the tick
     * icon and initialises the SDK; an unchecked one changes only the flag and the icon.
     */
    override fun initData() {
        // 进入页面时弹出隐私协议
        PrivacyAgreementDialog { checked ->
            privacyAgreed = checked
            binding.ivSelect.setImageResource(if (checked) R.mipmap.ic_select_blue else R.mipmap.ic_unselect)
            if (checked) initThirdSdk(null)
        }.show(supportFragmentManager, "PrivacyAgreementDialog")
    }

    /**
     * Names the same layout that ActLoginBinding is generated from, which createContentView
     * inflates.
     */
    override fun getLayoutId(): Int = R.layout.act_login

    /** 隐私协议是否已被用户勾选同意（默认未勾选） */
    private var privacyAgreed = false

    /** 已发起的第三方登录平台：0=未发起，3=微信，8=QQ（用于 onResume 提示） */
    private var pendingLoginPlatform = 0

    /**
     * 第三方SDK是否已完成初始化
     * 仅首次同意后调用一次 MobSDK.submitPolicyGrantResult(true)
     */
    private var thirdSdkInited = false

    /**
     * 自定义用户注册协议与隐私协议显示
     */
    private fun buildAgreementText(): SpannableString {
        // Builds the prefix and both titles as one string, colours all of it black, then lays a
        // click handler and an accent colour over each title. The two accent colours use the same
        // value.
        val black = ContextCompat.getColor(this, R.color.black)
        val blue = Color.parseColor("#FA9956")
        val agreementLinkColor = Color.parseColor("#FA9956")

        val prefix = "登录代表我已阅读并同意"
        val userAgreementName = "《用户注册协议》"
        val privacyPolicyName = "《用户隐私协议》"
        val full = prefix + userAgreementName + privacyPolicyName

        val ss = SpannableString(full)

        // 整段文字默认颜色
        ss.setSpan(
            ForegroundColorSpan(black),
            0, full.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 用户注册协议（可点击）
        if (!TextUtils.isEmpty(userAgreementName)) {
            // The prefix is 11 characters and each title is 8, so this span covers 11 to 19 and
            // the privacy span below covers 19 to 27, the end of the 27-character string.
            val start = full.indexOf(userAgreementName)
            val spanUserAgreement = object : ClickableSpan() {
                override fun onClick(view: View) {
                    openWebPageOf(
                        "https://s.melmenix.top/terms",
                        "用户注册协议"
                    )
                }

                // Not calling super stops ClickableSpan from applying its default link colour and
                // underline; the underline is turned off here, and the ForegroundColorSpan
                // supplies the colour.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            ss.setSpan(
                spanUserAgreement,
                start, start + userAgreementName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(blue),
                start, start + userAgreementName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 隐私政策（可点击）
        if (!TextUtils.isEmpty(privacyPolicyName)) {
            // lastIndexOf and indexOf return the same start here, because each title appears only
            // once in the string.
            val start = full.lastIndexOf(privacyPolicyName)
            val spanPrivacy = object : ClickableSpan() {
                override fun onClick(view: View) {
                    openWebPageOf(
                        "https://s.melmenix.top/privacy_android",
                        "用户隐私协议"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            ss.setSpan(
                spanPrivacy,
                start, start + privacyPolicyName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(agreementLinkColor),
                start, start + privacyPolicyName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The returned text is only clickable once tvAgreements has LinkMovementMethod, which
        // initView sets right after assigning it.
        return ss
    }

    /**
     * 用户点击协议链接时打开一个WebView页面
     * @param uri 协议页面的网络地址
     */
    private fun openWebPageOf(uri: String, pageName: String) {
        // A blank address returns without navigating; both callers pass fixed addresses. The
        // address and the title travel to WebViewActivity in the bundle under the keys "url" and
        // "title".
        if (TextUtils.isEmpty(uri)) return
        go2Next(
            WebViewActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "url" to uri,
                    "title" to pageName,
                )
            }
        )
    }

    /**
     * 弹出隐私协议弹窗，记录用户的选择后执行回调
     */
    private fun requirePrivacyThen(callback: (() -> Unit)? = null) {
        // The callback runs whether or not the box was checked, so every caller tests
        // privacyAgreed again inside it before signing in.
        PrivacyAgreementDialog { checked ->
            privacyAgreed = checked
            binding.ivSelect.setImageResource(if (checked) R.mipmap.ic_select_blue else R.mipmap.ic_unselect)
            callback?.invoke()
        }.show(supportFragmentManager, "")
    }

    /**
     * 處理用戶點擊"協議勾選" ToggleView 事件
     */
    private fun onSelectToggleClick(it: View) {
        // Unchecking after checking does not undo the SDK initialisation, because thirdSdkInited
        // stays true once set.
        privacyAgreed = !privacyAgreed
        binding.ivSelect.setImageResource(if (privacyAgreed) R.mipmap.ic_select_blue else R.mipmap.ic_unselect)
        // 处于勾选同意状态时，立即初始化第三方SDK
        if (privacyAgreed) {
            initThirdSdk(null)
        }
    }

    /**
     * SMS requests
     */

    /**
     * 发送手机号验证码（国家代码 86）
     */
    private fun sendSmsCode() {
        // Checks run in order: empty phone, then RegexUtil.isPhoneNumber, each with its own toast.
        // type_id 1 asks for a phone code; sendEmailCode sends 2 instead, and both send purpose 1.
        val phone = binding.etPhoneNumber.text.toString()
        if (phone.isEmpty()) {
            toast(getString(R.string.input_phone_number))
            return
        }
        if (!RegexUtil.isPhoneNumber(phone)) {
            toast(getString(R.string.input_right_phone_number))
            return
        }
        val req = hashMapOf<String, Any>(
            "phonenumber" to phone,
            "country_code" to 86,
            "type_id" to 1,
            "purpose" to 1,
            "encryptionType" to 1
        )
        getApi().sendsms(req)
            .withActionLoading()
            .subscribe({ result ->
                (result.data as SendsmsBean?)?.let {
                    logE("visionText data $it")
                    smsHash = it.hash ?: ""
                    toast(R.string.send_sms_success)
                }
            }, { ex ->
                ex.printStackTrace()
                // A network failure shows the shared network-error string; any other failure shows
                // the exception message, or the fixed fallback text when the message is null.
                val msg = if (ex.isNetworkError()) {
                    getResString(R.string.network_error)
                } else {
                    ex.message ?: "验证码发送失败"
                }
                msg.toast()
            })
            .removeOnDestroy(this)
        // The countdown starts as soon as the request is issued, without waiting for its result.
        // It runs for 90 s with a tick each second, and the label shows millisUntilFinished /
        // 1000, so 45500 ms left reads 45. The button stays unclickable until onFinish.
        countDownTimer = object : CountDownTimer(90000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Once the screen is finishing, ticks stop writing to its views; onDestroy also
                // cancels the timer.
                if (isFinishing) return
                binding.tvSendSMS.isClickable = false
                binding.tvSendSMS.setTextColor(
                    ContextCompat.getColor(
                        this@LoginBySmsCodeActivity,
                        R.color.hint_text
                    )
                )
                binding.tvSendSMS.text =
                    getString(R.string.send_sms_count_down, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                if (isFinishing) return
                binding.tvSendSMS.setTextColor(
                    ContextCompat.getColor(
                        this@LoginBySmsCodeActivity,
                        R.color.en_color2
                    )
                )
                binding.tvSendSMS.setText(R.string.get_verification_code)
                binding.tvSendSMS.isClickable = true
            }
        }
        countDownTimer?.start()
    }

    /**
     * Both code flows share this field: loginBySms and loginByEmail send whichever hash the most
     * recent successful send stored, whatever mode produced it.
     */
    private var smsHash: String = ""    // 验证码哈希（短信/邮箱）

    /** 手机号 + 短信验证码登录 */
    private fun loginBySms() {
        // Validates the phone number as sendSmsCode does, then requires a non-empty code. type 6
        // marks SMS sign-in, and the request carries the hash from sendSmsCode.
        val phone = binding.etPhoneNumber.text.toString()
        val code = binding.etCode.text.toString()
        if (phone.isEmpty()) {
            toast(getString(R.string.input_phone_number))
            return
        }
        if (!RegexUtil.isPhoneNumber(phone)) {
            toast(getString(R.string.input_right_phone_number))
            return
        }
        if (code.isEmpty()) {
            toast(R.string.input_verification_code)
            return
        }
        val req = hashMapOf<String, Any>(
            "code" to code,
            "phonenumber" to phone,
            "type" to 6,
            "hash" to smsHash,
            "no_school" to 1,
            "inviter_uid" to DictationApplication.invitedId,
            "encryptionType" to 1
        )
        getApi().signin(req)
            .withActionLoading()
            .subscribe(
                { result ->
                    (result.data as UserBean?)?.let {
                        // curUser is set before navigateAfterLoginCheck because navigateAfterLogin
                        // reads its is_new flag to choose the next screen. A null data field skips
                        // everything here, leaving the user on this page.
                        DictationApplication.uid = it.uid
                        it.save()
                        DictationApplication.curUser = it
                        DictationApplication.gradeList = it.grade_list
                        navigateAfterLoginCheck()
                    }
                }, { ex ->
                    ex.printStackTrace()
                    val msg = if (ex.isNetworkError()) {
                        getResString(R.string.network_error)
                    } else {
                        ex.message ?: "登录失败"
                    }
                    msg.toast()
                })
            .removeOnDestroy(this)
    }

    /**
     * Email requests
     */

    /**
     * 发送邮箱地址验证码
     */
    private fun sendEmailCode() {
        // Same flow as sendSmsCode, but with type_id 2 and no country code. On success it stores
        // the hash without showing a toast.
        val email = binding.etEmail.text.toString()
        if (email.isEmpty()) {
            toast("请输入Email地址")
            return
        }
        if (!RegexUtil.isEmail(email)) {
            toast("Email地址有误，请检查后重新输入")
            return
        }
        val req = hashMapOf<String, Any>(
            "email" to email,
            "type_id" to 2,
            "purpose" to 1,
            "encryptionType" to 1
        )
        getApi().sendsms(req)
            .withActionLoading()
            .subscribe({ result ->
                (result.data as SendsmsBean?)?.let {
                    logE("visionText data $it")
                    smsHash = it.hash ?: ""
                }
            }, { ex ->
                ex.printStackTrace()
                val msg = if (ex.isNetworkError()) {
                    getResString(R.string.network_error)
                } else {
                    ex.message ?: "验证码发送失败"
                }
                msg.toast()
            })
            .removeOnDestroy(this)
        // This countdown drives the same tvSendSMS button as the SMS one, so the label behaves the
        // same in both modes.
        countDownTimer = object : CountDownTimer(90000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing) return
                binding.tvSendSMS.isClickable = false
                binding.tvSendSMS.setTextColor(
                    ContextCompat.getColor(
                        this@LoginBySmsCodeActivity,
                        R.color.hint_text
                    )
                )
                binding.tvSendSMS.text =
                    getString(R.string.send_sms_count_down, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                if (isFinishing) return
                binding.tvSendSMS.setTextColor(
                    ContextCompat.getColor(
                        this@LoginBySmsCodeActivity,
                        R.color.en_color2
                    )
                )
                binding.tvSendSMS.setText(R.string.get_verification_code)
                binding.tvSendSMS.isClickable = true
            }
        }
        countDownTimer?.start()
    }

    /** Email + 验证码登录 */
    private fun loginByEmail() {
        // Requires a non-empty address that passes RegexUtil.isEmail, then a non-empty code. type
        // 7 marks email sign-in; unlike the SMS request, this map has no encryptionType entry.
        val email = binding.etEmail.text.toString()
        val code = binding.etCode.text.toString()
        if (email.isEmpty()) {
            toast("请输入Email地址")
            return
        }
        if (!RegexUtil.isEmail(email)) {
            toast("Email地址有误，请检查后重新输入")
            return
        }
        if (code.isEmpty()) {
            toast(R.string.input_verification_code)
            return
        }
        val req = hashMapOf<String, Any>(
            "email" to email,
            "type" to 7,
            "no_school" to 1,
            "hash" to smsHash,
            "code" to code,
            "inviter_uid" to DictationApplication.invitedId
        )
        getApi().signin(req)
            .withActionLoading()
            .subscribe(
                { result ->
                    (result.data as UserBean?)?.let {
                        DictationApplication.uid = it.uid
                        it.save()
                        DictationApplication.curUser = it
                        DictationApplication.gradeList = it.grade_list
                        navigateAfterLoginCheck()
                    }
                }, { ex ->
                    ex.printStackTrace()
                    val msg = if (ex.isNetworkError()) {
                        getResString(R.string.network_error)
                    } else {
                        ex.message ?: "登录失败"
                    }
                    msg.toast()
                })
            .removeOnDestroy(this)
    }

    /** 手机号/用户ID + 密码登录 */
    private fun loginByPassword() {
        // Both fields must be 3 to 20 characters inclusive: "ab" is rejected, and a 20-character
        // ID is accepted while a 21-character one is not. No format check follows, so either a
        // user ID or a phone number passes.
        val phone = binding.etPhoneNumber.text.toString()   // 手机号或用户ID
        if (phone.length < 3 || phone.length > 20) {
            toast("用户ID、或手机号输入有误")
            return
        }
        val password = binding.etCode.text.toString()  // 密码
        if (password.length < 3 || password.length > 20) {
            toast(R.string.input_pwd)       // 密码格式错误
            return
        }
        // type 5 marks password sign-in; the password is sent as typed, and no code hash is
        // included.
        val req = hashMapOf<String, Any>(
            "phonenumber" to phone,
            "type" to 5,
            "no_school" to 1,
            "passwd" to password,
            "inviter_uid" to DictationApplication.invitedId
        )
        getApi().signin(req)
            .withActionLoading()
            .subscribe(
                { result ->
                    (result.data as UserBean?)?.let {
                        DictationApplication.uid = it.uid
                        it.save()
                        DictationApplication.curUser = it
                        DictationApplication.gradeList = it.grade_list
                        navigateAfterLoginCheck()
                    }
                }, { ex ->
                    ex.printStackTrace()
                    val msg = if (ex.isNetworkError()) {
                        getResString(R.string.network_error)
                    } else {
                        ex.message ?: "登录失败"
                    }
                    msg.toast()
                })
            .removeOnDestroy(this)
    }

    /**
     * 用户同意隐私协议后初始化第三方SDK（仅执行一次）
     */
    private fun initThirdSdk(callback: (() -> Unit)?) {
        // thirdSdkInited makes the body run at most once per activity instance.
        // MobSDK.submitPolicyGrantResult(true) reports the user's consent to MobSDK, which
        // ShareSDK's WeChat and QQ sign-in depend on.
        logE("visionText initThirdSDK $privacyAgreed")
        if (!thirdSdkInited) {
            thirdSdkInited = true
            MobSDK.submitPolicyGrantResult(true)
            ADLoad.initialize(this.baseContext)
        }
    }

    /**
     * 始终锁定竖屏
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Whatever value a caller passes, including the base class or the framework, the screen is
        // set to portrait.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    /**
     * 本页面启用 EventBus
     */
    override fun useEventBus(): Boolean {
        // processMessageEvent below only receives LoginByGuestEvent when this returns true.
        return true
    }

    /**
     * The timer is cancelled so no further ticks or onFinish calls arrive after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * 从微信/QQ授权返回时 onResume 触发此处，展示"登录中"提示
     * 仅在微信/QQ登录发起后的第一次 onResume 时触发
     */
    override fun onResume() {
        // The sign-in methods set pendingLoginPlatform just before authorisation, so the first
        // resume after coming back from the WeChat or QQ app shows the in-progress toast. Because
        // it is reset on every resume, later resumes show nothing. The codes 3 and 8 match the
        // type values those flows send to signin.
        super.onResume()
        when (pendingLoginPlatform) {
            3 -> toast("微信登录中...")
            8 -> toast("QQ登录中...")
        }
        pendingLoginPlatform = 0
    }

    /**
     * 事件总线收到游客登录事件时执行游客登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN; events of any other type are
        // ignored.
        if (event is LoginByGuestEvent) {
            loginAsGuest()
        }
    }

    /**
     * 游客登录请求
     */
    private fun loginAsGuest() {
        // The nonce is 8 characters, each picked on its own from 36 lowercase letters and digits;
        // for example, random indices 0, 35, 10 map to 'a', '9', 'k'.
        val req = hashMapOf<String, Any>()
        val charPool: String = "abcdefghijklmnopqrstuvwxyz0123456789"
        val random = Random()
        val randomString = (0 until 8)
            .map { random.nextInt(charPool.length) }
            .map(charPool::get)
            .joinToString("")
        req["nonce"] = randomString
        req["inviter_uid"] = DictationApplication.invitedId
        getApi().guestLogin(req)
            .withActionLoading()
            .subscribe(
                { result ->
                    (result.data as UserBean?)?.let {
                        DictationApplication.uid = it.uid
                        it.save()
                        DictationApplication.curUser = it
                        DictationApplication.gradeList = it.grade_list
                        navigateAfterLoginCheck()
                    }
                }, { ex ->
                    ex.printStackTrace()
                    val msg = if (ex.isNetworkError()) {
                        getResString(R.string.network_error)
                    } else {
                        ex.message ?: "登录失败"
                    }
                    msg.toast()
                })
            .removeOnDestroy(this)
    }


    /**
     * 【支持微信登录】 WECHAT
     * 请求客户端拉起微信授权以获取用户信息后登录系统
     */
    private fun loginByWechat() {
        // If getPlatform returns null, the listener and showUser are skipped, and only the flag
        // and the toast take effect.
        pendingLoginPlatform = 3
        toast("启动微信登录...")
        val plat = ShareSDK.getPlatform(Wechat.NAME)
        logE("visionText loginByWechat plat $plat")
        // onComplete hands the user map from ShareSDK to loginByWechatUser. onError and onCancel
        // only show tips and logs, leaving pendingLoginPlatform at 3 until the next resume.
        plat?.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(
                platform: Platform,
                i: Int,
                hashMap: HashMap<String, Any>
            ) {
                Log.e("visionText loginByWechat", "onComplete")
                loginByWechatUser(hashMap)
            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                showBottomTipsView(throwable?.message ?: "onError", R.mipmap.ic_tips, getDp(152), 5000)
                Log.e("visionText loginByWechat", throwable?.message ?: "onError")
                throwable?.printStackTrace()
            }

            override fun onCancel(platform: Platform, i: Int) {
                showBottomTipsView("已取消....")
                Log.e("visionText loginByWechat", "onCancel")
            }
        })
        // Starts authorisation; its result arrives only through the listener registered above.
        plat?.showUser(null)
        logE("visionText loginByWechat showUser")
    }

    /**
     * Copies four fields from the WeChat user map. Each `as Any` cast throws on a missing key, so
     * openid, unionid, nickname and headimgurl must all be present. type 3 marks WeChat sign-in.
     */
    private fun loginByWechatUser(openInfo: HashMap<String, Any>) {
        // 授权成功，请求接口登录
        val map = HashMap<String, Any>()
        map["openid"] = openInfo["openid"] as Any
        map["unionid"] = openInfo["unionid"] as Any
        map["nickname"] = openInfo["nickname"] as Any
        map["headimgurl"] = openInfo["headimgurl"] as Any
        map["type"] = 3
        map["no_school"] = 1
        map["inviter_uid"] = DictationApplication.invitedId
        map["encryptionType"] = 1

        getApi().signin(map)
            .withActionLoading()
            .subscribe({ result ->
                (result.data as UserBean?)?.let {
                    DictationApplication.uid = it.uid
                    it.save()
                    DictationApplication.curUser = it
                    DictationApplication.gradeList = it.grade_list
                    navigateAfterLoginCheck()
                }
            }) { ex: Throwable ->
                ex.printStackTrace()
                val msg = if (ex.isNetworkError()) {
                    getResString(R.string.network_error)
                } else {
                    ex.message ?: "登录失败"
                }
                msg.toast()
            }.removeOnDestroy(this)
    }

    /**
     * 【支持QQ登录】 QQ
     * 请求客户端拉起 QQ 授权以获取用户信息后登录系统
     */
    private fun loginByQq() {
        // Unlike the WeChat flow, the platform from getPlatform is used directly without a null
        // check. onComplete reads the platform's exported account data as well as the user-info
        // map, and sends both on to loginByQqUserInfo.
        pendingLoginPlatform = 8
        toast("启动QQ登录...")
        val platform = ShareSDK.getPlatform(QQ.NAME)
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(
                platform: Platform,
                i: Int,
                hashMap: HashMap<String, Any>
            ) {
                Log.d("visionText ShareSDK", hashMap.toString())
                // 得到平台用户信息
                val gson = Gson()
                // The TypeToken keeps the Map<String, String> element types for Gson. The parsed
                // JSON is then held as Map<String, Any?> so that missing keys read as null.
                val type = object : TypeToken<Map<String, String>>() {}.type

                val exMap: Map<String, Any?> = gson.fromJson(platform.db.exportData(), type)

                // 请求接口登录
                loginByQqUserInfo(exMap, hashMap)
            }

            // QQ errors and cancels show a tip and clear the pending "QQ登录中..." toast.
            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                pendingLoginPlatform = 0
                showBottomTipsView(throwable.message ?: "onError", R.mipmap.ic_tips, getDp(152), 5000)
            }
            override fun onCancel(platform: Platform, i: Int) {
                pendingLoginPlatform = 0
                showBottomTipsView("已取消....")
            }
        })
        platform.SSOSetting(false)
        platform.showUser(null)
    }

    /**
     * unionid and userID come from the exported platform data; nickname and figureurl_qq come from
     * the user-info map. Missing strings become "", except userID, whose cast to Any throws when
     * it is absent. userID is sent under the key "userid", and type 8 marks QQ sign-in.
     */
    private fun loginByQqUserInfo(
        openInfo: Map<String, Any?>,
        hashMap: HashMap<String, Any>
    ) {
        Log.d("visionText loginByQQ", openInfo.toString())
        // 授权成功，请求接口登录
        val exMap = HashMap<String, Any>()
        val unionid = openInfo["unionid"] ?: ""
        val openid = openInfo["userID"]
        val nickname = hashMap["nickname"] ?: ""
        val image = hashMap["figureurl_qq"] ?: ""
        exMap["unionid"] = unionid
        exMap["userid"] = openid as Any
        exMap["nickname"] = nickname
        exMap["headimgurl"] = image
        exMap["type"] = 8
        exMap["no_school"] = 1
        exMap["inviter_uid"] = DictationApplication.invitedId
        exMap["encryptionType"] = 1
        Log.d("visionText requestMap", exMap.toString())
        getApi().signin(exMap)
            .withActionLoading()
            .subscribe({ result ->
                (result.data as UserBean?)?.let {
                    DictationApplication.uid = it.uid
                    it.save()
                    DictationApplication.curUser = it
                    DictationApplication.gradeList = it.grade_list
                    navigateAfterLoginCheck()
                }
            }) { ex: Throwable ->
                ex.printStackTrace()
                val msg = if (ex.isNetworkError()) {
                    getResString(R.string.network_error)
                } else {
                    ex.message ?: "登录失败"
                }
                msg.toast()
            }.removeOnDestroy(this)
    }

    /**
     * 登录成功后先做检查，通过后再完成跳转
     */
    private fun navigateAfterLoginCheck() {
        // The user has already been saved and stored when this runs. The server ping only decides
        // whether navigation happens; on a false result, navigateAfterLogin does nothing and this
        // screen stays open.
        pingServer(this) { serverOk -> navigateAfterLogin(serverOk) }
    }

    /**
     * 登录成功后的跳转
     *     新用户 — 进入角色选择页
     *     其他 — 进入首页
     */
    private fun navigateAfterLogin(serverOk: Boolean) {
        // Only is_new == 1 leads to role selection, with isFromLogin set to true. A null curUser
        // or any other value goes to TabPagesActivity with an empty bundle.
        if (serverOk) {
            val user = DictationApplication.curUser
            if (user != null && user.is_new == 1) {
                go2Next(
                    SelectRoleActivity::class.java,
                    ActivityFlag.JUST_FINISH.apply {
                        bundle = bundleOf("isFromLogin" to true)
                    }
                )
            } else {
                go2Next(TabPagesActivity::class.java, ActivityFlag.JUST_FINISH.withBundle(Bundle()))
            }
        }
    }
}
