/*
 * A two-button confirm dialog. initView fills in the fixed Chinese texts, and initListener wires
 * the close icon and the two buttons. onStart widens the window to the screen and clears its
 * background, so only the layout's own shape shows. Each button asks for the dismiss before it
 * calls back, so callback code runs while the dialog is already closing.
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
import top.melmenix.dictation.databinding.DialogHomeworkDictationResultBackCheckBinding

/**
 * Asked when leaving a dictation result that is not handed in yet. callback gets 0 for leave and
 * 1 for staying to hand it in; closing the dialog passes nothing.
 */
class HomeworkDictationResultBackCheckDialog(
    private val callback: (Int) -> Unit
) : BaseDialogFragment() {

    /**
     * Set only in createContentView and never cleared. mBinding's !! throws NullPointerException
     * if it is read before that.
     */
    private var binding: DialogHomeworkDictationResultBackCheckBinding? = null
    val mBinding get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogHomeworkDictationResultBackCheckBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId() = R.layout.dialog_homework_dictation_result_back_check

    override fun initView() {
        super.initView()
        mBinding.tvTitle.text = "提示"
        mBinding.tvContent.text = "听写结果还未提交，退出后本次听写不会保存，确定退出吗？"
        mBinding.rtvBack.text = "退出"
        mBinding.rtvGoOn.text = "继续提交"
    }

    override fun initListener() {
        super.initListener()
        // The close icon only dismisses, so callback never runs for it.
        mBinding.ivClose.delayClick { dismissAllowingStateLoss() }
        mBinding.rtvBack.delayClick {
            // The dismiss comes before callback(0), so anything callback opens is not layered
            // under this dialog.
            dismissAllowingStateLoss()
            callback(0)
        }
        mBinding.rtvGoOn.delayClick {
            dismissAllowingStateLoss()
            callback(1)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Assigning attributes back hands the changed params to the window, so the full width
            // takes effect.
            attributes = attributes.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
