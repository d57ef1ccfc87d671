/*
 * Shows a dialog anchored to the bottom of the screen, listing each selected entry that has a
 * non-empty pys string, taken from every lesson's word and words lists. Each entry is shown
 * through SelectPinYinAdapter. Choices are written straight into those shared model objects, so
 * the callback takes no arguments and the caller reads the updated py values from its own
 * lessonList. The view slides up in initView. The next button runs the callback, then dismisses
 * the dialog after a slide-down animation.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogSelectPysBinding
import top.melmenix.dictation.models.LessonModel
import top.melmenix.dictation.models.WordOrWordsModel

/**
 * 选择拼音
 *
 * @constructor 创建选择Dialog
 *
 * @param lessonList 关卡列表
 * @param callback 提交选择回调
 */
class SelectPysDialog(private val lessonList: List<LessonModel>, private val callback: () -> Unit) :
    BaseDialogFragment() {
    private var _binding: DialogSelectPysBinding? = null
    /**
     * Throws if it is read before createContentView has set _binding.
     */
    private val binding get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val viewBinding =
            DialogSelectPysBinding.inflate(layoutInflater, container, false)
        this._binding = viewBinding
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.dialog_select_pys

    override fun initView() {
        super.initView()

        binding.mrv.layoutManager = LinearLayoutManager(context)
        val adapter = SelectPinYinAdapter()
        binding.mrv.adapter = adapter
        val wordList = mutableListOf<WordOrWordsModel>()
        lessonList.forEach { lesson ->
            lesson.subItems.forEach { data ->
                data.word?.forEach {
                    // Unselected entries are skipped, and so are entries without pys, which would
                    // otherwise render an empty option strip.
                    if (it.select && !it.pys.isNullOrEmpty()) {
                        wordList.add(it)
                    }
                }
                data.words?.forEach {
                    if (it.select && !it.pys.isNullOrEmpty()) {
                        wordList.add(it)
                    }
                }
            }
        }
        adapter.setNewData(wordList)
        binding.rtvNext.delayClick {
            // The callback runs before the dismiss animation starts.
            callback.invoke()
            dismissAllowingStateLoss()
        }

        view?.let {
            AnimationUtil.slideToUp(it)
        }
    }

    override fun dismissAllowingStateLoss() {
        view?.let {
            // The real dismissal waits for the animation callback and happens only when that
            // callback reports status 1; with no view, nothing is dismissed.
            AnimationUtil.slideToDown(it) { status ->
                if (status == 1) {
                    super.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is done in onStart, once the dialog's window exists, so the width, bottom gravity
        // and transparent background apply to the shown window.
        dialog?.window?.let {
            //底部居中
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
