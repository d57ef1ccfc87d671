/*
 * Shows a full-screen privacy-consent dialog whose subtitle holds two tappable links to agreement
 * web pages, and reports agree or refuse through the callback. createContentView inflates the
 * binding, initView wires the buttons and builds the styled subtitle, and onStart stretches the
 * window. Each link's tap goes to openWebPage, which packs the url and title into a CAN_BACK flag
 * and starts WebViewActivity.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogPrivacyAgreement2Binding
import top.melmenix.dictation.views.WebViewActivity

/**
 * The default serves only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the dialog closes at once, as its close button does, neither agreeing nor refusing.
 */
class PrivacyAgreement2Dialog(val callback: ((Boolean) -> Unit)? = null) :
    BaseDialogFragment() {
    /**
     * Set only in createContentView; until then the binding getter's !! throws a
     * NullPointerException.
     */
    private var _binding: DialogPrivacyAgreement2Binding? = null

    val binding: DialogPrivacyAgreement2Binding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = DialogPrivacyAgreement2Binding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_agreement2
    }

    override fun initView() {
        super.initView()
        if (callback == null) return dismiss()
        binding.closeImage.delayClick {
            dismissAllowingStateLoss()
        }
        binding.agreeButton.delayClick {
            // The callback runs before dismissal. dismissAllowingStateLoss still closes the dialog
            // if its state has already been saved.
            callback(true)
            dismissAllowingStateLoss()
        }
        binding.refuseButton.delayClick {
            callback(false)
            dismissAllowingStateLoss()
        }
        binding.subTitleText.text = buildAgreementText()
        // Without LinkMovementMethod the ClickableSpans never receive taps; the transparent
        // highlight hides the tap background.
        binding.subTitleText.movementMethod = LinkMovementMethod.getInstance()
        binding.subTitleText.highlightColor = resources.getColor(android.R.color.transparent)
    }

    override fun onStart() {
        super.onStart()
        // Both the dialog and its window can be null, so the size is changed only when a window
        // exists.
        val dialog = dialog
        val window = dialog?.window
        if (null != window) {
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    // 构造可点击的隐私协议文本
    private fun buildAgreementText(): SpannableString {
        val agreementText = App.instance.getString(R.string.privacy_agreement2_sub_title)
        val textColor = Color.parseColor("#666666")
        val linkColor = ContextCompat.getColor(App.instance, R.color.black)

        val spannable = SpannableString(agreementText)
        // Gives the whole string the gray base color; each link range also gets its own color span
        // below.
        spannable.setSpan(
            ForegroundColorSpan(textColor),
            0,
            agreementText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 用户注册协议链接
        val termsStart = "《用户注册协议》"
        if (!TextUtils.isEmpty(termsStart)) {
            // Takes the first occurrence. The title is 8 characters, so a match at index 10 covers
            // 10 to 18. If the title is missing, indexOf returns -1 and setSpan rejects the
            // negative range.
            val startIndex = agreementText.indexOf(termsStart, 0, false)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage("https://s.agreements.example/terms", "用户注册协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Removes the default link underline; the link color comes from the separate
                    // span on the next line.
                    ds.isUnderlineText = false
                }
            }, startIndex, startIndex + termsStart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(linkColor), startIndex, startIndex + termsStart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 用户隐私协议链接
        val privacyStart = "《用户隐私协议》"
        if (!TextUtils.isEmpty(privacyStart)) {
            // Unlike the terms link, this uses the last occurrence of the title in the text.
            val startIndex = agreementText.lastIndexOf(privacyStart)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage("https://s.agreements.example/privacy_android", "用户隐私协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, startIndex, startIndex + privacyStart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(linkColor), startIndex, startIndex + privacyStart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    private fun openWebPage(
        url: String, title: String?
    ) {
        // An empty url opens nothing.
        if (TextUtils.isEmpty(url)) return
        val flag = ActivityFlag.CAN_BACK.also {
            it.bundle = bundleOf(
                "url" to url,
                "title" to title,
            )
        }
        go2Next(WebViewActivity::class.java, flag)
    }
}
