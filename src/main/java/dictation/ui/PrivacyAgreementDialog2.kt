/*
 * Shows a full-screen consent dialog whose text links to an operator page and two fixed agreement
 * pages, and reports the user's choice. onCreate inflates the layout and wires the buttons.
 * showAgreement stores the operator data and the callback, then builds the styled, clickable text.
 * Because it writes through binding, it must be called after the dialog has been created by its
 * first show(). Agree and refuse pass true or false to the callback and dismiss; close only
 * dismisses.
 */
package dictation.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import top.melmenix.common.app.App
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogPrivacyAgreementBinding
import top.melmenix.dictation.views.WebViewActivity

class PrivacyAgreementDialog2(context: Activity, themeResId: Int) : Dialog(context, themeResId) {

    private var _binding: DialogPrivacyAgreementBinding? = null

    /**
     * Throws until onCreate has bound the view, and onCreate runs during the first show(). Calling
     * showAgreement before show() therefore fails here.
     */
    val binding: DialogPrivacyAgreementBinding get() = _binding!!

    /**
     * Set only by showAgreement. While it is null, agree and refuse just dismiss the dialog.
     */
    private var callback: ((Boolean) -> Unit)? = null

    private var operator: String? = null

    private var operatorUrl: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_privacy_agreement, null, false)
        setContentView(view)
        _binding = DialogPrivacyAgreementBinding.bind(view)
        // Close calls no callback, so the caller gets neither true nor false.
        binding.closeImage.delayClick(this::onCloseClick)
        binding.agreeButton.delayClick(this::onAgreeClick)
        binding.refuseButton.delayClick(this::onRefuseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAgreeClick(view: View) {
        callback?.invoke(true)
        dismiss()
    }

    private fun onRefuseClick(view: View) {
        callback?.invoke(false)
        dismiss()
    }

    /**
     * Calling this again replaces the callback and the operator data and rebuilds the text, so
     * only the latest callback receives the answer.
     */
    fun showAgreement(operator: String, operatorUrl: String, callback: (Boolean) -> Unit) {
        this.operator = operator
        this.operatorUrl = operatorUrl
        this.callback = callback
        val str =
            "感谢您使用快乐听写APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读，并确定完全了解我们对您个人信息的处理规则。如您同意${operator}、《服务协议》与《隐私政策》，请点击“同意”开始使用快乐听写，我们会尽全力保护您的个人信息安全。"

        val spf: SpannableString
        val operatorLength = operator.length
        // indexOf finds the first match. The operator is always present because it is interpolated
        // into str, but if its text also appears earlier, the span lands there. An empty operator
        // gives the empty range 0 to 0.
        val startIndex = str.indexOf(operator)
        val endIndex = startIndex + operatorLength
        val termsLength = "《服务协议》".length
        val startIndex1 = str.indexOf("《服务协议》")
        val endIndex1 = startIndex1 + termsLength
        val privacyLength = "《隐私政策》".length
        val startIndex2 = str.indexOf("《隐私政策》")
        val endIndex2 = startIndex2 + privacyLength
        val strColor = Color.parseColor("#666666")
        val highLightColor = ContextCompat.getColor(App.instance, R.color.app_orange)
        // Spans are layered: the whole text is grey first, then the two titles become orange and
        // clickable, and the operator range is set grey again and made clickable.
        spf = SpannableString(str).apply {
            setSpan(
                ForegroundColorSpan(strColor),
                0, str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebView("https://docs.example/terms", "服务协议")
                }

                // super is not called, so the default link colour is never applied. Only the
                // underline is removed, and the ForegroundColorSpan colours stay visible.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(highLightColor),
                startIndex1, endIndex1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebView("https://docs.example/privacy_android", "隐私政策")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(highLightColor),
                startIndex2, endIndex2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //部分字体颜色
            setSpan(
                ForegroundColorSpan(strColor),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebView(operatorUrl, operator)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.subTitleText.text = spf
        // Without LinkMovementMethod the ClickableSpans get no touches. The transparent highlight
        // stops the tapped range from being shaded.
        binding.subTitleText.movementMethod = LinkMovementMethod.getInstance()
        binding.subTitleText.highlightColor =
            App.instance.resources.getColor(android.R.color.transparent)
    }

    /**
     * 跳转到网页
     */
    private fun openWebView(url: String?, title: String?) {
        // A null or empty URL does nothing. The title is passed as given and may be null.
        url ?: return
        if (TextUtils.isEmpty(url)) return
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }

    /**
     * The window is styled after super.show() so its attributes apply to the window being shown.
     * Full-screen size with a transparent background leaves the layout to decide what appears, and
     * this runs on every show().
     */
    override fun show() {
        super.show()
        val dialogWindow: Window? = this.window
        dialogWindow?.let {
            dialogWindow?.setGravity(Gravity.CENTER)
            val lp = it.attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow?.attributes = lp
        }
    }

}
