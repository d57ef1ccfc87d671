/*
 * Runs a handwritten Chinese dictation match: for each entry in the match's word list it plays the
 * word's audio, splits the word into characters shown in a horizontal strip, and lets the user
 * write one character at a time on a square canvas driven by HandwritingEngine. Recognition
 * results arrive either from the engine's ink callback or as an OcrResultEvent posted to the event
 * bus and received on the main thread, and both paths end in onRecognizeResult, which marks the
 * character right or wrong and uploads its strokes. curIndex selects the word entry and wordIndex
 * the character inside it, and showCurrentWord rebuilds wordItems whenever curIndex changes. When
 * every required character of an entry is right, moveToWord submits the entry's result and opens a
 * result panel whose continue button calls advanceWord, which finishes the activity after the last
 * entry. A background thread counts elapsed seconds for the on-screen timer.
 */
package top.melmenix.dictation.views.cn.dictation_match

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.media.SoundPool
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson

import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.media.addIfHttp
import navigation.ActivityUtils
import app.network.api
import dictation.ui.PaintSettingPopup
import app.storage.SpConstants
import imageloader.UrlUtils2

import java.io.File
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.adapter.HolderManager
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnDictationMatchHandwriteBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnDictMatchResultParams
import top.melmenix.dictation.models.CnDictWrongItem
import top.melmenix.dictation.models.CnDictationMatchBean
import top.melmenix.dictation.models.CnDictationMatchWordBean
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnPracticeWord
import top.melmenix.dictation.models.CnWordWrongItem
import top.melmenix.dictation.models.DictationMatchEvent
import top.melmenix.dictation.models.OcrResultEvent
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.UpdateHandwritePathBean
import top.melmenix.dictation.models.UpdateHandwritePathParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.CommonDialog

import kotlinx.coroutines.launch

class CnDictationMatchHandwriteActivity : SimpleActivity() {

    /**
     * Set in createContentView; all view access goes through binding, which throws if it runs
     * before inflation.
     */
    private var _binding: ActCnDictationMatchHandwriteBinding? = null

    /**
     * The non-null assertion means any use of binding before createContentView throws a
     * NullPointerException.
     */
    val binding: ActCnDictationMatchHandwriteBinding
        get() = _binding!!

    /**
     * Match data: its word_list becomes words and its progress_index gives the starting entry in
     * initData and the baseline that exitPage and advanceWord compare against.
     */
    @ArgName
    private var detailBean: CnDictationMatchBean? = null

    /**
     * Used in the submitted results, in the DictationMatchEvent and in the OCR parameters, where
     * null becomes 0 or 1L respectively.
     */
    @ArgName
    private var dictId: Int? = null

    // 单词列表
    private var words: List<CnDictationMatchWordBean>? = null

    /**
     * Assigned at the end of the list setup in initView; the item click listener and every
     * notifyItemChanged call go through this field.
     */
    private var adapter: BaseAdapter? = null


    // 当前单词
    private var curIndex = 0

    // 播放录音的性别
    private var voiceGender = 0

    /**
     * Created in initView before initExoPlayer attaches its listener, and released in onDestroy.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Caches downloaded audio under the app cache directory in an "audio" folder, and is used both
     * to prefetch all entries and to resolve single files on playback.
     */
    private lateinit var cacheManager: DownloadCacheManager

    private var timerThread: Thread? = null
    /**
     * Runs runTimerLoop; startTimer always stops and joins the previous thread before creating a
     * new one, so at most one timer loop is started from here at a time.
     */
    private var durationThread: Thread? = null

    /**
     * thick and color are each read as 1 to 5 by applyPenStyle, penWidth and penColorHex; initView
     * replaces this default with the stored setting.
     */
    private var paintSetting =
        PaintSetting(1, 1, true)
    private var penColors = arrayListOf<Int>()
    private var penThicknesses = arrayListOf<Float>()
    /**
     * Holds the strokes of the character being written, handles touch input, runs the recognition
     * countdown and reports results through the callbacks set in initOcr; the canvas view draws
     * from it.
     */
    private val engine = HandwritingEngine()

    /**
     * Characters of the current word entry, rebuilt by showCurrentWord and handed to the adapter,
     * so changing select, s or wrongTimes on an element and calling notifyItemChanged redraws that
     * one cell.
     */
    private var wordItems = arrayListOf<CnPracticeWord>()
    /**
     * Position in wordItems of the character being written; reset to 0 before each new entry so
     * the first character starts selected.
     */
    private var wordIndex = 0
    /**
     * Always taken from wordItems at wordIndex when the selection moves, so changes made through
     * it show in the list.
     */
    private var currentWord: CnPracticeWord? = null

    // 是否已识别
    private var isRecognized = false
    /**
     * Written on the main thread and read by the timer thread, hence atomic; clearing it makes
     * runTimerLoop exit after its current sleep.
     */
    private val timerRunning = AtomicBoolean(false)
    private lateinit var soundPool: SoundPool;
    /**
     * Sample ids returned by SoundPool.load in initData and passed to playSound for the right and
     * wrong feedback sounds.
     */
    private var successSoundId = 0;
    private var failSoundId = 0;

    /**
     * Besides inflating the binding, on Android 13 and later it registers a back callback so
     * gesture and system back take the same path as the back button.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding = ActCnDictationMatchHandwriteBinding.inflate(inflater, parent, false)
        // The callback routes to onBackInvoked, which simulates a click on ivBack so the exit
        // confirmation rules apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                onBackInvoked()
            }
        }
        return _binding?.root
    }

    /**
     * Delegates to the back button's click handler instead of finishing directly.
     */
    private fun onBackInvoked(){
        logE("visionText CnDictationMatchHandwriteActivity onBackPressed22")
        binding.ivBack.performClick()
    }

    override fun getLayoutId() = R.layout.act_cn_dictation_match_handwrite

    /**
     * Order matters: words must be set and the progress bar max known before curIndex is clamped,
     * and cacheWordAudioList ends by calling showCurrentWord, so the first entry appears only when
     * word_list is non-null.
     */
    override fun initData() {
        soundPool = SoundPool.Builder().build();

        // load returns the sample id right away; the ids are only used later in playSound.
        successSoundId = soundPool.load(baseContext,R.raw.success,1)
        failSoundId = soundPool.load(baseContext,R.raw.fail,1)

        words = detailBean?.word_list
        // The bar's max doubles as the entry count that advanceWord and moveToWord compare
        // curIndex against.
        binding.pbWord.max = (words?.size ?: 0)
        detailBean?.apply {
            curIndex = progress_index
            // Clamps a stored progress past the end, e.g. progress_index 10 with 8 words gives max
            // 8 and curIndex 7; with an empty list max is 0 and curIndex becomes -1.
            curIndex = if (curIndex >= binding.pbWord.max)(binding.pbWord.max - 1) else curIndex
        }
        words?.let {
            cacheWordAudioList(detailBean?.prefix, it)
        }
        logI("visionText curIndex $curIndex binding.pbWord.max ${binding.pbWord.max}")
        // Only a resumed match shows the "located at entry N" tip; setGone(true) shows it here,
        // while the close button and the delayed block pass false to hide it.
        if (curIndex > 0) {
            binding.tvTipsRate.text = "已为您定位到第${curIndex + 1}个"
            binding.rllRateTips.setGone(true)
            App.post(5000) {
                // The delayed block can run after the user leaves, so it skips the view change
                // once the activity is finishing.
                if (isFinishing) return@post
                binding.rllRateTips.setGone(false)
            }
        }
        if (DictationApplication.isShowAd()) {
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
        binding.ivCloseTips.delayClick {
            binding.rllRateTips.setGone(false)
        }
        // Both restart controls post a result with index 0 and no wrong item; on success
        // onRestartSuccess starts over from the first entry.
        binding.ivReStart.delayClick {
            submitResult()
        }
        binding.tvReStart.delayClick {
            submitResult()
        }
    }


    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(Color.TRANSPARENT)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        binding.ivBack.delayClick {
            // Leaving after at least one entry asks for confirmation and goes through exitPage,
            // which reports progress; on the first entry the activity just finishes.
            if(curIndex > 0){
                CommonDialog("提示", "是否退出手写汉字听写大会", "退出")
                { exitPage() }.show(supportFragmentManager, "CommonDialog")
            } else {
                ActivityUtils.finish(this@CnDictationMatchHandwriteActivity)
            }
        }
        // Switching voice sets voiceGender, which playWordAudio reads to choose url11 or url22,
        // and plays the chosen recording at once.
        binding.ivManVoice.delayClick {
            voiceGender = 0
            binding.ivManVoice.setImageResource(R.mipmap.ic_voice_man1)
            binding.ivWomanVoice.setImageResource(R.mipmap.ic_voice_woman0)
            words?.safeGet(curIndex)?.apply {
                lifecycleScope.launch {
                    logE("visionText it.url22 ${url11}")
                    // The button is shown only when url11 is non-empty (see showCurrentWord),
                    // which the non-null assertion relies on; cacheManager.resolveFile is called
                    // inside the coroutine.
                    val cachedFile = cacheManager.resolveFile(url11!!)
                    logE("visionText it.absolutePath ${cachedFile.absolutePath}")
                    exoPlayer.playFile(cachedFile)
                }
            }
        }
        binding.ivWomanVoice.delayClick {
            voiceGender = 1
            binding.ivManVoice.setImageResource(R.mipmap.ic_voice_man0)
            binding.ivWomanVoice.setImageResource(R.mipmap.ic_voice_woman1)

            words?.safeGet(curIndex)?.apply {
                lifecycleScope.launch {
                    logE("visionText it.url22 ${url22}")
                    // Same as the male voice, using url22, whose button is shown only when url22
                    // is non-empty.
                    val cachedFile = cacheManager.resolveFile(url22!!)
                    logE("visionText it.absolutePath ${cachedFile.absolutePath}")
                    exoPlayer.playFile(cachedFile)
                }
            }
        }
        // Swaps the two recognition controls and passes -1 as the engine's countdown parameter.
        binding.llOcr.delayClick {
            binding.rtvOcrHand.setGone(true)
            binding.llOcr.setGone(false)
            engine.setCountdownParams(-1)
        }

        // Saves the current strokes under a file named by the character's code point, e.g. "一"
        // gives "19968.json", which is the same name showCurrentWord stores as the item's path for
        // the list thumbnail. It then clears isRecognized so the next result is accepted and
        // starts recognition.
        binding.rtvOcrHand.delayClick {
            val word = currentWord?.w ?: "一"
            val fileName = "${word.codePointAt(0)}.json"
            val json = engine.toJson()
            CacheFile.saveLinesToCache(baseContext, json, DictationApplication.childId, fileName)
            updateOcrParams()
            isRecognized = false
            engine.performRecognition()
        }
        binding.ivUndo.delayClick {
            engine.undoLastStroke()
            binding.handziView.postInvalidate()
        }
        // Deletes the cached strokes file for the character as well as the canvas, so the list
        // cell redraws without the old thumbnail.
        binding.ivClear.delayClick {
            currentWord?.path?.let {
                CacheFile.clearImageCache(baseContext, DictationApplication.childId, it)
            }
            clearHandwriting()
            adapter?.notifyItemChanged(wordIndex)
        }

        binding.rtvLeft.delayClick {
            moveToWord(false)
        }
        binding.rtvRight.delayClick {
            moveToWord(true)
        }
        // The chosen setting is kept for this screen, stored through SpConstants for the next
        // launch, and applied to the icon and pen at once.
        binding.ivSetting.delayClick {
            val popup = PaintSettingPopup(
                this@CnDictationMatchHandwriteActivity, paintSetting.thick, paintSetting.color
            ) { result ->
                paintSetting = result
                SpConstants.savePaintSetting(result)
                applyPenStyle()
            }
            popup.showAnchoredTo(binding.ivSetting)
        }
        binding.ivSound.delayClick {
            words?.safeGet(curIndex)?.apply {
                playWordAudio(this)
            }
        }
        // Hides the result panel and its overlay before moving on; advanceWord may finish the
        // activity instead.
        binding.rtvContinue.delayClick {
            binding.llResult.setGone(false)
            binding.overlay.setGone(false)
            advanceWord()
        }

        // 遮罩层拦截点击
        binding.overlay.setOnClickListener {
        }
    }

    /**
     * The match list is told about the change only when the user moved past the entry the match
     * was opened at.
     */
    private fun exitPage() {
        if (detailBean?.progress_index != curIndex) {
            EventBusHelper.post(DictationMatchEvent(1, dictId ?: 0))
        }
        ActivityUtils.finish(this@CnDictationMatchHandwriteActivity)
    }

    /**
     * Sends index 0 with no wrong item under the loading indicator; the subscription is disposed
     * when the activity is destroyed.
     */
    private fun submitResult(){
        val bean = CnDictMatchResultParams(
            DictationApplication.uid, DictationApplication.childId, matchId ?: 0, dictId ?: 0, 1, 0,
            null
        )
        api.cnDictHandin(bean).withActionLoading()
            .subscribe({ response ->
                onRestartSuccess(response)
            }) { error ->
                onRestartError(error)
            }.removeOnDestroy(this)
    }

    /**
     * Resetting both indexes and calling showCurrentWord rebuilds wordItems from the first entry,
     * which clears all right and wrong marks and restarts the timer.
     */
    private fun onRestartSuccess(response: BaseResponse<*>?) {
        toast("重新开始挑战")
        binding.rllRateTips.setGone(false)
        curIndex = 0
        wordIndex = 0
        showCurrentWord()
    }

    /**
     * A failed restart only prints the stack trace; the current entry and its marks stay as they
     * were.
     */
    private fun onRestartError(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * Builds the audio player and cache, loads the stored pen setting, wires recognition, sets up
     * the character strip and sizes the canvas once layout is known.
     */
    override fun initView() {
        setEnableGesture(false)

        exoPlayer = ExoAudioPlayer(baseContext)
        val rootDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(rootDir)
        initExoPlayer()
        penColors.add(Color.BLACK)
        penColors.add(ContextCompat.getColor(this, R.color.paint_color_blue))
        penColors.add(ContextCompat.getColor(this, R.color.paint_color_green))
        penColors.add(ContextCompat.getColor(this, R.color.cn_color))
        penColors.add(ContextCompat.getColor(this, R.color.paint_color_red))
        penThicknesses.add(10f)
        penThicknesses.add(20f)
        penThicknesses.add(30f)
        penThicknesses.add(40f)
        penThicknesses.add(50f)
        paintSetting = SpConstants.getPaintSetting()
        applyPenStyle()
        initOcr()
        binding.tvTitle.text = title
        binding.ivBack.setColorFilter(ContextCompat.getColor(this, R.color.black))

        binding.rvWordsMedium.layoutManager = LinearLayoutManager(
            this@CnDictationMatchHandwriteActivity, LinearLayoutManager.HORIZONTAL, false
        )
        val adapter = BaseAdapter(this)
        val manager: HolderManager = adapter.holderManager
        // The holder is registered under the hash of the class name that ReflectUtils returns for
        // the holder's data type; if that lookup gives null, no holder is registered.
        val typeClass =
            ReflectUtils.getTypeClass(
                CnHandwritePyWordMediumHolder::class.java,
                HolderData::class.java
            )
        if (typeClass != null) {
            manager.mItemType2Holder.put(
                typeClass.name.hashCode(),
                CnHandwritePyWordMediumHolder::class.java
            )
        }
        // Tapping a character moves the selection like moveToWord but without its skipping of "_"
        // or empty pinyin; items that are not CnPracticeWord or have isHand false are ignored.
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, i: Int ->
            val data = adapter.getItem(i)
            if(!(data is CnPracticeWord)) return@setOnItemClickListener
            if (!data.isHand) return@setOnItemClickListener
            currentWord?.select = false
            this.adapter?.notifyItemChanged(wordIndex)
            wordIndex = i
            currentWord = wordItems[wordIndex]
            currentWord?.select = true
            this.adapter?.notifyItemChanged(wordIndex)
            binding.rvWordsMedium.smoothScrollToPosition(wordIndex)
            updateOcrParams()
            // Clearing the canvas drops strokes belonging to the previously selected character.
            clearHandwriting()
        }
        this.adapter = adapter
        binding.rvWordsMedium.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds a 4 dp gap to the right of every character cell.
                outRect.right = getDp(4)
            }
        })
        binding.rvWordsMedium.adapter = this.adapter
        // 测量书写区域使其填充满区域
        binding.handziView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Sizes the background, canvas and stroke-order view to one square that fits the
            // canvas; e.g. a 700 by 600 area gives canvasSize 598.
            override fun onGlobalLayout() {
                val viewWidth = binding.handziView.getWidth()
                val viewHeight = binding.handziView.getHeight()
                val layoutParams = binding.vBg.layoutParams as ConstraintLayout.LayoutParams
                // 正方形宽高和
                canvasSize = min(viewWidth, viewHeight) - 2
                layoutParams.width = canvasSize
                layoutParams.height = canvasSize
                binding.vBg.layoutParams = layoutParams
                // The same layout params object is given to both vBg and handziView, so both get
                // the same square size and constraints.
                binding.handziView.layoutParams = layoutParams

                binding.handziView.setFixedWidth(canvasSize)
                val layoutParams2 =
                    binding.strokeOrderView.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams2.width = canvasSize
                layoutParams2.height = canvasSize
                binding.strokeOrderView.layoutParams = layoutParams2

                // 移除监听器以避免重复调用
                binding.handziView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Side length of the square writing area, set on the first layout pass.
     */
    private var canvasSize = 0

    private fun initOcr() {
        // 初始化OCR
        OcrManager.initialize(
            DictationApplication.baseOcrUrl, DictationApplication.inkOcrUrl,
            DictationApplication.uid.toLong(), DictationApplication.childId.toLong(),
            DictationApplication.location, DictationApplication.ocrKey
        )
        // Results from the engine are posted as an OcrResultEvent, which processMessageEvent
        // receives on the main thread; a null result is dropped.
        engine.onOcrResult = { w, code, result ->
            result?.apply {
                EventBusHelper.post(
                    OcrResultEvent(
                        w, wordList, code, msg
                    )
                )
            }
        }
        // The progress bar max matches the first countdown argument, so the remaining value
        // reported by onCountdownProgress maps straight onto the bar.
        engine.setCountdownParams(600, 50)
        binding.pbOcr.max = 600
        engine.onCountdownProgress = { remaining, total ->
            binding.pbOcr.progress = remaining
        }
        engine.onCountdownFinished = {
            onCountdownFinished()
        }

        // Ink results are forwarded with code 1 and an empty message, which onRecognizeResult
        // treats as a success code.
        engine.onInkRecognized = { index, codePoint, text, strokeSize ->
            onInkRecognized(index, codePoint, text.orEmpty(), strokeSize)
        }

        engine.apply {
            minDistancePx = 2.5f
            minIntervalMs = 10L
            collectHistorical = false
        }
        // Every touch on the canvas goes to onCanvasTouch, which feeds the engine.
        binding.handziView.setOnTouchListener { v, event ->
            onCanvasTouch(v, event)
        }
        binding.handziView.setEngine(engine)
    }

    /**
     * Adapts the engine's ink callback to onRecognizeResult; the index and stroke count are only
     * logged.
     */
    private fun onInkRecognized(
        index: Int,
        codePoint: String,
        recResult: List<String>,
        strokeSize: Int
    ) {
        Log.d("visionText", "onInkRecognized index " + index + " w " + codePoint + " " + recResult + ", strokeSize:" + strokeSize)
        onRecognizeResult(codePoint, recResult, "", 1)
    }

    /**
     * When the countdown ends, the strokes are saved under the character's code point file,
     * isRecognized is cleared so a following result is accepted, and the cell is redrawn to pick
     * up the saved thumbnail.
     */
    private fun onCountdownFinished() {
        isRecognized = false
        val word = currentWord?.w ?: "一"
        val codePoint = word.codePointAt(0)
        val fileName = "$codePoint.json"
        val json = engine.toJson()
        CacheFile.saveLinesToCache(baseContext, json, DictationApplication.childId, fileName)
        Log.d(
            "visionText", "onCountdownFinished isRecognized "
                    + isRecognized + " curWord " + currentWord
        )
        adapter?.notifyItemChanged(wordIndex)
    }


    private fun onCanvasTouch(view: View, event: MotionEvent): Boolean {
        // Keeps parents such as the list from taking over the gesture mid-stroke; the request is
        // released on ACTION_UP or ACTION_CANCEL.
        view.getParent()?.requestDisallowInterceptTouchEvent(true)
        val handled = engine.onTouch(event)
        if (handled) {
            // Redraws only when the engine consumed the event; the returned flag also tells the
            // view whether the touch was handled.
            binding.handziView.postInvalidateOnAnimation()
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            view.getParent()?.requestDisallowInterceptTouchEvent(false)
        }
        return handled
    }

    /**
     * Rewrites each bean's four URLs in place with the prefix, so every later read of url11 or
     * url22 sees the full URL, then queues the HTTP ones for download and shows the current entry.
     */
    fun cacheWordAudioList(prefix: String?, list: List<CnDictationMatchWordBean>) {
        val urlList = ArrayList<DownloadRequest>()
        for (wordBean in list) {
            wordBean.apply {
                url1 = url1?.let { UrlUtils2.fullUrl(it, prefix) }
                url11 = url11?.let { UrlUtils2.fullUrl(it, prefix) }
                url2 = url2?.let { UrlUtils2.fullUrl(it, prefix) }
                url22 = url22?.let { UrlUtils2.fullUrl(it, prefix) }
            }
            urlList.addIfHttp(wordBean.url1)
            urlList.addIfHttp(wordBean.url11)
            urlList.addIfHttp(wordBean.url2)
            urlList.addIfHttp(wordBean.url22)
        }
        logD("visionText EnDictationActivity tasks ${urlList.size}")
        // Download progress is ignored here; playback finds the files later through the same cache
        // manager.
        cacheManager.downloadVoices(lifecycleScope, urlList, { i -> ignoreProgress(i) })
        showCurrentWord()
    }

    private fun ignoreProgress(progress: Int) {}


    /**
     * Rebuilds the character strip for words[curIndex], plays its audio and restarts the timer;
     * nothing happens when curIndex is out of range.
     */
    private fun showCurrentWord() {
        val currentWords = words?.safeGet(curIndex)
        currentWords?.apply {
            // Each voice button is shown only when that entry has the matching recording.
            binding.ivManVoice.setGone(!currentWords.url11.isNullOrEmpty())
            binding.ivWomanVoice.setGone(!currentWords.url22.isNullOrEmpty())
            playWordAudio(currentWords)

            binding.tvType.text = when (this.type_id) {
                1 -> "常用易错"
                2 -> "应知应会"
                3 -> "难度字词"
                else -> ""
            }
            // Pinyin is split on spaces and matched to characters by position, e.g. "苹果" with
            // "ping guo" gives 苹/ping and 果/guo; a character without a syllable gets "", and
            // moveToWord skips it.
            val pyArr = this.py?.split(" ") ?: arrayListOf()
            wordItems.clear()
            this.w?.apply {
                toCharArray().forEachIndexed { sIndex, wChar ->
                    val path = wChar.code.toString() + ".json"
                    val w = wChar.toString()
                    val py = if (sIndex < pyArr.size) pyArr[sIndex] else ""
                    wordItems.add(
                        CnPracticeWord(
                            w = w, path = path, py = py, select = sIndex == wordIndex,
                            isHand = true
                        )
                    )
                }
            }
            // currentWord and the OCR parameters are updated only when wordIndex is inside the new
            // list.
            if (wordIndex < wordItems.size) {
                currentWord = wordItems[wordIndex]
                updateOcrParams()
            }
            adapter?.setNewData(wordItems)
            binding.tvTotalCount.text = "${curIndex + 1}/${words?.size}"
            // Progress is shown one-based, so the first entry of ten reads 1/10.
            binding.pbWord.progress = curIndex + 1
            startTimer()
        }
    }

    /**
     * After the last entry it reports progress if it changed and finishes; e.g. with max 5 and
     * curIndex 4 the activity closes, otherwise the next entry starts at its first character.
     */
    private fun advanceWord() {
        if (curIndex + 1 >= binding.pbWord.max) {
            logE("visionText curIndex + 1 >= binding.pbWord.max ${curIndex + 1 >= binding.pbWord.max} ${curIndex} ${binding.pbWord.max}")
            if (detailBean?.progress_index != curIndex) {
                EventBusHelper.post(
                    DictationMatchEvent(1, dictId?:0)
                )
            }
            ActivityUtils.finish(this@CnDictationMatchHandwriteActivity)
        } else {
            wordIndex = 0
            curIndex += 1
            showCurrentWord()
        }
    }

    private fun prevWord() {
        // Does nothing on the first entry.
        if (curIndex - 1 < 0) return
        curIndex -= 1
        showCurrentWord()
    }

    /**
     * Records the start time in milliseconds as an Int for the duration that moveToWord submits,
     * then replaces any running timer thread and resets the display to zero.
     */
    fun startTimer() {
        startTime = System.currentTimeMillis().toInt()
        stopTimer()
        timerRunning.set(true)
        binding.tvCountdown.text = "用时：00：00"
        elapsedSecs = 0
        durationThread = Thread(Runnable { this.runTimerLoop() }, "DurationThread")
        durationThread!!.start()
    }

    /**
     * Adds one second per sleep while timerRunning holds; the count is increased on this thread
     * and the text is refreshed by a runnable posted to the main thread.
     */
    private fun runTimerLoop() {
        Log.d("visionText", "线程开始执行: " + Thread.currentThread().name)
        while (timerRunning.get()) {
            try {
                Thread.sleep(1000)
                if (Thread.currentThread().isInterrupted()) {
                    break
                }
                elapsedSecs += 1
                binding.tvCountdown.post(Runnable { this.refreshTimerText() })
            } catch (e: InterruptedException) {
                // Restores the interrupt flag that catching InterruptedException clears before
                // leaving the loop.
                Thread.currentThread().interrupt()
                break
            }
        }
        Log.d("visionText", "线程已退出执行")
    }

    private var elapsedSecs = 0

    private fun refreshTimerText() {
        val format = TimeUtils.getDataFormatMinsSecs()
        // The elapsed milliseconds are formatted as a date, so the zone is fixed to GMT; a local
        // zone would shift the shown time by its offset.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
        val d = Date(elapsedSecs * 1000L)
        val text = "用时：" + format.format(d)
        binding.tvCountdown.text = text
    }


    private var totalSecs = 0
    /**
     * Clears the flag and interrupts the sleep, then waits up to one second on the calling thread
     * for the loop to end.
     */
    fun stopTimer() {
        timerRunning.set(false)
        durationThread?.interrupt()
        durationThread?.join(1000)
        durationThread = null
    }

    // 录音开始时间
    private var startTime = 0

    /**
     * Clears the engine's strokes, redraws the canvas and shows the writing hint.
     */
    private fun clearHandwriting() {
        engine.clear()
        binding.handziView.postInvalidate()
        binding.tvTips2.setGone(true)
    }


    /**
     * Handles one recognition result per attempt: an empty candidate list is ignored, and
     * isRecognized blocks further results until rtvOcrHand or onCountdownFinished clears it. The
     * character counts as right when any trimmed candidate equals w.
     */
    private fun onRecognizeResult(
        w: String, w_list: List<String>, msg: String, code: Int
    ) {
        if (w_list.isEmpty()) {
            logE("visionText onRecorgnizeWordList is Empty")
            return
        }
        logE("onRecorgnizeWordList statusCode:" + code + " msg:" + msg + " isRecognized " + isRecognized)

        if (isRecognized) return
        isRecognized = true
        binding.rclOcring.setGone(false)
        // Any code other than 200 or 1 is shown with its message and the strokes are cleared, and
        // the character's mark does not change.
        if (code != 200 && code != 1) {
            binding.tvTips2.text = "错误：" + code + " " + msg
            binding.strokeOrderView.setGone(false)
            clearHandwriting()
            return
        }

        binding.tvTips2.text = "请在此区域手写答案\n每次一个汉字"
        // 1 表示书写错误，0 表示正确
        var wrong = 1
        // e.g. w "果" with candidates " 呆", "果 " matches on the second entry, so wrong becomes 0.
        for (i in w_list.indices) {
            val txt = w_list[i].trim()
            if (w == txt) {
                wrong = 0
                break
            }
        }
        logD("visionText update_handwrite_path wrong ${wrong} ${w_list} curWord ${currentWord} w ${w}")
        val json = engine.toJson()
        // The engine's JSON is parsed into CnDrawCharacter so the upload carries the same strokes
        // that are saved to cache.
        val drawCharacter = Gson().fromJson(json, CnDrawCharacter::class.java)
        // 保存接口 api.updateHandwritePath
        api.updateHandwritePath(
            UpdateHandwritePathParams(
                DictationApplication.uid,
                DictationApplication.childId,
                w,
                drawCharacter,
                wrong
            )
        )
            .subscribe({ response -> onUpdatePathSuccess(response) }) { error ->
                onUpdatePathError(
                    error
                )
            }
            .removeOnDestroy(this)

        DictationApplication.markWord(w, wrong == 1)
        binding.pbOcr.progress = 1
        binding.strokeOrderView.setGone(false)
        binding.tvSample.setGone(false)
        // A wrong answer raises the character's wrong count and marks it -1, leaving the user on
        // it; a right answer marks it 1 and moves on.
        if (wrong == 1) {
            currentWord?.wrongTimes = (currentWord?.wrongTimes ?: 0) + 1
            currentWord?.s = -1
            adapter?.notifyItemChanged(wordIndex)
            playSound(failSoundId)
        } else {
            currentWord?.s = 1
            adapter?.notifyItemChanged(wordIndex)
            playSound(successSoundId)
            // Moving right from the last character goes into the group check in moveToWord.
            moveToWord(true)
        }
    }

    private fun playSound(id: Int){
        // Plays at full volume on both channels with priority 1, no loop and normal rate.
        soundPool.play(id,1f,1f,1,0,1f);
    }


    private fun onUpdatePathSuccess(response: BaseResponse<UpdateHandwritePathBean>) {
        val data = response.data
        data?.apply {
            logE("visionText update_handwrite_path back $this")
        }
    }

    private fun onUpdatePathError(error: Throwable) {
        error.printStackTrace()
    }


    /**
     * thick picks the icon drawable and color is used as its level; e.g. thick 3 and color 2 give
     * the level3 drawable at level 2 and a 30 px pen in "#3F9DDA".
     */
    private fun applyPenStyle() {
        val levelId = when (paintSetting.thick) {
            2 -> R.drawable.cn_word_selected_level2
            3 -> R.drawable.cn_word_selected_level3
            4 -> R.drawable.cn_word_selected_level4
            5 -> R.drawable.cn_word_selected_level5
            else -> R.drawable.cn_word_selected_level1
        }
        val drawable = ContextCompat.getDrawable(this, levelId)
        drawable?.level = paintSetting.color
        binding.ivSetting.setImageDrawable(drawable)
        // The engine gets the same width and colour mapping, with false as its last argument.
        engine.setPen(penColorHex(), penWidth().toInt(), false)
    }

    /**
     * Packs the title, ids, the entry list and totalSecs into the flag's bundle and opens the
     * result screen with ActivityFlag.JUST_FINISH.
     */
    private fun goToResultPage() {
        val wordList = ArrayList<CnDictationMatchWordBean>()
        words?.let {
            wordList.addAll(it)
        }
        val bundle = bundleOf(
            "title" to title,
            "matchId" to matchId,
            "dictId" to dictId,
            "wordList" to wordList,
            "secs" to totalSecs
        )
        val flag = ActivityFlag.JUST_FINISH.apply { this.bundle = bundle }
        go2Next(
            CnDictationMatchResultActivity::class.java, flag
        )
    }

    /**
     * Maps thick 1 to 5 onto widths 10 to 50 in steps of 10; anything else gets 10.
     */
    private fun penWidth(): Float {
        return when (paintSetting.thick) {
            2 -> 20f
            3 -> 30f
            4 -> 40f
            5 -> 50f
            else -> 10f
        }
    }

    /**
     * Maps color 1 to 5 onto the pen colours; any other value gives white.
     */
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

    /**
     * Moves the selected character by one, skipping characters with "_" or empty pinyin by calling
     * itself again. Moving right from the last character checks the group and submits it instead
     * of moving.
     */
    fun moveToWord(right: Boolean = true) {
        if (right) {
            // Moving right from the last character means finishing the group. This is allowed only
            // when every written item has s == 1. Skipped items are not checked.
            if (wordIndex >= wordItems.size - 1) {
                // 本组所有汉字都写对后才提交并进入下一组
                var allRight = true
                for (item in wordItems) {
                    if (item.s != 1 && item.py != "_" && item.py != "") allRight = false
                }
                if (!allRight) {
                    showBottomTipsView("当前手写所有汉字必须全部正确，才可进入下一组听写！")
                    return
                }
                // Totals the wrong attempts, e.g. characters with 2 and 0 wrong attempts give
                // wrongCount 2 and one wrong item, and sends them with the time since startTimer
                // and the one-based entry index.
                if (curIndex < binding.pbWord.max) {
                    val id = words?.safeGet(curIndex)?.id ?: 0
                    val wrongList = ArrayList<CnWordWrongItem>()
                    var wrongCount = 0
                    for (item in wordItems) {
                        wrongCount += item.wrongTimes
                        if (item.wrongTimes > 0) {
                            wrongList.add(CnWordWrongItem(item.w, item.wrongTimes))
                        }
                    }
                    logE(
                        "visionText System.currentTimeMillis().toInt() - startMill "
                                + (System.currentTimeMillis().toInt() - startTime) + " startMill " + startTime + " "
                                + System.currentTimeMillis().toInt()
                    )
                    val wrongItem = CnDictWrongItem(
                        id, wrongCount, System.currentTimeMillis().toInt() - startTime, wrongList.toList()
                    )
                    val params = CnDictMatchResultParams(
                        DictationApplication.uid, DictationApplication.childId, matchId ?: 0, dictId ?: 0, 1,
                        curIndex + 1, wrongItem
                    )
                    // The result panel opens only after the group result is saved. On failure a tip
                    // is shown and the group stays open, so moving right sends it again.
                    api.cnDictHandin(params).withActionLoading()
                        .subscribe({
                            // On a saved result the canvas resets for the next entry, the timer
                            // stops and the panel opens; on the last entry the continue label
                            // changes to finishing the challenge.
                            wordIndex = 0
                            clearHandwriting()
                            if (curIndex + 1 >= binding.pbWord.max) {
                                binding.rtvContinue.text = "完成挑战！"
                            }
                            binding.llResult.setGone(true)
                            binding.overlay.setGone(true)
                            stopTimer()
                        }) { error ->
                            error.printStackTrace()
                            showBottomTipsView("提交失败，请重试")
                        }
                        .removeOnDestroy(this)
                }
                return
            }
            currentWord?.select = false
            adapter?.notifyItemChanged(wordIndex)
            wordIndex += 1
            currentWord = wordItems[wordIndex]
            // e.g. with three characters where the middle one has "_", moving right from the first
            // lands on the third.
            if(currentWord?.py == "_") {
                moveToWord(true)
                return
            }
            else if(currentWord?.py == "") {
                moveToWord(true)
                return
            }
            currentWord?.select = true
            adapter?.notifyItemChanged(wordIndex)
            binding.rvWordsMedium.smoothScrollToPosition(wordIndex)
            updateOcrParams()
            clearHandwriting()
        } else {
            if (wordIndex <= 0) return
            currentWord?.select = false
            adapter?.notifyItemChanged(wordIndex)
            wordIndex -= 1
            currentWord = wordItems[wordIndex]
            // A skipped character reached going left keeps moving left. At the first character the
            // selection steps forward again instead.
            if(currentWord?.py == "_") {
                moveToWord(wordIndex <= 0)
                return
            }
            else if(currentWord?.py == "") {
                moveToWord(wordIndex <= 0)
                return
            }
            currentWord?.select = true
            adapter?.notifyItemChanged(wordIndex)
            binding.rvWordsMedium.smoothScrollToPosition(wordIndex)
            updateOcrParams()
            clearHandwriting()
        }
        // Reached only when the selection actually moved; the skipping and group paths return
        // earlier.
        updateOcrParams()
    }

    /**
     * Plays url1, url2 and the chosen voice recording in that order. If all are cached they play
     * at once; otherwise the missing ones are downloaded and the method is called again with
     * playAudio true, where a file still missing is only logged, so it downloads at most once per
     * call.
     */
    fun playWordAudio(
        wordBean: CnDictationMatchWordBean,
        playAudio: Boolean = false
    ) {
        val url1 = wordBean.url1 ?: ""
        val url2 = wordBean.url2 ?: ""
        val url_boy_or_g = if (voiceGender == 0) wordBean.url11 ?: "" else wordBean.url22 ?: ""
        val wordUrls = ArrayList<String>()
        if(url1.isNotEmpty()) wordUrls.add(url1)
        if(url2.isNotEmpty()) wordUrls.add(url2)
        if(url_boy_or_g.isNotEmpty()) wordUrls.add(url_boy_or_g)
        logE("visionText urlList ${wordUrls}")

        // 播放词语列表音频
        exoPlayer.reset()
        val tasks = ArrayList<DownloadRequest>()
        wordUrls.forEachIndexed { index, url ->
            val cachedFile = cacheManager.findCachedFile(url)
            if (cachedFile == null) {
                tasks.addIfHttp(url)
            } else {
                logE("visionText file.absolutePath ${cachedFile.absolutePath} $url")
                // Items are added under their position in wordUrls.
                exoPlayer.addItem(index, cachedFile.absolutePath)
            }
        }
        if (tasks.isEmpty()) {
            logI("visionText 所有文件都在本地 ${playAudio}")
            exoPlayer.prepare()
            exoPlayer.play()
        } else {
            if (playAudio) {
                logE("visionText 未找到音频的文件 tasks ${tasks}")
            } else {
                // The player is reset again before downloading so cached items added above are not
                // played; the retry rebuilds the whole list.
                exoPlayer.reset()
                cacheManager.downloadVoices(
                    lifecycleScope,
                    tasks, { i -> playWordAudioCached(wordBean, i) })
            }
        }
    }

    /**
     * Download callback; the progress value is ignored and each call retries playback with
     * playAudio true.
     */
    private fun playWordAudioCached(wordBean: CnDictationMatchWordBean, progress: Int){
        playWordAudio(wordBean, true)
    }

    private fun initExoPlayer() {
        // Asks the player to play the list once with a 1000 ms interval and to prepare
        // automatically, without reporting duration.
        exoPlayer.setRepeatConfig(
            repeatTime = 1,
            intervalMill = 1000,
            autoPrepare = true,
            needDuration = false
        )
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            // A failed item shows a "voice file not found" tip with an icon.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                val tips = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(
                    tips,
                    R.mipmap.ic_not_find, getDp(15)
                )
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }
        })
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    /**
     * Clearing timerRunning lets the timer thread end after its current sleep; the player and
     * sound pool are released before the superclass call.
     */
    override fun onDestroy() {
        exoPlayer.release()
        timerThread = null
        timerRunning.set(false)
        durationThread = null
        // 释放资源
        soundPool.release()
        ADLoad.onPause()
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedDispatcher.unregisterOnBackInvokedCallback(){}
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        logE("visionText onBackPressed")
        binding.ivBack.performClick()
    }

    private fun updateOcrParams() {
        // Passes the character, its code point, dictId (1 when null) and the entry index to the
        // engine; nothing is sent when no character is selected.
        val codePoint = currentWord?.w ?: return
        val codePointAt = codePoint.codePointAt(0)
        engine.setOcrParams(
            codePoint,
            codePointAt.toLong(),
            dictId?.toLong() ?: 1L,
            curIndex
        )
    }

    /**
     * Receives the results that engine.onOcrResult posts, on the main thread; only non-empty
     * candidate lists reach onRecognizeResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is OcrResultEvent) {
            logE("visionText event ${event}")
            if (event.w_list.isNotEmpty()) {
                onRecognizeResult(
                    event.word, event.w_list, event.msg, event.code
                )
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Draws one character cell: pinyin, the selection marker, a badge with the wrong count and a
     * tianzige background picked by s (1 right, -1 wrong, otherwise selected or plain). Written
     * cells also show a thumbnail rendered from the strokes cached under the item's path.
     */
    class CnHandwritePyWordMediumHolder(viewGroup: ViewGroup) :
        BaseHolder<CnPracticeWord>(viewGroup, R.layout.item_hand_py_img_medium_hand) {

        override fun convert(data: CnPracticeWord) {
            val tvPy = itemView.findViewById<TextView>(R.id.tvPyMedium)
            val ivWord = itemView.findViewById<ImageView>(R.id.ivWordMedium)
            val tvWord = itemView.findViewById<TextView>(R.id.tvWordMedium)
            val ivCur = itemView.findViewById<ImageView>(R.id.ivCurMedium)
            ivCur.setGone(data.select)
            tvPy.setText(data.py)
            tvWord.setText(data.w)
            // The printed character is visible only once the character has been written correctly.
            tvWord.setVisible(data.s == 1)
            ivWord.setGone(true)
            val rtvCount = itemView.findViewById<MsgView>(R.id.rtvCount)
            // The badge is hidden while there are no wrong attempts and shows the count otherwise.
            if (data.wrongTimes == 0) {
                rtvCount.setGone(false)
            } else {
                UnreadMsgUtils.show2(rtvCount, data.wrongTimes)
            }
            if (data.s == 1) {
                ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
            } else if (data.s == -1) {
                ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
            } else {
                ivWord.setImageBitmap(null)
                if (data.select) {
                    ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_selected)
                } else {
                    ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
                }
            }
            // Thumbnails are loaded only for marked cells; the image is cleared first so a
            // recycled view does not keep another character's strokes.
            if (data.s != 0) {
                val json = CacheFile.loadLinesStrFromCache(mContext, DictationApplication.childId, data.path)
                ivWord.setImageBitmap(null)
                // Only cache strings longer than two characters are parsed.
                if(json.length > 2){
                    val drawCharacter = Gson().fromJson(json, CnDrawCharacter::class.java)
                    drawCharacter?.apply {
                        val sysDensity = Resources.getSystem().displayMetrics.density
                        // The thumbnail side is getDp(35) scaled by the system display density and
                        // rounded.
                        val imageSize = (getDp(35) * sysDensity + 0.5).toInt()
                        val imgBitmap = generateBitmap(imageSize)
                        ivWord.setImageBitmap(imgBitmap)
                    }
                }

            }
        }
    }

    /**
     * Shown as the screen title and passed on to the result screen.
     */
    @ArgName
    private var title: String? = null

    /**
     * Sent with every group and restart submission, with 0 when null.
     */
    @ArgName
    private var matchId: Int? = null

}
