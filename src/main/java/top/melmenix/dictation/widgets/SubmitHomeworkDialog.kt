/*
 * Shows a full-width dialog after homework is handed in, with the count of wrong words and three
 * actions: practise them again, return to the tab page, or open the homework history. Chinese
 * words (cnWords) take precedence over English ones (enWords) for the count. "Again" stores those
 * words as JSON in MMKV before opening a preview screen for the same subject. Each action that
 * navigates sets navigated first, because onDestroy sends the user to the tab page whenever no
 * choice was made.
 */
package top.melmenix.dictation.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogSubmitHomeworkBinding
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.HomeworkHistoryActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.en.EnPreviewWrongWordBookHomeworkActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity

/**
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the dialog closes at once, returning to the tab page as any other closing does.
 *
 * @param isEn true：英语，false：语文
 * @param subjectTitle 标题
 * @param dictType 听写类型
 * @param cnWords 语文自定义错词
 * @param enWords 英语自定义错词
 */
class SubmitHomeworkDialog(private val isEn: Boolean = false, private val subjectTitle: String? = null,
                           private val dictType: Int = 0,
                           private val cnWords: ArrayList<WordItem>? = null,
                           private val enWords: ArrayList<EnWordItem>? = null,
                           private val callback: ((Int) -> Unit)? = null) : BaseDialogFragment() {
    /**
     * Read only in onDestroy; it stays false when the dialog is dismissed by the user or by
     * initView with no callback, so those exits still land on the tab page.
     */
    private var navigated: Boolean = false
    private var _binding: DialogSubmitHomeworkBinding? = null

    /**
     * Throws if read before createContentView has set _binding.
     */
    val binding: DialogSubmitHomeworkBinding
        get() = _binding!!

    override fun getLayoutId(): Int = R.layout.dialog_submit_homework

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = DialogSubmitHomeworkBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun initView() {
        super.initView()
        // Returning here skips all view setup, so none of the buttons gets a listener on the way
        // out.
        if (callback == null) return dismiss()
        // The Chinese list wins when present; for example, null cnWords and three enWords give 3,
        // and both null give 0.
        val count = cnWords?.size ?: enWords?.size ?: 0
        binding.llResult.setGone(count > 0)
        UnreadMsgUtils.show2(binding.rtvCount, count)
        binding.tvAgain.setBackgroundResource(if (isEn) R.drawable.btn_en_gradient else R.drawable.btn_cn_gradient)
        binding.tvAgain.delayClick(::onAgainClick)
        binding.rtvBack.delayClick(::onBackClick)
        binding.rtvHistory.delayClick(::onHistoryClick)
    }

    /**
     * The preview opens only if the MMKV commit reports success; a failed write leaves the dialog
     * where it is.
     */
    private fun onAgainClick(v: View) {
        cnWords?.let {
            val models = arrayListOf<WrongWordContentModel>()
            // This flags the caller's WordItem objects in place, because the list reference is
            // passed through rather than copied.
            it.forEach { item -> item.select = true }
            models.add(WrongWordContentModel(1, subjectTitle.toString(), it, null,
                true,
                true,
                0,
                false
            ))
            val json = Gson().toJson(models)
            val kv = MMKV.defaultMMKV()
            // commit writes synchronously and returns whether it succeeded, so the data is stored
            // before the preview screen starts.
            if (kv.putString("creating_homework_data", json).commit()) {
                goToPreview()
            }
        }

        enWords?.let {
            val models = arrayListOf<EnWrongWordContentModel>()
            it.forEach { item -> item.select = true }
            models.add(EnWrongWordContentModel(subjectTitle.toString(), it, null,
                true,
                true,
                0,
                false))
            val json = Gson().toJson(models)
            val kv = MMKV.defaultMMKV()
            if (kv.putString("en_creating_homework_data", json).commit()) {
                goToPreview()
            }
        }
    }

    /** 返回首页 */
    private fun onBackClick(v: View) {
        // Set before go2Next so that, when the dialog is later destroyed, onDestroy does not start
        // a second navigation to the same page.
        navigated = true
        go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
    }

    /** 查看作业列表 */
    private fun onHistoryClick(v: View) {
        navigated = true
        val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
        // The bundle is attached to the flag object just before go2Next reads it, which carries
        // isEn through to the history screen.
        flag.setBundle(
            bundleOf(
                "isEn" to isEn
            )
        )
        go2Next(HomeworkHistoryActivity::class.java, flag)
    }

    /**
     * Both branches send the same extras; only the target activity, chosen by isEn, differs.
     */
    private fun goToPreview() {
        navigated = true
        if (isEn) {
            // 英语预览跳转
            val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
            flag.setBundle(
                bundleOf(
                    "subjectTitle" to subjectTitle,
                    "isReview" to true,
                    "dictType" to dictType
                )
            )
            go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, flag)
        } else {
            // 语文预览跳转
            val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
            flag.setBundle(
                bundleOf(
                    "subjectTitle" to subjectTitle,
                    "isReview" to true,
                    "dictType" to dictType
                )
            )
            go2Next(CnPreviewCustomHomeworkActivity::class.java, flag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the fallback for every close that did not come from a button.
        if (!navigated) {
            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the width is widened here to fill
        // the screen.
        dialog?.window?.apply {
            val p = attributes
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = p
        }
    }

}
