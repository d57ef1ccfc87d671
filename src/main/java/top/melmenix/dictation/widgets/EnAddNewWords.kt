/*
 * Runs a full-screen dialog for editing a lesson's word list. Book words are switched on or off in
 * tagFlow, and custom words sit in tagFlow0. New words come from a text search, from handwriting
 * that is recognized into candidate tags, or from a manual entry dialog. initView splits the
 * passed model into the two lists, takes an id snapshot through collectWordsIds and sets up the
 * handwriting engine, and initListener then hooks up the buttons. Leaving or saving compares a
 * fresh snapshot with the first one: if nothing changed the dialog just closes, otherwise
 * saveCustomWords sends the update, rebuilds model.words from the reply, posts
 * UpdateTextbookWordsEvent and invokes the callback.
 */
package top.melmenix.dictation.widgets

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.ui.view.radius.RadiusLinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.network.getApi
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getStatusBarHeight
import top.melmenix.common.extension.logE
import top.melmenix.common.handwriting.AdvancedEffects
import top.melmenix.common.handwriting.BrushStyle
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.handwriting.OcrRecognitionService
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.InputUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogEnAddWordsBinding
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnUpdateDiyWordsParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.SearchWordsParams
import top.melmenix.dictation.models.UpdateTextbookWordsEvent

/**
 * The dialog is built with its host FragmentManager so that it can open EnInputNewWordDialog and
 * CommonDialog2 on it; the callback runs only after a successful save.
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without
 * fragmentManager the dialog closes at once.
 */
class EnAddNewWords(private val fragmentManager: FragmentManager? = null, private val textbookId: Int = 0, private val unitId: Int = 0, private val lessonIndex: Int = 0, private val sectionIndex: Int = 0, private val model: EnLineModel = EnLineModel(0, 0, ""), private val callback: () -> Unit = {}) : BaseDialogFragment() {
    companion object Factory {
        fun newInstance(fragmentManager: FragmentManager, textbookId: Int, unitId: Int, lessonIndex: Int, sectionIndex: Int, model: EnLineModel, callback: () -> Unit): EnAddNewWords {
            return EnAddNewWords(fragmentManager, textbookId, unitId, lessonIndex, sectionIndex, model, callback)
        }
    }

    // Holds the layout inflated in createContentView; the binding getter throws if it is read
    // before that assignment.
    private var _binding: DialogEnAddWordsBinding? = null
    val binding: DialogEnAddWordsBinding
        get() = _binding!!
    // Never reassigned in this class, so setupSelectedTags always reads the first entry of
    // model.words.
    private var selectedIndex = 0
    // Book words shown in tagFlow. The select flag of each entry is its on or off state, and the
    // count, the snapshot and the save payload all read it.
    private var words = arrayListOf<EnWordItem>()
    // Custom words, marked by examing == 1, shown in tagFlow0. They have no selection state and
    // are always included in the snapshot and the save payload.
    private var addedWords = arrayListOf<EnWordItem>()
    // Snapshot taken by collectWordsIds in initView. The back button and saveCustomWords compare a
    // fresh snapshot with it to decide whether anything changed.
    private var wordsIds = ""
    // Ids of model words that were already selected when the dialog opened. After a save, returned
    // words with these ids are rebuilt with the trailing true argument.
    private val selectedIds = hashSetOf<Int>()

    private lateinit var searchWordAdapter: SearchWordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fragmentManager == null) dismiss()
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogEnAddWordsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_en_add_words
    }

    // searchWordAdapter is lateinit and is only assigned in initView, so this method relies on
    // initView having run first.
    override fun initListener() {
        binding.rtvUndo.delayClick { onUndoClick() }
        binding.rtvClear.delayClick { onClearClick() }
        binding.ivArrowHide.delayClick { onHideClick() }
        binding.rtvSearchHand.delayClick { onHandwritingToggle() }

        // Only the search action starts a query. Returning false in both branches leaves the IME's
        // own handling of the action in place.
        binding.retSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchFromInput()
                    InputUtils.closeKeyBoard(binding.retSearch, context)
                    return@OnEditorActionListener false
                }
                else -> return@OnEditorActionListener false
            }
        })

        binding.rtvSearch.delayClick {
            searchFromInput()
            InputUtils.closeKeyBoard(binding.retSearch, context)
        }

        // Tapping the mask calls showSearchLayout, which passes false to setGone on the results
        // panel, the opposite of the call in showSearchResults.
        binding.vMask.delayClick {
            showSearchLayout()
        }

        binding.rtvSave.delayClick {
            saveCustomWords()
        }

        // Opens the manual entry dialog prefilled with the current search text. Its confirm
        // callback appends a custom word and calls setGone(false) on the candidate row.
        binding.rtvAddByHand.setOnClickListener {
            showSearchLayout()
            val word = binding.retSearch.text.toString()
            EnInputNewWordDialog.create(word, true) { en, cn ->
                addCustomWord(en, cn)
                binding.handziView.postInvalidate()
                binding.tagFlowSearch.setGone(false)
            }.show(fragmentManager!!, "EnInputNewWordDialog")
        }

        // Only the add icon reacts. Adding a hit also clears every handwriting stroke, so the next
        // word starts on an empty canvas.
        searchWordAdapter.setOnItemChildClickListener { _, view, position ->
            val word = searchWordAdapter.getItem(position)
            if (word != null) {
                when (view.id) {
                    R.id.ivAdd -> {
                        selectSearchWord(word)
                        showSearchLayout()
                        handwritingEngine.clear()
                        binding.handziView.postInvalidate()
                        binding.tagFlowSearch.setGone(false)
                        binding.handziView.postInvalidate()
                        binding.tagFlowSearch.setGone(false)
                    }
                }
            }
        }
    }

    // The value returned by undoLastStroke is tested for 0; in that case the candidate row gets
    // the same setGone(false) call that clearing makes.
    private fun onUndoClick() {
        val need = handwritingEngine.undoLastStroke()
        if (need == 0) {
            binding.tagFlowSearch.setGone(false)
        }
        binding.handziView.postInvalidate()
    }

    private fun onClearClick() {
        handwritingEngine.clear()
        binding.handziView.postInvalidate()
        binding.tagFlowSearch.setGone(false)
    }


    // The engine owns the strokes, and handziView draws from it after setEngine in
    // initHandwriting, so every change to the engine is followed by a redraw request.
    private val handwritingEngine: HandwritingEngine = HandwritingEngine(2, "#000000", 12)

    // Width of enWriteView, read once after its first layout and passed to handziView as a fixed
    // width.
    private var tagWidth = 0

    // Drives setGone on rclBottom and tagFlowSearch together; onHideClick forces it back to false.
    private var handwritingMode = false

    private fun onHideClick() {
        handwritingMode = false
        binding.rclBottom.setGone(handwritingMode)
        binding.tagFlowSearch.setGone(handwritingMode)
        binding.rtvSearchHand.setBackgroundResource(R.drawable.ppw_menu_unselected)
    }
    // Each tap flips the mode. Entering the mode also calls showSearchLayout, and the keyboard is
    // closed in both directions.
    private fun onHandwritingToggle() {
        handwritingMode = !handwritingMode
        binding.rclBottom.setGone(handwritingMode)
        binding.tagFlowSearch.setGone(handwritingMode)
        if (handwritingMode) {

            binding.rtvSearchHand.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            showSearchLayout()
        } else {

            binding.rtvSearchHand.setBackgroundResource(R.drawable.ppw_menu_unselected)
        }

        InputUtils.closeKeyBoard(binding.retSearch, context)
    }

    // New custom words all carry id 0, so collectWordsIds keys them by their text. examing = 1 is
    // the same marker initView uses to route words into addedWords. The first addition calls
    // setGone(true) on tvTip0 and tagFlow0, the opposite of initView's call when the list is
    // empty.
    private fun addCustomWord(en: String, cn: String) {
        val item = EnWordItem(0, 0, null, en, cn, 0)
        item.examing = 1
        if (addedWords.isEmpty()) {
            binding.tvTip0.setGone(true)
            binding.tagFlow0.setGone(true)
        }
        addedWords.add(item)
        binding.tagFlow0.adapter.notifyDataChanged()
    }

    // An empty box shows only a toast and sends no request.
    private fun searchFromInput() {
        val word = binding.retSearch.text.toString()
        if (word.isEmpty()) {
            ToastUtils.show(context, "请输入搜索单词")
            return
        }
        searchWord(word)
    }

    // lastSearchWord is set only in the success branch. A failed query is therefore sent again on
    // the next try, while repeating the last successful word only re-shows the panel with the
    // results already in the adapter.
    private fun searchWord(word: String) {
        // 与上次搜索相同时直接展示已有结果
        if (lastSearchWord == word) {
            binding.clSearchWords.setGone(true)
            return
        }
        getApi().word_query_en(SearchWordsParams(DictationApplication.uid, DictationApplication.childId, word))
            .subscribe({ res ->
                lastSearchWord = word
                showSearchResults(res.data?.words)
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    // A null list from a reply without data goes straight to setNewData. The empty view attached
    // in initView is what shows when nothing matches.
    private fun showSearchResults(list: List<EnWordItem>?) {
        binding.clSearchWords.setGone(true)
        searchWordAdapter.setNewData(list)
    }

    // Duplicates are matched by the word text w, not by id, so a hit whose text is already in
    // words only shows a toast. Otherwise the hit is marked selected and appended, and the
    // selected index set is rebuilt from every select flag so that the new tag appears
    // highlighted.
    private fun selectSearchWord(word: EnWordItem) {
        words.forEach {
            if (word.w == it.w) {
                ToastUtils.show(context, "单词(${it.w}:${it.cn})已经在文件夹中")
                return
            }
        }

        word.select = true
        words.add(word)
        binding.tagFlow.adapter.notifyDataChanged()
        binding.tagFlow.adapter.setSelectedList(hashSetOf<Int>().apply {
            words.forEachIndexed { index, it ->
                if (it.select) {
                    add(index)
                }
            }
        })
    }

    private fun showSearchLayout() {
        binding.clSearchWords.setGone(false)
    }

    // Text of the last query that succeeded; null until one does.
    private var lastSearchWord: String? = null

    // Receives candidate texts from the engine's onInkRecognized hook. An empty list passes false
    // to setGone on the row and stops there. Each call installs a new adapter. A tapped candidate
    // is written into the search box and rtvSearch is clicked, so it follows the same path as a
    // typed search.
    private fun showRecognizedWords(candidates: List<String>) {
        logE("visionText onRecorgnizeWordList $candidates")
        if (candidates.isEmpty()) {
            binding.tagFlowSearch.setGone(false)
            return
        }
        binding.tagFlowSearch.setGone(true)

        binding.tagFlowSearch.setAdapter(RecognizedWordAdapter(candidates, this))
        binding.tagFlowSearch.setOnTagClickListener { view, position, parent ->
            val word = candidates.safeGet(position) as? String ?: return@setOnTagClickListener false
            binding.retSearch.setText(word)
            binding.rtvSearch.performClick()
            true
        }
    }

  // OcrManager is configured with the application's endpoints, location and key before the engine
  // callbacks are set. onInkRecognized feeds candidate lists into showRecognizedWords, and
  // onOcrResult goes to handleOcrResult.
  private fun initHandwriting() {
        OcrManager.initialize(
            baseOcrUrl = DictationApplication.baseOcrUrl,
            strokeOcrUrl = DictationApplication.inkOcrUrl,
            timeout1 = DictationApplication.uid.toLong(),
            timeout2 = DictationApplication.childId.toLong(),
            location = DictationApplication.location,
            ocrKey = DictationApplication.ocrKey,
            lang = 2
        )
      handwritingEngine.onOcrResult = { w, code, result ->
          handleOcrResult(w, code, result)
      }
      handwritingEngine.setCountdownParams(0L, 50L)
      handwritingEngine.onInkRecognized = { index, w, wordList, strokeSize ->
          Log.d("visionText", "onInkRecognized index $index w $w $wordList, strokeSize:$strokeSize")
          showRecognizedWords(wordList ?: emptyList())
      }
      // The sampling distance is given in pixels.
      handwritingEngine.minDistancePx = 2.5f
      handwritingEngine.minIntervalMs = 10L
      // These effects are set on the shared AdvancedEffects.INSTANCE object, not on this dialog's
      // engine.
      AdvancedEffects.INSTANCE.setDynamicNib(true)
      AdvancedEffects.INSTANCE.setPressureTaper(true)
      AdvancedEffects.INSTANCE.setSmartJoins(true)
      AdvancedEffects.INSTANCE.setKaiShuOptimization(true)
      AdvancedEffects.INSTANCE.setXingShuOptimization(true)
      handwritingEngine.setBrushStyle(BrushStyle.CalligraphyStrong)
      // The listener returns the engine's consumed flag. A redraw is posted on the next animation
      // frame only when the engine used the event.
      binding.handziView.setOnTouchListener { v, event ->
        // 防止父布局(ScrollView/RecyclerView)抢夺滑动导致书写线条断裂
        v.parent?.requestDisallowInterceptTouchEvent(true)
        val consumed = handwritingEngine.onTouch(event)
        if (consumed) {
            binding.handziView.postInvalidateOnAnimation()
        }
        // 一次手势收尾后，恢复父布局的拦截能力（支持正常滚动）
        if (event.actionMasked == android.view.MotionEvent.ACTION_UP || event.actionMasked == android.view.MotionEvent.ACTION_CANCEL) {
            v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        consumed
      }
        binding.handziView.setEngine(handwritingEngine)
  }


    override fun initView() {
        super.initView()

        // 适配沉浸式
        binding.clParent.setPadding(0, getStatusBarHeight(), 0, 0)

        // Model words with examing == 1 are custom entries and go into addedWords unchanged. The
        // rest are copied into words with a trailing true argument, and the ids of those already
        // selected are kept in selectedIds.
        model.words?.forEach { word ->
            if (word.examing == 1) {
                addedWords.add(word)
            } else {
                this.words.add(
                    EnWordItem(
                        word.id,
                        word.sid,
                        word.ph,
                        word.w,
                        word.cn,
                        word.b,
                        0,
                        true
                    )
                )
                if (word.select) {
                    selectedIds.add(word.id)
                }
            }
        }

        // A diy word is added only when its id is in neither list, so a word already in
        // model.words is not shown twice; these copies get no trailing true. Example: model ids 4
        // and 9 with diy ids 9 and 12 leave words holding 4, 9 and 12.
        model.diyWords?.forEach { word ->
            var found = words.find { it.id == word.id }
            if (found == null && addedWords.isNotEmpty()) {
                found = addedWords.find { it.id == word.id }
            }
            if (found == null) {
                this.words.add(
                    EnWordItem(
                        word.id,
                        word.sid,
                        word.ph,
                        word.w,
                        word.cn,
                        word.b,
                        0
                    )
                )
            }
        }

        // With no custom words, tvTip0 and tagFlow0 get setGone(false); addCustomWord makes the
        // opposite call on the first addition.
        if (addedWords.isEmpty()) {
            binding.tvTip0.setGone(false)
            binding.tagFlow0.setGone(false)
        }

        updateSelectedCount()

        // Both adapters are set up before the snapshot below, because setupSelectedTags can set
        // select flags that collectWordsIds reads.
        setupCustomTags()
        setupSelectedTags()

        // collectWordsIds invokes its lambda synchronously, so wordsIds already holds the snapshot
        // when this line returns.
        collectWordsIds {
            wordsIds = it
        }

        val tipText = getString(R.string.other_teacher_add)
        val builder = SpannableStringBuilder(tipText)
        binding.titleBar.title.text = "自定义单词"
        binding.titleBar.ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        // Back compares the current snapshot with the one taken at opening. If they are equal the
        // dialog closes at once; otherwise CommonDialog2 offers to save through saveCustomWords or
        // to drop the changes by closing.
        binding.titleBar.ivLeft.delayClick {
            var wordsIds2 = ""
            collectWordsIds {
                wordsIds2 = it
            }
            if (wordsIds == wordsIds2) {
                dismissAllowingStateLoss()
            } else {
                CommonDialog2("提示", "是否保存自定义单词所做的修改", "", "保存", "放弃") {
                    if (it) {
                        saveCustomWords()
                    } else {
                        dismissAllowingStateLoss()
                    }
                }.show(fragmentManager!!, "CommonDialog2")
            }
        }
        // The builder holds tipText followed by the limit note. The first span colors indices 0 to
        // tipText.length black and the second colors the appended note grey; with a ten-character
        // tipText the split falls at index 10.
        builder.append("（单词最多选中50个）")
        builder.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            tipText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            tipText.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTip.text = builder

        // 搜索结果的空视图
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_add_en_custom_word_empty, null, false)
        // The adapter is created here with an empty list, and initListener later registers its
        // child-click listener on it.
        searchWordAdapter = SearchWordAdapter(ArrayList())
        searchWordAdapter.setEmptyView(emptyView)
        binding.rvSearchWords.layoutManager = LinearLayoutManager(context)
        binding.rvSearchWords.adapter = searchWordAdapter

        // 横屏时书写区只显示一行
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.enWriteView.setRows(1)
        }

        // The listener removes itself on its first call, so handziView gets enWriteView's width
        // from the first layout only; later size changes are not passed on.
        binding.enWriteView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 布局完成后把书写区宽度同步给手写画布
                tagWidth = binding.enWriteView.width
                binding.handziView.setFixedWidth(tagWidth)

                binding.enWriteView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        initHandwriting()

    }

    // onSelected and unSelected recolor a tag that already exists, while getView colors a newly
    // built tag from its select flag.
    fun setupSelectedTags() {
        binding.tagFlow.adapter = object : TagAdapter<EnWordItem>(words) {
            override fun onSelected(position: Int, selectedView: View?) {
                super.onSelected(position, selectedView)
                val rllWords = selectedView?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = selectedView?.findViewById<TextView>(R.id.tvEn)
                val tvCn = selectedView?.findViewById<TextView>(R.id.tvCn)
                val textColor = ContextCompat.getColor(App.instance, R.color.white)
                val backColor = ContextCompat.getColor(App.instance, R.color.en_color2)
                tvEn?.setTextColor(textColor)
                tvCn?.setTextColor(textColor)
                rllWords?.delegate?.setBackgroundColor(backColor) // 背景色
                rllWords?.delegate?.setStrokeColor(ContextCompat.getColor(App.instance, R.color.en_color)) // 边框色
            }

            override fun unSelected(position: Int, unSelectedView: View?) {
                super.unSelected(position, unSelectedView)
                val rllWords = unSelectedView?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = unSelectedView?.findViewById<TextView>(R.id.tvEn)
                val tvCn = unSelectedView?.findViewById<TextView>(R.id.tvCn)
                val textColor = ContextCompat.getColor(App.instance, R.color.hint_text)
                val backColor = ContextCompat.getColor(App.instance, R.color.white)
                tvEn?.setTextColor(textColor)
                tvCn?.setTextColor(textColor)
                rllWords?.delegate?.setBackgroundColor(backColor) // 背景色
                rllWords?.delegate?.setStrokeColor(ContextCompat.getColor(App.instance, R.color.hint_text)) // 边框色
            }

            override fun getView(parent: FlowLayout, position: Int, t: EnWordItem): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_en_homework_unit_lesson_content_words, null, false)

                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 8.dp, 8.dp, 0)
                view.layoutParams = params

                val rllWords = view.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = view.findViewById<TextView>(R.id.tvEn)
                val tvCn = view.findViewById<TextView>(R.id.tvCn)

                tvEn.text = t.w
                tvCn.text = t.cn

                // b == 1 makes the English text bold; any other value keeps the default face.
                tvEn.typeface = if (t.b == 1) {
                    // 加粗
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
                val textColor = ContextCompat.getColor(App.instance, if (t.select) R.color.white else R.color.hint_text)
                val backColor = ContextCompat.getColor(App.instance, if (t.select) R.color.en_color else R.color.white)
                tvEn.setTextColor(textColor)
                tvCn.setTextColor(textColor)
                rllWords?.delegate?.setBackgroundColor(backColor) // 背景色
                rllWords.delegate.setStrokeColor(ContextCompat.getColor(App.instance, if (t.select) R.color.en_color else R.color.hint_text)) // 边框色
                return view
            }

        }

        // The flag is flipped first and counted afterwards, so the limit check sees the new state.
        // With 50 selected, tapping a 51st gives 51 > 50: the flag is restored and a toast is
        // shown, and the count is not updated.
        binding.tagFlow.setOnTagClickListener { view, position, parent ->
            val word = words[position]
            word.select = !word.select
            if (word.select) {
                if (words.count { it.select } > 50) {
                    ToastUtils.show(context, getString(R.string.custom_words_max_select_count))
                    word.select = false
                    return@setOnTagClickListener true
                }
            }
            updateSelectedCount()
            true
        }

        // Every word whose text matches an entry in the nested words of model.words[selectedIndex]
        // is marked selected, and then the selected index set is built from all flags.
        val selectIndexes: HashSet<Int> = HashSet()
        // The size check keeps a null or empty model.words from being indexed.
        if ((model.words?.size ?: 0) > 0) {
            model.words!![selectedIndex].words?.forEach { word ->
                words.forEach {
                    if (word.w == it.w) {
                        it.select = true
                    }
                }
            }
        }
        words.forEachIndexed { index, wordItem ->
            if (wordItem.select) {
                selectIndexes.add(index)
            }
        }
        binding.tagFlow.adapter.setSelectedList(selectIndexes)

        // The flow layout's own cap is the same 50 that the click listener checks.
        binding.tagFlow.setMaxSelectCount(50)
    }

    // rtvCount shows only selected book words, not custom ones, and setGone receives whether that
    // count is above 0.
    fun updateSelectedCount() {
        val selectedCount = words.count { it.select }
        UnreadMsgUtils.show2(binding.rtvCount, selectedCount)
        binding.rtvCount.setGone(selectedCount > 0)
    }

    // Builds the change key from the ids of selected book words, then the texts of custom words,
    // each followed by a dash. Selected ids 3 and 7 plus the custom word apple give "3-7-apple-".
    // The result is handed to l synchronously instead of being returned.
    fun collectWordsIds(l: (String) -> Unit) {
        val wordsIds: StringBuilder = StringBuilder()
        words.forEach {
            if (it.select) {
                wordsIds.append("${it.id}-")
            }
        }
        addedWords.forEach {
            wordsIds.append("${it.w}-")
        }
        l.invoke(wordsIds.toString())
    }

    // Custom tags show only the English and Chinese text, with none of the select coloring used in
    // tagFlow.
    fun setupCustomTags() {
        binding.tagFlow0.adapter = object : TagAdapter<EnWordItem>(addedWords) {
            override fun getView(parent: FlowLayout, position: Int, t: EnWordItem): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_en_homework_unit_lesson_content_words, null, false)

                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 8.dp, 8.dp, 0)
                view.layoutParams = params

                val tvEn = view.findViewById<TextView>(R.id.tvEn)
                val tvCn = view.findViewById<TextView>(R.id.tvCn)

                tvEn.text = t.w
                tvCn.text = t.cn

                return view
            }
        }
    }

    // An unchanged snapshot closes the dialog without a request. Otherwise the payload is every
    // selected book word followed by every custom word; the local list shadows the field, so
    // this.words refers to the field.
    fun saveCustomWords() {
        var wordsIds2 = ""
        collectWordsIds {
            wordsIds2 = it
        }
        if (wordsIds == wordsIds2) {
            dismissAllowingStateLoss()
            return
        }
        val words = arrayListOf<EnWordItem>()
        this.words.forEach {
            if (it.select) {
                words.add(it)
            }
        }
        addedWords.forEach {
            words.add(it)
        }
        getApi().enUpdateDiy(
            EnUpdateDiyWordsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                textbookId,
                unitId,
                lessonIndex,
                model.lessonId,
                words
            )
        ).withActionLoading(activity as IActionLoading?)
            .subscribe({ res ->
                if (res.data != null) {
                    // Only a reply with data rebuilds model.words and closes the dialog; a reply
                    // whose data is null leaves it open with no message.
                    model.words = arrayListOf()
                    res.data?.diys?.forEach {
                        // Returned words whose id was selected at opening are rebuilt with the
                        // trailing true argument, as initView copied them; the others are stored
                        // as returned.
                        if (selectedIds.contains(it.id)) {
                            model.words!!.add(
                                EnWordItem(
                                    it.id,
                                    it.sid,
                                    it.ph,
                                    it.w,
                                    it.cn,
                                    it.b,
                                    0,
                                    true
                                )
                            )
                        } else {
                            model.words!!.add(it)
                        }
                    }
                    // The event carries the rebuilt list along with lessonIndex and sectionIndex.
                    // The callback runs after the event is posted and before the dialog closes.
                    EventBusHelper.post(
                        UpdateTextbookWordsEvent(true, lessonIndex, sectionIndex, null, model.words)
                    )

                    notifyCallback()
                    dismissAllowingStateLoss()
                }
            }, {
                // An error only shows a retry toast, and the dialog stays open with its edits.
                it.printStackTrace()
                ToastUtils.show(context, "保存失败，请重试")
            })
            .removeOnDestroy(activity)
    }

    private fun notifyCallback() {
        callback.invoke()
    }

    // Results are only logged. Codes other than 200 and 1 stop early; otherwise the result text is
    // split into lines and checked for a line equal to expected.
    private fun handleOcrResult(expected: String, code: Int, result: OcrRecognitionService.OcrResult?) {
        logE("visionText handleOcrResult: $expected $code $result")
        if (code != 200 && code != 1) {
            logE("visionText 识别失败: $code")
            return
        }
        logE("visionText 正在识别中......")
        val ok = result?.result?.split("\n")?.any { cand -> cand == expected } == true
        if (ok) {
            logE("visionText 识别正确！")
        } else {
            logE("visionText 识别正确！")
        }
    }

    // Setting the window to match parent in both directions makes the dialog cover the screen,
    // which goes with the status bar padding applied in initView.
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    override fun setCustomStyle() {
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_LikePage_Dim)
    }

    // Each result row exposes the ivAdd child click that initListener handles.
    class SearchWordAdapter(list: List<EnWordItem>?) :
        BaseQuickAdapter<EnWordItem, BaseViewHolder>(R.layout.item_add_en_custom_word, list) {

        override fun convert(helper: BaseViewHolder, item: EnWordItem) {
            helper.setText(R.id.tvWord, item.w)
            val w = item.w
            // When the word is null, both meaning views stay as the recycled row left them.
            if (w != null) {
                // 单词过长时释义换到下一行显示
                if (w.length > 20) {
                    helper.setText(R.id.tvCn2, item.cn)
                    helper.setGone(R.id.tvCn, false)
                    helper.setGone(R.id.tvCn2, true)
                } else {
                    helper.setText(R.id.tvCn, item.cn)
                    helper.setGone(R.id.tvCn, true)
                    helper.setGone(R.id.tvCn2, false)
                }
            }
            helper.addOnClickListener(R.id.ivAdd)
            // setGone receives false only for the last item, so the divider is treated differently
            // on the final row.
            helper.setGone(R.id.vLine, mData.lastOrNull() != item)
        }
    }
}
