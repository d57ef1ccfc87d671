/*
 * Shows a full-screen dialog where the user picks, for each word of one lesson line, up to two
 * example sentences, or types new ones, and then saves the choice to the server. initView copies
 * line.words into tag items and takes a snapshot of the starting state: the selected sentences,
 * the list sizes and an id string. Tag clicks change selectedWordIndex, and refreshSentenceLists
 * splits that word's sentences into a normal list and an examining list. Clicks and additions
 * change the select flags on the same sentence objects that line.words holds. Leaving compares a
 * fresh id string with the snapshot, then either submits (server reply, callback, dismiss) or
 * restores the snapshot.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.ui.view.radius.RadiusTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.getStatusBarHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.InputUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogHomeworkAddSentencesBinding
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnSentenceModel
import top.melmenix.dictation.models.CnUpdateSentencesParams
import top.melmenix.dictation.models.CnWaitingSentences
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordSentence

/**
 * Full-screen dialog for choosing example sentences per word of one lesson line. It edits
 * line.words in place and runs callback only after a successful save.
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * fragment manager the dialog closes at once.
 */
class HomeworkAddSentences(
    private val fragmentManager: FragmentManager? = null,
    private val unitId: Int = 0,
    private val gradeId: Int = 0,
    private val versionId: Int = 0,
    private val semesterId: Int = 0,
    private val line: CnLineModel = CnLineModel(0, 0, "", 0, 0, 0),
    private val callback: () -> Unit = {}
) : BaseDialogFragment() {
    // Passes every argument straight to the constructor, so the dialog gets the fragment manager
    // that initView and the save prompt need.
    companion object {
        /**
         * 创建一个实例，传入教材信息
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            unitId: Int,
            gradeId: Int,
            versionId: Int,
            semesterId: Int,
            line: CnLineModel,
            callback: () -> Unit
        ) = HomeworkAddSentences(fragmentManager, unitId, gradeId, versionId, semesterId, line, callback)
    }

    // Set in createContentView and read with !! everywhere else, so it must not be touched before
    // the content view is inflated.
    private var binding: DialogHomeworkAddSentencesBinding? = null

    // Per word, holds only the sentences that were selected at open (the same objects that
    // line.words holds); words with none are left out. restoreSelections reads it by id.
    var initialWords = arrayListOf<CnWordItem2>()

    // Indexes both wordItems and line.words, which initView builds in the same order.
    private var selectedWordIndex = 0
    // Stays true until the first tag selection, which first clears the highlight that getView drew
    // on the first word.
    private var pendingTagReset = true
    // Tag data for the flow layout; only the first item is created with select = true.
    private val wordItems = arrayListOf<CnWordItem>()
    // Both lists are refilled by refreshSentenceLists from the current word: sentences with
    // examing == 1 go to examingSentences, the rest go to currentSentences.
    private val examingSentences = arrayListOf<CnWordSentence>()
    private val currentSentences = arrayListOf<CnWordSentence>()

    // 变更前选中的句子ID串
    private var savedWordsIds = ""

    // 打开时每个词语的句子数量
    private val initialSentenceSizes = hashMapOf<Int, Int>()

    /**
     * 选中的词语ID
     */
    private val selectedWordIds = hashSetOf<Int>()

    /**
     * 选中的句子数量
     */
    private var selectedCount = 0

    // Renders one sentence row. Selected rows show the whole text in cn_color. Other rows colour
    // the word w0 inside the sentence text w differently from the rest.
    class CnSentenceHolder(parent: ViewGroup) : BaseHolder<CnSentenceModel>(parent, R.layout.item_cn_sentence) {
        override fun convert(data: CnSentenceModel) {
            val rtvMark = itemView.findViewById<RadiusTextView>(R.id.rtvMark)
            // The mark view gets setGone(true) only when is_explain is 1.
            if (data.is_explain == 1) {
                rtvMark.setGone(true)
            } else {
                rtvMark.setGone(false)
            }

            val tvSentence = itemView.findViewById<TextView>(R.id.tvSentence)
            // Returns early, so a selected row gets no spans and no highlight.
            if (data.select) {
                tvSentence.text = data.w
                tvSentence.setTextColor(ContextCompat.getColor(mContext, R.color.cn_color))
                return
            }
            val blackColor = ContextCompat.getColor(mContext, R.color.cn_color_border)
            var sColor = ContextCompat.getColor(mContext, R.color.black)
            // Examining sentences use the hint colour for the text around the word.
            if (data.examing == 1) {
                sColor = ContextCompat.getColor(mContext, R.color.hint_text)
            }

            val startIndex = data.w.indexOf(data.w0)
            // If the word is missing from the sentence, the row shows plain text in one colour.
            if (startIndex == -1) {
                tvSentence.text = data.w
                tvSentence.setTextColor(sColor)
                return
            }

            val preTag = if (startIndex > 0) {
                data.w.substring(0, startIndex)
            } else {
                ""
            }
            val sps = SpannableStringBuilder()
            sps.append(preTag)
            sps.append(data.w0)

            // In the example, this spans 0..2 ("I ").
            sps.setSpan(
                ForegroundColorSpan(sColor),
                0,
                preTag.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // In the example, this spans 2..6 ("like").
            sps.setSpan(
                ForegroundColorSpan(blackColor),
                preTag.length,
                sps.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Equals preTag.length + w0.length, so it is also the span start inside sps. In the
            // example it is 6, and " apples" gets 6..13.
            val nextStartIndex = startIndex + data.w0.length
            if (data.w.length > nextStartIndex) {
                val afterTag = data.w.substring(nextStartIndex)
                sps.append(afterTag)
                sps.setSpan(
                    ForegroundColorSpan(sColor),
                    nextStartIndex,
                    sps.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvSentence.text = sps
        }

    }

    // Assigned at the end of building the list in initView; refreshSentenceLists would fail if it
    // ran before then.
    private lateinit var rvAdapter: BaseAdapter

    private lateinit var rv0Adapter: BaseAdapter

    // Keeps the binding that every later view access goes through.
    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = DialogHomeworkAddSentencesBinding.inflate(layoutInflater, parent, false)

        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_homework_add_sentences
    }

    override fun initView() {
        super.initView()
        // A dialog made with the defaults has no fragment manager, so it closes before any view
        // work.
        if (fragmentManager == null) return dismiss()

        // Pads the top by the status bar height because the window fills the whole screen.
        binding!!.clParent.setPadding(0, getStatusBarHeight(), 0, 0)

        // Sets up the start-of-session state in one pass. Only index 0 becomes the selected tag,
        // which matches selectedWordIndex = 0.
        line.words.forEachIndexed { index, item ->
            if (index == 0) {
                wordItems.add(CnWordItem(item.id, item.w, item.py, 0, 0, select = true))
            } else {
                wordItems.add(CnWordItem(item.id, item.w, item.py, 0, 0))
            }

            if (item.select) {
                selectedWordIds.add(item.id)
            }
            // Restore later trims each list back to this size, which works because addition
            // appends new sentences at the end.
            initialSentenceSizes[item.id] = item.sentences?.size ?: 0

            val sentences = arrayListOf<CnWordSentence>()
            item.sentences?.forEach {
                if (it.select) {
                    // Counts every selected sentence on open, examining or not.
                    selectedCount++
                    sentences.add(it)
                }
            }
            if (sentences.size > 0) {
                initialWords.add(
                    CnWordItem2(
                        item.id,
                        item.w,
                        item.py,
                        sentences = sentences
                    )
                )
            }
        }

        // The callback runs at once, so savedWordsIds is set before any click can compare against
        // it.
        collectSelectedIds {
            savedWordsIds = it
        }

        val tip = getString(R.string.other_teacher_add)
        val sb = SpannableStringBuilder(tip)
        binding!!.titleBar.title.text = "词语造句"
        binding!!.titleBar.ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        binding!!.titleBar.ivLeft.delayClick {
            // On unsaved changes, asks save or discard. Discard dismisses right away; save
            // dismisses once the request succeeds.
            collectSelectedIds {
                // Equal strings mean the same set of selected and examining sentences in the same
                // order, so there is nothing to save.
                if (savedWordsIds == it) {
                    // 未修改
                    dismissAllowingStateLoss()
                } else {
                    // 询问是否保存
                    CommonDialog2("提示", "是否保存词语造句的修改", "", "保存", "放弃") { save ->
                        if (save) {
                            // submitSelections dismisses by itself, either when nothing changed or
                            // after a successful reply.
                            submitSelections()
                        } else {
                            // 放弃更改，恢复保存前的状态
                            restoreSelections()
                            // Closes only after restoreSelections has rolled line.words back, so
                            // the caller's object is left as it was at open.
                            dismissAllowingStateLoss()
                        }
                    }.show(fragmentManager, "CommonDialog2")
                }
            }
        }

        // Appended after tip, so the two spans below split at tip.length: black for the tip, grey
        // for the limit note.
        sb.append("(每个词语最多选择2句)")

        sb.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            tip.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            tip.length,
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding!!.tvTip.text = sb

        // 词语列表
        setupTagFlow()

        binding!!.rv.layoutManager = LinearLayoutManager(context)
        // This local shadows the field and is copied into it at 338, after its listener is set.
        val rvAdapter = BaseAdapter(this)
        val tvEmpty = TextView(context)
        val emptyViewHeight = getDp(80)
        tvEmpty.height = emptyViewHeight
        tvEmpty.text = "没有其他用户添加过的数据"
        tvEmpty.gravity = Gravity.CENTER
        tvEmpty.setTextColor(ContextCompat.getColor(activity!!, R.color.hint_text))
        tvEmpty.textSize = 20f
        rvAdapter.setEmptyView(tvEmpty)
        // Maps CnSentenceHolder under the hash of the class name that ReflectUtils.getTypeClass
        // returns. If that returns null, no mapping is added.
        ReflectUtils.getTypeClass(
            CnSentenceHolder::class.java,
            HolderData::class.java
        )?.let {
            rvAdapter.holderManager.mItemType2Holder[it.name.hashCode()] = CnSentenceHolder::class.java
        }
        // Toggles a sentence, keeps selectedCount in step and enforces the limit of two selections
        // per word.
        rvAdapter.setOnItemClickListener { adapter, view, position ->
            val item = rvAdapter.getItem(position) ?: return@setOnItemClickListener
            if (item !is CnSentenceModel) return@setOnItemClickListener

            item.select = !item.select

            // Copies the toggle onto the matching sentence in line.words, found by id. The save
            // and compare steps read that list.
            val lastSentence = line.words[selectedWordIndex].sentences?.find { it.id == item.id }
            lastSentence?.select = item.select
            if (item.select) {
                selectedCount++
            } else {
                selectedCount--
            }

            // 统计选择的条目
            val selectedReSentences = currentSentences.filter { it.select }
            // On a third selection, one other selected sentence is cleared. It is the first one
            // that is neither the clicked sentence nor lastSelectSentence. For example, with A and
            // B selected, B clicked last and then C clicked, A is cleared.
            if (selectedReSentences.size > 2) {
                val lastSentence = line.words[selectedWordIndex].lastSelectSentence
                val changedSentence1 = currentSentences.find {
                    it.select && (it.w != lastSentence) && it.w != item.w
                }
                val changedSentence2 = line.words[selectedWordIndex].sentences?.find {
                    it.select && (it.w != lastSentence) && it.w != item.w
                }
                changedSentence1?.select = false
                changedSentence2?.select = false
                val changedList = hashSetOf<Int>()
                // The adapter list was built from currentSentences in the same order, so the same
                // index finds the row model to clear and redraw.
                currentSentences.forEachIndexed { index, we ->
                    if (we.select) {
                        changedList.add(index)
                    } else {
                        if (changedSentence1 != null && we.id == changedSentence1.id) {
                            (rvAdapter.getItem(index) as? CnSentenceModel)?.select =
                                changedSentence1.select
                            selectedCount--
                            rvAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            // Recorded after the limit check, so the next overflow spares this sentence.
            line.words[selectedWordIndex].lastSelectSentence = item.w

            rvAdapter.notifyItemChanged(position)

            updateCountBadge()
        }
        this.rvAdapter = rvAdapter
        binding!!.rv.adapter = this.rvAdapter

        // 正在审核的
        binding!!.rv0.layoutManager = LinearLayoutManager(context)
        // Examining sentences get their own list, and clicking a row in it does nothing.
        val rv0Adapter = BaseAdapter(this)
        ReflectUtils.getTypeClass(
            CnSentenceHolder::class.java,
            HolderData::class.java
        )?.let {
            rv0Adapter.holderManager.mItemType2Holder[it.name.hashCode()] = CnSentenceHolder::class.java
        }
        rv0Adapter.setOnItemClickListener { adapter, view, position ->
        }
        this.rv0Adapter = rv0Adapter
        binding!!.rv0.adapter = this.rv0Adapter

        updateCountBadge()

        // Fills both lists for the first word; it needs rvAdapter and rv0Adapter to be set first.
        refreshSentenceLists()

        binding!!.rtvSave.delayClick {
            submitSelections()
        }

        // Adds the typed sentence for the current word. Checks run in order: trimmed length 10 to
        // 100, at least 10 Chinese characters as counted by StringUtils.getAllChinese, and the
        // current word present, ignoring case.
        binding!!.rtvAdd.delayClick {
            val word = binding!!.etInput.text.toString().trim()
            if (word.length !in 10..100) {
                ToastUtils.show(
                    App.instance,
                    getString(R.string.add_words_error2, 10, 100)
                )
                return@delayClick
            }
            if (StringUtils.getAllChinese(word).length < 10) {
                ToastUtils.show(App.instance, R.string.add_words_error3)
                return@delayClick
            }
            val nw = line.words[selectedWordIndex].w
            if (!word.contains(nw, ignoreCase = true)) {
                ToastUtils.show(App.instance, "造句必须包含当前选中的词语”${nw}“！")
                return@delayClick
            }

            if (word.isBlank()) {
                binding!!.etInput.setText("")
                InputUtils.closeKeyBoard(binding!!.etInput, context)
                return@delayClick
            }

            // If the exact text is already in the word's list, it is selected instead of added.
            // That fails when two non-examining sentences are already selected.
            val sw1 = line.words[selectedWordIndex].sentences?.find {
                it.w == word
            }
            val selectedReSentences = currentSentences.count { it.select }
            if (sw1 != null) {
                if (selectedReSentences + 1 > 2) {
                    ToastUtils.show(context, "最多2个例句")
                    return@delayClick
                }
                // The badge count grows only when the sentence was not yet selected and is not
                // examining.
                if (!sw1.select && sw1.examing == 0) {
                    selectedCount++
                }
                sw1.select = true
            }
            // A new sentence goes at the end of the word's list with id 0. refreshSentenceLists
            // then places it in one of the two lists by its examing flag.
            if (sw1 == null) {
                line.words[selectedWordIndex].sentences?.add(
                    CnWordSentence(0, word, 0, false, 1)
                )
            }
            refreshSentenceLists()
            binding!!.etInput.setText("")
            InputUtils.closeKeyBoard(binding!!.etInput, context)
        }

        // The Done key runs the same path as the add button. The listener returns true for every
        // action.
        binding!!.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding!!.rtvAdd.performClick()
            }
            true
        }
    }

    // Shows selectedCount on the badge, and setGone gets true only while the count is above zero.
    private fun updateCountBadge() {
        UnreadMsgUtils.show(binding!!.rtvCount, selectedCount)
        binding!!.rtvCount.setGone(selectedCount > 0)
    }

    // Sets the window to match parent in both directions once the dialog has started.
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.run {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    override fun setCustomStyle() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Common_Dialog_LikePage_Dim)
    }

    /**
     * 恢复选择的结果
     */
    private fun restoreSelections() {
        // Discard path: each sentence's select flag is reset to whether its id was selected when
        // the dialog opened. Sentences added since then are removed.
        line.words.forEach { word ->
            val initialSize = initialSentenceSizes[word.id] ?: 0
            // Example: a word with 3 sentences at open and 2 added since then loses its last 2.
            word.sentences?.let { list ->
                while (list.size > initialSize) {
                    list.removeAt(list.size - 1)
                }
            }
            val oldWord = initialWords.find { it.id == word.id }
            word.sentences?.forEach {
                // A sentence counts as selected only if its id is among the sentences selected for
                // that word at open.
                it.select = oldWord?.sentences?.find { oldSentence -> oldSentence.id == it.id } != null
            }
        }
    }

    /**
     * 收集选择的结果
     */
    private fun collectSelectedIds(collect: (String) -> Unit) {
        // Writes "wordId-sentenceId-" for each sentence that is selected or examining, in list
        // order. For example, word 7 with sentences 3 and 9 selected gives "7-3-7-9-". The
        // callback runs before this method returns.
        val sb = StringBuilder()
        line.words.forEach { word ->
            word.sentences?.forEach { sentence ->
                if (sentence.select || sentence.examing == 1) {
                    sb.append(word.id)
                    sb.append("-")
                    sb.append(sentence.id)
                    sb.append("-")
                }
            }
        }
        collect(sb.toString())
    }

    private fun setupTagFlow() {
        // Draws word tags in two styles: highlighted for the selected tag, plain for the others.
        binding!!.tagFlow0.adapter = object : TagAdapter<CnWordItem>(wordItems) {
            override fun onSelected(position: Int, view: View?) {
                // Restyles the first tzgWords view found under the dialog's root view, then clears
                // the flag so this runs only once.
                if (pendingTagReset) {
                    val targetIndex = 0
                    super.unSelected(targetIndex, this@HomeworkAddSentences.view)
                    this@HomeworkAddSentences.view?.findViewById<TianZiGeView>(R.id.tzgWords)?.run {
                        setBackgroundColor(Color.parseColor("#FFFFFF"))
                        withBorderColor(Color.parseColor("#999999"))
                            .withTextColor(Color.parseColor("#000000"))
                            .refreshAll()
                    }

                    pendingTagReset = false
                }

                super.onSelected(position, view)
                val tagView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
                tagView?.run {
                    setBackgroundColor(Color.parseColor("#FFEBDC"))
                    withBorderColor(Color.parseColor("#FBB98C"))
                        .withTextColor(Color.parseColor("#FA9956"))
                        .refreshAll()
                }
            }

            // Puts back the plain background, border and text colours.
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                val tagView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
                tagView?.run {
                    setBackgroundColor(Color.parseColor("#FFFFFF"))
                    withBorderColor(Color.parseColor("#999999"))
                        .withTextColor(Color.parseColor("#000000"))
                        .refreshAll()
                }
            }

            // Draws the first tag highlighted at once, because only wordItems[0] has select set.
            override fun getView(parent: FlowLayout, position: Int, item: CnWordItem): View {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_work_add_word, null, false)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Adds 8dp of top and end margin between tags.
                    setMargins(0, getDp(8), getDp(8), 0)
                }
                view.layoutParams = params
                val tzgWords = view.findViewById<TianZiGeView?>(R.id.tzgWords)
                val bgColor = Color.parseColor(if (item.select) "#FFEBDC" else "#FFFFFF")
                val textColor = Color.parseColor(if (item.select) "#FA9956" else "#000000")
                val borderColor = Color.parseColor(if (item.select) "#FBB98C" else "#999999")
                tzgWords?.setBackgroundColor(bgColor)
                tzgWords?.withText(item.w)
                    ?.withBorderColor(borderColor)
                    ?.withTextColor(textColor)
                    ?.refreshAll()
                return view
            }
        }

        // Reloads the sentence lists only when a different word is tapped. Returns true for every
        // tap.
        binding!!.tagFlow0.setOnTagClickListener { view, position, parent ->
            if (selectedWordIndex != position) {
                selectedWordIndex = position
                refreshSentenceLists()
            }
            return@setOnTagClickListener true
        }
        // Limits the flow layout to one selected word at a time.
        binding!!.tagFlow0.setMaxSelectCount(1)
    }

    /**
     * 提交
     */
    private fun submitSelections() {
        // If the id string matches the snapshot, the dialog closes with no request.
        var ws = ""
        collectSelectedIds {
            ws = it
        }
        if (savedWordsIds == ws) {
            dismissAllowingStateLoss()
            return
        }
        val options = arrayListOf<CnWaitingSentences>()
        // Sends, for each word, its selected or examining sentences. Words with none are left out
        // of options.
        line.words.forEach { word ->
            val sentences = arrayListOf<CnWordSentence>()
            word.sentences?.forEach { sentence ->
                if (!sentence.select && sentence.examing != 1) {
                    return@forEach
                }
                sentences.add(sentence)
            }
            if (sentences.size > 0) {
                options.add(
                    CnWaitingSentences(
                        word.id,
                        sentences
                    )
                )
            }
        }

        // Sends the whole line's choices in one request, with user, child, textbook and lesson
        // identifiers.
        val apply = getApi().cnUpdateSentences(
            CnUpdateSentencesParams(
                DictationApplication.uid,
                DictationApplication.childId,
                unitId,
                gradeId,
                versionId,
                line.lessonId,
                line.index,
                options
            )
        ).withActionLoading(
            activity as IActionLoading?
        ).subscribe(
            {
                // With a null data field nothing happens, and the dialog stays open.
                if (it.data != null) {
                    // 刷新 waiting_sentences
                    it.data?.waiting_sentences?.forEach outer@{ waiting ->
                        val word = line.words.find { word ->
                            word.id == waiting.id
                        } ?: return@outer

                        // Each sentence of a word in the reply ends up selected only if its id is
                        // in that word's waiting list. Words missing from the reply keep their
                        // flags.
                        word.sentences?.forEach { ws ->
                            ws.select =
                                waiting.sentences?.find { oldSentence -> oldSentence.id == ws.id } != null
                        }
                    }

                    invokeCallback()
                    dismissAllowingStateLoss()
                }
            },
            {
                // Failures are printed and shown; the dialog stays open with local edits intact.
                it.printStackTrace()
                ToastUtils.show(App.instance, "保存失败，请重试")
            }
        )
        // Passes the subscription to removeOnDestroy together with the activity.
        removeOnDestroy(activity, apply)
    }

    /**
     * 刷新句子列表-包括正在审核中的与老师添加的
     */
    private fun refreshSentenceLists() {
        // Rebuilds both lists for the current word from line.words.
        val word = line.words[selectedWordIndex] ?: return
        currentSentences.clear()
        examingSentences.clear()
        word.sentences?.forEach {
            if (it.examing == 1) {
                examingSentences.add(it)
            } else {
                currentSentences.add(it)
                // Leaves lastSelectSentence set to the last selected non-examining sentence in
                // list order.
                if (it.select) {
                    line.words[selectedWordIndex].lastSelectSentence = it.w
                }
            }
        }

        val sentences = arrayListOf<CnSentenceModel>()
        currentSentences.forEach {
            val model = it.toHolderData()
            // Gives each row the current word, so CnSentenceHolder can colour it inside the
            // sentence.
            model.w0 = word.w
            sentences.add(model)
        }
        rvAdapter.setNewData(sentences)
        rvAdapter.notifyDataSetChanged()

        // 审核中的数据
        if (examingSentences.isEmpty()) {
            binding!!.tvTip0.setGone(false)
            binding!!.rv0.setGone(false)
        } else {
            binding!!.tvTip0.setGone(true)
            binding!!.rv0.setGone(true)

            val sentences = arrayListOf<CnSentenceModel>()
            examingSentences.forEach {
                val model = it.toHolderData()
                model.w0 = word.w
                sentences.add(model)
            }
            rv0Adapter.setNewData(sentences)
            rv0Adapter.notifyDataSetChanged()
        }
    }

    // Runs the caller's callback; submitSelections calls it only after a reply with non-null data.
    private fun invokeCallback() {
        callback()
    }
}
