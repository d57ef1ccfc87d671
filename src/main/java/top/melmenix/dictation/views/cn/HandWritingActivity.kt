/*
 * Runs a handwriting practice screen where the user writes one Chinese character at a time for a
 * list of articles. Each article row (HandArticleHolder) holds a nested list of sentences
 * (HandPoetryItemHolder), and each sentence shows its characters as CnPracticeWord cells in a
 * TagFlowLayout. The current selection lives in articleIndex, sentenceIndex and wordIndex together
 * with currentWord, currentSentence, sentencesAdapter and tagFlowLayout. selectWord,
 * moveToNextWord and navigatePrevious change it, and the holders seed it while they bind. Touches
 * on the writing view go to HandwritingEngine; its callbacks, or an OcrResultEvent from the event
 * bus, reach onRecognizeResult, which grades the strokes, uploads them, plays a sound and advances
 * on success. Stroke-order SVGs come from the cache, or are fetched with OkHttp and return as
 * CnSvgEvent.
 */
package top.melmenix.dictation.views.cn

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.DownloadCacheManager
import navigation.ActivityUtils
import app.network.getApi
import app.storage.SpConstants
import imageloader.UrlUtils2
import com.google.gson.Gson
import com.zhy.view.flowlayout.TagFlowLayout
import dictation.ui.PaintSettingPopup
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.views.roaming.dictionary.isJson
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActHandWritingBinding
import top.melmenix.dictation.databinding.ItemCnSpcialSubjectFollowReadingArticleBinding
import top.melmenix.dictation.models.ChildHandwriteDeleteBean
import top.melmenix.dictation.models.ChildHandwriteDeleteParams
import top.melmenix.dictation.models.CnDisplayWord
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnPracticeWord
import top.melmenix.dictation.models.CnSvgEvent
import top.melmenix.dictation.models.HandwriteWordItem
import top.melmenix.dictation.models.OcrResultEvent
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.SpecialSubjectBean
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectSentencesBean
import top.melmenix.dictation.models.SpecialSubjectWordsBean
import top.melmenix.dictation.models.UpdateHandwritePathBean
import top.melmenix.dictation.models.UpdateHandwritePathParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.CommonDialog
import java.io.File
import kotlin.math.min
import android.content.res.Resources
import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.nio.charset.Charset
import top.melmenix.common.util.IOUtils

@SuppressLint("ClickableViewAccessibility")
class HandWritingActivity : SimpleActivity() {

    companion object {
        /**
         * Forwards a tapped cell to the instance selectWord. The article position comes from the
         * word's selectIndex and the sentence position from its selectRow, while the cell's
         * position in the flow arrives as firstVisibleItem and becomes the word index.
         */
        fun selectWord(
            activity: HandWritingActivity?,
            handWord: CnPracticeWord,
            firstVisibleItem: Int,
            view: View
        ) {
            activity?.selectWord(handWord.selectIndex, handWord.selectRow, firstVisibleItem)
        }
    }

    /**
     * Set in createContentView; reading binding before that throws a NullPointerException from the
     * !! in the getter.
     */
    private var _binding: ActHandWritingBinding? = null

    val binding: ActHandWritingBinding
        get() = _binding!!

    @ArgName
    private var listBean: SpecialSubjectDetailBean? = null

    @ArgName
    private var specialBean: SpecialSubjectBean? = null

    @ArgName
    private var title: String? = null

    @ArgName
    var isEn = false

    @ArgName
    var typeId = 0

    /**
     * -1 means no article is selected yet. HandArticleHolder then highlights row 0, and the first
     * HandPoetryItemHolder binding sets it to 0 and makes its first cell whose pinyin is not "_"
     * the current word.
     */
    var articleIndex = -1
    var sentenceIndex = 0
    var wordIndex = 0
    /**
     * The CnPracticeWord whose select flag is set. Its first code point names the stroke cache
     * files and the OCR parameters.
     */
    var currentWord: CnPracticeWord? = null
    var currentSentence: SpecialSubjectSentencesBean? = null

    var tagFlowLayout: TagFlowLayout? = null
    /**
     * Adapter of the nested sentence list in the selected article row; it is replaced whenever the
     * selection moves to another article.
     */
    var sentencesAdapter: BaseAdapter? = null
    lateinit var wordsAdapter: BaseAdapter

    private var buttonsExpanded = true
    private var isHintShown = false

    /**
     * thick and color each hold 1 to 5. These values pick the level drawable, the pen colour
     * string and the pen width; any other value falls back to the level 1 drawable, "#FFFFFF" and
     * 10 px.
     */
    private var paintSetting = PaintSetting(1, 1)
    /**
     * Side length in pixels of the square writing area, computed once in the global layout
     * listener in initView.
     */
    var canvasSize = 0
    private var isSampleShown = true

    var lastClickTime = 0L
    var pendingFlag = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Checks isFinishing first because the task can run after the activity has begun to close;
     * onDestroy also removes it from mainHandler. It clears suppressScroll before scrolling,
     * because smoothScrollToWord does nothing while that flag is set.
     */
    private val delayedShowTask = Runnable {
        if (isFinishing) return@Runnable
        binding.llLyricsTimeLine.setGone(false)
        suppressScroll = false
        smoothScrollToWord(articleIndex, false)
    }

    private val handwritingEngine = HandwritingEngine()
    /**
     * Lets only one recognition result be graded per attempt. onRecognizeResult sets it to true,
     * and the recognise button and the countdown end set it back to false.
     */
    var isRecognized = false
    private val colorOptions = ArrayList<Int>()
    private val thicknessOptions = ArrayList<Float>()
    private val extraParams = HashMap<String, String>()

    lateinit var audioPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    /**
     * While true, smoothScrollToWord leaves the list where it is.
     */
    var suppressScroll = false
    /**
     * Set in onPause so that onResume resumes only audio that was paused by leaving the screen.
     */
    private var resumeAudioPending = false

    private lateinit var soundPool: SoundPool
    private var upSoundId = 0
    private var downSoundId = 0
    var successSoundId = 0
    var failSoundId = 0

    private var displayWords = ArrayList<CnDisplayWord>()

    /**
     * Collects the code point of each word whose stroke order was requested through
     * loadStrokeForCurrentWord.
     */
    private val recognizedOrdIds = HashSet<Int>()

    /**
     * The thickness picks one of five level drawables, and the colour index is set as that
     * drawable's level, so a single layered resource can draw every colour. Example: thick 3 and
     * color 2 give cn_word_selected_level3 at level 2 and a pen of "#3F9DDA" that is 30 px wide.
     */
    private fun applyPenSettings() {
        val sizeRes = when (paintSetting.thick) {
            1 -> R.drawable.cn_word_selected_level1
            2 -> R.drawable.cn_word_selected_level2
            3 -> R.drawable.cn_word_selected_level3
            4 -> R.drawable.cn_word_selected_level4
            5 -> R.drawable.cn_word_selected_level5
            else -> R.drawable.cn_word_selected_level1
        }
        val drawable = ContextCompat.getDrawable(this, sizeRes)
        drawable?.level = paintSetting.color
        binding.ivSetting.setImageDrawable(drawable)

        handwritingEngine.setPen(penColorHex(), penThicknessPx().toInt(), false)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so events posted from OkHttp or
     * engine threads can touch views here. An OcrResultEvent with an empty w_list is dropped
     * without changing any state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is OcrResultEvent -> {
                logE("visionText event $event")
                if (event.w_list.isNotEmpty()) {
                    onRecognizeResult(event.word, event.w_list, event.msg, event.code)
                }
            }

            is CnSvgEvent -> {
                showStrokeSvg(event.ordId, event.svgData)
            }
        }
    }

    override fun useEventBus(): Boolean = true

    /**
     * Stores the binding so that the binding getter works for every later callback.
     */
    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActHandWritingBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.act_hand_writing

    /**
     * SoundPool.load returns an id at once while decoding continues in the background; a play call
     * made before loading completes produces no sound.
     */
    override fun initData() {
        soundPool = SoundPool.Builder()
            .build()
        upSoundId = soundPool.load(baseContext, R.raw.up, 1)
        downSoundId = soundPool.load(baseContext, R.raw.down, 1)
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
    }

    override fun initImmersionBar() {
        getImmersionBar()?.statusBarDarkFont(true)?.statusBarColorInt(Color.TRANSPARENT)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.llOcr.delayClick { showOcrPanel() }

        // Resets the gate first, so the result of this manual recognition is graded by
        // onRecognizeResult.
        binding.rtvOcrHand.delayClick {
            isRecognized = false
            handwritingEngine.performRecognition()
        }

        binding.ivLeft.setOnClickListener { ActivityUtils.finish(this) }

        // Clears the strokes, then shows the stroke order for the current word.
        // loadStrokeForCurrentWord needs currentWord to be non-null.
        binding.rtvTips.delayClick {
            clearCanvas()
            binding.tvTips2.setGone(false)
            loadStrokeForCurrentWord()
        }

        // Unlike clearCanvas, this clears only the strokes and leaves isSampleShown as it is.
        binding.rtvClearAll.delayClick {
            binding.strokeOrderView.setGone(false)
            handwritingEngine.clear()
            binding.handziView.postInvalidate()
            binding.tvTips2.setGone(true)
        }

        binding.ivUndo.delayClick {
            handwritingEngine.undoLastStroke()
            binding.handziView.postInvalidate()
        }

        // Type 2 makes playSentenceAudio use url1 instead of url2.
        binding.ivSound.delayClick {
            playSentenceAudio(2)
        }

        binding.rtvLeft.delayClick { navigatePrevious() }

        // Passes an empty filter, so only cells without pinyin are skipped and a repeat of the
        // current character can still be chosen.
        binding.rtvRight.delayClick {
            binding.tvSample.setGone(false)
            moveToNextWord("")
        }

        binding.ivSetting.delayClick {
            // The popup callback stores the new setting and reapplies it to the icon and the
            // engine pen.
            val settingPopup = PaintSettingPopup(this, paintSetting.thick, paintSetting.color) {
                paintSetting = it
                SpConstants.savePaintSetting(it)
                applyPenSettings()
            }
            settingPopup.showAnchoredTo(binding.ivSetting)
        }

        // buttonsExpanded true calls setGone(true) on both panels and shows the down icon; false
        // does the opposite. resetPanel returns to the expanded state.
        binding.rtvUpDown.delayClick {
            buttonsExpanded = !buttonsExpanded
            if (buttonsExpanded) {
                binding.rclButtons.setGone(true)
                binding.rclContent.setGone(true)
                binding.rtvUpDown.setImageResource(R.mipmap.ic_hand_down)
            } else {
                binding.rclButtons.setGone(false)
                binding.rclContent.setGone(false)
                binding.rtvUpDown.setImageResource(R.mipmap.ic_hand_up)
            }
        }

        binding.rtvClearPage.delayClick {
            // The two panes are cleared only when the user confirms; clearPageData then removes
            // the cached strokes and the server records.
            CommonDialog("提示", "是否要清除本页的手写笔迹和对错数据？\n会同步清除手写错误里的笔迹和对错数据", "清除", "取消") {
                clearPageData()
            }.show(supportFragmentManager, "CommonDialog")
        }
    }

    override fun initView() {
        setEnableGesture(false)

        audioPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupAudioPlayer()

        // An explicit title takes precedence over the subject's title.
        if (title != null) {
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.text = specialBean?.title
        }
        // The explanation and notes rows are each passed setGone(true) only when their text is
        // non-empty.
        if (listBean?.explain?.isNotEmpty() == true) {
            binding.tvExplain.text = listBean?.explain
            binding.tvExplainTitle.setGone(true)
            binding.tvExplain.setGone(true)
        } else {
            binding.tvExplainTitle.setGone(false)
            binding.tvExplain.setGone(false)
        }
        if (listBean?.notes?.isNotEmpty() == true) {
            binding.tvNotes.text = listBean?.notes
            binding.tvNotesTitle.setGone(true)
            binding.tvNotes.setGone(true)
        } else {
            binding.tvNotesTitle.setGone(false)
            binding.tvNotes.setGone(false)
        }

        // wordsAdapter is lateinit and set only in initWordsAdapter, so every method that reads it
        // needs listBean to be non-null here.
        if (listBean != null) initWordsAdapter()

        colorOptions.apply {
            add(Color.BLACK)
            add(ContextCompat.getColor(this@HandWritingActivity, R.color.paint_color_blue))
            add(ContextCompat.getColor(this@HandWritingActivity, R.color.paint_color_green))
            add(ContextCompat.getColor(this@HandWritingActivity, R.color.cn_color))
            add(ContextCompat.getColor(this@HandWritingActivity, R.color.paint_color_red))
        }
        thicknessOptions.apply {
            add(10f)
            add(20f)
            add(30f)
            add(40f)
            add(50f)
        }

        // The saved setting replaces the default PaintSetting(1, 1) before the pen is applied.
        paintSetting = SpConstants.getPaintSetting()
        applyPenSettings()

        setupRecognitionEngine()

        // Make the writing area square once its real size is known
        binding.handziView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Takes the shorter side minus 2 px for both the background and the writing view.
            // Example: 1000 x 900 gives canvasSize 898. The stroke-order view is resized only when
            // the size exceeds 200 px. The listener removes itself, so later layout passes keep
            // this size.
            override fun onGlobalLayout() {
                val huiWidth = binding.handziView.width
                val huiHeight = binding.handziView.height
                val layoutParams = binding.vBg.layoutParams as ConstraintLayout.LayoutParams
                canvasSize = min(huiWidth, huiHeight) - 2
                layoutParams.width = canvasSize
                layoutParams.height = canvasSize
                binding.vBg.layoutParams = layoutParams
                binding.handziView.layoutParams = layoutParams
                binding.handziView.setFixedWidth(canvasSize)
                if (canvasSize > 200) {
                    val layoutParams2 = binding.strokeOrderView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams2.width = canvasSize
                    layoutParams2.height = canvasSize
                    binding.strokeOrderView.layoutParams = layoutParams2
                }
                binding.handziView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * The holder is registered under the hash code of the class name that
     * ReflectUtils.getTypeClass returns, which is the key the adapter's holder manager maps to
     * HandArticleHolder. bindSentenceAdapter reads views of row 0, which exist only after the list
     * is laid out, so it is posted 100 ms later.
     */
    private fun initWordsAdapter() {
        binding.rvWords.layoutManager = LinearLayoutManager(this)
        binding.rvWords.itemAnimator?.changeDuration = 0
        var tmpWordsAdapter = BaseAdapter(this)
        ReflectUtils.getTypeClass(HandArticleHolder::class.java, HolderData::class.java)?.let {
            tmpWordsAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), HandArticleHolder::class.java)
        }
        tmpWordsAdapter.setNewData(listBean?.list as List<HolderData>?)
        binding.rvWords.addItemDecoration(ItemOffsetDecoration(tmpWordsAdapter, this))
        App.post(100L) { bindSentenceAdapter() }
        wordsAdapter = tmpWordsAdapter
        binding.rvWords.adapter = wordsAdapter
        wordsAdapter.bindToRecyclerView(binding.rvWords)
    }

    /**
     * Being posted with a delay, it checks isFinishing first. If row 0 or its nested list is not
     * bound yet, the casts give null, sentencesAdapter and tagFlowLayout stay null, and
     * playSentenceAudio returns early when currentSentence is null.
     */
    private fun bindSentenceAdapter() {
        if (this@HandWritingActivity.isFinishing) return

        val rvSentence = wordsAdapter.getViewByPosition(0, R.id.rvSentence) as? RecyclerView
        val adapter = rvSentence?.adapter as? BaseAdapter
        sentencesAdapter = adapter
        currentSentence = sentencesAdapter?.getItem(0) as? SpecialSubjectSentencesBean
        tagFlowLayout = sentencesAdapter?.getViewByPosition(0, R.id.tagFlow) as? TagFlowLayout
        playSentenceAudio()
    }

    /**
     * On a playlist item that fails to load, a bottom tip is shown; the other callbacks only log.
     */
    private fun setupAudioPlayer() {
        audioPlayer.setRepeatConfig(1, 1000, true, false)
        audioPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                val msg = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(msg, R.mipmap.ic_not_find, getDp(15))
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }
        })
    }

    /**
     * OcrManager is initialised with the app's user, child, location and key values. The engine
     * callbacks below connect recognition, countdown and stroke saving to this screen.
     */
    private fun setupRecognitionEngine() {
        OcrManager.initialize(
            DictationApplication.baseOcrUrl,
            DictationApplication.inkOcrUrl,
            DictationApplication.uid.toLong(),
            DictationApplication.childId.toLong(),
            DictationApplication.location,
            DictationApplication.ocrKey
        )

        // The result is posted to the event bus rather than handled here, so it reaches
        // onRecognizeResult on the main thread through processMessageEvent.
        handwritingEngine.onOcrResult = { word, ordId, result ->
            result?.let {
                val recognitionEvent = OcrResultEvent(word, it.wordList, ordId, it.msg)
                EventBusHelper.post(recognitionEvent)
            }
        }
        // The progress bar maximum equals the countdown duration in milliseconds, so each reported
        // value can be used as progress directly.
        handwritingEngine.setCountdownParams(durationMs = 600, granularityMs = 50)
        binding.pbOcr.max = 600
        handwritingEngine.onCountdownProgress = { current, max ->
            binding.pbOcr.progress = current.toInt()
        }
        // When the countdown ends, the strokes are saved under the child's id as "<code
        // point>.json". That is the same name HandPoetryTagAdapter reads for the cell thumbnail,
        // so a code point N gives "N.json". Without a current word, a fixed fallback character
        // names the file.
        handwritingEngine.onCountdownFinished = {
            isRecognized = false
            val content = currentWord?.w ?: "一"
            val ordId = content.codePointAt(0)
            val fileName: String = "$ordId.json"
            val fileContent = handwritingEngine.toJson()
            CacheFile.saveLinesToCache(baseContext, fileContent, DictationApplication.childId, fileName)
            Log.d("visionText", "onCountdownFinished isRecognized $isRecognized")
        }
        // Ink results are passed in with code 1 and an empty message; onRecognizeResult treats
        // code 1 as success.
        handwritingEngine.onInkRecognized = { index, w, wList, strokeSize ->
            Log.d("visionText", "onInkRecognized index $index w $w $wList, strokeSize:$strokeSize")
            onRecognizeResult(w, wList.orEmpty(), "", 1)
        }
        handwritingEngine.apply {
            minDistancePx = 2.5f
            minIntervalMs = 10L
            collectHistorical = false
        }
        // Asks the parent not to intercept while a stroke is drawn, so the surrounding scroll
        // containers cannot take the gesture. Interception is allowed again on ACTION_UP or
        // ACTION_CANCEL, and the view is redrawn only when the engine consumed the event.
        binding.handziView.setOnTouchListener { v, event ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            val consumed = handwritingEngine.onTouch(event)
            if (consumed) binding.handziView.postInvalidateOnAnimation()
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
            consumed
        }
        binding.handziView.setEngine(handwritingEngine)
    }

    private fun showOcrPanel() {
        binding.rtvOcrHand.setGone(true)
        binding.llOcr.setGone(false)
    }

    /**
     * Runs only when the user confirms the dialog. Cached stroke files are deleted for every path
     * in listBean, and only words whose file was actually removed are cleared locally and on the
     * server; if none were removed, nothing else happens.
     */
    fun clearPageData() {
        val words = ArrayList<String>()

        // Loads the stored handwrite data once if it is not in memory, and records its version
        // before any change.
        if (DictationApplication.handwriteData == null) {
            DictationApplication.handwriteData = SpConstants.getChildHandwriteData(DictationApplication.childId)
        }
        val ver = DictationApplication.handwriteData?.ver ?: 0

        listBean?.strokes?.paths?.forEach {
            val ordId: Int = it.w.codePointAt(0)
            val fileName: String = "$ordId.json"

            if (CacheFile.clearImageCache(baseContext, DictationApplication.childId, fileName)) {
                words.add(it.w)
            }
        }
        logE("visionText cnWord $words")
        if (words.size == 0) return

        // Each word is removed from w_list, or from w_list2 if w_list has no match. Only the first
        // matching entry in that list is removed.
        words.forEach {
            val findData = DictationApplication.handwriteData?.w_list?.find { data ->
                data.w == it
            }
            if (findData != null) {
                DictationApplication.handwriteData?.w_list?.remove(findData)
            } else {
                val find2Data = DictationApplication.handwriteData?.w_list2?.find { data ->
                    data.w == it
                }
                if (find2Data != null) {
                    DictationApplication.handwriteData?.w_list2?.remove(find2Data)
                }
            }
        }
        DictationApplication.handwriteData?.let {
            DictationApplication.loadHandwriteWordSets(it)
        }
        val requestObservable = getApi().childHandwriteDelete(
            ChildHandwriteDeleteParams(
                DictationApplication.uid,
                DictationApplication.childId,
                words
            )
        )
        // A reply whose ver is greater than the version read before the request replaces both
        // lists, saves them and rebuilds the word sets. The list is redrawn whenever the reply has
        // data. removeOnDestroy ties the subscription to this activity's destruction.
        val rx = requestObservable.subscribe({ response ->
            val bean = response.data as? ChildHandwriteDeleteBean
            bean?.let {
                if (it.ver > ver) {
                    DictationApplication.handwriteData?.w_list = it.w_list as ArrayList<HandwriteWordItem>
                    DictationApplication.handwriteData?.w_list2 = it.w_list2 as ArrayList<HandwriteWordItem>
                    DictationApplication.handwriteData?.let { data ->
                        SpConstants.saveChildHandwriteData(DictationApplication.childId, data)
                    }
                    DictationApplication.handwriteData?.let { it1 -> DictationApplication.loadHandwriteWordSets(it1) }
                }
                wordsAdapter.notifyDataSetChanged()
            }
        }, { throwable -> throwable.printStackTrace() })
        removeOnDestroy(this, rx)
    }

    fun showStrokeSvg(ordId: Int, svgData: String) {
        // A reply for a word that is no longer current is only cached.
        if (ordId == currentWord?.w?.codePointAt(0)) {
            binding.strokeOrderView.setStrokesBySvg(svgData)
            binding.strokeOrderView.setGone(true)
        }
        // Cached whether shown or not, so that loadStrokeForCurrentWord finds it next time without
        // a network request.
        CacheFile.saveJsonToCache(baseContext, svgData, "$ordId.json")
    }

    private fun playSoundEffect(soundId: Int) {
        // Both channels at full volume, priority 1, no loop and normal rate.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1.0f)
    }

    private fun penColorHex(): String {
        return when (paintSetting.color) {
            1 -> "#000000"
            2 -> "#3F9DDA"
            3 -> "#50F26F"
            4 -> "#FA9956"
            5 -> "#EB0521"
            else -> "#FFFFFF"
        }
    }

    private fun penThicknessPx(): Float {
        return when (paintSetting.thick) {
            1 -> 10f
            2 -> 20f
            3 -> 30f
            4 -> 40f
            5 -> 50f
            else -> 10f
        }
    }

    fun updateSentenceReadingState(sentenceIndex: Int) {
        // Clears reading on the sentence at the position held in articleIndex, marks
        // sentenceIndex, and then stores sentenceIndex in articleIndex. Positions are offset by
        // headerLayoutCount because adapter rows include headers.
        if (this@HandWritingActivity.isFinishing) return

        val rvSentence = wordsAdapter.getViewByPosition(0, R.id.rvSentence) as? RecyclerView
        val adapter = rvSentence?.adapter as? BaseAdapter
        if (adapter == null) return

        val oldPosition = articleIndex
        (adapter.getItem(oldPosition) as? SpecialSubjectSentencesBean)?.reading = false
        adapter.notifyItemChanged(oldPosition + adapter.headerLayoutCount)

        (adapter.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.reading = true
        adapter.notifyItemChanged(sentenceIndex + adapter.headerLayoutCount)
        articleIndex = sentenceIndex
        val id = (adapter.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.id
    }

    /**
     * The early return compares the full triple; tvSample is passed setGone(false) even then.
     * Views of the old selection are looked up with the old indexes before those indexes are
     * replaced. A missing adapter or sentence returns with the indexes unchanged.
     */
    fun selectWord(articleIndex: Int, sentenceIndex: Int, wordIndex: Int) {
        binding.tvSample.setGone(false)
        if (this.articleIndex == articleIndex && this.sentenceIndex == sentenceIndex && this.wordIndex == wordIndex) return

        val parentLayout = (wordsAdapter.getViewByPosition(this.articleIndex, R.id.llParent)) as? LinearLayoutCompat
        val articleRv = (wordsAdapter.getViewByPosition(this.articleIndex, R.id.rvSentence)) as? RecyclerView
        val sentenceAdapter = articleRv?.adapter as? BaseAdapter
        val bean = sentenceAdapter?.getItem(this.sentenceIndex) as? SpecialSubjectSentencesBean
        bean?.reading = false
        if (articleIndex != this.articleIndex) {
            // The target row may be off screen and not attached, so it is scrolled into layout
            // before its views are read. Audio plays only when the article changes.
            scrollToRow(articleIndex)
            parentLayout?.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.background_color))

            val newParentLayout = (wordsAdapter.getViewByPosition(articleIndex, R.id.llParent)) as? LinearLayoutCompat
            newParentLayout?.setBackgroundColor(Color.parseColor("#FEF6EA"))

            val newArticleRv = (wordsAdapter.getViewByPosition(articleIndex, R.id.rvSentence)) as? RecyclerView
            val article = binding.rvWords.layoutManager?.findViewByPosition(articleIndex)

            val tmpAdapter = newArticleRv?.adapter as? BaseAdapter
            sentencesAdapter = tmpAdapter ?: return
            currentSentence = sentencesAdapter?.getItem(sentenceIndex) as? SpecialSubjectSentencesBean ?: return
            playSentenceAudio()
        } else {
            articleRv?.scrollToPosition(sentenceIndex)
            sentencesAdapter = sentenceAdapter
            // Within the same article the bean already read is reused when the sentence stays the
            // same; otherwise the new sentence is fetched, and the method returns if none exists.
            currentSentence = if (sentenceIndex != this.sentenceIndex) sentenceAdapter?.getItem(sentenceIndex) as? SpecialSubjectSentencesBean ?: return else bean
        }

        currentSentence?.reading = true

        currentWord?.select = false

        // The old flow is refreshed only when the sentence or article changed; otherwise the
        // refresh at the end covers it.
        if (this.articleIndex != articleIndex || this.sentenceIndex != sentenceIndex) {
            val tfl = sentenceAdapter?.getViewByPosition(this.sentenceIndex, R.id.tagFlow) as? TagFlowLayout
            tfl?.adapter?.notifyDataChanged()
        }

        tagFlowLayout = sentencesAdapter?.getViewByPosition(sentenceIndex, R.id.tagFlow) as? TagFlowLayout
        currentWord = (tagFlowLayout?.adapter?.getItem(wordIndex) as? CnPracticeWord)
        currentWord?.select = true

        tagFlowLayout?.adapter?.notifyDataChanged()

        // Runs while articleIndex still holds the previous article, which updateOcrParams passes
        // as curWordIndex.
        updateOcrParams()

        this.articleIndex = articleIndex
        this.sentenceIndex = sentenceIndex
        this.wordIndex = wordIndex

        resetPanel()
        clearCanvas()
    }

    fun playSentenceAudio(type: Int = 1) {
        // Type 1 plays url2 and any other type plays url1, both expanded with listBean's prefix.
        // An empty or missing URL plays nothing.
        if (currentSentence == null) {
            logE("visionText curSentence == null")
            return
        }
        var audio = currentSentence?.url2?.let { UrlUtils2.fullUrl(it, listBean?.prefix) }
        if (type != 1) audio = currentSentence?.url1?.let { UrlUtils2.fullUrl(it, listBean?.prefix) }
        if (audio.isNullOrEmpty()) return
        val audioUrl: String = audio
        // resolveFile runs in lifecycleScope, so the work is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            val localFile = cacheManager.resolveFile(audioUrl)
            audioPlayer.playFile(localFile)
        }
    }

    /**
     * Also resets isSampleShown and calls setGone(false) on the stroke-order view, so old strokes
     * and stroke hints are not left over when a new word is selected.
     */
    private fun clearCanvas() {
        handwritingEngine.clear()
        isSampleShown = true
        binding.handziView.postInvalidate()
        binding.tvTips2.setGone(true)
        binding.strokeOrderView.setGone(false)
    }

    /**
     * The !! throws if no word is selected. A cached SVG that cannot be parsed is deleted, so the
     * next call fetches it again. On a cache miss, the stroke path whose w matches is fetched
     * asynchronously and comes back through SvgOcrCallback and CnSvgEvent; without a path, the
     * character is written into tvSample.
     */
    fun loadStrokeForCurrentWord() {
        val ordId = currentWord?.w?.codePointAt(0)!!
        recognizedOrdIds.add(ordId)
        val fileName: String = "$ordId.json"
        logE("visionText: curWord $currentWord ordId:$ordId")
        val cachedSvg = CacheFile.loadJsonFromCache(baseContext, fileName)
        if (cachedSvg.isEmpty()) {
            val findStroke = listBean?.strokes?.paths?.find {
                it.w == currentWord?.w
            }
            logE("visionText: findStroke is null $findStroke")
            if (findStroke != null) {
                val svgUrl = findStroke.url
                val prefix = listBean?.strokes?.prefix
                val url = UrlUtils2.fullUrl(svgUrl, prefix)
                val okHttpClient = OkHttpClient()
                val request: Request = Request.Builder().url(url).get().build()
                val call = okHttpClient.newCall(request)
                call.enqueue(SvgOcrCallback(ordId))
            } else { currentWord?.w?.let {
                binding.tvSample.text = it
                binding.tvSample.setGone(true)
            } }
        } else {
            try {
                binding.strokeOrderView.setStrokesBySvg(cachedSvg)
            } catch (e: Exception) {
                e.printStackTrace()
                CacheFile.clearJsonCache(baseContext, fileName)
            }
            binding.strokeOrderView.setGone(true)
        }
    }

    /**
     * Does nothing without a current word. codePointAt(0) returns the full code point even for a
     * character stored as a surrogate pair, and hwId is -1 when the subject has no id.
     */
    private fun updateOcrParams() {
        val word = currentWord?.w ?: return
        val ordId = word.codePointAt(0)

        handwritingEngine.setOcrParams(
            word = word,
            ordId = ordId.toLong(),
            hwId = specialBean?.id?.toLong() ?: -1L,
            curWordIndex = articleIndex
        )
    }

    // A row is not attached while it lies out of the list's view, so the list is scrolled to it and laid out at once
    // before the row's views are looked up.
    private fun scrollToRow(position: Int) = binding.rvWords.run {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    fun navigatePrevious() {
        // The selection goes back to the word before, skipping those without pinyin, then to the
        // last word of the sentence before, then to the last sentence of the article before.
        var article = articleIndex
        var sentences = sentencesAdapter
        var sentence = sentenceIndex
        var word = wordIndex
        while (true) {
            val flow = sentences?.getViewByPosition(sentence, R.id.tagFlow) as? TagFlowLayout ?: return
            // word is below 0 only after moving to an earlier sentence. It is then set to the cell
            // count, so the pre-decrement starts at the last cell. Example: wordIndex 0 in
            // sentence 2 finds nothing, sentence becomes 1, word becomes that sentence's count of
            // 4, and cell 3 is checked first.
            if (word < 0) word = flow.adapter?.count ?: 0
            while (--word >= 0) {
                val py = (flow.adapter?.getItem(word) as? CnPracticeWord)?.py
                if (!(py == "" || py == "_")) return selectWord(article, sentence, word)
            }
            if (sentence == 0) {
                if (article <= 0) return
                article--
                scrollToRow(article)
                sentences = (wordsAdapter.getViewByPosition(article, R.id.rvSentence) as? RecyclerView)?.adapter as? BaseAdapter
                // The count is decremented on the next line, giving the last sentence of the
                // earlier article. If the flow of any sentence is missing, the method returns
                // without selecting anything.
                sentence = sentences?.itemCount ?: return
            }
            sentence--
        }
    }

    fun resetPanel() {
        if (!buttonsExpanded) {
            buttonsExpanded = true
            binding.rclButtons.setGone(true)
            binding.rclContent.setGone(true)
            binding.rtvUpDown.setImageResource(R.mipmap.ic_hand_down)
        }
    }

    /**
     * The header count is added because smoothScrollToPosition works in adapter positions. Nothing
     * happens while suppressScroll is true or when the target row has no item.
     */
    fun smoothScrollToWord(articleIndex: Int, isShowVoice: Boolean = false) {
        if (this@HandWritingActivity.isFinishing) return

        val wordsEntity = wordsAdapter.getItem(this.articleIndex)
        val targetItem = wordsAdapter.getItem(articleIndex)
        if (targetItem != null && !suppressScroll) {
            val targetPosition = articleIndex + wordsAdapter.headerLayoutCount
            binding.rvWords.smoothScrollToPosition(targetPosition)
        }
    }

    /**
     * pinyinFilter is the character just answered correctly, or empty from the right button. After
     * skipping, the next cell in the sentence is chosen, then the first cell of the next sentence,
     * then the first cell of the next article. At the last cell of the last article the selection
     * stays where it is.
     */
    fun moveToNextWord(pinyinFilter: String) {
        handwritingEngine.clear()
        binding.handziView.postInvalidate()
        binding.tvTips2.setGone(true)

        binding.tvTips2.text = "请在此区域手写答案\n每次一个汉字"
        // Skip words without pinyin ("" or "_") and repeats of the word just answered
        if (this.wordIndex < (tagFlowLayout?.adapter?.getCount() ?: 0) - 1) {
            // Example: cells [A, _, A, B] with wordIndex 0 and filter A. Cell 1 has "_" and is
            // skipped, cell 2 equals the filter and is skipped, and the loop breaks at cell 3 with
            // wordIndex 2, so selectWord picks cell 3.
            while (this.wordIndex < (tagFlowLayout?.adapter?.getCount() ?: 0) - 1) {
                val entity = (tagFlowLayout?.adapter?.getItem(this.wordIndex + 1) as? CnPracticeWord)
                if (!(entity?.py == "" || entity?.py == "_")) {
                    if (pinyinFilter.isEmpty() || entity?.w != pinyinFilter) {
                        break
                    }
                }
                this.wordIndex = ++this.wordIndex
            }
        }
        tagFlowLayout?.adapter?.notifyDataChanged()

        if (this.wordIndex < (tagFlowLayout?.adapter?.getCount() ?: 0) - 1) {
            selectWord(this.articleIndex, this.sentenceIndex, this.wordIndex + 1)
        } else if (this.sentenceIndex < (sentencesAdapter?.itemCount ?: 0) - 1) {
            selectWord(this.articleIndex, this.sentenceIndex + 1, 0)
        } else if (this.articleIndex < wordsAdapter.itemCount - 1) {
            selectWord(this.articleIndex + 1, 0, 0)
        }
    }

    /**
     * Only the first result after the gate was reset is graded; later results are ignored until
     * isRecognized is cleared again. Codes 200 and 1 count as success, and any other code only
     * writes the error to tvTips2.
     */
    fun onRecognizeResult(w: String, wList: List<String>, msg: String, code: Int) {
        binding.rclOcring.setGone(false)
        if (wList.isEmpty()) {
            logE("visionText onRecorgnizeWordList is Empty")
            return
        }
        logE("onRecorgnizeWordList statusCode:$code msg:$msg isRecognized $isRecognized")

        if (!isRecognized) {
            isRecognized = true
            binding.rclOcring.setGone(false)
            if (code != 200 && code != 1) {
                binding.tvTips2.text = "错误：$code $msg"
            } else {
                binding.tvTips2.text = "请在此区域手写答案\n每次一个汉字"
                // One fixed character is accepted among the top three candidates and every other
                // character only as the first. Candidates are trimmed before comparison. Example:
                // w "X" with candidates [" Y", "X"] checks only " Y" and grades the answer as
                // wrong.
                val checkLength = if (w == "丑") 3 else 1
                val checkLengthMin = min(wList.size, checkLength)

                var wrong = 1
                for (index in 0 until checkLengthMin) {
                    if (w == wList[index].trim()) {
                        wrong = 0
                        break
                    }
                }

                logD("visionText update_handwrite_path wrong $wrong $wList w $w")

                // The engine's strokes are serialised to JSON and parsed as CnDrawCharacter, so
                // the upload carries the same shape that the cell thumbnails are drawn from.
                val content = handwritingEngine.toJson()
                val draw = Gson().fromJson(content, CnDrawCharacter::class.java)
                val requestObservable =
                    getApi().updateHandwritePath(
                        UpdateHandwritePathParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            w,
                            draw,
                            wrong
                        )
                    )
                val rx = requestObservable.subscribe({ response ->
                    val bean = response.data as? UpdateHandwritePathBean
                    bean?.let {
                        logE("visionText update_handwrite_path back $it")
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                })
                removeOnDestroy(this, rx)
                // A correct answer advances with the current character as the filter, which skips
                // its repeats. A wrong answer only redraws the flow, whose cells read rightWordSet
                // and wrongWordSet again.
                DictationApplication.markWord(w, wrong == 1)
                binding.pbOcr.progress = 1
                binding.strokeOrderView.setGone(false)
                binding.tvSample.setGone(false)
                if (wrong == 0) {
                    playSoundEffect(successSoundId)
                    moveToNextWord(currentWord?.w!!)
                } else {
                    playSoundEffect(failSoundId)
                    tagFlowLayout?.adapter?.notifyDataChanged()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        audioPlayer.pause()
        resumeAudioPending = true
    }

    override fun onResume() {
        super.onResume()
        if (resumeAudioPending) {
            resumeAudioPending = false
            audioPlayer.resume()
        }
    }

    /**
     * Releases the player, the pending task and the sound pool before the base class finishes
     * destruction.
     */
    override fun onDestroy() {
        audioPlayer.stopPlayback()
        audioPlayer.release()
        mainHandler.removeCallbacks(delayedShowTask)
        soundPool.release()
        super.onDestroy()
    }

    class HandArticleHolder(viewGroup: ViewGroup) :
        BaseHolder<SpecialSubjectWordsBean>(viewGroup, R.layout.item_cn_spcial_subject_follow_reading_article) {
        private var _binding: ItemCnSpcialSubjectFollowReadingArticleBinding? = ItemCnSpcialSubjectFollowReadingArticleBinding.bind(itemView)

        val binding: ItemCnSpcialSubjectFollowReadingArticleBinding
            get() = _binding!!

        override fun convert(data: SpecialSubjectWordsBean) {
            val act = mBaseV as? HandWritingActivity
            // The current article, or row 0 while nothing is selected, gets the highlight colour;
            // every other row gets the background colour.
            if (act?.articleIndex == -1 && layoutPosition == 0) {
                binding.llParent.setBackgroundColor(Color.parseColor("#FEF6EA"))
            } else {
                if (act?.articleIndex == layoutPosition) {
                    binding.llParent.setBackgroundColor(Color.parseColor("#FEF6EA"))
                } else binding.llParent.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.background_color))
            }

            binding.tvTitle.setGone(!(data.w.isNullOrEmpty()))
            binding.tvTitle.text = data.w
            binding.tvRemark.setGone(false)
            if (TextUtils.isEmpty(data.explain) && TextUtils.isEmpty(data.notes)) {
                binding.tvExplainTitle.setGone(false)
                binding.tvExplain.setGone(false)
                binding.tvNotesTitle.setGone(false)
                binding.tvNotes.setGone(false)
            } else {
                if (TextUtils.isEmpty(data.explain)) {
                    binding.tvExplainTitle.setGone(false)
                    binding.tvExplain.setGone(false)
                    binding.tvNotesTitle.setGone(false)
                    binding.tvNotes.setGone(false)
                } else {
                    binding.tvExplainTitle.setGone(true)
                    binding.tvExplain.setGone(true)
                    binding.tvExplain.text = data.explain
                    binding.tvNotesTitle.setGone(!TextUtils.isEmpty(data.notes))
                    binding.tvNotes.setGone(!TextUtils.isEmpty(data.notes))
                    binding.tvNotes.text = data.notes
                }
            }

            // Stamps the row position on the bean and then on every sentence as selectIndex, which
            // cells later copy so that a tap knows its article.
            data.selectIndex = layoutPosition
            val rclWords = binding.rvSentence
            rclWords.layoutManager = LinearLayoutManager(mContext)
            rclWords.adapter = createBaseAdapter {
                bindToRecyclerView(rclWords)
                ReflectUtils.getTypeClass(HandPoetryItemHolder::class.java, HolderData::class.java)?.let { typeClass ->
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), HandPoetryItemHolder::class.java)
                }

                val parseWords = data.sentences
                // A single multi-line sentence is split into one sentence per line
                if (parseWords != null && parseWords.size == 1 && parseWords[0].w?.contains("\n") == true) {
                    val parseSentences = ArrayList<HolderData>()

                    var index = 0
                    val pyList = parseWords[0].py?.split(" ")
                    var waitingPinyinWordList: List<String> = pyList ?: ArrayList()
                    val wordsList = parseWords[0].w?.split("\n")
                    if (wordsList != null) {
                        for (word in wordsList) {
                            // Each line takes its own pinyin entries and then skips one more entry
                            // for the line break, so index advances by word.length + 1. Example: w
                            // = "ab\ncd" with five pinyin entries gives "e0 e1" for the first line
                            // (index becomes 3) and "e3 e4" for the second. If the list has at
                            // most index entries, the line gets an empty pinyin string.
                            val pinyinList = if (waitingPinyinWordList.size <= word.length + index) {
                                if (waitingPinyinWordList.size <= index) {
                                    ""
                                } else {
                                    waitingPinyinWordList.subList(index, waitingPinyinWordList.size).joinToString(separator = " ")
                                }
                            } else {
                                waitingPinyinWordList.subList(index, word.length + index).joinToString(separator = " ")
                            }
                            index += (word.length + 1)
                            val parsePoem = SpecialSubjectSentencesBean(
                                id = 0, w = word, py = pinyinList, w_cn = "", url1 = parseWords[0].url1,
                                url2 = parseWords[0].url2, cn_url1 = parseWords[0].cn_url1, cn_url2 = parseWords[0].cn_url2
                            )
                            parsePoem.selectIndex = data.selectIndex
                            // The first sentence bound while currentSentence is null becomes
                            // current, so bindSentenceAdapter and playSentenceAudio have a
                            // sentence before any tap.
                            if (act?.currentSentence == null) {
                                act?.currentSentence = parsePoem
                            }
                            parseSentences.add(parsePoem)
                        }
                    }
                    setNewData(parseSentences)
                } else {
                    // Sentences are used as delivered, each stamped with this row's position.
                    data.sentences?.forEach { sentence ->
                        sentence.selectIndex = layoutPosition
                        if (act?.currentSentence == null) {
                            act?.currentSentence = sentence
                        }
                    }
                    setNewData(data.sentences as List<HolderData>?)
                }
            }
        }
    }

    /**
     * eventType carries the code point given by loadStrokeForCurrentWord and is echoed in
     * CnSvgEvent, so that showStrokeSvg can tell whether the reply matches the current word. The
     * callback runs on an OkHttp thread and reaches the UI only through the event bus.
     */
    class SvgOcrCallback(private val eventType: Int) : Callback {
        override fun onFailure(call: Call, e: IOException) {

        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response. A non-200 status is logged, and an empty body is not
            // posted.
            response.use {
            if (response.code == 200) {
                val bytes = IOUtils.toByteArray(response.body!!.byteStream())
                // Only an application/json body, with or without a charset, is posted; a body with
                // any other type is dropped.
                if (response.body!!.isJson()) {
                    val resultJson = String(bytes!!, Charset.forName("UTF8"))
                    if (resultJson.isNotEmpty()) {
                        EventBusHelper.post(CnSvgEvent(eventType, resultJson))
                    }
                }
                return
            }
            logE("visionText ocrResult,  response_code:" + response.code)
            }
        }
    }

    /**
     * Builds one CnPracticeWord per UTF-16 char of the sentence, pairing char i with pinyin entry
     * i or with "" when the entries run out. Each cell's path is "<code>.json", the name under
     * which the activity saves its strokes.
     */
    class HandPoetryItemHolder(viewGroup: ViewGroup) : BaseHolder<SpecialSubjectSentencesBean>(viewGroup, R.layout.item_flow) {

        override fun convert(data: SpecialSubjectSentencesBean) {
            val pinyinList = data.py?.split(" ") ?: ArrayList()
            var waitingHandList: ArrayList<CnPracticeWord> = ArrayList()

            val act = mBaseV as? HandWritingActivity
            var wordStr = data.w ?: ""
            // For the sentence with this id, the char at index 18 is removed before cells are
            // built. The cell whose pinyin matches the fixed syllable gets a fixed word and a
            // fixed cache file name.
            if (data.id == 36233) {
                val wordPart0 = wordStr.substring(0, 18)
                val wordPart1 = wordStr.substring(19, wordStr.length)
                wordStr = wordPart0 + wordPart1
            }
            var pinyinIndex = 0
            for (char in wordStr) {
                val temp = char.toString()
                val ordId = char.code
                var text = "${ordId}.json"
                var word = temp
                var py = if (pinyinIndex < pinyinList.size) pinyinList[pinyinIndex] else ""
                if (data.id == 36233 && py == "yǎn") {
                    word = "\uD86A\uDE58"
                    text = "174680.json"
                }
                // While nothing is selected, the first char with pinyin other than "_" becomes
                // currentWord, and the OCR parameters are set from it.
                if (act?.articleIndex == -1 && py != "_") {
                    act?.articleIndex = 0
                    val select = act?.articleIndex == data.selectIndex && act?.sentenceIndex == layoutPosition
                    act?.currentWord = CnPracticeWord(w = word, path = text, py = py, select = select, selectIndex = data.selectIndex, selectRow = layoutPosition)
                    act?.currentWord?.let { waitingHandList.add(it) }
                    act?.updateOcrParams()
                } else {
                    waitingHandList.add(CnPracticeWord(w = word, path = text, py = py, selectIndex = data.selectIndex, selectRow = layoutPosition))
                }
                pinyinIndex++
            }

            val flowLayout = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
            val adapter = HandPoetryTagAdapter(waitingHandList, this)
            flowLayout.adapter = adapter
            flowLayout.requestLayout()
        }

        class HandPoetryTagAdapter(list: ArrayList<CnPracticeWord>,private val holder:HandPoetryItemHolder) :
            TagAdapter<CnPracticeWord>(list) {
            /**
             * Cells whose pinyin is "_" or "" get an empty pinyin and a narrow 10 dp layout. Every
             * other cell is marked from rightWordSet first and then wrongWordSet; it shows the
             * current-word marker according to select and draws the cached strokes as a thumbnail.
             */
            override fun getView(parent: FlowLayout, i: Int, handWord: CnPracticeWord): View {
                val view = LayoutInflater.from(holder.mContext)
                    .inflate(top.melmenix.dictation.R.layout.item_hand_py_img, null, false)
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(getDp(0), getDp(0), getDp(2), getDp(4))
                view.layoutParams = layoutParams
                //pinyin
                val tvPy = view.findViewById<TextView>(R.id.tvPy)
                val tvWord = view.findViewById<TextView>(R.id.tvWord)
                val tvRightWord = view.findViewById<TextView>(R.id.tvRightWord)
                val ivWord = view.findViewById<ImageView>(R.id.ivWord)
                val ivCur = view.findViewById<ImageView>(R.id.ivCur)
                val cl_word=view.findViewById<ConstraintLayout>(R.id.clWord)
                val activity = holder.mBaseV as? HandWritingActivity

                if(handWord.py=="_" || handWord.py==""){
                    tvPy.text=""
                    tvRightWord.text=""
                    tvWord.text=handWord.w
                    tvWord.setGone(true)
                    ivWord.setGone(false)
                    val layoutParams1=cl_word.layoutParams as LinearLayoutCompat.LayoutParams
                    layoutParams1.width=getDp(10)
                    cl_word.layoutParams=layoutParams1
                }else{
                    tvWord.setGone(false)
                    ivWord.setGone(true)
                    if (handWord.w.isNotEmpty() && DictationApplication.rightWordSet.contains(handWord.w)) {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                    } else if (handWord.w.isNotEmpty() && DictationApplication.wrongWordSet.contains(handWord.w)) {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                    } else {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
                    }
                    if (handWord.select) {
                        ivCur.setGone(true)
                    } else {
                        ivCur.setGone(false)
                    }

                    tvPy.text = handWord.py
                    tvRightWord.text = handWord.w
                    if (DictationApplication.rightWordSet.contains(handWord.w)) {
                        tvRightWord.setGone(true)
                    } else {
                        tvRightWord.setGone(false)
                    }
                    val filesJson = CacheFile.loadLinesStrFromCache(
                        holder.mContext,
                        DictationApplication.childId,
                        handWord.path
                    )
                    ivWord.setImageBitmap(null)
                    // Content of 2 chars or fewer, such as "{}", is skipped; adding 0.5 before
                    // toInt rounds the thumbnail size to the nearest pixel.
                    if (filesJson.length > 2) {
                        val svg = Gson().fromJson(filesJson, CnDrawCharacter::class.java)
                        if (svg != null) {
                            val metrics = Resources.getSystem().displayMetrics
                            val px = (getDp(35) * metrics.density + 0.5).toInt()
                            ivWord.setImageBitmap(svg.generateBitmap(px))
                        }
                    }
                }

                ivWord.delayClick {
                    // i is the cell's position in the flow, and the companion selectWord uses it
                    // as the word index.
                    selectWord(activity, handWord, i, it)
                }
                return view
            }

        }
    }

    class ItemOffsetDecoration(private val adapter: BaseAdapter,private val activity: HandWritingActivity) : RecyclerView.ItemDecoration() {

        /**
         * Puts a 16 dp gap above every article row except the first. Rows without an item get no
         * gap, and positions exclude header rows.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)-adapter.headerLayoutCount
            val item = activity.binding.rvWords.adapter?.let {
                val adapter=it as? BaseAdapter
                adapter?.getItem(position) as HolderData?
            }
            if (position == 0 || item == null) {
                outRect.top = 0
            } else {
                outRect.top = getDp(16)
            }
        }
    }
}
