/*
 * Shows, before a correction is submitted, which words changed to right and which changed to
 * wrong. initView puts the count of each list in its title. It shows each title and list only when
 * that list has entries, and falls back to a single "unchanged" line when both lists are empty.
 * WordAdapter splits each entry into a word and a meaning. Close only dismisses, while submit
 * dismisses and then runs callback.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogHomeworkCheckBinding

/**
 * 批改确认: lists the words newly marked right and newly marked wrong before the correction is
 * submitted. English entries come as "word<EnCn>meaning". Submit dismisses and runs callback.
 */
class HomeworkCheckDialog(
    private val typeId: Int,
    private val answerCorrect: ArrayList<String>,
    private val answerError: ArrayList<String>,
    private val callback: () -> Unit
) : BaseDialogFragment() {

    private var binding: DialogHomeworkCheckBinding? = null
    /**
     * Non-null only after createContentView has set binding; initView and initListener both depend
     * on that.
     */
    val mBinding get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogHomeworkCheckBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId() = R.layout.dialog_homework_check

    override fun initView() {
        super.initView()
        mBinding.tvTitle.text = "确认提交批改结果"
        // Three newly right words give the title "新标记为正确（3）".
        mBinding.tvNewRightTitle.text = "新标记为正确（${answerCorrect.size}）"
        mBinding.tvNewErrorTitle.text = "新标记为错误（${answerError.size}）"
        mBinding.tvNewRightTitle.setGone(answerCorrect.isNotEmpty())
        mBinding.rvNewRight.setGone(answerCorrect.isNotEmpty())
        mBinding.tvNewErrorTitle.setGone(answerError.isNotEmpty())
        mBinding.rvNewError.setGone(answerError.isNotEmpty())
        mBinding.tvSame.text = "批改结果与原结果相同"
        mBinding.tvSame.setGone(answerCorrect.isEmpty() && answerError.isEmpty())
        mBinding.rvNewRight.layoutManager = LinearLayoutManager(context)
        mBinding.rvNewRight.adapter = WordAdapter(answerCorrect)
        mBinding.rvNewError.layoutManager = LinearLayoutManager(context)
        mBinding.rvNewError.adapter = WordAdapter(answerError)
        mBinding.rtvSubmit.text = "提交"
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivClose.delayClick { dismissAllowingStateLoss() }
        mBinding.rtvSubmit.delayClick {
            // dismissAllowingStateLoss does not throw when the host's state is already saved, and
            // the dismissal is requested before callback runs.
            dismissAllowingStateLoss()
            callback()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Set in onStart, when the dialog's window exists, so the dialog spans the screen
            // width and the transparent background lets the layout's own shape show.
            attributes = attributes.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /** tv1 the word, tv2 its meaning for English (typeId other than 1). */
    private inner class WordAdapter(list: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_homework_check_dialog, list) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // "apple<EnCn>苹果" gives tv1 "apple" and tv2 "苹果"; an entry without the separator gives
            // one part, so tv2 gets "" and is hidden.
            val parts = item.split("<EnCn>")
            helper.setText(R.id.tv1, parts[0])
            helper.setText(R.id.tv2, parts.getOrNull(1) ?: "")
            helper.setGone(R.id.tv2, typeId != 1 && parts.size > 1)
        }
    }
}
