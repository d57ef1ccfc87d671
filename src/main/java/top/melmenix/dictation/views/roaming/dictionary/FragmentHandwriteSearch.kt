/*
 * Hosts a handwriting pad whose strokes go to a HandwritingEngine. The engine's ink-recognition
 * callback fills a tag flow of candidate words, and tapping a candidate or a history tag saves the
 * word to the shared search history and opens CnCharacterDetailActivity. OCR results arrive by two
 * routes: the engine's OCR callback, which only logs them, and the event bus, whose OcrResultEvent
 * fills the candidate tags only until the first ink recognition. History words live in
 * DictationApplication.cnSearchWords, which initView loads from SpConstants and deletions write
 * back. Scrolling of the outer scroll view is reported to an optional ScrollListener.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.handwriting.AdvancedEffects
import top.melmenix.common.handwriting.BrushStyle
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.handwriting.OcrRecognitionService
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmDictHandwriteSearchBinding
import top.melmenix.dictation.databinding.ItemWordTianZiGeBinding
import top.melmenix.dictation.models.OcrResultEvent
import app.storage.SpConstants

class FragmentHandwriteSearch : SimpleFragment() {

    private var binding: FmDictHandwriteSearchBinding? = null

    /**
     * Created with the fragment and shared by the touch listener, the undo and clear buttons, and
     * handziView, which draws from it after setEngine.
     */
    val engine = HandwritingEngine(
        langId = 1,
        currentColorHex = "#000000",
        currentStrokeWidthPx = 32,
        pressureWeight = 0.7f
    )

    /**
     * Width of rclContent clamped to the screen width and set once, after the first layout pass;
     * it stays 0 until then.
     */
    private var paintWidth = 0

    /**
     * Set true by the first onInkRecognized callback and never reset here; once it is true,
     * processMessageEvent stops overwriting the candidate tags with bus results.
     */
    var inkRecognized = false

    /**
     * Implemented by the host to react to the scroll direction of scrollView; this class calls
     * only onScrollUp and onScrollDown.
     */
    interface ScrollListener {
        fun onScrollUp()
        fun onScrollDown()
        fun isScrollLocked(): Boolean
    }

    private var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener) {
        this.scrollListener = listener
    }



    /**
     * A null or empty list flips tvTitle0 and tagFlowSearch to one pair of setGone flags and keeps
     * the old adapter. A non-empty list flips them the other way and installs a fresh
     * WordSearchAdapter, whose click listener is bound to that same list, so position indexes
     * w_list.
     */
    private fun showSearchTags(w_list: List<String>?) {
        if (w_list.isNullOrEmpty()) {
            getBinding().tvTitle0.setGone(true)
            getBinding().tagFlowSearch.setGone(false)
        } else {
            getBinding().tvTitle0.setGone(false)
            getBinding().tagFlowSearch.setGone(true)
            getBinding().tagFlowSearch.adapter = WordSearchAdapter(w_list, this)
            getBinding().tagFlowSearch.setOnTagClickListener { view, position, parent ->
                val word = w_list.safeGet(position) ?: return@setOnTagClickListener false
                addHistoryWord(word)
                // The detail screen receives typeId 0 and id 0, with the word in w; the word is
                // added to history first, so the history tags refresh before navigating.
                val bundle =
                    bundleOf("typeId" to 0, "id" to 0, "w" to word)
                val flag = ActivityFlag.CAN_CLOSE
                flag.bundle = bundle
                go2Next(CnCharacterDetailActivity::class.java, flag)
                true
            }
        }
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // The binding is kept so getBinding can reach views; this method returns the inflated root
        // even though getLayoutId is also supplied.
        binding = FmDictHandwriteSearchBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_dict_handwrite_search
    }

    override fun initData() {
        logE("visionText initData")
    }

    override fun initListener() {
        super.initListener()

        // undoLastStroke returns the number of strokes left; at 0 the candidate flow gets
        // setGone(false), as in the empty-list case of showSearchTags, while tvTitle0 is left as
        // it is.
        getBinding().rtvUndo.delayClick {
            // 撤销最后一笔
            val count = engine.undoLastStroke()
            if (count == 0) {
                getBinding().tagFlowSearch.setGone(false)
            }
            getBinding().handziView.postInvalidate()
        }

        // Clearing wipes all strokes and resets both the title and the candidate flow to the
        // empty-list state used by showSearchTags.
        getBinding().rtvClear.delayClick {
            engine.clear()
            getBinding().handziView.postInvalidate()
            getBinding().tvTitle0.setGone(true)
            getBinding().tagFlowSearch.setGone(false)
        }

        val scrollThreshold = 20 // 滑动阈值
        // The listener closure captures this value and updates it on every scroll event, so the
        // threshold compares consecutive events rather than a total: scrollY 100 after 70 is a 30
        // px jump, above 20, and calls onScrollDown, while 100 after 90 calls nothing.
        var lastScrollY = 0

        getBinding().scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > lastScrollY && (scrollY - lastScrollY > scrollThreshold)) {
                scrollListener?.onScrollDown()
            } else if (scrollY < lastScrollY && (lastScrollY - scrollY > scrollThreshold)) {
                scrollListener?.onScrollUp()
            }
            lastScrollY = scrollY
        })
    }

    override fun initView() {
        // Width is only known after layout, so it is read in the first global-layout pass and the
        // listener then removes itself; for example, a 1200 px container on a 1080 px screen gives
        // handziView a fixed width of 1080.
        getBinding().rclContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                paintWidth = getBinding().rclContent.width
                if (paintWidth > screenWidth()) {
                    paintWidth = screenWidth()
                }
                getBinding().handziView.setFixedWidth(paintWidth)
                logE("visionText paintWidth $paintWidth")
                getBinding().rclContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        setupHandwriting()
        // History is loaded under key 1 into the shared list before refreshHistoryTags reads it;
        // deletions save it back under the same key.
        DictationApplication.cnSearchWords = SpConstants.getSearchWords(1)
        refreshHistoryTags()
    }

    private fun setupHandwriting() {
        val app = DictationApplication.Companion
        // OCR is configured with the URLs, ids, location and key held on the application
        // companion; uid and childId go through toLong, so they must hold numeric text.
        OcrManager.initialize(
            app.baseOcrUrl,
            app.inkOcrUrl,
            app.uid.toLong(),
            app.childId.toLong(),
            app.location,
            app.ocrKey
        )

        // 设置OCR结果回调
        engine.onOcrResult = { w, result, ocrResult ->
            handleOcrResult(w, result, ocrResult)
        }

        // 可选：配置倒计时参数
        engine.setCountdownParams(
            durationMs = 0,
            granularityMs = 50
        )

        // 设置手写识别结果回调
        engine.onInkRecognized = { index, w, wordList, strokeSize ->
            Log.d("visionText", "onInkRecognized index $index w $w $wordList, strokeSize:$strokeSize")
            inkRecognized = true
            showSearchTags(wordList)
        }

        // Stroke sampling values are passed straight to the engine.
        engine.apply {
            minDistancePx = 2.5f
            minIntervalMs = 10L
            collectHistorical = false
        }


        // 可选：配置高级效果
        AdvancedEffects.INSTANCE.setDynamicNib(true)
        AdvancedEffects.INSTANCE.setPressureTaper(true)
        AdvancedEffects.INSTANCE.setSmartJoins(true)
        AdvancedEffects.INSTANCE.setKaiShuOptimization(true)
        AdvancedEffects.INSTANCE.setXingShuOptimization(true)

        // 设置初始笔刷风格
        engine.setBrushStyle(BrushStyle.CalligraphyStrong)

        // 处理触摸事件
        getBinding().handziView.setOnTouchListener { view, event ->
            // 将事件传递给Engine处理
            //  (passes event to engine for processing)
            view.parent?.requestDisallowInterceptTouchEvent(true)
            // The parent was told just above not to intercept, so the scroll view cannot take over
            // a stroke mid-gesture; a redraw is requested only when the engine reports that it
            // handled the event.
            val handled = engine.onTouch(event)
            if (handled) {
                // 触发重绘
                getBinding().handziView.postInvalidateOnAnimation()
            }
            // 如果事件结束，解除父布局的事件拦截
            if (event.actionMasked == MotionEvent.ACTION_UP || 
                event.actionMasked == MotionEvent.ACTION_CANCEL) {
                // Interception is released on ACTION_UP or ACTION_CANCEL so the scroll view can
                // scroll again after the stroke; returning handled tells Android whether this view
                // keeps receiving the gesture.
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
            handled
        }

        // 设置绘制回调
        getBinding().handziView.setEngine(engine)
    }

    /**
     * Receives the engine's OCR callback and only logs: result codes 200 and 1 take the same
     * branch, and every other code is logged as a failure.
     */
    private fun handleOcrResult(w: String, result: Int, ocrResult: OcrRecognitionService.OcrResult?) {
        logE("visionText handleOcrResult: $w $result $ocrResult")
        when (result) {
            200, 1 -> {
                logE("visionText 正在识别中......")
                var error = true
                // Each non-blank trimmed line of the OCR text is compared with w, and a match
                // clears error; a null ocrResult or null result text leaves error true.
                ocrResult?.result?.split("\n")?.forEach {
                    if (it.trim().isNotEmpty() && w == it.trim()) {
                        error = false
                    }
                }
                if (error) {
                    logE("visionText 识别正确！")
                } else {
                    logE("visionText 识别正确！")
                }
            }

            else -> {
                logE("visionText 识别失败: $result")
            }
        }
    }

    /**
     * Throws NullPointerException if called before createContentView has set binding.
     */
    fun getBinding(): FmDictHandwriteSearchBinding {
        return binding!!
    }

    /**
     * Turns on event bus delivery so that processMessageEvent receives OcrResultEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

    }

    /**
     * Runs on the main thread because it touches views; events other than OcrResultEvent are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is OcrResultEvent) {
            logE("visionText event ${event}")
            if (!inkRecognized) {
                showSearchTags(event.w_list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            logE("visionText cnWord ${it.getString("cn_word")}")
        }
    }

    /**
     * Rebuilds the tags on resume so that changes made to the shared list while the fragment was
     * away are shown.
     */
    override fun onResume() {
        super.onResume()
        refreshHistoryTags()
    }

    /**
     * Rebuilds the history tags from DictationApplication.cnSearchWords; a null or empty list only
     * flips tagFlow and vSplit and returns, leaving any previous adapter and click listener in
     * place.
     */
    private fun refreshHistoryTags() {
        if (DictationApplication.cnSearchWords.isNullOrEmpty()) {
            getBinding().tagFlow.setGone(false)
            getBinding().vSplit.setGone(false)
            return
        }
        getBinding().tagFlow.setGone(true)
        getBinding().vSplit.setGone(true)
        getBinding().tagFlow.adapter =
            object : TagAdapter<String>(DictationApplication.cnSearchWords) {

                // Each getView call overwrites this field, but it is read only within that same
                // call right after bind, so it refers to the view just inflated.
                private var _itemBinding: ItemWordTianZiGeBinding? = null

                private val itemBinding get() = _itemBinding!!

                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    word: String
                ): View {
                    // Inflated with a null parent, so the margins set below are the only layout
                    // params: 8 dp right and 4 dp bottom between tags.
                    val back = LayoutInflater.from(activity)
                        .inflate(R.layout.item_word_tian_zi_ge, null, false)
                    _itemBinding = ItemWordTianZiGeBinding.bind(back)
                    val layoutParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.setMargins(
                        getDp(0),
                        getDp(0),
                        getDp(8),
                        getDp(4)
                    )
                    back.layoutParams = layoutParams
                    itemBinding.rtvWord.text = word

                    //删除
                    itemBinding.ivDel.delayClick {
                        // The closure holds the word, not the position, so it removes the first
                        // equal string from the shared list, saves the list under key 1 and
                        // rebuilds the whole adapter.
                        DictationApplication.cnSearchWords.remove(
                            word
                        )
                        SpConstants.saveSearchWords(
                            1,
                            DictationApplication.cnSearchWords
                        )
                        refreshHistoryTags()
                    }
                    return back
                }
            }
        // Positions index the shared list as it was when the adapter was built; because every
        // change rebuilds the adapter, the two stay in step.
        getBinding().tagFlow.setOnTagClickListener { view, position, parent ->
            val word = DictationApplication.cnSearchWords
                .safeGet(position) ?: return@setOnTagClickListener false
            addHistoryWord(word)
            val bundle =
                bundleOf("typeId" to 0, "id" to 0, "w" to word)
            val flag = ActivityFlag.CAN_CLOSE
            flag.bundle = bundle
            go2Next(CnCharacterDetailActivity::class.java, flag)
            true
        }
    }

    /**
     * Public entry point for adding a word; the application method handles the list itself, and
     * the tags are rebuilt afterwards so the new word appears.
     */
    fun addHistoryWord(word: String) {
        DictationApplication.addCnSearchWord(word)
        refreshHistoryTags()
    }
}
