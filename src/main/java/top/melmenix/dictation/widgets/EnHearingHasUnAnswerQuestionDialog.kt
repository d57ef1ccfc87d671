/*
 * Tells the user how many listening questions are still unanswered and that all must be done
 * before submitting. The confirm button and the close icon behave the same: each invokes callback
 * and then dismisses, so the caller cannot tell which one was pressed. The window is stretched to
 * full screen with a transparent background.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogEnHearingHasUnAnswerQuestionBinding

/**
 * 有未做完的题无法提交
 */
class EnHearingHasUnAnswerQuestionDialog(
    private val questionCount: Int,
    private val callback: () -> Unit
) :
    BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.dialog_en_hearing_has_un_answer_question

    private var binding: DialogEnHearingHasUnAnswerQuestionBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = DialogEnHearingHasUnAnswerQuestionBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    private val mBinding get() = binding!!

    override fun initView() {
        super.initView()
        // For example, questionCount 3 gives 你还有3题未答， followed by a line break and the second
        // sentence. The count is not checked, so 0 or a negative number is shown as is.
        mBinding.tvContent.text = "你还有${questionCount}题未答，\n必须做完才能提交答案！"
        mBinding.rtvDetermine.delayClick { onDetermineClick() }
        mBinding.ivClose.delayClick { onCloseClick() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
            // Replaces the window's default background, so only what the layout itself draws is
            // visible across the full-screen window.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * The callback runs before the dismissal is requested.
     */
    private fun onDetermineClick() {
        callback.invoke()
        dismissAllowingStateLoss()
    }

    private fun onCloseClick() {
        callback.invoke()
        dismissAllowingStateLoss()
    }

}
