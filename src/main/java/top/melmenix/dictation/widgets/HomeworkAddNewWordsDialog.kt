/*
 * Lets the user pick, for each original word of a homework line, up to two alternative words, and
 * add new alternatives of two to four Chinese characters that contain the original. The top tag
 * flow lists the originals through WordTagAdapter. Tapping one refills candidateWords, the list
 * behind the bottom flow, with that original's alternativeWords. Both lists hold the same item
 * objects, so toggling a select flag in one is seen in the other. initView snapshots the selected
 * ids, and saveWords sends a request only when that snapshot has changed. On success it copies
 * server ids back, runs the callback and closes.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.network.getApi
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogHomeworkAddNewWordsBinding
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnUpdateWordsParams
import top.melmenix.dictation.models.CnWaitingWord
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2

/**
 * 作业 - 添加生词
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without
 * callback the dialog closes at once.
 */
class HomeworkAddNewWordsDialog(
    private val textbookId: Int = 0,
    private val subjectId: Int = 0,
    private val versionId: Int = 0,
    private val unitId: Int = 0,
    private val lineModel: CnLineModel = CnLineModel(0, 0, "", 0, 0, 0),
    private val callback: (() -> Unit)? = null
) : BaseDialogFragment() {

    /**
     * Index into lineModel.words of the original whose alternatives fill the bottom flow. It
     * starts at 0, matching the list loaded in initView, and changes only when a different
     * original is tapped.
     */
    private var selectedPosition = 0  // 当前选中的selectPosition

    /**
     * Set in createContentView, so reading binding before that throws.
     */
    private var _binding: DialogHomeworkAddNewWordsBinding? = null
    val binding: DialogHomeworkAddNewWordsBinding
        get() = _binding!!
    /**
     * The bottom adapter keeps this exact instance, so the list is cleared and refilled in place,
     * never replaced. Its items are the same objects as the shown original's alternativeWords.
     */
    private val candidateWords = ArrayList<CnWordItem>()
    /**
     * Snapshot of the selected alternative ids taken in initView, e.g. "5-12-". saveWords compares
     * the current string against it.
     */
    private var wordsIds: String = ""
    /**
     * True until setupFlowLayouts returns. While it is true, WordTagAdapter.getView paints
     * position 0 as selected whatever its flag says.
     */
    private var initializing = true
    // 控制是否是第一次选择TagFlowLayout的词
    private var selectionPending = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_homework_add_new_words
    }

    override fun initView() {
        super.initView()
        if (lineModel.words != null) {
            // Only the first original's alternatives are loaded, matching selectedPosition 0.
            candidateWords.addAll(lineModel.words?.get(0)?.alternativeWords ?: listOf())
        }
        // The callback runs synchronously, so wordsIds is set before any tap can change a flag.
        collectSelectedIds {
            wordsIds = it
        }
        // 设置文字
        val layoutString = getString(R.string.other_teacher_add)
        val builder = SpannableStringBuilder(layoutString)
        // 1.设置标题
        binding.tvTitle.text = getString(R.string.add_words_0)
        // 2.设置添加内容 hint
        binding.etInput.setHint(R.string.input_words_hint_0)
        // 设置最大限制字数
        builder.append(getString(R.string.word_0_max))
        // maxEms bounds the field's width in ems, not its text. The 2–4 length rule is enforced in
        // the add handler.
        binding.etInput.maxEms = 4
        // The split at layoutString.length makes the base text black and only the appended limit
        // note grey.
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), 0, layoutString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), layoutString.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip.text = builder
        //3.初始化布局
        setupFlowLayouts()
        // Cleared after both adapters are attached, so later redraws of the originals follow their
        // select flags instead of forcing position 0.
        initializing = false
        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        binding.rtvSave.delayClick {
            saveWords()
        }
        // Checks run in this order: trimmed length 2 to 4, all Chinese, contains the shown
        // original, differs from it, not already an alternative. Each failure shows a toast and
        // keeps the typed text. Example with original "花": "花朵" passes, "花" fails the length check
        // first, and "草地" fails containment.
        binding.rtvAdd.delayClick {
            // 待添加的字
            var mWord = binding.etInput.text.toString().trim()
            // 限制输入字数 2-4个字
            if (mWord.length !in 2..4) {
                ToastUtils.show(App.instance, getString(R.string.add_words_error2,2,4))
                return@delayClick
            }
            if (!StringUtils.isAllChinese(mWord)) {
                ToastUtils.show(App.instance, R.string.add_words_error3)
                return@delayClick
            }
            if (mWord.isNotBlank()) {
                val newWord = CnWordItem(0, mWord, "")
                // If lineModel.words is null, no check against an original runs and only the
                // refresh below happens.
                val lastWordItem = lineModel.words?.get(selectedPosition)
                lastWordItem?.let {
                    // 待添加的词包含原词
                    if (!mWord.contains(it.w)) {
                        ToastUtils.show(App.instance, getString(R.string.add_words_error0))
                        return@delayClick
                    } else if (mWord == it.w) {
                        ToastUtils.show(App.instance, getString(R.string.add_words_error1))
                        return@delayClick
                    } else {
                        var i = 0
                        var count = 0
                        var firstSelectedIndex = -1
                        // Marks this original as edited; the save response updates ids only for
                        // originals with this flag set.
                        it.select = true
                        if (it.alternativeWords == null){
                            it.alternativeWords = arrayListOf()
                        }
                        val existingItem =
                            it.alternativeWords?.firstOrNull { item -> item.w ==
                                    mWord
                            }

                        if (existingItem == null) {
                            it.alternativeWords?.add(newWord)

                            // Counts selected alternatives after the append. If more than two are
                            // selected, the earliest selected one is cleared. Example: flags
                            // false, true, true, true give count 3 and firstSelectedIndex 1, so
                            // index 1 is cleared.
                            it.alternativeWords?.forEach { item ->
                                if (item.select) {
                                    count++
                                    if (firstSelectedIndex == -1) {
                                        firstSelectedIndex = i
                                    }
                                }
                                i++
                            }
                            if (count > 2 && firstSelectedIndex >= 0) {
                                it.alternativeWords?.get(firstSelectedIndex)?.select = false
                            }
                            // Added here as well because candidateWords is a separate list that
                            // shares only the items.
                            candidateWords.add(newWord)
                        } else {
                            ToastUtils.show(App.instance, getString(R.string.add_words_error4))
                            return@delayClick
                        }
                    }
                }
                // The redraw comes first, then the selection is rebuilt from the flags so the
                // flow's checked positions match the data.
                binding.tagFlow1.adapter.notifyDataChanged()
                val selectedSet = HashSet<Int>()
                for ((index, item) in candidateWords.withIndex()) {
                    if (item.select) {
                        selectedSet.add(index)
                    }
                }
                binding.tagFlow1.adapter.setSelectedList(selectedSet)
            }

            // Reached on every path that passes validation, including when lineModel.words is
            // null.
            binding.etInput.setText("")
        }
        binding.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.rtvAdd.performClick()
            }
            // Returning false leaves the editor action to its default handling after the simulated
            // tap on the add button.
            false
        }
    }

    // 拼接所有选中替代词的 id，以 "-" 分隔
    private fun collectSelectedIds(onResult: (String) -> Unit) {
        // Walks every original in list order and each of its alternatives. Selected ids 5 and 12
        // give "5-12-", no selection gives an empty string, and a selected new word with id 0 adds
        // "0-".
        var words = ""
        lineModel.words?.forEach {
            it.alternativeWords?.forEach { word ->
                if (word.select) words += "${word.id}-"
            }
        }
        onResult(words)
    }

    /**
     * Feeds the bottom flow's checked state from the current flags.
     */
    private fun selectedCandidateIndices(): HashSet<Int> =
        candidateWords.indices.filterTo(HashSet()) { candidateWords[it].select }

    // 设置TagFlowLayout的adapter和监听
    private fun setupFlowLayouts() {
        lineModel.words?.let { mWords ->
            binding.tagFlow0.adapter = WordTagAdapter(mWords, this)
            // Tapping the original already shown does nothing. Tapping another refills
            // candidateWords in place, syncs the checked state, then records the position.
            binding.tagFlow0.setOnTagClickListener { _, position, _ ->
                if (selectedPosition != position) {
                    candidateWords.clear()
                    candidateWords.addAll(mWords[position].alternativeWords?: listOf())
                    binding.tagFlow1.adapter.setSelectedList(selectedCandidateIndices())
                    selectedPosition = position
                }
                true
            }
            // Only one original can be checked at a time in the top flow.
            binding.tagFlow0.maxSelectCount = 1
        }

        // getView paints from item.select. onSelected and unSelected repaint with the same two
        // colour sets when the flow toggles a tag's checked state.
        binding.tagFlow1.adapter = object : TagAdapter<CnWordItem>(candidateWords) {
            override fun getView(parent: FlowLayout, position: Int, item: CnWordItem): View {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_work_add_word, null, false)
                val lp = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Wider spacing than the top flow's 6dp top and 12dp right margins.
                lp.setMargins(0, 12.dp, 16.dp, 0)
                view.layoutParams = lp

                val selectedBackgroundColor = Color.parseColor("#FFEBDC")
                val selectedBorderColor = Color.parseColor("#FBB98C")
                val selectedTextColor = Color.parseColor("#FA9956")
                val unselectedBackgroundColor = Color.parseColor("#FFFFFF")
                val unselectedBorderColor = Color.parseColor("#999999")
                val unselectedTextColor = Color.parseColor("#000000")

                val backgroundColor = if (item.select) selectedBackgroundColor else unselectedBackgroundColor
                val textColor = if (item.select) selectedTextColor else unselectedTextColor
                val borderColor = if (item.select) selectedBorderColor else unselectedBorderColor

                view.findViewById<TianZiGeView>(R.id.tzgWords)?.let { tzgView ->
                    tzgView.setBackgroundColor(backgroundColor)
                    tzgView.withText(item.w)?.withBorderColor(borderColor)?.withTextColor(textColor)?.refreshAll()
                }
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
                tzgView?.let {
                    it.setBackgroundColor(Color.parseColor("#FFEBDC"))
                    it.withBorderColor(Color.parseColor("#FBB98C")).withTextColor(Color.parseColor("#FA9956")).refreshAll()
                }
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
                tzgView?.let {
                    it.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    it.withBorderColor(Color.parseColor("#999999")).withTextColor(Color.parseColor("#000000")).refreshAll()
                }
            }
        }
        // Initial checked state comes from the flags loaded in initView.
        binding.tagFlow1.adapter.setSelectedList(selectedCandidateIndices())

        // Keeps at most two alternatives selected and protects the newest two. Example: a and b
        // are selected, lastSelectWord is b, and c is tapped. The count becomes 3; the first
        // selected item that is neither b nor c is a. So a is cleared, b and c stay, and
        // lastSelectWord becomes c.
        binding.tagFlow1.setOnTagClickListener { _, itemPosition, _ ->
            // 获取当前被点击的词条
            val clickedItem = candidateWords[itemPosition]
            // 调换其select属性
            clickedItem.select = !clickedItem.select
            // The same index fits both lists because candidateWords was filled from this
            // original's alternativeWords in the same order.
            var lastShowedItem = lineModel.words?.get(selectedPosition)?.alternativeWords?.get(itemPosition)
            lastShowedItem?.let {
                it.select = clickedItem.select
            }
            // 检查选中的词条数量
            var count = 0
            candidateWords.forEach { if (it.select) count++ }
            if (count > 2) {
                //需要取消选择一个词条，但不能取消刚刚点击的那个词和上一次点击的词
                var toUnselectItem: CnWordItem? = null
                var  mTempItem: CnWordItem? = null
                for (item in candidateWords) {
                    if (item.select && item.w != lineModel.words?.get(selectedPosition)?.lastSelectWord && item.w != clickedItem.w) {
                        toUnselectItem = item
                        break
                    }
                }
                // Searches the original's own list by the same rule. When it shares objects with
                // candidateWords, both searches find the same item.
                for(item in lineModel.words?.get(selectedPosition)?.alternativeWords ?: listOf()){
                    if (item.select && item.w != lineModel.words?.get(selectedPosition)?.lastSelectWord && item.w != clickedItem.w) {
                        mTempItem = item
                        break
                    }
                }
                toUnselectItem?.select = false
                mTempItem?.select = false
                // 更新TagFlowLayout的状态
                val updatedSelection = HashSet<Int>()
                var index = 0
                for (item in candidateWords) {
                    if (item.select) {
                        updatedSelection.add(index)
                    }
                    index++
                }
                // The selection is pushed only when an item was cleared; otherwise the flow's own
                // toggle already matches the flags.
                binding.tagFlow1.adapter.setSelectedList(updatedSelection)
            }
            // Recorded on every tap, whether it selects or unselects.
            lineModel.words?.get(selectedPosition)?.lastSelectWord = clickedItem.w
            true
        }
    }

    //点击确定
    private fun saveWords() {
        var selectedAll = ""
        collectSelectedIds {
            selectedAll = it
        }
        // An unchanged id string closes the dialog without any request.
        if (wordsIds == selectedAll) {
            dismissAllowingStateLoss()
            return
        }
        // 生成参数列表
        val params = CnUpdateWordsParams(
            DictationApplication.uid,
            DictationApplication.childId,
            textbookId,
            subjectId,
            versionId,
            unitId,
            lineModel.index,
            ArrayList<CnWaitingWord>().apply {
                // 遍历所有词条
                lineModel.words?.forEach { originalWord ->
                    // 筛选选中的替代词条
                    val selectedAlternatives = ArrayList<CnWordItem>()
                    // Every original is sent, even with an empty list. Only id, text and pinyin
                    // are copied for each selected alternative.
                    originalWord.alternativeWords?.forEach {
                        if (it.select) {
                            selectedAlternatives.add(CnWordItem(id = it.id, w = it.w, py = it.py))
                        }
                    }
                    // 添加到结果列表
                    add(CnWaitingWord(id = originalWord.id, words = selectedAlternatives))
                }
            }
        )
        getApi().cnUpdateWords(params)
            .withActionLoading(activity as IActionLoading?)
            .subscribe({ response ->
                // 成功处理
                if (response.data != null) {
                    // For each returned waiting word whose id matches an original with select set,
                    // local alternatives whose text equals a returned word take its id and pinyin.
                    // This gives words added with id 0 their server ids.
                    response.data!!.waiting_words.forEach { apiWaitingWord ->
                        lineModel.words?.forEach { localWaitingWord ->
                            if (localWaitingWord.select && apiWaitingWord.id == localWaitingWord.id) {
                                apiWaitingWord.words?.forEach { apiWord ->
                                    localWaitingWord.alternativeWords?.firstOrNull { localWord ->
                                        if (apiWord.w == localWord.w) {
                                            localWord.id = apiWord.id
                                            localWord.py = apiWord.py
                                        }
                                        apiWord.w === localWord.w
                                    }
                                }
                            }
                        }
                    }
                    // Runs only when response.data is non-null. With null data the dialog stays
                    // open, with no callback and no toast.
                    callback?.invoke()
                    dismissAllowingStateLoss()
                }
            }, {
                // Failures are printed and shown. The dialog stays open with the local selections
                // unchanged.
                it.printStackTrace()
                ToastUtils.show(App.instance, "保存失败，请重试")
            }).removeOnDestroy(activity)
    }


    /**
     * Adapter for the originals. It holds the dialog to read initializing, selectionPending and
     * its context.
     */
    class WordTagAdapter(list: ArrayList<CnWordItem2>, private val dialog: HomeworkAddNewWordsDialog) : TagAdapter<CnWordItem2>(list) {

        override fun onSelected(position: Int, view: View?) {
            // On the first selection after opening, the position-0 look forced by getView is
            // undone before the tapped item is painted.
            if (dialog.selectionPending) {
                resetFirstItemStyle()
                dialog.selectionPending = false
            }

            super.onSelected(position, view)
            val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
            tzgView?.let {
                it.setBackgroundColor(Color.parseColor("#FFEBDC"))
                it.withBorderColor(Color.parseColor("#FBB98C")).withTextColor(Color.parseColor("#FA9956")).refreshAll()
            }
        }

        override fun unSelected(position: Int, view: View?) {
            super.unSelected(position, view)
            val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
            tzgView?.let {
                it.setBackgroundColor(Color.parseColor("#FFFFFF"))
                it.withBorderColor(Color.parseColor("#999999")).withTextColor(Color.parseColor("#000000")).refreshAll()
            }
        }

        private fun resetFirstItemStyle() {
            // findViewById here searches the dialog's whole view tree, not just this flow, and
            // repaints the first tzgWords view it finds in unselected colours.
            super.unSelected(0, dialog.view)
            val tzgView = dialog.view?.findViewById<TianZiGeView>(R.id.tzgWords)
            tzgView?.let {
                it.setBackgroundColor(Color.parseColor("#FFFFFF"))
                it.withBorderColor(Color.parseColor("#999999")).withTextColor(Color.parseColor("#000000")).refreshAll()
            }
        }

        override fun getView(parent: FlowLayout, position: Int, item: CnWordItem2): View {
            val view = LayoutInflater.from(dialog.context).inflate(R.layout.item_home_work_add_word, null, false)
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, 6.dp, 12.dp, 0)
            view.layoutParams = lp

            val tzgView = view.findViewById<TianZiGeView>(R.id.tzgWords)

            // During initial setup the flags are ignored; afterwards colours follow item.select as
            // in the bottom flow.
            if (dialog.initializing) {
                if (position == 0) {
                    tzgView.setBackgroundColor(Color.parseColor("#FFEBDC"))
                    tzgView.withText(item.w)?.withBorderColor(Color.parseColor("#FBB98C"))
                        ?.withTextColor(Color.parseColor("#FA9956"))?.refreshAll()
                } else {
                    tzgView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    tzgView.withText(item.w)?.withBorderColor(Color.parseColor("#999999"))
                        ?.withTextColor(Color.parseColor("#000000"))?.refreshAll()
                }
            } else {
                val selectedBackgroundColor = Color.parseColor("#FFEBDC")
                val selectedBorderColor = Color.parseColor("#FBB98C")
                val selectedTextColor = Color.parseColor("#FA9956")
                val unselectedBackgroundColor = Color.parseColor("#FFFFFF")
                val unselectedBorderColor = Color.parseColor("#999999")
                val unselectedTextColor = Color.parseColor("#000000")

                val bgColor = if (item.select) selectedBackgroundColor else unselectedBackgroundColor
                val textColor = if (item.select) selectedTextColor else unselectedTextColor
                val borderColor = if (item.select) selectedBorderColor else unselectedBorderColor

                view.findViewById<TianZiGeView>(R.id.tzgWords)?.let { tzgView ->
                    tzgView.setBackgroundColor(bgColor)
                    tzgView.withText(item.w)?.withBorderColor(borderColor)?.withTextColor(textColor)?.refreshAll()
                }
            }
            return view
        }
    }


    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflated without attaching to container; the root is returned for the base class to
        // place.
        _binding = DialogHomeworkAddNewWordsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Full width, with a transparent window background so only the layout's own background
        // shows.
        dialog?.window?.let {
            val mParams = it.attributes
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = mParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        /**
         * Requires a non-null callback, so dialogs built here are never closed by the check in
         * onCreate.
         */
        fun newInstance(
            textbookId: Int,
            subjectId: Int,
            versionId: Int,
            unitId: Int,
            model: CnLineModel,
            callback: () -> Unit
        ): HomeworkAddNewWordsDialog = HomeworkAddNewWordsDialog(textbookId, subjectId, versionId, unitId, model, callback)
    }
}
