/*
 * Asks the user to confirm leaving a listening exam and reports the answer through resultCallback.
 * Confirm passes true, while both the cancel button and the close icon pass false, and every path
 * dismisses right after the callback. showBackButton only changes the confirm button's background
 * colour in initView. The window is stretched to full screen with a transparent background.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogEnHearingOutExamBinding

/**
 * 退出考试确认
 */
class EnHearingOutExamDialog(
    private val showBackButton: Boolean,
    private val resultCallback: (Boolean) -> Unit
) :
    BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.dialog_en_hearing_out_exam

    private var binding: DialogEnHearingOutExamBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = DialogEnHearingOutExamBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    private val mBinding get() = binding!!

    override fun initView() {
        super.initView()
        // When showBackButton is false, the confirm button is recoloured with cn_color through its
        // delegate; otherwise it keeps the colour from the layout.
        if (!showBackButton) {
            mBinding.rtvDetermine.delegate.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cn_color))
        }
        mBinding.rtvDetermine.delayClick { onConfirmClick() }
        mBinding.rtvClose.delayClick { onCancelClick() }
        mBinding.ivClose.delayClick { onCloseClick() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * This is the only path that sends true.
     */
    private fun onConfirmClick() {
        this.resultCallback.invoke(true)
        dismissAllowingStateLoss()
    }

    private fun onCancelClick() {
        this.resultCallback.invoke(false)
        dismissAllowingStateLoss()
    }

    /**
     * Same as onCancelClick, so closing with the icon counts as cancelling.
     */
    private fun onCloseClick() {
        this.resultCallback.invoke(false)
        dismissAllowingStateLoss()
    }
}
