/*
 * A full-screen dialog lets the user choose example sentences for each word of an EnLineModel, at
 * most two per word, and then sends the chosen ones to the server. initView turns the words into
 * tags for a single-choice flow layout. It also records each word's starting sentence count and
 * starting selection, and keeps a string of selected ids as a snapshot. Picking a tag moves
 * selectedIndex, and refreshLists then splits that word's sentences between two adapters. Sentence
 * taps and sentences that come back from EnAddSentences2 edit the model's lists in place and keep
 * selectedCount and the badge in step. Saving or going back compares a fresh id string with the
 * snapshot: if nothing changed the dialog just closes, otherwise it either posts every selected or
 * examing sentence or rolls the model back with restoreSelection.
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.ui.view.radius.RadiusLinearLayout
import com.aries.ui.view.radius.RadiusTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.network.api
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getStatusBarHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogEnAddSentencesBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnSentenceModel
import top.melmenix.dictation.models.EnUpdateSentencesParams
import top.melmenix.dictation.models.EnWaitingSentences
import top.melmenix.dictation.models.EnWaitingSentencesBean
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordSentence

/**
 * 选择例句
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * fragment manager the dialog closes at once.
 */
class EnAddSentences(
    private val fragmentManager: FragmentManager? = null,
    private val typeId: Int = 0,
    private val bookId: Int = 0,
    private val unitId: Int = 0,
    private val sourceId: Int = 0,
    private val model: EnLineModel = EnLineModel(0, 0, ""),
    private val callback: () -> Unit = {}) : BaseDialogFragment() {

    // Set only in createContentView; reading binding before that, while _binding is null, throws
    // through the !! in the getter.
    private var _binding: DialogEnAddSentencesBinding? = null
    val binding: DialogEnAddSentencesBinding
        get() = _binding!!

    override fun getLayoutId(): Int = R.layout.dialog_en_add_sentences

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = DialogEnAddSentencesBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    // For each word that had at least one selected sentence when the dialog opened, holds a copy
    // item carrying only those sentences; restoreSelection treats it as the record of the starting
    // selection.
    private var selectedWords = arrayListOf<EnWordItem>()
    // 打开时每个单词的例句数量
    private val initialSentenceSizes = hashMapOf<Int, Int>()
    // Stays true until the first onSelected call, which clears the selected look that getView
    // gives the first tag.
    private var firstTagPending = true

    override fun initView() {
        super.initView()
        if (fragmentManager == null) return dismiss()
        binding.parentLayout.setPadding(0, getStatusBarHeight(), 0, 0)

        model.words.forEachIndexed { index, word ->
            if (index == 0) {
                // Only the first word's tag item gets select = true, so getView draws it as
                // chosen, matching selectedIndex 0.
                wordTags.add(EnWordItem(
                    word.id, word.sid, word.ph, word.w, word.cn, word.b, word.examing,
                    select = true))
            } else {
                wordTags.add(EnWordItem(
                    word.id, word.sid, word.ph, word.w, word.cn, word.b, word.examing))
            }

            if (word.select) {
                selectedWordIds.add(word.id)
            }
            // A word with null sentences is recorded as 0, which restoreSelection later uses as
            // the length to trim back to.
            initialSentenceSizes[word.id] = word.sentences?.size ?: 0

            val select = arrayListOf<EnWordSentence>()
            word.sentences?.forEach {
                if (it.select) {
                    // selectedCount totals selected sentences across every word, not only the word
                    // on screen, and the badge shows that total.
                    selectedCount++
                    select.add(it)
                }
            }
            if (select.size > 0) {
                selectedWords.add(
                    EnWordItem(word.id, word.sid, word.ph, word.w, word.cn, word.b,
                    sentences = select)
                )
            }
        }
        // The snapshot is taken after the loop, so it reflects the flags as they were on opening;
        // onBackClick and saveSentences compare against it.
        collectWordsIds { savedWordsIds = it }

        val tip = getString(R.string.other_teacher_add)
        val builder = SpannableStringBuilder(tip)
        binding.titleText.text = "单词造句"
        binding.leftImage.delayClick { onBackClick() }
        val hint = "(每个单词最多选择2个例句)"
        builder.append(hint)
        // The server tip is drawn black and the appended limit hint gray, with the split at the
        // tip's length.
        builder.setSpan(ForegroundColorSpan(Color.BLACK), 0,
            tip.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#999999")),
            tip.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tipText.text = builder

        setupTagFlow()

        binding.sentenceList.layoutManager = LinearLayoutManager(context)
        // The sentence adapter shows the "no data" TextView when it is empty; EnSentenceHolder is
        // registered under the hash of the name of the class ReflectUtils reports, and if that is
        // null nothing is registered.
        val adapter = BaseAdapter(this)
        val textView = TextView(context)
        textView.height = 80.dp
        textView.text = "没有其他用户添加过的数据"
        textView.gravity = Gravity.CENTER
        textView.setTextColor(
            ContextCompat.getColor(activity!!, R.color.hint_text))
        textView.textSize = 20f
        adapter.setEmptyView(textView)
        adapter.holderManager.apply {
            ReflectUtils.getTypeClass(
                EnSentenceHolder::class.java, HolderData::class.java
            )
                ?.let { mItemType2Holder.put(it.name.hashCode(), EnSentenceHolder::class.java) }
        }
        // A tap toggles the sentence through onSentenceClick, which also enforces the two-sentence
        // limit.
        adapter.setOnItemClickListener { _, _, position ->
            onSentenceClick(adapter, position)
        }
        rvAdapter = adapter
        binding.sentenceList.adapter = rvAdapter

        binding.wordList.layoutManager = LinearLayoutManager(context)
        val examAdapter = BaseAdapter(this)
        examAdapter.holderManager.apply {
            ReflectUtils.getTypeClass(
                EnSentenceHolder::class.java, HolderData::class.java
            )
                ?.let { mItemType2Holder.put(it.name.hashCode(), EnSentenceHolder::class.java) }
        }
        // Exam sentences use the same holder but do nothing when tapped; their selection is never
        // toggled here.
        examAdapter.setOnItemClickListener { _, _, _ -> }
        rv0Adapter = examAdapter
        binding.wordList.adapter = rv0Adapter

        // These calls need both adapters assigned, because refreshLists uses rvAdapter and
        // rv0Adapter, which are lateinit.
        updateBadge()
        refreshLists()

        binding.saveButton.delayClick {
            saveSentences()
        }
        binding.addButton.delayClick {
            // The input dialog receives the text of the word on screen; a null id comes back as 0,
            // which onNewSentence stores as an examing sentence rather than a selected one.
            EnAddSentences2.newInstance(fragmentManager, model.words[selectedIndex].w ?: "") { id, en, cn ->
                onNewSentence(id ?: 0, en, cn)
            }.show(fragmentManager, "EnInputNewWordDialog")
        }
    }

    override fun setCustomStyle() {
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_LikePage_Dim)
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are reset to MATCH_PARENT in both directions in onStart so the
        // dialog fills the screen like a page.
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }
    }

    private lateinit var rvAdapter: BaseAdapter
    private lateinit var rv0Adapter: BaseAdapter

    private val wordTags = arrayListOf<EnWordItem>()

    private fun setupTagFlow() {
        binding.tagFlow.adapter = object : TagAdapter<EnWordItem>(wordTags) {

            override fun onSelected(position: Int, view: View?) {
                // The first word is styled as chosen without going through the flow layout's
                // selection, so before the first real selection that look is undone by hand.
                if (firstTagPending) {
                    resetFirstTag()
                    firstTagPending = false
                }
                super.onSelected(position, view)

                val rllWords = view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = view?.findViewById<TextView>(R.id.tvEn)
                val tvCn = view?.findViewById<TextView>(R.id.tvCn)
                rllWords?.delegate?.setBackgroundColor(
                    ContextCompat.getColor(App.instance, R.color.en_color))
                rllWords?.delegate?.setStrokeColor(
                    ContextCompat.getColor(App.instance, R.color.en_color))
                val color = ContextCompat.getColor(App.instance, R.color.white)
                tvEn?.setTextColor(color)
                tvCn?.setTextColor(color)
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)

                val rllWords = view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = view?.findViewById<TextView>(R.id.tvEn)
                val tvCn = view?.findViewById<TextView>(R.id.tvCn)
                var color = ContextCompat.getColor(App.instance, R.color.hint_text)
                tvEn?.setTextColor(color)
                tvCn?.setTextColor(color)
                color = ContextCompat.getColor(App.instance, R.color.white)
                rllWords?.delegate?.setBackgroundColor(color)
                rllWords?.delegate?.setStrokeColor(
                    ContextCompat.getColor(App.instance, R.color.hint_text))
            }

            /**
             * 取消第一个单词的默认选中样式
             */
            fun resetFirstTag() {
                // The views are looked up from the dialog's root view, not from a tag view, so the
                // restyle reaches whichever rllWords, tvEn and tvCn the search meets first.
                super.unSelected(0, this@EnAddSentences.view)
                val rllWords = this@EnAddSentences.view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = this@EnAddSentences.view?.findViewById<TextView>(R.id.tvEn)
                val tvCn = this@EnAddSentences.view?.findViewById<TextView>(R.id.tvCn)
                val color = ContextCompat.getColor(App.instance, R.color.white)
                val hintColor = ContextCompat.getColor(App.instance, R.color.hint_text)
                tvEn?.setTextColor(hintColor)
                tvCn?.setTextColor(hintColor)
                rllWords?.delegate?.setBackgroundColor(color)
                rllWords?.delegate?.setStrokeColor(
                    ContextCompat.getColor(App.instance, R.color.hint_text))
            }

            // Colors follow t.select: a chosen tag has white text with en_color fill and stroke,
            // and any other tag has hint_text text and stroke on a white fill; margins are 8dp on
            // the top and right.
            override fun getView(parent: FlowLayout, position: Int, t: EnWordItem): View {
                val convertView = LayoutInflater.from(this@EnAddSentences.context)
                    .inflate(R.layout.item_en_homework_unit_lesson_content_words, null, false)
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 8.dp, 8.dp, 0)
                convertView.layoutParams = layoutParams
                val rllWords = convertView.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = convertView.findViewById<TextView>(R.id.tvEn)
                val tvCn = convertView.findViewById<TextView>(R.id.tvCn)
                tvEn.text = t.w
                tvCn.text = t.cn
                var color = ContextCompat.getColor(
                    App.instance,
                    if (t.select)
                        R.color.white
                    else
                        R.color.hint_text
                )
                tvEn.setTextColor(color)
                tvCn.setTextColor(color)
                color = ContextCompat.getColor(
                    App.instance,
                    if (t.select)
                        R.color.en_color
                    else
                        R.color.white
                )
                rllWords.delegate.setBackgroundColor(color)
                color = ContextCompat.getColor(
                    App.instance,
                    if (t.select)
                        R.color.en_color
                    else
                        R.color.hint_text
                )
                rllWords.delegate.setStrokeColor(color)
                return convertView
            }
        }

        // Tapping the tag that is already chosen changes nothing; a different tag moves
        // selectedIndex and redraws both lists for that word.
        binding.tagFlow.setOnTagClickListener { _, position, _ ->
            if (selectedIndex != position) {
                selectedIndex = position
                refreshLists()
            }
            true
        }
        // Only one word can be chosen at a time.
        binding.tagFlow.setMaxSelectCount(1)
    }

    // normalSentences holds the very objects from the word's sentences list, so writing the flag
    // onto the model sentence with the same id also updates what the limit check below counts.
    private fun onSentenceClick(adapter: BaseAdapter, position: Int) {
        val sentenceModel = adapter.getItem(position) as? EnSentenceModel ?: return
        sentenceModel.select = !sentenceModel.select
        model.words[selectedIndex].sentences?.find { it.id == sentenceModel.id }?.select = sentenceModel.select
        if (sentenceModel.select) {
            selectedCount++
        } else {
            selectedCount--
        }
        // 每个单词最多选2个例句，超出时取消一个既不是上次选中、也不是本次选中的例句
        if (normalSentences.count { it.select } > 2) {
            val oldInList = normalSentences.firstOrNull {
                it.select && it.w != model.words[selectedIndex].lastSelectSentence && it.w != sentenceModel.w
            }
            val oldInWord = model.words[selectedIndex].sentences?.firstOrNull {
                it.select && it.w != model.words[selectedIndex].lastSelectSentence && it.w != sentenceModel.w
            }
            oldInList?.select = false
            oldInWord?.select = false
            val selectedPositions = hashSetOf<Int>()
            // The adapter's items were built from normalSentences in the same order by
            // refreshLists, so an index into one points at the same sentence in the other; the
            // cleared row gets its flag pushed and is redrawn, and the count drops by one.
            normalSentences.forEachIndexed { index, sentence ->
                if (sentence.select) {
                    selectedPositions.add(index)
                } else if (oldInList != null && sentence.id == oldInList.id) {
                    (adapter.getItem(index) as? EnSentenceModel)?.select = oldInList.select
                    selectedCount--
                    rvAdapter.notifyItemChanged(index)
                }
            }
        }
        // This records the text of the sentence just tapped even when the tap deselected it.
        model.words[selectedIndex].lastSelectSentence = sentenceModel.w
        updateBadge()
        rvAdapter.notifyItemChanged(position)
    }

    // A positive id is an existing sentence to add as selected, and a repeated id is refused with
    // a toast; id 0 or below becomes an examing sentence, shown in the exam list and saved for
    // that flag.
    private fun onNewSentence(id: Int, en: String, cn: String) {
        val sentence = EnWordSentence(id, en, cn, 0)
        if (id > 0) {
            if (model.words[selectedIndex].sentences?.find { it.id == id } != null) {
                ToastUtils.show(context, "列表中已存在")
                return
            }
            selectedCount++
            sentence.select = true
            // Listed now, so the two-sentence check below counts it; refreshLists at the end lists it anew.
            normalSentences.add(sentence)
        } else {
            sentence.examing = 1
        }
        // New sentences are only ever appended, which lets restoreSelection remove them by
        // trimming the list from the end.
        model.words[selectedIndex].sentences?.add(sentence)
        // 每个单词最多选2个例句，超出时取消一个既不是上次选中、也不是本次添加的例句
        if (normalSentences.count { it.select } > 2) {
            val oldInList = normalSentences.firstOrNull {
                it.select && it.w != model.words[selectedIndex].lastSelectSentence && it.w != sentence.w
            }
            val oldInWord = model.words[selectedIndex].sentences?.firstOrNull {
                it.select && it.w != model.words[selectedIndex].lastSelectSentence && it.w != sentence.w
            }
            oldInList?.select = false
            oldInWord?.select = false
            // The count drops only when a listed sentence was actually cleared; clearing just the
            // copy in the word's list leaves it as it is.
            if (oldInList != null) selectedCount--
            val selectedPositions = hashSetOf<Int>()
            normalSentences.forEachIndexed { index, normal ->
                if (normal.select) {
                    selectedPositions.add(index)
                }
            }
        }
        model.words[selectedIndex].lastSelectSentence = sentence.w
        updateBadge()
        // refreshLists rebuilds normalSentences from the word's list, so the entry added above is
        // not listed twice.
        refreshLists()
    }

    private fun onBackClick() {
        var currentIds = ""
        collectWordsIds { currentIds = it }
        // An unchanged id string means nothing is sent; any difference raises the save-or-discard
        // prompt.
        if (savedWordsIds == currentIds) {
            dismissAllowingStateLoss()
        } else {
            CommonDialog2("提示", "是否保存单词造句的修改", "", "保存", "放弃") { save ->
                if (save) {
                    saveSentences()
                } else {
                    // The model passed in is edited in place, so discarding has to put back the
                    // selection it had when opened and drop the sentences added since.
                    restoreSelection()
                    dismissAllowingStateLoss()
                }
            }.show(fragmentManager!!, "CommonDialog2")
        }
    }

    /**
     * 恢复打开时的例句选中状态
     */
    fun restoreSelection() {
        // Example: a word that opened with 3 sentences and now has 5 loses the last 2, and then
        // each remaining sentence is selected only if its id was in the opening selection for that
        // word.
        model.words.forEach { word ->
            val initialSize = initialSentenceSizes[word.id] ?: 0
            word.sentences?.let { list ->
                while (list.size > initialSize) {
                    list.removeAt(list.size - 1)
                }
            }
            val original = selectedWords.find { it.id == word.id }
            word.sentences?.forEach { sentence ->
                sentence.select = original?.sentences?.find { it.id == sentence.id } != null
            }
        }
    }

    fun saveSentences() {
        var currentIds = ""
        collectWordsIds { currentIds = it }
        // When nothing changed the dialog closes without calling the server or the callback.
        if (savedWordsIds == currentIds) {
            dismissAllowingStateLoss()
            return
        }
        val ids0 = arrayListOf<EnWaitingSentences>()
        // Each word contributes its selected and examing sentences; a word with neither is left
        // out of the request entirely.
        model.words.forEach {
            val data = arrayListOf<EnWordSentence>()
            it.sentences?.forEach { sentence ->
                if (sentence.select || sentence.examing == 1) {
                    data.add(sentence)
                }
            }
            if (data.size > 0) {
                ids0.add(EnWaitingSentences(it.id, data))
            }
        }

        val params = EnUpdateSentencesParams(
            DictationApplication.uid,
            DictationApplication.childId,
            typeId,
            bookId,
            unitId,
            model.lessonId,
            model.index,
            ids0)
        // The activity must implement IActionLoading, or the cast throws; the request shows the
        // loading state on it and is tied to the activity through removeOnDestroy.
        api.enUpdateSentences(params)
            .withActionLoading(activity as IActionLoading?)
            .subscribe({
                onSaveResult(it)
            }, {
                it.printStackTrace()
                // After a failure the dialog stays open with the edits in place, so the user can
                // try again.
                ToastUtils.show(context, "保存失败，请重试")
            })
            .removeOnDestroy(activity)
    }

    private fun onSaveResult(response: BaseResponse<EnWaitingSentencesBean>) {
        // A response with null data leaves the dialog open and skips the callback, without any
        // toast.
        if (response.data != null) {
            // Each returned word's selection is rewritten to match the ids the server sent back;
            // words missing from the response keep their local flags.
            response.data?.waiting_sentences?.forEach { waiting ->
                val word = model.words.find { it.id == waiting.id }
                word?.sentences?.forEach { sentence ->
                    sentence.select = waiting.sentences?.find { it.id == sentence.id } != null
                }
            }
            // The callback runs before dismissal, once the model already holds the server's
            // selection.
            invokeCallback()
            dismissAllowingStateLoss()
        }
    }

    /**
     * 收集已选单词例句ids
     */
    private fun collectWordsIds(l: (before: String) -> Unit) {
        val ids = StringBuilder()
        model.words.forEach { item ->
            item.sentences?.forEach { sen ->
                if (sen.select || sen.examing == 1) {
                    ids.append(item.id).append("-").append(sen.id).append("-")
                }
            }
        }
        l.invoke(ids.toString())
    }

    // This is an index into both model.words and wordTags, which were built in the same order.
    private var selectedIndex = 0
    // This is a running total kept by hand, so every path that flips a select flag has to adjust
    // it.
    private var selectedCount = 0
    // These two lists are rebuilt by refreshLists for the word on screen only.
    private val examSentences = arrayListOf<EnWordSentence>()
    private val normalSentences = arrayListOf<EnWordSentence>()
    private var savedWordsIds: String = ""

    private var selectedWordIds = hashSetOf<Int>()

    fun refreshLists() {
        // The list indexing throws if selectedIndex is outside model.words; the ?.let only guards
        // a null element.
        model.words[selectedIndex]?.let { word ->
            normalSentences.clear()
            examSentences.clear()
            word.sentences?.forEach {
                if (it.examing == 1) {
                    examSentences.add(it)
                } else {
                    normalSentences.add(it)
                }
            }

            val normalSentences0 = arrayListOf<HolderData>()
            normalSentences.forEach {
                // Every holder item gets w0 set to the word's text so that EnSentenceHolder can
                // highlight the word inside the sentence.
                val w = it.toHolderData()
                w.w0 = word.w
                normalSentences0.add(w)
            }

            rvAdapter.setNewData(normalSentences0)
            rvAdapter.notifyDataSetChanged()

            // The exam tip and list get setGone(false) when the word has no examing sentences;
            // otherwise they get setGone(true) and rv0Adapter gets fresh data.
            if (examSentences.isEmpty()) {
                binding.secondaryTipText.setGone(false)
                binding.wordList.setGone(false)
            } else {
                binding.secondaryTipText.setGone(true)
                binding.wordList.setGone(true)
                val examSentences0 = arrayListOf<HolderData>()
                examSentences.forEach {
                    val w = it.toHolderData()
                    w.w0 = word.w
                    examSentences0.add(w)
                }

                rv0Adapter.setNewData(examSentences0)
                rv0Adapter.notifyDataSetChanged()
            }
        }
    }

    private fun updateBadge() {
        // The badge shows the total across all words, and its setGone call uses whether that total
        // is above zero.
        UnreadMsgUtils.show(binding.countBadge, selectedCount)
        binding.countBadge.setGone(selectedCount > 0)
    }

    // Binds one sentence row: rtvMark follows is_explain, a selected row is drawn whole in
    // en_color2, and any other row highlights the word found in it.
    class EnSentenceHolder(parent: ViewGroup) : BaseHolder<EnSentenceModel>(parent, R.layout.item_en_sentence) {
        override fun convert(data: EnSentenceModel) {
            val rtvMark = itemView.findViewById<RadiusTextView>(R.id.rtvMark)
            if (data.is_explain == 1) {
                rtvMark.setGone(true)
            } else {
                rtvMark.setGone(false)
            }

            val hintColor = ContextCompat.getColor(mContext, R.color.hint_text)
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)

            if (data.select) {
                tvEn.text = data.w
                tvCn.text = data.w_cn
                tvEn.setTextColor(ContextCompat.getColor(mContext, R.color.en_color2))
                tvCn.setTextColor(ContextCompat.getColor(mContext, R.color.en_color2))
                return
            }
            val sentenceColor = ContextCompat.getColor(mContext, R.color.black)
            val wordSelectedColor = ContextCompat.getColor(mContext, R.color.en_color2)

            val wLength = data.w0?.length ?: 0
            // The search ignores case, and a null w0 searches for the empty string, which is found
            // at index 0 with length 0.
            val index = data.w.indexOf(data.w0 ?: "", 0, ignoreCase = true)
            if (index == -1) {
                tvEn.text = data.w
                tvCn.text = data.w_cn
                tvEn.setTextColor(if (data.examing == 1) hintColor else sentenceColor)
                tvCn.setTextColor(hintColor)
            } else {
                // 需要高亮显示单词
                val sentence = if (index > 0) data.w.substring(0, index) else ""
                val builder = SpannableStringBuilder(data.w)
                // Examing sentences use the hint color for their plain parts, and all other
                // sentences use black.
                builder.setSpan(ForegroundColorSpan(if (data.examing == 1) hintColor else sentenceColor),
                    0, sentence.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(wordSelectedColor),
                    sentence.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The trailing span is only set when text follows the word; a word that ends the
                // sentence keeps the highlight through to the end.
                if (data.w.length > index + wLength) {
                    builder.setSpan(ForegroundColorSpan(if (data.examing == 1) hintColor else sentenceColor),
                        index + wLength, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tvEn.text = builder
                tvCn.text = data.w_cn
                tvCn.setTextColor(hintColor)
            }
        }
    }

    private fun invokeCallback() {
        // The callback set at construction runs only after a save that the server answered with
        // data.
        callback.invoke()
    }

    companion object {

        /**
         * Callers use this to hand over the fragment manager, the ids for the request, the model
         * to edit in place and the callback run after a save.
         */
        fun newInstance(fragmentManager: FragmentManager,
                        typeId: Int,
                        bookId: Int,
                        unitId: Int,
                        sourceId: Int,
                        model: EnLineModel,
                        callback: () -> Unit): EnAddSentences {
            return EnAddSentences(fragmentManager, typeId, bookId, unitId, sourceId, model, callback)
        }
    }
}
