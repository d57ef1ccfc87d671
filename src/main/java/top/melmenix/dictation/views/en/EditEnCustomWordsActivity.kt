/*
 * Lets the user edit the word list of a custom folder or a co-book unit: it shows the words in
 * groups, finds words by typed or handwritten search, types or imports new words, deletes or
 * clears words, and saves. refreshWordList turns the words1/words2 arguments into grouped adapter
 * data. Additions go through addWordFromSearch (words that already have an id) or addInputWord
 * (free text), and deletions go through onWordRemoved. Four tracking lists hold the difference,
 * which saveWords sends to one of two endpoints chosen by coBookId. Strokes on handziView go to
 * the handwriting engine, candidate words appear as tags, and tapping a tag runs a search.
 */
package top.melmenix.dictation.views.en

import android.app.Activity
import android.content.res.Configuration
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import navigation.ActivityUtils

import app.network.getApi

import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.handwriting.AdvancedEffects
import top.melmenix.common.handwriting.BrushStyle
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.handwriting.OcrRecognitionService
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.InputUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEditEnCustomWordsBinding
import top.melmenix.dictation.models.CoWordsUpdateEvent
import top.melmenix.dictation.models.EnCustomInputWordParams
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnUpdateWrongWordsParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.SearchWordsParams
import top.melmenix.dictation.models.coEnUpdateWordsParams
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.views.roaming.dialog.BottomDiyExportDialog
import top.melmenix.dictation.views.roaming.dialog.BottomDiyImportWordsDialog
import top.melmenix.dictation.widgets.EnInputNewWordDialog

import app.media.ListSplitUtils

class EditEnCustomWordsActivity : SimpleActivity() {
    /**
     * Set only in createContentView, so the binding getter below throws if it is read before the
     * content view is inflated.
     */
    private var _binding: ActEditEnCustomWordsBinding? = null

    val binding: ActEditEnCustomWordsBinding
        get() = _binding!!

    // 手写相关
    private val handwritingEngine = HandwritingEngine(2, "#000000", 12)

    /**
     * Written once by the rclBottom layout listener in initView.
     */
    private var bottomHeight = 0
    private var isBottomShown = false
    /**
     * Measured once from enWriteView in initView and passed to handziView as its fixed canvas
     * width.
     */
    private var handwritingWidth = 0

    // 手写输入的单词列表
    private val inputWords = ArrayList<EnCustomInputWordParams>()
    private lateinit var wordsAdapter: EnCustomWordsAdapter
    private lateinit var searchWordAdapter: SearchWordAdapter
    /**
     * Set only after a search succeeds, so a failed search for the same text can be retried, while
     * a repeated successful one just shows the panel again.
     */
    private var lastSearchWord: String? = null   // 上次搜索的单词
    /**
     * Model behind the "审核中" group that holds typed or imported words. It is created on the first
     * addInputWord call and added again at the top by refreshWordList.
     */
    private var pendingGroup: EnCustomWordsModel? = null
    /**
     * Model behind the "新单词" group that holds words added from search results. It is created on
     * the first addWordFromSearch call and appended again by refreshWordList.
     */
    private var newWordGroup: EnCustomWordsModel? = null

    // 跟踪增删改的单词ID（用于API调用）
    private val addedWordIds = ArrayList<Int>()    // 通过搜索添加的已存在单词ID
    /**
     * Holds only ids of words that came from words1 and were not added in this session. The
     * clear-all handler fills it in the same way.
     */
    private val removedWordIds = ArrayList<Int>()   // 移除的已存在单词ID
    /**
     * A removed original word keeps its id here, which is why countWords subtracts removedWordIds
     * and why addWordFromSearch refuses to add that word again.
     */
    private val existingWordIds = ArrayList<Int>()  // 原始词库中的单词ID（用于计数与去重）

    /**
     * The top-level groups handed to wordsAdapter. addInputWord inserts at index 0 and
     * addWordFromSearch appends, so the "审核中" group stays first and the "新单词" group stays last.
     */
    private val listItems= ArrayList<MultiItemEntity>()

    @ArgName
    private lateinit var subFolder: EnFolderItem

    @ArgName
    private var words1: EnLineModel? = null

    @ArgName
    private var words2: EnLineModel? = null

    @ArgName
    private var coUnitTitle = ""

    @ArgName
    private var coUnitId = 0

    @ArgName
    private var coBookId = 0

    @ArgName
    private var folder_id = 0

    override fun getLayoutId(): Int {
        return R.layout.act_edit_en_custom_words
    }

    override fun initData() {

    }

    /**
     * Uses searchWordAdapter and wordsAdapter, which are lateinit and assigned in initView, so
     * this must run after initView.
     */
    override fun initListener() {


        // 撤销按钮点击事件
        binding.rtvUndo.delayClick {
            // When undoLastStroke returns 0, the candidate tag row is hidden; any other return
            // value leaves it as it is.
            if (handwritingEngine.undoLastStroke() == 0){
                binding.tagFlowSearch.setGone(false)
            }

            binding.handziView.postInvalidate()
        }

        // 清除按钮点击事件
        binding.rtvClear.delayClick {
            handwritingEngine.clear()

            binding.handziView.postInvalidate()

            binding.tagFlowSearch.setGone(false)
        }

        // 隐藏搜索界面
        binding.ivArrowHide.delayClick {
            isBottomShown = false
            binding.rclBottom.setGone(isBottomShown)
            binding.tagFlowSearch.setGone(isBottomShown)
            binding.rtvSearchHand.setBackgroundResource(R.drawable.ppw_menu_unselected)
        }

        binding.rtvSearchHand.delayClick {
            // One flag drives both the bottom handwriting area and the tag row, so they always
            // open and close together. Opening them also hides the search-results panel.
            isBottomShown = !isBottomShown
            binding.rclBottom.setGone(isBottomShown)
            binding.tagFlowSearch.setGone(isBottomShown)
            if (isBottomShown) {
                binding.rtvSearchHand.setBackgroundResource(R.drawable.ppw_menu_en_selected)
                hideSearchPanel()
            } else {
                binding.rtvSearchHand.setBackgroundResource(R.drawable.ppw_menu_unselected)
            }

            // Runs on both open and close, so the soft keyboard never covers the handwriting area.
            InputUtils.closeKeyBoard(
                binding.rtvSearch,
                baseContext
            )
        }

        binding.rtvSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCurrentText()
                InputUtils.closeKeyBoard(
                    binding.rtvSearch,
                    this
                )
            }
            // Returning false lets the IME action continue with its default handling after the
            // search.
            false
        }

        binding.rtvSearch.delayClick {
            searchCurrentText()
        }

        binding.vMask.delayClick {
            hideSearchPanel()
        }

        binding.rtvSave.delayClick{
            saveWords()
        }

        // 输入新单词按钮点击事件
        binding.rtvAddByHand.setOnClickListener {
            // The same 200-word cap as addWordFromSearch, checked against countWords, so typed,
            // found and original words share one limit.
            if (countWords() >= 200) {
                toast("每个文件夹最多存储200个单词！")
                return@setOnClickListener
            }

            hideSearchPanel()
            // The dialog is pre-filled with the current search text. Whatever the user confirms
            // goes through addInputWord, which does its own duplicate check.
            EnInputNewWordDialog(binding.rtvSearch.text.toString(),true) { en, cn ->
                addInputWord(en, cn)
            }.show(supportFragmentManager, "EnInputNewWordDialog")

        }

        searchWordAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = searchWordAdapter.getItem(position)

            // ivAdd is the only child view registered in SearchWordAdapter.convert, so this check
            // excludes clicks from any other child.
            if (item!=null && view.id == R.id.ivAdd) {
                addWordFromSearch(item)

                hideSearchPanel()

                // After a word is added, the strokes, the candidate tags and the search box are
                // all reset, so the next word starts from an empty state.
                handwritingEngine.clear()

                binding.handziView.postInvalidate()

                binding.tagFlowSearch.setGone(false)

                binding.rtvSearch.setText("")
            }
        }

        wordsAdapter.setItemDeleteListener(object : EnCustomWordsAdapter.OnItemDeleteListener{
            override fun onItemDelete(item: EnWordItem) {
                onWordRemoved(item)
            }
        })

        binding.tvImport.delayClick {

            // Each imported string becomes a typed word with an empty meaning.
            BottomDiyImportWordsDialog(this, this, true, subFolder, { addList: ArrayList<String> ->
                for (s in addList) {
                    // 已存在单词忽略
                    if (inputWords.any { it.w == s }) continue
                    // The check above skips words that are already typed, so a duplicate import is
                    // dropped silently instead of showing addInputWord's toast for every repeat.
                    addInputWord(s, "")
                }
            }).show(supportFragmentManager, "BottomDiyImportWordsDialog")
        }

        binding.rtvExport.delayClick {
            BottomDiyExportDialog(this, supportFragmentManager, true, subFolder, null, words1,  { status: Int ->

            }).show(supportFragmentManager, "BottomDiyExportDialog")
        }

        binding.tvClearAll.delayClick {
            // Only EnCustomWordsModel entries present in the adapter's data are visited. Each
            // one's wordList is emptied in place, so the group models, including pendingGroup and
            // newWordGroup, stay in the list but have no words.
            wordsAdapter.data?.forEach {
                if (it is EnCustomWordsModel){
                    it.wordList?.forEach {
                        // Typed words (id 0) and words added from search (isNewAdd) never reached
                        // the server, so only original words are queued for deletion.
                        if (it.id > 0 && !it.isNewAdd){
                            removedWordIds.add(it.id)
                        }
                    }

                    it.wordList?.clear()
                }
            }
            inputWords.clear()
            // Takes the search-added ids out of the count base before addedWordIds is cleared. If
            // this order were reversed, those ids would stay counted and could never be added
            // again.
            existingWordIds.removeAll(addedWordIds)
            addedWordIds.clear()

            wordsAdapter.notifyDataSetChanged()
        }
    }


    override fun initView() {
        // Shown by searchWordAdapter when a search returns no words.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.view_add_en_custom_word_empty, null, false)

        searchWordAdapter = SearchWordAdapter(ArrayList())
        // 设置空视图
        searchWordAdapter.setEmptyView(emptyView)

        binding.rvSearchWords.layoutManager = LinearLayoutManager(this)
        binding.rvSearchWords.adapter = searchWordAdapter

        binding.rvWord.layoutManager = LinearLayoutManager(this)

        wordsAdapter = EnCustomWordsAdapter(this, supportFragmentManager, true, ArrayList())
        binding.rvWord.adapter = wordsAdapter

        // 添加空视图用于滚动
        val view = View(this)
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDp(150)
        )

        // The 150dp footer leaves blank space under the last group so that it can be scrolled
        // above overlapping bottom views.
        wordsAdapter.addFooterView(view)

        refreshWordList()

        // In landscape the handwriting view uses a single row. Otherwise it keeps its default row
        // setting.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏模式：单行显示
            binding.enWriteView.setRows(1)
        }

        // 获取手写区域实际宽度
        binding.enWriteView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Each global-layout listener removes itself after its first call, so it measures
                // only once, from the first completed layout.
                handwritingWidth = binding.enWriteView.width
                // 设置手写画布固定宽度
                binding.handziView.setFixedWidth(handwritingWidth)
                binding.enWriteView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // 获取底部区域高度后隐藏
        binding.rclBottom.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // rclBottom is laid out visible first so that its height can be read. It is hidden
                // right after this.
                bottomHeight = binding.rclBottom.height
                binding.rclBottom.setGone(false)
                binding.rclBottom.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // 初始化手写识别相关组件
        initHandwriting()
    }

    /**
     * Layout of the groups, from top to bottom: pendingGroup, the words2 group if it has words,
     * the words1 group or groups, and finally newWordGroup. The words1 ids are added to
     * existingWordIds only when they are not already there, so rebuilding the list after a rename
     * does not inflate countWords.
     */
    private fun refreshWordList() {
        // Built again when the unit is renamed: the list starts empty, words1's ids are counted
        // once, and the groups of words typed or found since are put back first and last.
        listItems.clear()
        words2?.let {
            if (!it.words.isNullOrEmpty()){
                val group2 = EnCustomWordsTypeModel2(1, "审核中", 0, false)
                group2.addSubItem(EnCustomWordsModel("", words2?.words, false, null, 1))
                this.listItems.add(group2)
            }
        }

        words1?.let {
            val words = it.words
            if (!words.isNullOrEmpty()){
                for (item in words){
                    if (!this.existingWordIds.contains(item.id)) this.existingWordIds.add(item.id)
                }

                val count = words.size

                // Up to 20 words are shown as one flat group. Larger lists are nested in
                // sub-groups of 20.
                if (count <= 20){

                    val group2 = EnCustomWordsTypeModel2(words1?.index?:0, words1?.title?:"", 0, true)

                    group2.addSubItem(EnCustomWordsModel("单词", words, true, null, 2))

                    this.listItems.add(group2)
                }else{
                    val newList = ListSplitUtils.splitByEachSize(words, 20)

                    val group = EnCustomWordsTypeModel(words1?.index?:0, words1?.title?:"", 0, true)

                    // 已分组的单词数，用于生成区间标题
                    var total = 0

                    for ((index,it) in newList.withIndex()){
                        // The title is a running range built from the sizes of earlier chunks. For
                        // chunks of 20, 20 and 5 words, total goes 0→20→40→45 and the titles are
                        // "1-20", "21-40" and "41-45".
                        val sub = EnCustomWordsGroupModel(index + 1, "${total + 1}-${total + it.size}",  1)

                        total += it.size

                        val wl = ArrayList<EnWordItem>()

                        wl.addAll(it)

                        sub.addSubItem(EnCustomWordsModel("单词", wl, true, sub.id, 2))

                        group.addSubItem(sub)
                    }

                    this.listItems.add(group)
                }
            }
        }
        // Inserted at index 0 after the words2 group has been added, so typed words show above the
        // words2 group.
        pendingGroup?.let { listItems.add(0, EnCustomWordsTypeModel2(1, "审核中", 0, false).apply { addSubItem(it) }) }
        newWordGroup?.let { listItems.add(EnCustomWordsTypeModel2(2, "新单词", 0, true).apply { addSubItem(it) }) }

        wordsAdapter.setNewData(listItems)

        // All groups are expanded, so the sub-items appear in the adapter data that the clear-all
        // handler and the notify calls depend on.
        wordsAdapter.expandAll()
    }

    /**
     * 初始化手写识别
     */
    private fun initHandwriting() {
        // Configures the recognizer with the application's stored endpoints, ids, location and key
        // before the engine's callbacks are connected.
        OcrManager.initialize(
            DictationApplication.baseOcrUrl,
            DictationApplication.inkOcrUrl,
            DictationApplication.uid.toLong(),
            DictationApplication.childId.toLong(),
            DictationApplication.location,
            DictationApplication.ocrKey,
            lang = 2
        )

        // handleOcrResult only writes to the log. Candidate words for the UI come from
        // onInkRecognized below.
        handwritingEngine.onOcrResult = { w, returnCode, result ->
            // 处理识别结果
            handleOcrResult(w, returnCode,result)
        }

        // 2. 设置识别参数
        handwritingEngine.setCountdownParams(
            durationMs = 0,
            granularityMs = 50
        )

        // 3. 设置回调
        handwritingEngine.onInkRecognized = { index, w, list, strokeSize ->
            Log.d("visionText", "onInkRecognized index $index w $w $list, strokeSize:$strokeSize")
            showTagSearchResults(list.orEmpty())
        }

        // 4. 设置采样参数（可选）
        handwritingEngine.minDistancePx = 2.5f
        handwritingEngine.minIntervalMs = 10

        // 5. 设置笔迹效果
        AdvancedEffects.INSTANCE.apply {
            enableDynamicNib = true // 开启动态笔锋
            enablePressureTaper = true // 开启头尾锥度
            enableSmartJoins = true // 开启智能连接
            enableKaiShuOptimization = true
            enableXingShuOptimization = true
        }

        // 5. 设置笔迹效果
        handwritingEngine.setBrushStyle(BrushStyle.CalligraphyStrong)

        // 6. 设置 HandziView
        binding.handziView.setOnTouchListener { v, event ->
            // 请求父容器不要拦截触摸事件
            v.parent?.requestDisallowInterceptTouchEvent(true)

            // Redraws only when the engine reports that it consumed the event, and returns that
            // same result to the touch system.
            val handled = handwritingEngine.onTouch(event)
            if (handled) {
                binding.handziView.postInvalidateOnAnimation()
            }

            // 当手指抬起时，重新允许父容器拦截
            if (event.actionMasked == MotionEvent.ACTION_UP ||
                event.actionMasked == MotionEvent.ACTION_CANCEL) {
                // The parent is blocked from intercepting touches during a stroke so that a
                // scrolling container cannot steal the gesture. It is allowed again on ACTION_UP
                // or ACTION_CANCEL.
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }

            handled
        }

        binding.handziView.setEngine(handwritingEngine)
    }

    /**
     * 处理OCR识别结果
     */
    private fun handleOcrResult(word: String, returnCode: Int,result: OcrRecognitionService.OcrResult?) {
        logE("visionText handleOcrResult: $word $returnCode $result")

        // Codes 200 and 1 are treated as a recognition result. Every other code is logged as a
        // failure.
        when (returnCode) {
            200, 1 -> {
                logE("visionText 正在识别中......")

                var pass = false;

                // The text is split on newlines, and blank lines are skipped. pass becomes true
                // when any trimmed line equals word, for example "apple" in "apple\nappl". The
                // outcome only reaches the log.
                if (result?.result != null) {
                    for (res in result.result!!.split("\n")){
                        if (res.trim().isNotEmpty()){
                            if (word == res.trim()) {
                                pass = true;
                            }
                        }
                    }

                }

                if (!pass){
                    logE("visionText 识别正确！")
                }else{
                    logE("visionText 识别正确！")
                }
            }
            else -> {
                // 识别失败
                logE("visionText 识别失败: $returnCode")
            }
        }
    }

    /**
     * 统计当前列表中的单词总数（原有 + 手写输入 + 搜索添加 - 删除的）
     */
    private fun countWords(): Int {
        // existingWordIds already contains the search-added ids, so they are not counted a second
        // time. For example, 18 original words plus 1 found, 3 typed and 2 deleted gives 19 + 3 −
        // 2 = 20.
        return existingWordIds.size + inputWords.size - removedWordIds.size
    }

    /**
     * 显示标签搜索结果
     */
    private fun showTagSearchResults(words: List<String>) {
        // An empty candidate list hides the tag row. Since onInkRecognized passes list.orEmpty(),
        // a null list also hides it.
        if (words.isEmpty()){
            binding.tagFlowSearch.setGone(false)
            return
        }

        binding.tagFlowSearch.setGone(true)

        binding.tagFlowSearch.adapter = TagSearchAdapter(words, this)

        // Each call installs a new adapter and listener over the latest words list. Tapping a tag
        // fills the search box, and performClick then runs the search through the rtvSearch click
        // handler. A position outside the list is not handled.
        binding.tagFlowSearch.setOnTagClickListener { view, position, parent ->
            val word = words.safeGet(position) as? String ?: return@setOnTagClickListener false
            binding.rtvSearch.setText(word)
            binding.rtvSearch.performClick()

            true
        }
    }

    /**
     * Lists search results. The add icon is the only clickable child, and it is handled in
     * initListener.
     */
    class SearchWordAdapter(data: List<EnWordItem>?) : BaseQuickAdapter<EnWordItem, BaseViewHolder>(R.layout.item_add_en_custom_word, data) {
        override fun convert(helper: BaseViewHolder, item: EnWordItem) {
            helper.setText(R.id.tvWord,item.w)

            item.w?.let {
                // Words longer than 20 characters put their meaning in tvCn2 and hide tvCn, and
                // shorter words do the opposite. When w is null, neither branch runs.
                if (it.length > 20){
                    helper.setText(R.id.tvCn2,item.cn)

                    helper.setGone(R.id.tvCn,false)
                    helper.setGone(R.id.tvCn2,true)
                }else{
                    helper.setText(R.id.tvCn,item.cn)
                    helper.setGone(R.id.tvCn,true)
                    helper.setGone(R.id.tvCn2,false)
                }
            }

            helper.addOnClickListener(R.id.ivAdd)

            // The divider is hidden only on the item equal to the last element of the data.
            helper.setGone(R.id.vLine,this.mData.last() != item)
        }
    }

    /**
     * 标签搜索适配器
     */
    class TagSearchAdapter(
        data: List<String>,
        val activity: EditEnCustomWordsActivity
    ) : TagAdapter<String>(data) {
        /**
         * Inflates a new view for every tag. Right and bottom margins of 8dp and 4dp space the
         * tags inside the FlowLayout.
         */
        override fun getView(parent: FlowLayout, position: Int, word: String): View {
            val activity = this.activity.getActivity()
            val view = LayoutInflater.from(activity).inflate(R.layout.item_word_search_en, null, false)

            Log.d("visionText", "position $position $word")

            val tagText = view.findViewById<RadiusTextView>(R.id.rtvWord)


            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(getDp(0), getDp(0), getDp(8), getDp(4))

            view.layoutParams = params

            tagText.text = word
            return view
        }
    }

    /**
     * 显示搜索结果
     */
    private fun showSearchResults(wordItems: List<EnWordItem>?) {
        // Shows the results panel before the data arrives. A null list leaves the adapter's empty
        // view showing.
        binding.clSearchWords.setGone(true)

        // 更新列表适配器
        searchWordAdapter.setNewData(wordItems)
    }

    /**
     * 搜索当前文本
     */
    private fun searchCurrentText() {
        val text = binding.rtvSearch.text.toString()
        if (text.isEmpty()) {
            toast("请输入搜索单词")
            return
        }

        searchWord(text)
    }

    /**
     * 搜索单词
     */
    private fun searchWord(word: String) {
        // Repeating the last successful query only shows the panel again, with no network call.
        if (word == lastSearchWord){
            binding.clSearchWords.setGone(true)
            return
        }

        run {

            removeOnDestroy(this,
                getApi().word_query_en(SearchWordsParams(DictationApplication.uid, DictationApplication.childId, word))
                    .subscribe({
                        // lastSearchWord is updated only in the success branch, so the error
                        // branch leaves the same text searchable.
                        lastSearchWord = word
                        showSearchResults(it.data?.words)
                    }, {
                        it.printStackTrace()
                        toast("搜索失败，请稍后重试")
                    }))

        }
    }

    /**
     * 通过搜索结果添加单词
     */
    private fun addWordFromSearch(wordItem: top.melmenix.dictation.models.EnWordItem) {
        // This checks the count before the word is added. At 199 words one more is allowed, and at
        // 200 it is refused.
        if (countWords() >= 200) {
            toast("每个文件夹最多存储200个单词！")
            return
        }

        // Refuses words that are in words1 or were already added in this session, including
        // original words that have been deleted.
        if (existingWordIds.contains(wordItem.id)) {
            toast("此单词已经在文件夹中")
            return
        }

        // 更新ID列表
        addedWordIds.add(wordItem.id)

        // 更新原始词库ID列表
        existingWordIds.add(wordItem.id)

        // Marks the item so that onWordRemoved undoes the addition instead of queuing a
        // server-side delete.
        wordItem.isNewAdd = true

        if (newWordGroup != null) {
            newWordGroup?.wordList?.add(wordItem)

            // newWordGroup's list is the last entry in the adapter data, so only that row is
            // refreshed. The footer is not part of data.
            wordsAdapter.notifyItemChanged(wordsAdapter.data.size - 1)
        } else {
            val group2 = EnCustomWordsTypeModel2(2, "新单词", 0, true)

            val wordList2 = arrayListOf(wordItem)

            newWordGroup = EnCustomWordsModel("单词", wordList2, true, null, 2)

            group2.addSubItem(newWordGroup)

            listItems.add(group2)

            // The full list is handed over again and only the new last group is expanded, so
            // earlier groups keep their expanded state.
            wordsAdapter.setNewData(listItems)

            wordsAdapter.expand(wordsAdapter.data.size - 1)
        }
    }

    /**
     * 手写输入新单词, 创建EnWordItem并添加到输入列表
     */
    private fun addInputWord(question: String, answer: String) {
        // 已存在单词忽略
        if (inputWords.any { it.w == question }) {
            toast("单词${question}已经存在")
            return
        }

        // inputWords is what saveWords sends as new words. The EnWordItem below only displays the
        // word.
        inputWords.add(EnCustomInputWordParams(question, answer))

        // Id 0 marks a typed word. onWordRemoved relies on this to find the entry in inputWords by
        // its text.
        val wordItem = EnWordItem(0, 0, null, question, answer, 0, isNewAdd = true)

        // inputWords has just grown, so the left side of the condition is always true here. In
        // practice the branch is chosen by whether pendingGroup already exists.
        if ((words2 != null || inputWords.size > 0) && pendingGroup != null) {
            pendingGroup?.wordList?.add(wordItem)

            // pendingGroup's group is at index 0, so its word row follows it at position 1.
            wordsAdapter.notifyItemChanged(1)
        }else{
            val group2 = EnCustomWordsTypeModel2(1, "审核中", 0, false)

            val wordList2 = arrayListOf(wordItem)

            pendingGroup = EnCustomWordsModel("", wordList2, false, -1, 1)

            group2.addSubItem(pendingGroup)

            // The new "审核中" group is put first and expanded at index 0, matching where
            // refreshWordList places it.
            listItems.add(0, group2)

            wordsAdapter.setNewData(listItems)

            wordsAdapter.expand(0)
        }
    }

    /**
     * 保存单词 - 支持增删改操作
     */
    private fun saveWords() {
        // A positive coBookId sends the change to the co-book unit endpoint. Otherwise it goes to
        // the folder endpoint with folder_id and subFolder.id. Empty tracking lists are sent as
        // null in both cases.
        if (coBookId > 0) {
            val params = top.melmenix.dictation.models.coEnUpdateWordsParams(DictationApplication.uid,
                DictationApplication.childId,
                coBookId,
                coUnitId,
                if (inputWords.size > 0) inputWords else null,
                if (addedWordIds.size > 0) addedWordIds else null,
                if (removedWordIds.size > 0) removedWordIds else null)

            removeOnDestroy(this,
                getApi().coEnUpdateWords(params).withActionLoading()
                    .subscribe({
                        // When the response has no data, nothing happens and the screen stays
                        // open.
                        it.data?.let {
                            toast(getString(R.string.update_child_words_success, it.add_count, it.del_count, it.repeat_count))
                            setResult(Activity.RESULT_OK)
                            EventBusHelper.post(CoWordsUpdateEvent(coBookId, coUnitId, coUnitTitle))
                            ActivityUtils.finish(this)
                        }
                    }, {
                        it.printStackTrace()
                        toast("保存失败，请稍后重试")
                    }))
        } else {
            // The folder path posts FolderUpdateEvent and finishes, without the setResult call
            // used on the co-book path.
            removeOnDestroy(this,
                (getApi()
                    .enUpdateWrongWords(EnUpdateWrongWordsParams(DictationApplication.uid,
                        DictationApplication.childId,
                        folder_id,
                        subFolder.id,
                        if (inputWords.size > 0) inputWords else null,
                        if (addedWordIds.size > 0) addedWordIds else null,
                        if (removedWordIds.size > 0) removedWordIds else null))).withActionLoading()
                    .subscribe({
                        // The toast shows the added, deleted and repeated counts returned by the
                        // server.
                        it.data?.let {
                            EventBusHelper.post(FolderUpdateEvent(true, folder_id))
                            toast(getString(R.string.update_child_words_success, it.add_count, it.del_count, it.repeat_count))
                            ActivityUtils.finish(this)
                        }
                    }, {
                        it.printStackTrace()
                        toast("保存失败，请稍后重试")
                    }))
        }
    }

    /**
     * 单词被移除时更新跟踪列表
     */
    private fun onWordRemoved(removedItem: EnWordItem) {
        // Words with an id are original or search-added words. Id 0 means a typed or imported
        // word, which is removed by its text.
        if (removedItem.id != 0) {
            if (!removedItem.isNewAdd) {
                removedWordIds.add(removedItem.id)
            } else {
                addedWordIds.remove(removedItem.id)
                existingWordIds.remove(removedItem.id)
            }
        } else {
            // Only the first entry with the same text is removed. addInputWord refuses duplicate
            // text, so at most one entry can match.
            inputWords.indexOfFirst { it.w == removedItem.w }.let { idx ->
                if (idx >= 0) inputWords.removeAt(idx)
            }
        }
    }

    private fun confirmExit() {
        // When there are no typed, added or removed words, the screen closes without asking. This
        // includes the case where an addition was undone by deleting it again.
        if (inputWords.size == 0 && addedWordIds.size == 0 && removedWordIds.size == 0) {
            ActivityUtils.finish(this)
        } else {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否保存此次修改的内容")
                .setPositiveButton("保存") { dialog, which ->
                    saveWords()
                }
                .setNegativeButton("放弃") { _, _ -> ActivityUtils.finish(this) }
                .create()
                .show()
        }
    }

    override fun configToolbar(): ToolbarConfig {
        // Clicks on the left toolbar icon and the back key both go through confirmExit, so unsaved
        // changes prompt the user either way.
        return getToolbarConfig(1, { bar ->
            bar.title.text = subFolder.title?:coUnitTitle

            // In folder mode the title uses subFolder.title with the "《子单元》" prefix, replacing the
            // title set on the line above.
            if (folder_id > 0) {
                bar.title.text = "《子单元》" + subFolder.title
            }

            bar.ivLeft.delayClick {
                confirmExit()
            }

            // The rename icon is shown only in folder mode.
            bar.ivRight.setGone(folder_id > 0)
            bar.ivRight.setColorFilter(ContextCompat.getColor(baseContext, R.color.en_color2))
            bar.ivRight.setImageResource(R.mipmap.ic_edit)

            bar.ivRight.delayClick {
                // On rename, the new title is copied into words1 and the list is rebuilt so that
                // the words1 group header shows it. Other screens are then told to refresh the
                // folder.
                fragementEditTitleDialog(true, folder_id, subFolder.title?:"", subFolder.id, 1,
                    callback = {
                        bar.title.text = "《子单元》" + it
                        words1?.title = it
                        refreshWordList()
                        // 发送EventBus事件通知其他页面刷新
                        EventBusHelper.post(FolderUpdateEvent(true, folder_id))
                    })
                    .show(supportFragmentManager, "fragementEditTitleDialog")
            }
        })
    }



    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        // Must run before anything reads binding, because the getter asserts that _binding is
        // non-null.
        _binding = ActEditEnCustomWordsBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    /**
     * Only hides the search-results panel. The handwriting area and the tag row are left as they
     * are.
     */
    private fun hideSearchPanel() {
        binding.clSearchWords.setGone(false)
    }

    // 拦截返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and routed through confirmExit, so the activity does not close before
        // the user decides about unsaved changes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
