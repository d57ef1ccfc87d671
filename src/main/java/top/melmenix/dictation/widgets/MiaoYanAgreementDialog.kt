/*
 * Shows a full-screen consent dialog whose text links to a service agreement, a privacy policy and
 * an operator clause given by the caller, and reports the user's choice through a callback.
 * onCreate inflates the layout and wires the three buttons. setData builds the styled, clickable
 * text and stores the callback; it reads binding, so it can only run after onCreate, which Dialog
 * performs on first show. show then stretches the window to its parent with a transparent
 * background.
 */
package top.melmenix.dictation.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import top.melmenix.common.app.App
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogPrivacyAgreementBinding
import top.melmenix.dictation.views.WebViewActivity

class MiaoYanAgreementDialog(context: Activity, themeResId: Int) : Dialog(context, themeResId) {

    private var operator: String? = null
    private var operatorUrl: String? = null
    /**
     * Gets true on agree and false on refuse; the close image dismisses without calling it.
     */
    private var callback: ((Boolean) -> Unit)? = null

    private var _binding: DialogPrivacyAgreementBinding? = null
    /**
     * Throws if read before onCreate has set _binding.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_privacy_agreement, null, false)
        setContentView(view)
        _binding = DialogPrivacyAgreementBinding.bind(view)
        binding.closeImage.delayClick {
            dismiss()
        }
        binding.agreeButton.delayClick {
            callback?.invoke(true)
            dismiss()
        }
        binding.refuseButton.delayClick {
            callback?.invoke(false)
            dismiss()
        }
    }

    fun setData(operator: String, operatorUrl: String, callback: (Boolean) -> Unit) {
        this.operator = operator
        this.operatorUrl = operatorUrl
        this.callback = callback
        val tips =
            "感谢您使用快乐听写APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读，并确定完全了解我们对您个人信息的处理规则。如您同意${operator}、《服务协议》与《隐私政策》，请点击“同意”开始使用快乐听写，我们会尽全力保护您的个人信息安全。"
        // operator is interpolated into tips, so indexOf always finds it, taking the first
        // occurrence.
        val indexOperator = tips.indexOf(operator)
        val indexService = tips.indexOf("《服务协议》")
        val indexPrivacy = tips.indexOf("《隐私政策》")
        val colorStringColor = Color.parseColor("#666666")
        val colorOrange =
            ContextCompat.getColor(App.instance, R.color.app_orange)
        val spannableString = SpannableString(tips)
        // Grey covers the whole text first; the orange spans added afterwards cover only the three
        // link segments.
        spannableString.setSpan(
            ForegroundColorSpan(colorStringColor),
            0,
            tips.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //协议
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoAgreementPage("https://docs.example/terms", "服务协议")
            }

            // Not calling super keeps ClickableSpan from applying its link color and underline, so
            // the orange ForegroundColorSpan sets the color.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, indexService, indexService + "《服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(colorOrange),
            indexService,
            indexService + "《服务协议》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //隐私政策
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoAgreementPage("https://docs.example/privacy_android", "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, indexPrivacy, indexPrivacy + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(colorOrange),
            indexPrivacy,
            indexPrivacy + "《隐私政策》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //移动运营商认证服务条款
        spannableString.setSpan(
            ForegroundColorSpan(colorOrange),
            indexOperator,
            indexOperator + operator.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoAgreementPage(operatorUrl, operator)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, indexOperator, indexOperator + operator.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.subTitleText.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.subTitleText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background flash on a pressed link.
        binding.subTitleText.highlightColor = App.instance.resources.getColor(android.R.color.transparent)
    }

    override fun show() {
        super.show()
        // Attributes are changed after super.show, once the window is showing; MATCH_PARENT in
        // both directions makes the dialog fill the screen.
        window?.apply {
            setGravity(Gravity.CENTER)
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = params
        }
    }

    private fun gotoAgreementPage(url: String?, title: String?) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) return
        val intent = Intent(context, WebViewActivity::class.java)
        // The page address and title go to WebViewActivity as the extras "url" and "title".
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }
}
