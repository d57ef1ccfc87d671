/*
 * Shows a lesson's dubbing summary and lets the user upload or go back. The counts passed in are
 * only formatted into one sentence in initView, and nothing here computes them. The upload and
 * back buttons run their callbacks first and then dismiss the dialog, so callers learn the choice
 * only through those lambdas. The close icon dismisses without calling either callback.
 */
package top.melmenix.dictation.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogDubbingAllBinding

/**
 * 配音结果与上传
 */
class DubbingRateDialog(
    private val lessonTitle: String,
    private val wordCount: Int,
    private val newCount: Int,
    private val modifiedCount: Int,
    private val remainCount: Int,
    private val showBackButton: Boolean,
    private val uploadCallback: () -> Unit,
    private val cancelCallback: (() -> Unit)? = null
) : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_dubbing_all

    /**
     * Assigned in createContentView and read afterwards through mBinding.
     */
    private var binding: DialogDubbingAllBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = DialogDubbingAllBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    /**
     * Non-null view of binding, which throws if read before createContentView has assigned it.
     */
    private val mBinding get() = binding!!

    override fun initView() {
        super.initView()
        mBinding.submitButton.setOnClickListener { onUploadClick() }
        mBinding.backButton.setOnClickListener { onCancelClick() }
        mBinding.backButton.setGone(showBackButton)
        if (!showBackButton) {
            // When the back button is not in use, the submit button's start margin is cleared in
            // place. The cast assumes the button's parent is a LinearLayoutCompat and throws
            // ClassCastException otherwise.
            mBinding.submitButton.layoutParams.apply {
                (this as LinearLayoutCompat.LayoutParams).marginStart = 0
            }
        }
        mBinding.closeImage.delayClick {
            dismissAllowingStateLoss()
        }
        // The completed figure is new plus modified. For example, wordCount 10, newCount 3,
        // modifiedCount 2 and remainCount 5 read 共10个…完成5个(新增3个，修改2个)，剩余5个. remainCount is shown
        // as passed and is not checked against the other counts.
        mBinding.contentText.text =
            "《${lessonTitle}》共${wordCount}个生字词，完成${newCount + modifiedCount}个(新增${newCount}个，修改${modifiedCount}个)，剩余${remainCount}个。"
    }

    /**
     * Widens the dialog window to full screen width after super.onStart, once the dialog's window
     * exists; the height is left unchanged.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    /**
     * The callback runs before the dismissal is requested, while this dialog is still showing.
     */
    private fun onUploadClick() {
        uploadCallback.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * cancelCallback is optional; when it is null, only the dismissal happens.
     */
    private fun onCancelClick() {
        cancelCallback?.invoke()
        dismissAllowingStateLoss()
    }
}
