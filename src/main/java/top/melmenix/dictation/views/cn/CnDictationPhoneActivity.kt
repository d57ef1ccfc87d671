/*
 * Runs a Chinese handwriting dictation session on a phone. It flattens the homework lessons into
 * wordModels, plays each word's voice, and lets the child write the marked characters one at a
 * time on a canvas driven by HandwritingEngine. Recognition results arrive either from engine
 * callbacks or as OcrResultEvent messages delivered on the main thread, and handleOcrResult turns
 * them into answers in flowWords, directly or after the child picks a candidate. refreshFlowLayout
 * grades those answers against displayWords, onContinueClick advances curIndex, and
 * showCurrentWord saves curIndex in MMKV so a later session resumes there. The session ends in
 * finishWithResult, which passes the right, wrong and peeked word ids and the elapsed time to the
 * result screen.
 */
package top.melmenix.dictation.views.cn

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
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
import com.google.gson.Gson
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.ads.ADLoad
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.media.TextUtil
import navigation.ActivityUtils
import app.network.api
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dictation.ui.PaintSettingPopup
import app.storage.SpConstants
import timer.CountDownListener
import timer.CountDownTimer2
import imageloader.UrlUtils2
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Date
import kotlin.math.min
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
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
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.IOUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.views.roaming.dictionary.isJson
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationCnPhoneBinding
import top.melmenix.dictation.models.CnDictationWord
import top.melmenix.dictation.models.CnDisplayWord
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnFlowWord
import top.melmenix.dictation.models.CnHandwriteWrongItem
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnSvgEvent
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.HandWrongItem
import top.melmenix.dictation.models.OcrResultEvent
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.UpdateHandwritePathParams
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.WordOrWordsModel
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnDisplayWordHolder
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.common.extension.dp

/**
 * Session state lives in fields: curIndex selects the entry of wordModels, curSingleWord is the
 * character being written now, and flowWords collects one answer per entry of markIndexes, in the
 * same order.
 */
class CnDictationPhoneActivity : SimpleActivity() {
    override fun getLayoutId(): Int {
        return R.layout.act_dictation_cn_phone
    }

    /**
     * Set in createContentView and read with !! everywhere else, so every view access assumes
     * createContentView has already run.
     */
    private var binding: ActDictationCnPhoneBinding? = null

    /**
     * Throws if called before createContentView has inflated the layout.
     */
    fun requireBinding(): ActDictationCnPhoneBinding = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = ActDictationCnPhoneBinding.inflate(layoutInflater, group, false)

        // On API 33 and later, back gestures go through this dispatcher callback, while
        // onBackPressed covers older versions. Both paths end in a click on backLayout, so
        // onBackClick alone decides what leaving means.
        if (Build.VERSION.SDK_INT >= 33) { // TIRAMISU
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                logE("visionText CnDictationPhoneActivity onBackPressed22")
                binding!!.backLayout.performClick()
            }
        }

        return binding?.root
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Below API 33 the back key is routed to backLayout as well. On newer versions the super
        // call is kept, and the callback registered in createContentView handles the gesture.
        if (Build.VERSION.SDK_INT < 33) {
            logE("visionText onBackPressed")
            binding!!.backLayout.performClick()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Carries the lessons, voice settings, stroke paths and options for this homework. initData
     * dereferences it with !!, so it must be non-null by then.
     */
    @ArgName
    private var cnHwDetail: CnHwDetailBean? = null

    /**
     * Changes only how the screen exits: test runs finish this activity, others return to
     * TabPagesActivity. The flag is also forwarded to the result screen.
     */
    @ArgName
    private var isTest: Boolean = false

    /**
     * Index into wordModels of the word being dictated. It is restored from MMKV and saved there
     * under homework_id_<homework id>.
     */
    private var curIndex = 0

    private var curWord: CnDictationWord? = null
    private var isWordSwitching = false
    private var imageBanner: Banner<String, EnDictationActivity.ImageAdapter>? = null

    /**
     * Flat list of every word entry and sub-word, in lesson, line and word order. It is built once
     * in initData, and its size is the progress total.
     */
    private var wordModels = arrayListOf<WordOrWordsModel>()
    /**
     * Full-size image URLs taken from origin_list for the current word. A banner tap opens the
     * entry at the same position.
     */
    private var imageUrls = arrayListOf<String>()
    /**
     * rightIdSet and errorIdSet hold word ids by their latest outcome. Grading moves an id from
     * one set to the other, so each id sits in at most one of them.
     */
    private val rightIdSet = HashSet<Int>()
    private val errorIdSet = HashSet<Int>()
    /**
     * Ids of words for which a stroke hint was shown; finishWithResult counts all of them as
     * wrong.
     */
    private val peekIdSet = HashSet<Int>()
    /**
     * One entry per character of the current word, rebuilt by showCurrentWord. A position in this
     * list plus one is what markIndexes refers to.
     */
    private var displayWords = arrayListOf<CnDisplayWord>()
    private var curSingleWord: CnDisplayWord? = null
    /**
     * Remaining free hints, recomputed as 3 minus the number of distinct hinted characters.
     */
    private var tipsLeft = 3
    /**
     * Code points of the characters hinted in this session. The set is never cleared, so asking
     * again for a character already hinted costs nothing.
     */
    private val tipsIdSet = HashSet<Int>()
    /**
     * Number of words answered right in a row. A wrong word resets it to 0, and the streak is
     * shown only once it is above 1.
     */
    private var continuousCount = 0
    /**
     * 1-based positions, within the current word, of the characters the child must write, in the
     * order they are answered.
     */
    var markIndexes = arrayListOf<Int>()
    /**
     * Answers given so far for the current word; entry k answers the character at markIndexes[k].
     */
    var flowWords = arrayListOf<CnFlowWord>()
    /**
     * Candidates from the latest recognition: up to three non-matching entries, plus the match if
     * one was found.
     */
    var radicalOptions = arrayListOf<String>()
    /**
     * For each wrongly answered word id, records the comma-separated 1-based positions of the
     * wrong characters. It is passed to the result screen.
     */
    private var handwriteWrongItem = CnHandwriteWrongItem(arrayListOf())
    /**
     * Filled in initView with five widths, and strokeColors with five colors. They are indexed by
     * paintSetting.thick - 1 and paintSetting.color - 1.
     */
    private var strokeWidths = arrayListOf<Float>()
    private var strokeColors = arrayListOf<Int>()
    var voiceUserBean: VoiceUserBean? = null
    var paintSetting = PaintSetting(1, 1, false)
    private var canvasSize = 0 // 画布边长

    private var strokePaint: Paint? = null
    private var displayAdapter: BaseAdapter? = null

    /**
     * Advanced by 1000 on each timer tick, and passed to the result screen as secs.
     */
    private var elapsedSecs = 0L // 累计毫秒
    private var countDownTimer: CountDownTimer2? = null

    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Maps a word id to its full voice URL. Only non-blank URLs are stored, and the first URL seen
     * for an id wins.
     */
    private var voiceUrlMap = hashMapOf<Int, String>()
    lateinit var soundPool: SoundPool
    /**
     * These ids are returned by SoundPool.load in initData and passed to playSound.
     */
    private var upSoundId: Int = 0
    private var downSoundId: Int = 0
    private var successSoundId: Int = 0
    private var failSoundId: Int = 0

    val handwritingEngine = HandwritingEngine()
    /**
     * Makes handleOcrResult handle only one result per attempt. It is cleared when the countdown
     * finishes or when the child submits the drawing.
     */
    private var isRecognizing = false

    /**
     * Builds everything that does not depend on the homework data: the player and its cache, the
     * OCR engine, the hint counter, the image banner, the character row adapter, the pen lists and
     * the square canvas.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        // 设置缓存目录
        val cacheFile = File(baseContext.cacheDir, "audio")
        // Downloaded voice files live under cacheDir/audio, and playVoice resolves URLs through
        // this manager.
        cacheManager = DownloadCacheManager(cacheFile)

        // The player listener and the engine callbacks are set here; playVoice and handleOcrResult
        // rely on both.
        setupAudioPlayer()
        initOcrAndCanvas()

        binding!!.homeworkTitleText.text = cnHwDetail?.title
        // Shows the remaining hint count, which is 3 at the start.
        UnreadMsgUtils.show2(binding!!.countView, tipsLeft)

        // When answers are hidden for this homework, the hint icon is tinted with the hint color
        // and the counter is passed setGone(false). onTipsClick then refuses hints.
        if (cnHwDetail?.is_hide == 1) {
            binding!!.tipsView.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(baseContext, R.color.hint_text),
                    PorterDuff.Mode.SRC_IN
                )
            )
            binding!!.countView.setGone(false)
        }

        // The banner view is cast to a Banner of String URLs using EnDictationActivity's image
        // adapter. showCurrentWord supplies the URLs with setDatas.
        imageBanner = binding!!.banner as Banner<String, EnDictationActivity.ImageAdapter>
        imageBanner!!.addBannerLifecycleObserver(this)//添加生命周期观察者
        imageBanner!!.indicator = CircleIndicator(this)
        imageBanner!!.setPageTransformer(DepthPageTransformer())
        imageBanner!!.addPageTransformer(AlphaPageTransformer())
        imageBanner!!.setIndicatorSelectedColor(Color.RED)
        // 初始化adapter Banner的adapter可换
        val images = arrayListOf<String>()
        val imageAdapter = EnDictationActivity.ImageAdapter(images)
        imageBanner!!.setAdapter(imageAdapter)
        // A tap opens the full image from imageUrls at the tapped position. The size check covers
        // an origin_list that is shorter than img_list, or missing.
        imageBanner!!.setOnBannerListener { _, position ->
            if (imageUrls.size > position) {
                val s = imageUrls[position]
                BigPictureDialog(s, null, null, null, null).show(supportFragmentManager, "")
            }
        }
        binding!!.wordsList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Spacing for the horizontal character row. The first item gets 20dp on the left, the last
        // gets 20dp on the right, and every inner gap is 10dp plus 10dp. With a single item,
        // position 0 matches the first branch, so its right edge gets 10dp.
        binding!!.wordsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                when (parent.getChildLayoutPosition(view)) {
                    0 -> {
                        outRect.right = 10.dp
                        outRect.left = 20.dp
                    }

                    // This branch compares against itemCount - 1. With a null adapter the value is
                    // null and never matches, so the else branch applies.
                    parent.adapter?.itemCount?.minus(1) -> {
                        outRect.right = 20.dp
                        outRect.left = 10.dp
                    }

                    else -> {
                        outRect.right = 10.dp
                        outRect.left = 10.dp
                    }
                }
            }
        })
        val adapter = BaseAdapter(this@CnDictationPhoneActivity)
        val holderManager = adapter.holderManager
        // Registers CnDisplayWordHolder under the hash code of the class name that
        // ReflectUtils.getTypeClass returns for it, so the adapter can build holders for the
        // display items. If that call returns null, nothing is registered.
        ReflectUtils.getTypeClass(
            CnDisplayWordHolder::class.java,
            HolderData::class.java
        )?.let {
            holderManager.mItemType2Holder.put(
                it.name.hashCode(),
                CnDisplayWordHolder::class.java
            )
        }
        displayAdapter = adapter
        binding!!.wordsList.adapter = displayAdapter
        // The five colors and five widths must stay in step with the 1 to 5 settings. The getters
        // colorHex and strokeWidth map the same settings separately for the engine pen.
        strokeColors.add(Color.BLACK)
        strokeColors.add(ContextCompat.getColor(this, R.color.paint_color_blue))
        strokeColors.add(ContextCompat.getColor(this, R.color.paint_color_green))
        strokeColors.add(ContextCompat.getColor(this, R.color.cn_color))
        strokeColors.add(ContextCompat.getColor(this, R.color.paint_color_red))

        strokeWidths.add(10f)
        strokeWidths.add(20f)
        strokeWidths.add(30f)
        strokeWidths.add(40f)
        strokeWidths.add(50f)
        // Loaded after both lists are filled, because updatePaintColorAndWidth indexes them with
        // this setting.
        paintSetting = SpConstants.getPaintSetting() // 笔刷设置

        updatePaintColorAndWidth()
        // Sizes the canvas once the handwriting view has been laid out, so that the background,
        // the canvas and the stroke-order view become the same square.
        binding!!.handwritingView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 获取最终尺寸（在控件实际布局完成后）
                val width = binding!!.handwritingView.width
                val height = binding!!.handwritingView.height

                val canvasLayoutParams = binding!!.bgView.layoutParams as ConstraintLayout.LayoutParams
                // The side is the shorter dimension minus 2 px; for example, a 1000 by 800 view
                // gives a canvasSize of 798.
                canvasSize = min(width, height) - 2
                canvasLayoutParams.width = canvasSize
                canvasLayoutParams.height = canvasSize
                binding!!.bgView.layoutParams = canvasLayoutParams
                binding!!.handwritingView.layoutParams = canvasLayoutParams
                binding!!.handwritingView.setFixedWidth(canvasSize)
                val svgparams = binding!!.strokeOrderView.layoutParams as ConstraintLayout.LayoutParams
                svgparams.width = canvasSize
                svgparams.height = canvasSize
                binding!!.strokeOrderView.layoutParams = svgparams
                // Removed after the first pass, so later layouts do not resize the canvas again.
                binding!!.handwritingView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Applies paintSetting to the settings icon, the local stroke Paint and the engine pen. thick
     * selects one of five icon drawables, with any value outside 2 to 5 falling back to level 1,
     * and color becomes the drawable's level.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updatePaintColorAndWidth() {
        val icon: Drawable? =
            ContextCompat.getDrawable(
                this, // Activity Context
                when {
                    paintSetting.thick == 2 -> R.drawable.cn_word_selected_level2
                    paintSetting.thick == 3 -> R.drawable.cn_word_selected_level3
                    paintSetting.thick == 4 -> R.drawable.cn_word_selected_level4
                    paintSetting.thick == 5 -> R.drawable.cn_word_selected_level5
                    else -> R.drawable.cn_word_selected_level1
                }
            )

        icon?.level = paintSetting.color

        binding!!.settingView.setImageDrawable(icon)

        // strokePaint
        strokePaint = Paint().apply {

            // thick and color must be in 1..5 here, because they index five-entry lists; thick 3
            // reads strokeWidths[2], which is 30f.
            this.strokeWidth = strokeWidths[paintSetting.thick - 1]
            this.isAntiAlias = true
            this.color = strokeColors[paintSetting.color - 1]
            this.strokeCap = Paint.Cap.ROUND
            this.strokeJoin = Paint.Join.ROUND
            this.style = Paint.Style.STROKE
        }
        // The engine pen takes its hex string and integer width from the colorHex and strokeWidth
        // getters, not from strokePaint.
        handwritingEngine.setPen(colorHex, strokeWidth.toInt(), false)
    }

    override fun initData() {
        // The four feedback sounds are loaded up front, and playSound uses the returned ids.
        soundPool = SoundPool.Builder().build()
        upSoundId = soundPool.load(baseContext, R.raw.up, 1);
        downSoundId = soundPool.load(baseContext, R.raw.down, 1);
        successSoundId = soundPool.load(baseContext, R.raw.success, 1);
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1);
        // Flattens the lessons into wordModels, with each word entry followed by its own
        // sub-words. A line holding A (with sub-words A1 and A2) and then B becomes A, A1, A2, B.
        // Null lessons throw through !!, while null lines or word lists are skipped.
        cnHwDetail!!.lessons!!.forEach { lessonBean ->
            lessonBean.lines?.forEach { lineBean ->
                lineBean.words?.forEachIndexed { index, wordOrWords ->
                    wordModels.add(wordOrWords)
                    wordOrWords.words?.forEach { word ->
                        wordModels.add(word)
                    }
                }
            }
        }
        // Progress starts at 1 of N; requestVoices corrects it if a saved index is restored.
        binding!!.wordProgress.max = wordModels.size
        binding!!.totalCountText.text = "1/${wordModels.size}"

        // The first word is shown only once the voice request returns, because both its success
        // and error callbacks call showCurrentWord.
        requestVoices()
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this@CnDictationPhoneActivity,
                binding!!.adFrame,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }

        // Elapsed time starts counting here, whether or not the voice request has returned.
        startCountdownTimer()
    }

    private fun startCountdownTimer() {
        // Runs for a total of 86400000 ms with a 1000 ms step. Each tick adds a fixed 1000 to
        // elapsedSecs and ignores millisUntilFinished.
        countDownTimer = CountDownTimer2(86400000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks that arrive while the activity is finishing are dropped, so the time
                    // text is not touched on exit.
                    if (isFinishing) {
                        return
                    }
                    elapsedSecs += 1000
                    updateTimeText()
                }

                override fun onCancel() {
                }

                override fun onFinish() {

                }
            })
        }
        countDownTimer?.start()
    }

    private fun updateTimeText() {
        // elapsedSecs is wrapped in a Date and formatted by TimeUtils' minutes-and-seconds
        // formatter.
        val text = TimeUtils.getDataFormatMinsSecs().format(Date(elapsedSecs))
        binding!!.secsText.text = text
    }

    override fun initImmersionBar() {
        getImmersionBar()?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Each control forwards to one handler. backLayout uses setOnClickListener, and both back
        // paths trigger it with performClick.
        super.initListener()
        binding!!.ocrLayout.delayClick {
            onOcrClick()
        }

        binding!!.ocrHandView.delayClick {
            onOcrSubmitClick()
        }

        binding!!.restartView.delayClick {
            onRestartByIcon()
        }

        binding!!.restartText.delayClick {
            onRestartByText()
        }

        binding!!.backLayout.setOnClickListener { // 退出
            onBackClick()

        }

        binding!!.soundView.delayClick {
            onSoundClick()
        }

        binding!!.continueView.delayClick {
            onContinueClick()
        }

        binding!!.tipsView.delayClick {
            onTipsClick()
        }

        binding!!.undoView.delayClick {
            onUndoClick()
        }

        binding!!.clearAllView.delayClick {
            onClearAllClick()
        }

        binding!!.settingView.delayClick {
            onSettingClick()
        }

        binding!!.voiceText.delayClick {
            onVoiceSourceClick()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initOcrAndCanvas() {
        // The OCR service is configured with the app-wide URLs, user id, child id, location and
        // key before the engine callbacks are attached.
        OcrManager.initialize(
            DictationApplication.baseOcrUrl,
            DictationApplication.inkOcrUrl,
            DictationApplication.uid.toLong(),
            DictationApplication.childId.toLong(),
            DictationApplication.location,
            DictationApplication.ocrKey
        )
        // Engine OCR results are not handled here; they are posted as an OcrResultEvent, so
        // handleOcrResult runs from processMessageEvent on the main thread. A null result posts
        // nothing.
        handwritingEngine.onOcrResult = { w, index, result ->
            result?.let {
                EventBusHelper.post(
                    OcrResultEvent(
                        w,
                        it.wordList,
                        index,
                        it.msg
                    )
                )
            }
        }

        // Countdown values of 600 and 50. ocrProgress uses the same maximum of 600, so the
        // engine's progress values map straight onto the bar.
        handwritingEngine.setCountdownParams(600L, 50L)
        binding!!.ocrProgress.max = 600
        handwritingEngine.onCountdownProgress = { progress, _ ->
            binding!!.ocrProgress.progress = progress
        }
        // When the countdown ends, the drawing is cached and isRecognizing is cleared, so the next
        // result can be handled.
        handwritingEngine.onCountdownFinished = {
            onCountdownFinish()
        }

        // Ink recognition results skip the event bus and call handleOcrResult with code 1. A null
        // candidate list becomes empty and is ignored there.
        handwritingEngine.onInkRecognized = { index, w, wordList, strokeSize ->
            onInkRecognized(index, w, wordList.orEmpty(), strokeSize)
        }

        // 设置采样距离（可调整）
        handwritingEngine.apply {
            minDistancePx = 2.5f
            minIntervalMs = 10L
            collectHistorical = false
        }
        // 手写画布
        binding!!.handwritingView.setOnTouchListener { v, event -> onStrokeTouch(v, event) }
        // The view draws from the same engine that onStrokeTouch feeds, so strokes appear once the
        // view is invalidated.
        binding!!.handwritingView.setEngine(handwritingEngine)
    }

    /**
     * Saves the current drawing as JSON under the character's code point; for 天 (U+5929) the file
     * is 22825.json. refreshFlowLayout later loads this file to show a thumbnail of the answer.
     * With no current character the name comes from 一, giving 19968.json.
     */
    private fun onCountdownFinish() {
        isRecognizing = false
        val w = curSingleWord?.w ?: "一"
        val codePoint = w.codePointAt(0)
        val cachedFileName = "${codePoint}.json"
        val strokes = handwritingEngine.toJson()
        CacheFile.saveLinesToCache(
            baseContext,
            strokes,
            DictationApplication.childId,
            cachedFileName
        )
        Log.d(
            "visionText",
            "onCountdownFinished isRecognized $isRecognizing curSingleWord $curSingleWord"
        )
        // Redraws the character row, so it reflects any state that changed while recognizing.
        displayAdapter?.notifyDataSetChanged()
    }

    private fun onInkRecognized(
        index: Int,
        w: String,
        wordList: List<String>,
        strokeSize: Int
    ) {
        Log.d(
            "visionText",
            "onInkRecognized index $index w $w $wordList, strokeSize:$strokeSize"
        )
        // Results from the ink callback always use code 1 and an empty message, so handleOcrResult
        // treats them as successful.
        handleOcrResult(w, wordList, "", 1)
    }

    /**
     * Forwards each touch to the engine and redraws only when the engine reports it handled the
     * event. The parent stops intercepting on every event and may intercept again after ACTION_UP
     * or ACTION_CANCEL, so a scroll container does not take over a stroke.
     */
    private fun onStrokeTouch(v: View, event: MotionEvent): Boolean {
        // 阻止 ScrollView 拦截触摸
        v.parent?.requestDisallowInterceptTouchEvent(true)

        // 交给画布引擎
        val handled = handwritingEngine.onTouch(event)
        if (handled) {
            binding!!.handwritingView.postInvalidateOnAnimation()
        }
        // 在 ACTION_UP 后恢复父滚动容器拦截能力
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return handled
    }

    @SuppressLint("SetTextI18n")
    private fun onOcrClick() {
        // Switches which of the two OCR controls is visible, and passes -1 to the engine
        // countdown.
        binding!!.ocrHandView.setGone(true)
        binding!!.ocrLayout.setGone(false)
        handwritingEngine.setCountdownParams(-1L)
    }

    /**
     * Manual submit: caches the drawing under the character's code point, refreshes the engine's
     * word parameters and clears isRecognizing before recognition starts. Clearing the flag keeps
     * the guard in handleOcrResult from rejecting the result that follows.
     */
    private fun onOcrSubmitClick() {
        val w = curSingleWord?.w ?: "一"
        val codePoint = w.codePointAt(0)
        val cachedFileName = "${codePoint}.json"
        val strokes = handwritingEngine.toJson()
        CacheFile.saveLinesToCache(
            baseContext,
            strokes,
            DictationApplication.childId,
            cachedFileName
        )
        updateOcrParams()
        isRecognizing = false
        handwritingEngine.performRecognition()
    }

    /**
     * Both restart controls go back to the first word and drop the current answers. The counters,
     * id sets and timer keep their values, and showCurrentWord also saves index 0 to MMKV.
     */
    @SuppressLint("SetTextI18n")
    private fun onRestartByIcon() {
        curIndex = 0
        flowWords.clear()
        binding!!.tagFlow.adapter?.notifyDataChanged()
        showCurrentWord()

    }

    @SuppressLint("SetTextI18n")
    private fun onRestartByText() {
        curIndex = 0
        flowWords.clear()
        binding!!.tagFlow.adapter?.notifyDataChanged()
        showCurrentWord()

    }

    /**
     * Once at least one word has been passed, leaving asks for confirmation first; on the first
     * word the screen exits at once. Test runs finish the activity, and other runs return to
     * TabPagesActivity.
     */
    private fun onBackClick() {
        if (curIndex > 0) {
            CommonDialog(
                "提示",
                "是否退出当前听写",
                determineText = "结束听写",
                callback = {
                    exitDictation()
                }).show(supportFragmentManager, "CommonDialog")
            return
        } else {
            if (isTest) {
                ActivityUtils.finish(this)
            } else {
                go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.apply {
                    bundle = Bundle()
                })
            }
        }
    }

    private fun exitDictation() {
        if (isTest) {
            ActivityUtils.finish(this)
        } else {
            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.apply {
                bundle = Bundle()
            })
        }

    }

    private fun onSoundClick() {
        // Replays the current word. With no current word, id 0 is used, and playVoice returns if
        // the map has no entry for it.
        playVoice(curWord?.id ?: 0)
    }

    /**
     * Moves to the next word: resets the answer row and result views, then either finishes after
     * the last word or shows the next one and updates the streak text and progress. With 10 words,
     * a click on index 9 makes curIndex 10 and ends the session.
     */
    private fun onContinueClick() {
        binding!!.resultLayout.setGone(false)
        flowWords.clear()
        binding!!.tagFlow.adapter.notifyDataChanged()
        binding!!.contentLayout.setGone(true)
        binding!!.buttonsLayout.setGone(true)
        curIndex++
        if (curIndex >= wordModels.size) {
            finishWithResult()
        } else {
            showCurrentWord()
            binding!!.resultLayout.setGone(false)
            // The streak text is shown only from two correct words in a row.
            if (continuousCount > 1) {
                binding!!.continuousText.text = "连对" + continuousCount + "题"
                binding!!.continuousText.setGone(true)
            } else {
                binding!!.continuousText.setGone(false)
            }
            // The bar shows curIndex words done, while the counter text is 1-based.
            binding!!.wordProgress.progress = curIndex
            binding!!.totalCountText.text = "${curIndex + 1}/${wordModels.size}"
        }
    }

    /**
     * Shows the stroke-order hint for the current character, unless answers are hidden. Hints are
     * counted by distinct code point: hinting 天, 天, then 上 leaves tipsLeft at 1. With none left,
     * non-VIP users are stopped. VIP users, and the case with no current user, continue, and
     * tipsLeft then goes negative.
     */
    private fun onTipsClick() {
        if (cnHwDetail?.is_hide == 1) {
            showBottomTipsView("布置作业时选择了不允许查看答案!", R.mipmap.ic_tips, 90.dp, 1000L)
            return
        }
        val w = curSingleWord?.w ?: "一"
        val codePoint = w.codePointAt(0)
        if (tipsLeft <= 0) {
            DictationApplication.curUser?.let {
                if (!it.isVip()) {
                    showBottomTipsView("普通用户最多提醒3次!", R.mipmap.ic_tips, 90.dp, 1000L)
                    return
                }
            }
        }
        // Recording the hint also makes the whole word count as wrong at the end, because
        // showStrokeHint adds the word id to peekIdSet.
        tipsIdSet.add(codePoint)
        tipsLeft = 3 - tipsIdSet.size
        UnreadMsgUtils.show2(binding!!.countView, tipsLeft)
        showStrokeHint()
        // The drawing is cleared after the hint, so the child writes again on a blank canvas.
        clearHandwriting()
        binding!!.tertiaryTipsText.setGone(false)
    }

    private fun onUndoClick() {
        // Removes only the last stroke from the engine; postInvalidate may be called from any
        // thread.
        handwritingEngine.undoLastStroke()
        binding!!.handwritingView.postInvalidate()
    }

    /**
     * Clears the drawing and passes setGone(false) to waitingLayout and strokeOrderView, the same
     * reset used after an OCR error.
     */
    private fun onClearAllClick() {
        binding!!.waitingLayout.setGone(false)
        binding!!.strokeOrderView.setGone(false)
        clearHandwriting()
    }

    /**
     * The popup returns the chosen PaintSetting. It is saved to preferences before being applied,
     * so the next session starts with it.
     */
    private fun onSettingClick() {
        PaintSettingPopup(
            this,
            paintSetting.thick,
            paintSetting.color
        ) {
            paintSetting = it
            SpConstants.savePaintSetting(paintSetting)
            updatePaintColorAndWidth()
        }.showAnchoredTo(binding!!.settingView) // 以 anchor 为锚点
    }

    /**
     * A chosen voice source reloads all voice URLs through updateVoice; a null choice changes
     * nothing.
     */
    private fun onVoiceSourceClick() {
        SelectVoicesSourceDialog("开始听写", "", 11, null) { voiceItem ->
            logE("visionText voiceItem $voiceItem")
            voiceItem?.let {
                updateVoice(it)
            }
        }.show(supportFragmentManager, "SelectVoicesSourceDialog")
    }

    /**
     * Each voice plays twice with a 1000 ms pause. Only onItemError affects the user; the other
     * callbacks just log.
     */
    private fun setupAudioPlayer() {
        // 重复2遍，间隔1秒
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        // 设置事件监听器
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onItemError(resId: Int) {
                logE("visionText onLoadFailed $resId")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)
            }
        })
    }

    /**
     * Plays the voice for a word id. An id with no URL returns silently. A blank URL shows a tip
     * and, three seconds later, shows the word again only if curIndex has not changed, so a
     * session that has moved on is not disturbed.
     */
    private fun playVoice(id: Int) {
        val url = voiceUrlMap[id] ?: return
        if (url.isBlank()) {
            showBottomTipsView(
                getString(R.string.can_not_find_voice_file),
                R.mipmap.ic_not_find,
                binding!!.settingView.height + 15.dp
            )
            val index = curIndex
            App.post(3000L) {
                if (index == curIndex) {
                    showCurrentWord()
                }
            }
        }
        // Runs in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(url)
            exoPlayer.playFile(file)
        }
    }

    /**
     * Full volume on both channels, priority 1, no loop and normal rate.
     */
    private fun playSound(soundId: Int) {
        soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
    }

    /**
     * Loads the voices for the homework. With no voice_cid, the stored sound_source_id is sent as
     * the only voice id. With a haus_id above 0, every word id of every line is sent as well. Both
     * callbacks restore curIndex from MMKV and show the word, so the session starts either way.
     */
    private fun requestVoices() {
        val voiceCid = cnHwDetail?.voice_cid ?: 0
        val voiceIds = arrayListOf<Int>()
        if (voiceCid == 0) {
            val soundSourceId = MMKV.defaultMMKV().getInt("sound_source_id", 0)
            voiceIds.add(soundSourceId)
        }
        var odIds = arrayListOf<Int>()
        if ((cnHwDetail?.haus_id ?: 0) > 0) {
            cnHwDetail?.let { cnhw ->
                cnhw.lessons?.forEach { lessonBean ->
                    lessonBean.lines?.forEach { lineBean ->
                        lineBean.words.forEach { word ->
                            odIds.add(word.id)
                        }
                    }
                }
            }

        }

        api.voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    voiceCid,
                    cnHwDetail?.is_dub,
                    cnHwDetail!!.id,
                    170,
                    voiceIds,
                    odIds,
                    cnHwDetail?.round_review_id
                )
            ).withActionLoading()
            .subscribe({ response ->
                voiceUserBean = response.data?.voice_list?.firstOrNull()
                binding!!.voiceText.text = voiceUserBean?.title
                val tasks = ArrayList<DownloadRequest>()
                voiceUserBean?.voices?.forEach {
                    // Relative voice URLs are joined with the list's prefix. A null URL becomes
                    // blank and is skipped below.
                    val url = it.url?.let { voiceUrl -> UrlUtils2.fullUrl(voiceUrl, voiceUserBean?.prefix) } ?: ""

                    // Only the first URL per word id is kept and queued, so a repeated id is
                    // downloaded once.
                    if (!voiceUrlMap.containsKey(it.id) && !url.isBlank()) {
                        voiceUrlMap[it.id] = url
                        tasks.add(DownloadRequest(url = url))
                    }
                }
                logD("visionText CnDictationPhoneeActivity tasks ${tasks.size}")
                // New URLs are downloaded in lifecycleScope with an empty callback, so nothing in
                // this class waits for the batch.
                cacheManager.downloadVoices(
                    lsope = lifecycleScope, tasks = tasks,
                    callback = { }
                )
                // 只恢复进度，不覆盖内容
                curIndex = MMKV.defaultMMKV().getInt("homework_id_${cnHwDetail!!.id}", 0)
                // A saved index other than 0 shows a jump notice for three seconds. Index 0 is
                // what a fresh homework has, and also what finishWithResult writes.
                if (curIndex != 0) {
                    binding!!.totalCountText.text = "${curIndex + 1}/${wordModels.size}"
                    binding!!.wordProgress.progress = curIndex + 1
                    binding!!.tipsRateText.text = "已为您定位到第" + (curIndex + 1) + "个"
                    binding!!.rateTipsLayout.setGone(true)
                    App.post(3000L) { hideRateTips() }
                }
                showCurrentWord()
            }, { ex ->
                ex.printStackTrace()
                curIndex = MMKV.defaultMMKV().getInt("homework_id_${cnHwDetail!!.id}", 0)
                showCurrentWord()
            }).removeOnDestroy(this)
    }

    /**
     * Returns once the activity is finishing, since this runs from a delayed post.
     */
    private fun hideRateTips() {
        if (isFinishing) return
        binding!!.rateTipsLayout.setGone(false)
    }

    /**
     * Switches the voice source. A user voice sends its uid as the voice cid; otherwise the uid
     * goes into the voice id list. The URL map is cleared before it is refilled, so the new source
     * replaces every old URL, and the current word is then played with the new voice.
     */
    private fun updateVoice(voiceList: VoiceListItem) {
        logE("visionText updateVoice voiceUserBean $voiceUserBean")
        val voiceIds = arrayListOf<Int>()
        var currentVoiceId = 0
        if (voiceList.is_user == 1) {
            currentVoiceId = voiceList.uid
        } else {
            voiceIds.add(voiceList.uid)
        }
        var odIds = arrayListOf<Int>()
        if ((cnHwDetail?.haus_id ?: 0) > 0) {
            cnHwDetail?.let { cnhw ->
                cnhw.lessons?.forEach { lessonBean ->
                    lessonBean.lines?.forEach { lineBean ->
                        lineBean.words.forEach { word ->
                            odIds.add(word.id)
                        }
                    }
                }
            }

        }
        api.voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    currentVoiceId,
                    cnHwDetail?.is_dub,
                    cnHwDetail!!.id,
                    170,
                    voiceIds,
                    odIds,
                    cnHwDetail?.round_review_id
                )
            ).withActionLoading()
            .subscribe({ response ->
                voiceUserBean = response.data?.voice_list?.firstOrNull()
                binding!!.voiceText.text = voiceUserBean?.title
                val tasks = ArrayList<DownloadRequest>()
                voiceUrlMap.clear()
                voiceUserBean?.voices?.forEach {
                    val url = it.url?.let { voiceUrl -> UrlUtils2.fullUrl(voiceUrl, voiceUserBean?.prefix) } ?: ""

                    if (!voiceUrlMap.containsKey(it.id) && !url.isBlank()) {
                        voiceUrlMap[it.id] = url
                        tasks.add(DownloadRequest(url = url))
                    }
                }
                logD("visionText CnDictationPhoneActivity tasks ${tasks.size}")
                cacheManager.downloadVoices(
                    lsope = lifecycleScope, tasks = tasks,
                    callback = { }
                )
                playVoice(curWord?.id ?: 0)
            }, { ex ->
                ex.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Shows wordModels[curIndex] and saves curIndex; an index outside the list, as with an empty
     * list, does nothing. Only CnWordItem2 carries marks and images. A CnWordItem leaves marksStr
     * empty, so every Chinese character becomes a mark, and the banner and word box keep the state
     * the previous word gave them.
     */
    private fun showCurrentWord() {
        if (curIndex in 0..(wordModels.size - 1)) {
            binding!!.wordProgress.progress = curIndex
            binding!!.totalCountText.text = "${curIndex + 1}/${wordModels.size}"
            // Saved on every display, so leaving mid-session resumes at this word.
            MMKV.defaultMMKV().putInt("homework_id_${cnHwDetail!!.id}", curIndex)
            var marksStr = ""
            when (val current = wordModels[curIndex]) {
                is CnWordItem -> {
                    val id = current.id
                    val word = current.w
                    val pinyin = current.py
                    curWord = CnDictationWord(id, word, pinyin)
                    isWordSwitching = false
                }

                is CnWordItem2 -> {
                    marksStr = current.m.toString()
                    val id = current.id
                    val word = current.w
                    val pinyin = current.py
                    curWord = CnDictationWord(id, word, pinyin)
                    isWordSwitching = false
                    val imgList = current.img_list
                    // With images, the banner is passed setGone(true) and the word box gets 16dp
                    // side margins and a rounded background. Without images, the margins go to 0
                    // and the banner is passed setGone(false).
                    if (imgList != null && imgList.size > 0) {
                        binding!!.banner.setGone(true)
                        val list = arrayListOf<String>()
                        for (img in imgList) {
                            val uri = UrlUtils2.fullUrl(img, cnHwDetail?.prefix)
                            list.add(uri)
                        }
                        imageUrls.clear()
                        current.origin_list?.forEach {
                            val uri = UrlUtils2.fullUrl(it, cnHwDetail?.prefix)
                            imageUrls.add(uri)
                        }
                        imageBanner?.setDatas(list)
                        (binding!!.wordLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            marginStart = 16.dp
                            marginEnd = 16.dp
                        }.also {
                            binding!!.wordLayout.layoutParams = it
                        }
                        binding!!.wordLayout.setBackgroundResource(R.drawable.shape_radius_linearlayout)
                    } else {
                        (binding!!.wordLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            marginStart = 0.dp
                            marginEnd = 0.dp
                        }.also {
                            binding!!.wordLayout.layoutParams = it
                        }
                        binding!!.wordLayout.setBackgroundResource(R.mipmap.bg_dictation_homework_word)
                        binding!!.banner.setGone(false)
                    }
                }
            }
            playVoice(curWord?.id ?: 0)

            displayWords = arrayListOf<CnDisplayWord>().apply {
                // Pinyin is split on single spaces and matched to characters by position; a
                // missing syllable becomes an empty string.
                val pinyins = curWord?.py?.split(" ")
                markIndexes = arrayListOf<Int>()
                //只要是汉字，默认都要选
                if (marksStr.isNotEmpty()) {
                    // m holds comma-separated 1-based positions, so "1,3" gives [1, 3]. A part
                    // that is not a number throws NumberFormatException.
                    val localMarkIndexs = marksStr.split(",").map { it.toInt() }
                    markIndexes = arrayListOf<Int>().apply {
                        addAll(localMarkIndexs)
                    }
                    logE("visionText localMarkIndexs $markIndexes marksStr $marksStr")
                } else {
                    // Without marks, every Chinese character's 1-based position is marked; 天上
                    // gives [1, 2]. Other characters are skipped but still advance the position.
                    curWord?.w?.let { w ->
                        var index = 0
                        w.forEach { char ->
                            index++
                            if (TextUtil().isChineseChar(char.toString())) {
                                markIndexes.add(index)
                            }
                        }
                    }
                }

                // Builds one display entry per character. When marks exist, an unmarked character
                // gets -2 as its first constructor value, which grading skips. The first marked
                // character gets 1 as its score and becomes curSingleWord; with marks [2] for 天上,
                // 天 gets -2 and 上 becomes current. With no marks at all, the first character
                // becomes current.
                curWord?.w?.let { w ->
                    // 第一个需要书写的字的位置
                    var firstIndex = 0
                    w.forEachIndexed { i, char ->
                        val index = i + 1
                        var score = 0
                        var isVisibility = 0
                        val findWord = markIndexes.find { it == index }
                        if (findWord == null && markIndexes.isNotEmpty()) {
                            score = -2
                        } else if (firstIndex == 0) {
                            isVisibility = 1
                            firstIndex = index
                        }
                        val cnWord = CnDisplayWord(
                            score,
                            char.toString(),
                            pinyins?.getOrNull(i) ?: "",
                            cnHwDetail?.difficult_type ?: 0,
                            score = isVisibility
                        )
                        if (isVisibility == 1) {
                            curSingleWord = cnWord
                        }
                        add(cnWord)
                    }
                }
            }
            logE("visionText curWord?.w ${curWord?.w} marksStr $marksStr localMarkIndexs $markIndexes")
            // The display list replaces the adapter's data as HolderData, and the holder
            // registered in initView renders each entry.
            displayAdapter?.setNewData(displayWords as List<HolderData>)
            binding!!.strokeOrderView.setGone(false)
            // Points the engine at the new current character and at the word index.
            updateOcrParams()
        }

    }

    /**
     * Clears the engine strokes, redraws, and passes setGone(true) to the tip text that
     * onTipsClick passed setGone(false).
     */
    fun clearHandwriting() {
        handwritingEngine.clear()
        binding!!.handwritingView.postInvalidate()
        binding!!.tertiaryTipsText.setGone(true)
    }

    /**
     * Turns a recognition result for character w into an answer. Empty lists, and results that
     * arrive while isRecognizing is set, are ignored; otherwise isRecognizing stays set until the
     * countdown finishes or the child submits. Codes 200 and 1 count as success. Any other code
     * shows the code and message, resets the canvas and returns.
     */
    fun handleOcrResult(w: String, wordList: List<String>, msg: String, code: Int) {
        if (wordList.isEmpty()) {
            logE("visionText onRecorgnizeWordList is Empty")
            return
        } else if (isRecognizing) {
            return
        } else {
            isRecognizing = true
            binding!!.ocringLayout.setGone(false)
        }
        logE("visionText ocrResult,  onOcrResult:$code msg:$msg")
        if (code == 200 || code == 1) {
            binding!!.tertiaryTipsText.text = "请在此区域手写答案\n每次一个汉字"
        } else {
            binding!!.tertiaryTipsText.text = "错误：$code $msg"
            binding!!.waitingLayout.setGone(false)
            binding!!.strokeOrderView.setGone(false)
            clearHandwriting()
            return
        }

        // 1 表示写错，0 表示写对
        var wrong = 1
        radicalOptions = arrayListOf<String>()
        // Collects up to three non-matching entries plus the match, if there is one. If the match
        // comes first, the loop stops at once and leaves one option. For w = 天 and the list 大, 太,
        // 天, 夫, the options are 大, 太, 天 with wrong 0. For 木, nothing matches, so the first three
        // are kept with wrong 1.
        for (i in wordList.indices) {

            val radical = wordList[i]
            if (w == radical.trim()) {
                radicalOptions.add(radical.trim())
                wrong = 0
                if (i == 0) {
                    break
                }
            } else if (radicalOptions.size < 3) {
                radicalOptions.add(radical.trim())
            }
        }

        logD("visionText update_handwrite_path wrong $wrong $wordList curSingleWord $curSingleWord w $w")
        // The drawing is converted to a CnDrawCharacter and uploaded with the wrong flag. The
        // upload runs apart from the UI steps below, and its reply is only logged.
        val json = handwritingEngine.toJson()
        val character = Gson().fromJson(json, CnDrawCharacter::class.java)
        // 更新用户手写数据
        api.updateHandwritePath(
            UpdateHandwritePathParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                word = w,
                word_path = character,
                wrong = wrong
            )
        )
            .subscribe({ response ->
                response.data?.let {
                    logE("visionText update_handwrite_path back $it")
                }
            }, { ex ->
                ex.printStackTrace()
            }).removeOnDestroy(this)


        if (radicalOptions.size == 0) {
            // 直接向前进
            playSound(upSoundId)
            flowWords.add(CnFlowWord(""))
            goToNextSingleWord()
            refreshFlowLayout()
            clearHandwriting()
            binding!!.strokeOrderView.setGone(false)
            binding!!.waitingLayout.setGone(false)
        } else if (radicalOptions.size == 1) {
            // 直接向前进
            playSound(upSoundId)
            // A single candidate is taken as the answer without asking: it is appended to
            // flowWords, the next marked character becomes current, and the row is graded again.
            flowWords.add(CnFlowWord(radicalOptions[0]))
            goToNextSingleWord()
            refreshFlowLayout()
            clearHandwriting()
            binding!!.strokeOrderView.setGone(false)
            binding!!.waitingLayout.setGone(false)
        } else {
            // Several candidates are shown in tagFlowAlt for the child to choose from, and
            // waitingLayout is passed setGone(true). A tapped candidate is added to flowWords and
            // follows the same steps as a single candidate.
            binding!!.tagFlowAlt.adapter = object : TagAdapter<String>(radicalOptions) {
                override fun getView(parent: FlowLayout, position: Int, radical: String): View {
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.dictation_phone_cn_waiting, null, false)
                    val mlp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)  // 带宽高的MarginLayoutParams构造器
                    mlp.setMargins(0.dp, 0.dp, 2.dp, 4.dp) // 设置左、顶、右、底的间距，单位dp，内部自动转px
                    view.layoutParams = mlp  // 应用控件布局参数
                    val rtvWord = view.findViewById<RTextView>(R.id.rtvWord)
                    rtvWord.text = radical
                    rtvWord.delayClick {
                        // position indexes radicalOptions as it is at click time; a later
                        // recognition replaces both the list and this adapter.
                        val selectedRadical = radicalOptions[position]
                        flowWords.add(CnFlowWord(selectedRadical))
                        goToNextSingleWord()
                        playSound(upSoundId)
                        clearHandwriting()
                        binding!!.waitingLayout.setGone(false)
                        refreshFlowLayout()
                    }

                    return view
                }
            }
            binding!!.tagFlowAlt.adapter.notifyDataChanged()
            binding!!.waitingLayout.setGone(true)
        }

    }

    /**
     * Advances to the next marked character. The current one gets score 0, and
     * markIndexes[flowWords.size] selects the next; with marks [1, 3] and one answer,
     * displayWords[2] gets score 1. When every mark is answered, or the index falls outside
     * displayWords, curSingleWord stays null and updateOcrParams falls back to 一.
     */
    fun goToNextSingleWord() {
        binding!!.ocrProgress.progress = 1
        binding!!.strokeOrderView.setGone(false)
        binding!!.sampleText.setGone(false)
        curSingleWord?.score = 0
        logE("visionText go2NextSingleWord curSingleWord $curSingleWord localMarkIndexs $markIndexes flowSelectedWords $flowWords")
        curSingleWord = null
        if (flowWords.size < markIndexes.size) {
            val index = markIndexes[flowWords.size]
            logE("visionText index $index")
            if (index > 0 && index <= displayWords.size) {
                curSingleWord = displayWords[index - 1].apply {
                    score = 1
                }
            }
        }
        logE("visionText go2NextSingleWord curSingleWord $curSingleWord localMarkIndexs $markIndexes flowSelectedWords $flowWords")
        updateOcrParams()
    }


    /**
     * Rebuilds the answer row from flowWords and grades the current word. Each answer shows the
     * cached drawing of the character it answers. Tapping an answer removes it and every later
     * one, within the revoke limit for the difficulty. Once every marked character has an answer,
     * the word is scored and the result views are switched.
     */
    fun refreshFlowLayout() {
        binding!!.tagFlow.adapter = object : TagAdapter<CnFlowWord>(flowWords) {
            override fun getView(parent: FlowLayout, position: Int, flowRadical: CnFlowWord): View {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.dictation_phone_cn, null, false)
                val mlp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)  // 带宽高的MarginLayoutParams构造器
                mlp.setMargins(0.dp, 0.dp, 2.dp, 2.dp) // 设置左、顶、右、底的间距，单位dp，内部自动转px
                view.layoutParams = mlp  // 应用控件布局参数
                val rllWord = view.findViewById<RLinearLayout>(R.id.rllWord)
                val pinyinImage = view.findViewById<ImageView>(R.id.ivWord)
                val tvWord = view.findViewById<TextView>(R.id.tvWord)
                // Only answers that have a matching mark get a thumbnail. markIndex is 1-based, so
                // displayWords[markIndex - 1] is the character being answered.
                if (position < markIndexes.size) {
                    val markIndex = markIndexes[position]
                    val cachedFileNameTemp = "${displayWords.get(markIndex - 1).w.codePointAt(0)}.json"
                    val drawingJson = CacheFile.loadLinesStrFromCache(
                        baseContext,
                        DictationApplication.childId,
                        cachedFileNameTemp
                    )
                    pinyinImage.setImageBitmap(null)
                    // A cached file of two characters or fewer is not parsed.
                    if (drawingJson.length > 2) {
                        val character: CnDrawCharacter? = Gson().fromJson(drawingJson, CnDrawCharacter::class.java)
                        if (character != null) {
                            val density = Resources.getSystem().displayMetrics.density
                            // The thumbnail size is 40.dp scaled by the system density and rounded
                            // by adding 0.5 before truncating.
                            val imageSizePx = (40.dp * density + 0.5).toInt()
                            val bitmap = character.generateBitmap(imageSizePx)
                            pinyinImage.setImageBitmap(bitmap)
                        }
                    }
                }

                tvWord.setGone(false)
                // An answer graded -1 gets its text and a red background; in every other state the
                // text is passed setGone(false).
                if (flowRadical.s == -1) {
                    tvWord.setGone(true)
                    tvWord.text = flowRadical.radical
                    rllWord.helper.setBackgroundColorNormal(ContextCompat.getColor(baseContext, R.color.app_red))
                }
                rllWord.delayClick {
                    // Revoke limits per word depend on difficult_type: 1 allows three, 2 allows
                    // one, 3 allows none, and other values have no limit. Each allowed tap adds
                    // one to curWord.revokeTimes.
                    if ((cnHwDetail?.difficult_type ?: 0) == 1) {
                        if (curWord?.revokeTimes!! >= 3) {
                            showBottomTipsView("容易模式最多撤销3次")
                            return@delayClick
                        }
                    } else if ((cnHwDetail?.difficult_type ?: 0) == 2) {
                        if (curWord?.revokeTimes!! >= 1) {
                            showBottomTipsView("普通模式最多撤销1次")
                            return@delayClick
                        }

                    } else if ((cnHwDetail?.difficult_type ?: 0) == 3) {
                        showBottomTipsView("困难模式不能撤销")
                        return@delayClick
                    }
                    curWord?.let { word ->
                        word.revokeTimes = curWord?.revokeTimes!! + 1
                    }
                    // Removing an answer also drops every later answer, so the remaining ones keep
                    // their mark positions. goToNextSingleWord then points at
                    // markIndexes[flowWords.size] again.
                    flowWords.subList(position, flowWords.size).clear()
                    goToNextSingleWord()
                    playSound(downSoundId)
                    refreshFlowLayout()

                }
                return view
            }
        }

        // 所有需要书写的字是否都已作答
        var allAnswered = true
        // Every character not marked -2 is reset to 0 and graded again. Its answer is the entry of
        // flowWords at the position of i + 1 in markIndexes. A match sets 1 on both the answer and
        // the character, a mismatch sets -1, and a missing answer means the word is unfinished.
        // For 天上 with marks [1, 2] and answers 天, 土, 天 gets 1 and 上 gets -1.
        for (i in displayWords.indices) {
            val word = displayWords[i]
            if (word.s != -2) {
                word.s = 0
                val index = markIndexes.indexOf(i + 1)
                logE("visionText ........ index $index flowSelectedWords.size ${flowWords.size}")
                var findWord: CnFlowWord? = null
                if (index >= 0 && index < flowWords.size) {
                    findWord = flowWords[index]
                    logE("visionText ........ i $i findWord $findWord localMarkIndexs $markIndexes")
                }

                if (findWord == null) {
                    allAnswered = false
                } else if (findWord.radical == word.w) {
                    findWord.s = 1
                    word.s = 1
                } else {
                    findWord.s = -1
                    word.s = -1
                }
            }
        }
        binding!!.tagFlow.adapter.notifyDataChanged()
        displayAdapter?.notifyDataSetChanged()
        // The tip text is passed setGone(true) as soon as there is any answer.
        if (flowWords.size > 0) {
            binding!!.tipsText.setGone(true)
        } else {
            binding!!.tipsText.setGone(false)
        }
        if (allAnswered) {
            // wrongMarks lists the 1-based positions of characters not graded 1, skipping -2. The
            // example above gives "2" with right set to false.
            var wrongMarks = ""
            var right = true
            displayWords.forEachIndexed { index, cnWord ->
                if (cnWord.s != 1) {
                    if (cnWord.s != -2) {
                        if (wrongMarks.isEmpty()) {
                            wrongMarks = (index + 1).toString()
                        } else
                            wrongMarks += "," + (index + 1).toString()
                        right = false
                    }
                }
            }
            val wordId = curWord?.id ?: 0
            // A right word drops any earlier wrong record for its id, moves the id to rightIdSet
            // and extends the streak. A wrong word replaces the record with the new positions,
            // moves the id to errorIdSet and resets the streak.
            if (right) {
                val oldData = handwriteWrongItem.handWrongList?.find { it.id == wordId }
                if (oldData != null) {
                    handwriteWrongItem.handWrongList?.remove(oldData)
                }
                errorIdSet.remove(wordId)
                rightIdSet.add(wordId)
                continuousCount++
                playSound(successSoundId)
                binding!!.resultText.text = "正确"
                binding!!.resultText.setTextColor(ContextCompat.getColor(baseContext, R.color.word_right_color))
                binding!!.resultText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_right, 0, 0, 0)
            } else {
                val handWrongItem = HandWrongItem(wordId, wrongMarks)
                handwriteWrongItem.handWrongList?.removeAll { it.id == wordId }
                handwriteWrongItem.handWrongList?.add(handWrongItem)
                rightIdSet.remove(wordId)
                errorIdSet.add(wordId)
                continuousCount = 0
                playSound(failSoundId)
                binding!!.resultText.text = "错误"
                binding!!.resultText.setTextColor(ContextCompat.getColor(baseContext, R.color.word_error_color))
                binding!!.resultText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_wrong, 0, 0, 0)
            }

            // The result, content and button layouts get opposite setGone values for a graded word
            // and for an unfinished one.
            binding!!.resultLayout.setGone(true)
            binding!!.contentLayout.setGone(false)
            binding!!.buttonsLayout.setGone(false)
        } else {
            binding!!.resultLayout.setGone(false)
            binding!!.contentLayout.setGone(true)
            binding!!.buttonsLayout.setGone(true)
        }
    }

    /**
     * Proceeds only at the last word or beyond. It resets the saved index to 0, so the homework
     * starts over next time, and moves every peeked id from right to wrong. It then opens the
     * result screen with the id lists, elapsed milliseconds, recorded mistakes and dictType 4.
     */
    private fun finishWithResult() {
        if (curIndex < wordModels.size - 1) return
        //完成听写任务
        MMKV.defaultMMKV().putInt("homework_id_${cnHwDetail!!.id}", 0)
        errorIdSet.addAll(peekIdSet)
        rightIdSet.removeAll(peekIdSet)
        go2Next(
            CnDictationResultActivity::class.java, ActivityFlag.JUST_FINISH.apply {
                bundle = bundleOf(
                    "homeworkBean" to cnHwDetail,
                    "errorIdList" to ArrayList(errorIdSet),
                    "isTest" to isTest,
                    "dictType" to 4,
                    "rightIdList" to ArrayList(rightIdSet),
                    "peekIdList" to ArrayList(peekIdSet),
                    "secs" to elapsedSecs,
                    "handwriteWrongItem" to handwriteWrongItem
                )
            })
    }

    /**
     * Shows the stroke order for the current character and marks the whole word as peeked. A
     * cached JSON file named by code point is drawn directly, and a cached entry that fails to
     * parse is deleted. Otherwise the stroke URL from cnHwDetail.strokes is fetched with OkHttp,
     * and the data returns through a CnSvgEvent to showStrokeSvg on the main thread. With no
     * stroke path, the whole word is shown as sample text instead.
     */
    fun showStrokeHint() {
        curWord?.apply {
            peekIdSet.add(id)
        }
        val w = curSingleWord?.w ?: "一"
        val codePoint = w.codePointAt(0)
        val cachedFileName = "${codePoint}.json"
        val json = CacheFile.loadJsonFromCache(baseContext, cachedFileName)
        if (json.count() == 0) {
            // 从服务端提供的笔道列表中查找对应的URL
            val strokePath = cnHwDetail?.strokes?.paths?.find { it.w == w }
            if (strokePath != null) {
                val fullUrl = UrlUtils2.fullUrl(strokePath.url, cnHwDetail?.strokes?.prefix)
                OkHttpClient().newCall(Request.Builder().url(fullUrl).get().build())
                    .enqueue(object : Callback {
                        // OkHttp calls back on a background thread, so view updates go through
                        // runOnUiThread. This path shows curWord, the whole word, rather than the
                        // single character.
                        override fun onFailure(call: Call, e: IOException) {
                            curWord?.w?.let { wordText ->
                                runOnUiThread {
                                    binding!!.sampleText.text = wordText
                                    binding!!.sampleText.setGone(true)
                                }
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // response.use closes the response on every path. Only a 200 response
                            // with a JSON body produces an event; other codes are just logged, and
                            // nothing is shown.
                            response.use {
                                if (response.code == 200) {
                                    val bytes = IOUtils.toByteArray(response.body!!.byteStream())
                                    if (response.body!!.isJson()) {
                                        val svgData = String(bytes!!, Charset.forName("UTF8"))
                                        if (svgData.isNotEmpty()) {
                                            // Posting through EventBus hands the data to the main
                                            // thread, and the code point tells showStrokeSvg which
                                            // character it belongs to.
                                            EventBusHelper.post(CnSvgEvent(codePoint, svgData))
                                        }
                                    }
                                    return
                                }
                                logE("visionText ocrResult,  response_code:${response.code}")
                            }
                        }
                    })
                return
            }
            // 没有笔顺数据时显示示例文字
            curWord?.let { word ->
                word.w?.let { wordText ->
                    binding!!.sampleText.text = wordText
                    binding!!.sampleText.setGone(true)
                }
            }
        } else {
            try {
                binding!!.strokeOrderView.setStrokesBySvg(json)
            } catch (e: Exception) {
                e.printStackTrace()
                CacheFile.clearJsonCache(baseContext, cachedFileName)
            }
            binding!!.strokeOrderView.setGone(true)
        }
    }

    /**
     * Hex pen color for the engine, by paintSetting.color from 1 to 5; any other value gives
     * #FFFFFF.
     */
    val colorHex: String
        get() {
            if (paintSetting.color == 1) {
                //黑色
                return "#000000"
            } else if (paintSetting.color == 2) {
                return "#3F9DDA"
            } else if (paintSetting.color == 3) {
                return "#50F26F"
            } else if (paintSetting.color == 4) {
                return "#FA9956"
            } else if (paintSetting.color == 5) {
                return "#EB0521"
            } else return "#FFFFFF"
        }

    /**
     * Pen width for the engine, with the same values as strokeWidths: thick 1 gives 10f, 5 gives
     * 50f, and any other value gives 10f.
     */
    val strokeWidth: Float
        get() {
            if (paintSetting.thick == 1) {
                return 10f;
            } else if (paintSetting.thick == 2) {
                return 20f;
            } else if (paintSetting.thick == 3) {
                return 30f;
            } else if (paintSetting.thick == 4) {
                return 40f;
            } else if (paintSetting.thick == 5) {
                return 50f;
            } else return 10f;
        }

    // 设置当前单字的OCR参数
    fun updateOcrParams() {
        // Gives the engine the current character, its code point as the id, the homework id (0
        // when there is no homework) and curIndex. With no current character, 一 is used.
        val w = curSingleWord?.w ?: "一"
        val codePoint = w.codePointAt(0)
        handwritingEngine.setOcrParams(
            word = w,
            ordId = codePoint.toLong(),
            hwId = cnHwDetail?.id ?: 0L,
            curWordIndex = curIndex
        )
    }

    /**
     * Draws stroke data that arrived for code point ordId only if it is still the current
     * character, and always caches it as ordId.json, so the next hint for that character loads
     * from the cache.
     */
    fun showStrokeSvg(ordId: Int, svgData: String) {
        // A reply for a character that is no longer current is only cached.
        if (ordId == (curSingleWord?.w ?: "一").codePointAt(0)) {
            binding!!.strokeOrderView.setStrokesBySvg(svgData)
            binding!!.strokeOrderView.setGone(true)
        }

        // 保存SVG数据到缓存
        val fileName = "${ordId}.json"
        CacheFile.saveJsonToCache(baseContext, svgData, fileName)
    }

    /**
     * Subscribed on ThreadMode.MAIN, so both handlers update views directly. OCR events with an
     * empty list are dropped here as well as in handleOcrResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is OcrResultEvent -> {
                // 收到OCR识别结果
                logE("visionText event $event")
                if (event.w_list.isNotEmpty()) {
                    handleOcrResult(event.word, event.w_list, event.msg, event.code)
                }
            }

            is CnSvgEvent -> {
                // 收到笔画SVG事件
                showStrokeSvg(event.ordId, event.svgData)
            }
        }
    }

    /**
     * Pauses the timer and the player while the screen is not in the foreground; onResume resumes
     * both.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.pause()
        // 暂停音频播放
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer?.resume()
        // 恢复音频播放
        exoPlayer.resume()
    }

    /**
     * Stops the timer and drops its reference, then releases the player and the sound pool, so no
     * feedback sound can play after this.
     */
    override fun onDestroy() {
        countDownTimer?.stop()
        countDownTimer = null
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        if (Build.VERSION.SDK_INT >= 33) { // TIRAMISU
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback { }
        }
        super.onDestroy()
    }

    /**
     * Turns on EventBus use, which processMessageEvent needs in order to receive OcrResultEvent
     * and CnSvgEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
