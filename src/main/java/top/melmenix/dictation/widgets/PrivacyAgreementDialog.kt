/*
 * Shows a full-screen privacy consent dialog whose body text is one SpannableString in which three
 * document titles are orange and tappable, each opening WebViewActivity with its own address and
 * title. The agree and refuse buttons pass true or false to the constructor callback and then
 * dismiss; the close image only dismisses. initView reads binding, so it relies on
 * createContentView having set it first. onStart stretches the window to the whole screen on a
 * transparent background.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogPrivacyAgreementBinding
import top.melmenix.dictation.views.WebViewActivity

/**
 * The default serves only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the dialog closes at once, as its close button does, neither agreeing nor refusing.
 */
class PrivacyAgreementDialog(private val callback: ((Boolean) -> Unit)? = null) : BaseDialogFragment() {

    /**
     * Set in createContentView; binding throws a NullPointerException if read while this is still
     * null.
     */
    private var _binding: DialogPrivacyAgreementBinding? = null
    private val binding get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = DialogPrivacyAgreementBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_agreement
    }

    override fun initView() {
        super.initView()
        // dismiss() returns Unit, so this exits before any listener or text is set up.
        if (callback == null) return dismiss()
        binding.closeImage.delayClick {
            // dismissAllowingStateLoss still closes the dialog after the host's state has been
            // saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        binding.agreeButton.delayClick {
            // The callback runs before the dismissal, while the dialog is still attached.
            callback.invoke(true)
            dismissAllowingStateLoss()
        }
        binding.refuseButton.delayClick {
            callback.invoke(false)
            dismissAllowingStateLoss()
        }

        val subText =
            "感谢您使用快乐听写APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读，并确定完全了解我们对您个人信息的处理规则。如您同意《服务协议》与《隐私政策》，请点击“同意”开始使用快乐听写，我们会尽全力保护您的个人信息安全。\n" +
                    "如果您是14周岁以下的未成年人，您需要和您的监护人一起仔细阅读《儿童隐私保护声明》，并在征得您的监护人同意后，使用我们的产品、服务或向我们提供信息。"

        // The span ends below add each title's length, marks included: 6 for the first two titles
        // and 10 for the third. If a title leaves subText, indexOf gives -1 and setSpan throws.
        val serverStartIndex = subText.indexOf("《服务协议》")
        val privacyStartIndex = subText.indexOf("《隐私政策》")
        val childStartIndex = subText.indexOf("《儿童隐私保护声明》")
        val normalColor = Color.parseColor("#666666")
        val noticeColor = ContextCompat.getColor(App.instance, R.color.app_orange)
        val spannableString = SpannableString(subText)
        // Grey covers the whole text; the orange spans set later over each title take its place
        // there.
        spannableString.setSpan(ForegroundColorSpan(normalColor), 0, subText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val serverSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebPage("https://docs.example/terms", "服务协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                // super is not called, so the default link colour and underline are skipped and
                // the orange ForegroundColorSpan shows instead.
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(
            serverSpan,
            serverStartIndex,
            serverStartIndex + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(noticeColor),
            serverStartIndex,
            serverStartIndex + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebPage("https://docs.example/privacy_android", "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(
            privacySpan,
            privacyStartIndex,
            privacyStartIndex + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(noticeColor),
            privacyStartIndex,
            privacyStartIndex + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val childSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebPage("https://docs.example/privacy_child", "儿童隐私保护声明")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(
            childSpan,
            childStartIndex,
            childStartIndex + 10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(noticeColor),
            childStartIndex,
            childStartIndex + 10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.subTitleText.text = spannableString
        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick handlers.
        binding.subTitleText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tint that would otherwise flash behind a tapped title.
        binding.subTitleText.highlightColor = resources.getColor(android.R.color.transparent)
    }

    private fun openWebPage(url: String?, title: String) {
        // TextUtils.isEmpty is true for both null and "", so neither opens a page.
        if (TextUtils.isEmpty(url)) return
        val activityFlag = ActivityFlag.CAN_BACK
        // WebViewActivity receives the address and title under the keys "url" and "title".
        activityFlag.bundle = bundleOf("url" to url, "title" to title)
        go2Next(WebViewActivity::class.java, activityFlag)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // Writing the attributes back makes the window apply the new gravity and size.
            it.attributes = params
            // A transparent window background means only the inflated layout is drawn over the
            // screen.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
