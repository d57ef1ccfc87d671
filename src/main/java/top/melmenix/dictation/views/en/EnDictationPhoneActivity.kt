/*
 * Runs one English word-dictation session on a phone. The homework's lessons are flattened into a
 * word list, voice URLs are fetched and cached, and each word is shown with pictures, phonetics
 * and its Chinese meaning while its audio plays. The child's handwriting goes to a
 * HandwritingEngine, and its OCR and ink results reach handleRecognizedWords. That method grades
 * the top candidate, or a candidate the child taps, and sorts the word id into the right, wrong or
 * timeout sets. currentIndex is saved per homework id so the session can resume. The first word
 * appears only after the voice request succeeds, and nextWord eventually hands all three id sets
 * to the result screen.
 */
package top.melmenix.dictation.views.en

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.media.addIfHttp
import com.aries.ui.view.radius.RadiusTextView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import navigation.ActivityUtils
import java.io.File
import java.util.Date
import kotlin.math.min
import app.network.api
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dictation.ui.PaintSettingPopup
import app.storage.SpConstants
import timer.CountDownListener
import timer.CountDownTimer2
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
import top.melmenix.common.handwriting.AdvancedEffects
import top.melmenix.common.handwriting.BrushStyle
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.handwriting.OcrRecognitionService
import top.melmenix.common.util.EnTextMatcher
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationEnPhoneBinding
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.OcrResultEvent
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.UserBean
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn.CnDictationResultActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2

/**
 * The elapsed timer and the audio player follow onPause and onResume together. The sound pool,
 * player, timer and API 33 back callback are all released in onDestroy before super.onDestroy
 * runs.
 */
@SuppressLint("CheckResult", "SetTextI18n", "SourceLockedOrientationActivity")
class EnDictationPhoneActivity : SimpleActivity() {

    override fun getLayoutId(): Int = R.layout.act_dictation_en_phone

    private var _binding: ActDictationEnPhoneBinding? = null
    /**
     * Throws if read before createContentView has inflated _binding, so no view code here may run
     * before that.
     */
    val binding: ActDictationEnPhoneBinding
        get() = _binding!!

    /**
     * Kept so onDestroy can unregister the same callback instance that was registered.
     */
    private var backInvokedCallback: OnBackInvokedCallback? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?) : View? {
        _binding = ActDictationEnPhoneBinding.inflate(layoutInflater, container, false)

        // On API 33 and above, back gestures go through OnBackInvokedDispatcher instead of
        // onBackPressed. Both routes end in a click on binding.ivLeft.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callback = OnBackInvokedCallback { onBackPressedOnApi33() }
            backInvokedCallback = callback
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback
            )
        }

        return _binding?.root
    }

    /**
     * Filled by initVoices from voice_list. An entry with cn == 1 goes to cnVoice and any other
     * value goes to standardVoice. If several entries qualify, the last one wins.
     */
    private var standardVoice: VoiceUserBean? = null
    private var cnVoice: VoiceUserBean? = null

    // Words data
    @ArgName
    private var enHwDetail: EnHwDetailBean? = null
    /**
     * The word on screen. showCurrentWord sets it from wordList[currentIndex], and grading, hints
     * and OCR parameters all read it.
     */
    private var words: EnWordItem? = null
    /**
     * Persisted under the MMKV key en_homework_id_<homework id> on every showCurrentWord, so
     * reopening the same homework resumes here.
     */
    private var currentIndex = 0 // 当前单词索引
    /**
     * Grows by one for every right grade, including repeated right taps on the same word, and
     * drops to 0 on a wrong pick. nextWord shows it only when it is above 1.
     */
    private var consecutiveCount = 0 // 连对题数
    @ArgName
    private var isTest: Boolean = false // 是否是测试
    /**
     * Runs for 86400000 ms (24 hours) and ticks every 1000 ms. It is paused and resumed with the
     * activity and stopped in onDestroy.
     */
    private var elapsedTimer: CountDownTimer2? = null

    /**
     * Taken once from enWriteView's first layout and passed to handziView, so the drawing area
     * matches the input box width.
     */
    private var inputWidth: Int = 0
    /**
     * Target width for the rendered ink bitmap in updateTimeText. It stays 0 until ivResult has
     * been laid out once.
     */
    private var resultWidth = 0

    // ---- HandwritingEngine 手写引擎 ----
    private val handwritingEngine = HandwritingEngine(2, "#000000", 12)

    // ---- SoundPool 音效 ----
    private lateinit var soundPool: SoundPool
    /**
     * Stream IDs returned by SoundPool.load in initData. They stay 0 before that.
     */
    private var soundUpId = 0
    private var soundDownId = 0
    private var soundSuccessId = 0
    private var soundFailId = 0

    /**
     * Grows by 1000 per timer tick rather than by wall-clock time, so paused periods are not
     * counted. It goes to the result screen under the key "secs".
     */
    private var elapsedMs = 0L

    /**
     * Created in initView and released in onDestroy. Any use before initView throws.
     */
    private lateinit var exoPlayer: ExoAudioPlayer

    /**
     * Audio cache rooted at cacheDir/audio. Both the bulk prefetch in initVoices and the per-word
     * lookup in playWordVoice use it.
     */
    private lateinit var cacheManager: DownloadCacheManager


    private var errorColor = 0
    private var rightColor = 0

    /**
     * Word id to full standard-voice URL. The containsKey guard keeps the first URL seen for an
     * id. requestSelectedVoice clears and refills this map when the voice source changes.
     */
    private val standardUrls = HashMap<Int,String>()

    /**
     * Word id to full Chinese-voice URL, filled only in initVoices. A word without an entry plays
     * with an empty Chinese URL.
     */
    private val cnUrls = HashMap<Int,String>()

    /**
     * All words of all lessons and lines, in lesson order. currentIndex indexes into this list.
     */
    private var wordList = ArrayList<EnWordItem>()

    /**
     * rightIds and wrongIds are kept disjoint: every grade removes the id from one set before
     * adding it to the other, so regrading a word moves it between them. Hinted ids go into
     * timeoutIds and are moved to wrongIds by finishHomework.
     */
    private val rightIds = hashSetOf<Int>()
    private val wrongIds = hashSetOf<Int>()
    private val timeoutIds = hashSetOf<Int>()

    /**
     * Indexed by paintSetting.color - 1 and paintSetting.thick - 1. Each list holds five entries,
     * so both settings must be between 1 and 5.
     */
    private val penColors = ArrayList<Int>()
    private val penThicknesses = ArrayList<Float>()

    /**
     * Placeholder until initView loads the stored setting with SpConstants.getPaintSetting(2).
     */
    private var paintSetting = PaintSetting(1, 1)

    /**
     * Rebuilt on every applyPaintSetting call.
     */
    private lateinit var paint: Paint

    /**
     * binding.banner cast to the adapter type it is given in initView. showCurrentWord feeds it
     * each word's image list.
     */
    private var bannerView: Banner<String, EnDictationActivity.ImageAdapter>? = null

    // 剩余可提示次数
    private var remainingHints = 3

    /**
     * Applies the current pen setting to three places: the setting icon, the local Paint and the
     * engine pen. For example, thick 3 and color 2 give the level-3 drawable at level 2, a stroke
     * width of 20f, penColors[1], and setPen("#3F9DDA", 20). Paint takes its colour from
     * penColors, while the engine takes a hex string from getPenColorHex.
     */
    private fun applyPaintSetting() {
        val drawableResId = when (paintSetting.thick) {
            1 -> R.drawable.cn_word_selected_level1
            2 -> R.drawable.cn_word_selected_level2
            3 -> R.drawable.cn_word_selected_level3
            4 -> R.drawable.cn_word_selected_level4
            5 -> R.drawable.cn_word_selected_level5
            else -> R.drawable.cn_word_selected_level1
        }
        val drawable = ContextCompat.getDrawable(this, drawableResId)
        // The drawable's level is set to the colour number (1–5), so one drawable per thickness
        // covers every colour.
        drawable?.level = paintSetting.color
        binding.ivSetting.setImageDrawable(drawable)

        paint = Paint()
        paint.apply {
            // Values outside 1–5 throw here, while the drawable choice and getPenThickness fall
            // back to their level-1 and 10f defaults.
            strokeWidth = penThicknesses[paintSetting.thick - 1]  // 初始笔宽
            isAntiAlias = true
            color = penColors[paintSetting.color - 1]
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }
        // The thickness is truncated to Int. All five table values are whole numbers, so nothing
        // is lost.
        handwritingEngine.setPen(getPenColorHex(), getPenThickness().toInt(), false)
    }

    /**
     * Set by handleRecognizedWords when it accepts a result, and cleared by the engine's countdown
     * finishing or by the recognize button. While it is true, any further non-empty recognition
     * list is ignored.
     */
    private var recognitionLocked = false

    /**
     * Uses only pos, as an index into bigPictureUrls (origin_list). If origin_list is shorter than
     * img_list, tapping a later page does nothing.
     */
    private fun showBigPicture(data: String, pos: Int){
        if(bigPictureUrls.size>pos){
            BigPictureDialog(bigPictureUrls[pos], null, null, null, null).let {
                it.show(supportFragmentManager, "")
            }
        }
    }


    /**
     * Displays the word at currentIndex and keeps the stored progress in step with it. For
     * example, index 4 of 20 words shows "5/20" and sets the bar to 4. An out-of-range index
     * returns before anything changes, including the saved progress.
     */
    private fun showCurrentWord() {
        if (currentIndex < 0 || currentIndex > wordList.size - 1) return
        binding.pbWord.progress = currentIndex
        binding.tvTotalCount.text = "${currentIndex + 1}/${wordList.size}"
        // enHwDetail!! throws if the activity was started without homework data.
        MMKV.defaultMMKV().putInt("en_homework_id_${enHwDetail!!.id}", currentIndex)
        words = wordList[currentIndex]
        // With images, the banner is shown and binding.llWord gets 16dp margins and a rounded
        // background. Without images, the margins drop to 0 and the box background is used.
        if(words?.img_list != null && (words?.img_list?.size ?: 0) > 0){
            // In this code setGone(true) makes a view visible and setGone(false) hides it, as the
            // paired show and hide of rllRateTips also shows. The banner is shown here.
            binding.banner.setGone(true)
            // 显示图片
            val images = mutableListOf<String>()
            words?.img_list?.forEach {
                images.add(UrlUtils2.fullUrl(it, enHwDetail?.prefix))
            }
            // Rebuilt per word from origin_list, while the banner shows img_list. Banner positions
            // index both lists alike.
            bigPictureUrls.clear()
            words?.origin_list?.forEach {
                bigPictureUrls.add(UrlUtils2.fullUrl(it, enHwDetail?.prefix))
            }
            bannerView?.setDatas(images)

            // 修改边距和背景
            val layoutParams = binding.llWord.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = getDp(16)
            layoutParams.marginEnd = getDp(16)
            binding.llWord.layoutParams = layoutParams
            binding.llWord.setBackgroundResource(R.drawable.shape_radius_linearlayout)
        }else{
            val layoutParams = binding.llWord.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = getDp(0)
            layoutParams.marginEnd = getDp(0)
            binding.llWord.layoutParams = layoutParams
            binding.llWord.setBackgroundResource(R.mipmap.bg_dictation_pinzi_box_en)
            binding.banner.setGone(false)
        }
        // Falls back to id 0. A word with no standard URL plays nothing, because playWordVoice
        // returns early.
        playWordVoice(words?.id ?: 0)
        binding.tvEn.text = ""
        // show_ph == 1 shows the phonetic text. Any other value shows a fixed notice in its place.
        if(enHwDetail?.show_ph == 1) binding.tvPhoneticSymbol.text = words?.ph else binding.tvPhoneticSymbol.text = "布置时选择不显示音标"
        binding.tvCn.text = words?.cn
        // Must run after words is updated, because the OCR parameters are taken from the new word.
        updateOcrParams()
    }


    private fun playSound(soundId: Int) {
        // Full left and right volume, priority 1, no loop, normal rate. A sound that has not
        // finished loading is not played.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    // ===================== 计时器 =====================
    private fun updateElapsedTime() {
        val dataFormat = TimeUtils.getDataFormatMinsSecs()
        // elapsedMs is formatted as a Date by the minutes:seconds pattern from TimeUtils.
        val date = Date(elapsedMs)
        val time = dataFormat.format(date)
        binding.tvSecs.text = time
    }

    private fun startElapsedTimer() {
        elapsedTimer = CountDownTimer2(86400000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onTick(time: Long) {
                    // Counts ticks instead of using the time argument, so elapsedMs always moves
                    // in steps of one second.
                    elapsedMs += 1000
                    updateElapsedTime()
                }
                override fun onCancel() {}
                override fun onFinish() {}
            })
            start()
        }
    }

    private fun finishHomework() {
        // Proceeds only when the last word has been reached. nextWord calls it once currentIndex
        // equals wordList.size, which passes this check.
        if (currentIndex < wordList.size - 1) return
        // Resets the saved progress so the next session of this homework starts from the first
        // word.
        MMKV.defaultMMKV().putInt("en_homework_id_${enHwDetail!!.id}", 0)
        // 超时的也算错的
        for (id in timeoutIds) {
            rightIds.remove(id)
            wrongIds.add(id)
        }
        val flag = ActivityFlag.JUST_FINISH
        flag.setBundle(
            bundleOf(
                "enHomeworkBean" to enHwDetail,
                "errorIdList" to wrongIds.toMutableList(),
                "isTest" to isTest,
                "dictType" to 1,
                "rightIdList" to rightIds.toMutableList(),
                "timeoutIdList" to timeoutIds.toMutableList(),
                "secs" to elapsedMs
            )
        )
        go2Next(CnDictationResultActivity::class.java, flag)
    }

    // ===================== OCR 配置 =====================
    private fun updateOcrParams() {
        // With no current word, the engine gets "hello" and zero ids.
        handwritingEngine.setOcrParams(
            words?.w ?: "hello",
            words?.id?.toLong() ?: 0L,
            enHwDetail?.id ?: 0L,
            currentIndex
        )
    }

    /**
     * Loads colours and sounds and builds wordList. It then starts the voice request, which shows
     * the first word, adds the ad banner when enabled, and starts the elapsed timer.
     */
    override fun initData() {
        errorColor = ContextCompat.getColor(baseContext, R.color.word_error_color)
        rightColor = ContextCompat.getColor(baseContext, R.color.word_right_color)

        // SoundPool 初始化
        soundPool = SoundPool.Builder().build()
        // SoundPool.load is asynchronous. The returned ids are usable at once, but playback
        // succeeds only after loading completes.
        soundUpId = soundPool.load(baseContext, R.raw.up, 1)
        soundDownId = soundPool.load(baseContext, R.raw.down, 1)
        soundSuccessId = soundPool.load(baseContext, R.raw.success, 1)
        soundFailId = soundPool.load(baseContext, R.raw.fail, 1)

        // Null lessons, lines or words are skipped. With none at all, the bar max is 0 and the
        // label reads "1/0".
        enHwDetail?.lessons?.forEach {
            it.lines?.forEach { line ->
                line.words?.let { words -> wordList.addAll(words) }
            }
        }
        binding.pbWord.max = wordList.size
        binding.tvTotalCount.text = "1/${wordList.size}"
        // No word is displayed until this request succeeds. On failure only the stack trace is
        // printed.
        initVoices()
        // 显示广告
        val definedGlobal = DictationApplication.Companion
        if (definedGlobal.isCnEnabled) {
            ADLoad.showBanner(this, binding.flAD, definedGlobal.adHengfuId, screenWidth())
        }

        startElapsedTimer()
    }

    override fun initImmersionBar() {
        // Transparent status bar with light icons, drawn behind the content.
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Back handling in both onBackPressed and the API 33 callback works by calling
        // performClick on binding.ivLeft, so its listener is the single exit path.
        super.initListener()

        binding.llOcr.delayClick {
            onOcrStartClick(it)
        }
        binding.rtvOcrHand.delayClick {
            onOcrRecognizeClick(it)
        }
        binding.rtvTips.delayClick {
            onTipsClick(it)
        }
        binding.ivUndo.delayClick {
            onUndoClick(it)
        }
        binding.rtvClearAll.delayClick {
            onClearClick(it)
        }
        binding.ivSetting.delayClick {
            onSettingClick(it)
        }
        binding.ivReStart.delayClick {
            onRestartClick(it)
        }
        binding.tvReStart.delayClick {
            onRestartTextClick(it)
        }

        binding.ivLeft.setOnClickListener {
            onBackClick(it)
        }
        binding.ivSound.delayClick {
            onSoundClick(it)
        }
        binding.rtvContinue.delayClick {
            nextWord(it)
        }
        binding.tvVoice.delayClick {
            onVoiceSourceClick(it)
        }
    }


    /**
     * Creates the player and audio cache, then configures the banner, the measurement hooks and
     * the OCR engine. penColors and penThicknesses must be filled before applyPaintSetting runs,
     * because it indexes both lists.
     */
    override fun initView() {
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(
            File(baseContext.cacheDir, "audio"),
        )
        initAudioPlayer()

        binding.tvHomeworkTitle.text = enHwDetail?.title
        // Shows the starting hint count of 3 on the badge.
        UnreadMsgUtils.show2(binding.rtvCount, remainingHints)

        // When answers are hidden, the tips icon is tinted with the hint colour and the count
        // badge is hidden. onTipsClick refuses hints in this case.
        if(enHwDetail?.is_hide == 1){
            binding.rtvTips.setColorFilter(
                PorterDuffColorFilter(ContextCompat.getColor(baseContext, R.color.hint_text), PorterDuff.Mode.SRC_IN)
            )
            binding.rtvCount.setGone(false)
        }

        // ---- Banner setup ----
        @Suppress("UNCHECKED_CAST")
        bannerView = binding.banner as Banner<String, EnDictationActivity.ImageAdapter>
        bannerView?.addBannerLifecycleObserver(this)
        bannerView?.setIndicator(CircleIndicator(this))
        // A depth transform with an alpha transform added on top, so pages fade as they slide.
        bannerView?.setPageTransformer(DepthPageTransformer())
        // 添加透明度动画 渐变
        bannerView?.addPageTransformer(AlphaPageTransformer())
        bannerView?.setIndicatorSelectedColor(Color.RED)
        // Starts empty. showCurrentWord supplies each word's images through setDatas.
        val images = arrayListOf<String>()
        bannerView?.setAdapter(EnDictationActivity.ImageAdapter(images))
        // 点击监听
        bannerView?.setOnBannerListener(OnBannerListener<String> { data, position ->
            showBigPicture(data,position)
        })

        // ---- 预设输入框行数 ----
        val orientation = resources.configuration.orientation
        // In landscape the write view is limited to one row.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.enWriteView.setRows(1)
        }
        // ---- 观察输入框宽度变化 ----
        binding.enWriteView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself after the first layout, so this width is captured
                // only once.
                inputWidth = binding.enWriteView.width
                binding.handziView.setFixedWidth(inputWidth)
                binding.enWriteView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // ---- 记录结果图宽度 ----
        binding.ivResult.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // ivResult is measured while visible and then hidden. It is shown again only when
                // updateTimeText draws a result.
                resultWidth = binding.ivResult.width
                binding.ivResult.setGone(false)
                binding.ivResult.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // ================================
        //  HandwritingEngine 初始化
        // ================================
        initOcrEngine()
        penColors.add(Color.BLACK)
        penColors.add(ContextCompat.getColor(this, R.color.paint_color_blue))
        penColors.add(ContextCompat.getColor(this, R.color.paint_color_green))
        penColors.add(ContextCompat.getColor(this, R.color.cn_color))
        penColors.add(ContextCompat.getColor(this, R.color.paint_color_red))

        // These widths match getPenThickness entry for entry, so Paint and the engine agree on
        // stroke width.
        penThicknesses.add(10f)
        penThicknesses.add(15f)
        penThicknesses.add(20f)
        penThicknesses.add(25f)
        penThicknesses.add(30f)

        // 初始化画笔
        paintSetting = SpConstants.getPaintSetting(2)
        applyPaintSetting()
    }

    /**
     * Pre-API-33 back press.
     */
    override fun onBackPressed() {
        logE("visionText onBackPressed")
        // Back goes through binding.ivLeft's click so it follows the same exit flow as the on-screen
        // button.
        binding.ivLeft.performClick()
    }

    /**
     * Registered in createContentView on API 33 and above.
     */
    private fun onBackPressedOnApi33() {
        // 退出
        logE("visionText EnDictationPhoneActivity onBackPressed22")
        binding.ivLeft.performClick()
    }

    /**
     * The callback is unregistered before super.onDestroy, while the dispatcher is still
     * available.
     */
    override fun onDestroy() {
        elapsedTimer?.stop()
        elapsedTimer = null
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backInvokedCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
            backInvokedCallback = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        elapsedTimer?.pause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        elapsedTimer?.resume()
        exoPlayer.resume()
    }

    /**
     * Delivered on the main thread, which is required because handleRecognizedWords updates views.
     * The events come from onOcrResultEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is OcrResultEvent -> {
                // 处理OCR结果
                logE("visionText event $event")
                // An empty recognition list is ignored on this path. The ink path passes empty
                // lists on, and they only hide binding.tagFlowSearch.
                if(event.w_list.isNotEmpty()){
                    handleRecognizedWords(event.w_list)
                }
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Accepts return codes 200 and 1. It compares each trimmed, non-empty line of the result with
     * word, and only logs; no state changes.
     */
    private fun handleOcrResult(word: String, returnCode: Int, result: OcrRecognitionService.OcrResult?){
        logE("visionText handleOcrResult: $word $returnCode $result")
        if (returnCode == 200 || returnCode == 1) {
            logE("visionText 正在识别中......")
            val resultStr = result?.result
            var needResetSensor = true
            if (resultStr != null) {
                // 是否识别到正确结果 逐行比较是否与 word 相同
                val split = resultStr.split("\n")
                for (item in split) {
                    if(item.trim().isNotEmpty()){
                        if(word == item.trim()) needResetSensor = false
                    }
                }
            }
            if (!needResetSensor) {
                logE("visionText 识别正确！")
            } else {
                logE("visionText 识别正确！")
            }
        } else {
            logE("visionText 识别失败: $returnCode")
        }
    }

    /**
     * Initializes OcrManager with the global endpoints, ids and key for language 2. It then wires
     * the engine callbacks: OCR results are reposted as events, ink results go straight to
     * handleRecognizedWords, countdown progress drives pbOcr, and countdown end clears
     * recognitionLocked.
     */
    private fun initOcrEngine() {
        val definedGlobal = DictationApplication.Companion
        OcrManager.initialize(
            definedGlobal.baseOcrUrl,
            definedGlobal.inkOcrUrl,
            definedGlobal.uid.toLong(),
            definedGlobal.childId.toLong(),
            definedGlobal.location,
            definedGlobal.ocrKey,
            lang = 2
        )

        handwritingEngine.apply {
            onOcrResult = { w, statusCode, result ->
                onOcrResultEvent(w,statusCode,result)
            }
            // pbOcr.max is set to the same 600, so the progress reported during the countdown
            // fills the bar.
            setCountdownParams(600L, 50L)
            binding.pbOcr.max = 600
            onCountdownProgress = { progress, _ ->
                binding.pbOcr.progress = progress
            }
            // Clearing the lock here is what lets the next recognition result be graded.
            onCountdownFinished = {
                Log.d("visionText", "onCountdownFinished")
                recognitionLocked = false
            }
            // orEmpty turns a null result into an empty list, which handleRecognizedWords treats
            // as "hide the candidates".
            onInkRecognized = { index, w, results, strokeSize ->
                this@EnDictationPhoneActivity.onInkRecognized(index, w, results.orEmpty(), strokeSize)
            }
            minDistancePx = 2.5f
            minIntervalMs = 10L
            AdvancedEffects.INSTANCE.setDynamicNib(true)
            AdvancedEffects.INSTANCE.setPressureTaper(true)
            AdvancedEffects.INSTANCE.setSmartJoins(true)
            AdvancedEffects.INSTANCE.setKaiShuOptimization(true)
            AdvancedEffects.INSTANCE.setXingShuOptimization(true)
            // 设置默认笔刷风格
            setBrushStyle(BrushStyle.CalligraphyStrong)
        }

        // Every touch on the canvas goes through onCanvasTouch before reaching the engine.
        binding.handziView.setOnTouchListener { view, event ->
                return@setOnTouchListener onCanvasTouch(view,event)
        }

        // Attached only after all engine options and callbacks are set.
        binding.handziView.setEngine(handwritingEngine)
    }

    /**
     * A null result is dropped without an event. statusCode is not checked here, and
     * processMessageEvent filters out empty word lists.
     */
    private fun onOcrResultEvent(
        w: String,
        statusCode: Int,
        result: OcrRecognitionService.OcrResult?
    ) {
        logI("visionText onOcrResult w $w, statusCode $statusCode, resultJson $result")
        // 处理OCR结果
        result?.let {
            EventBusHelper.post(OcrResultEvent(
                w,
                it.wordList,
                statusCode,
                it.msg
            ))
        }
    }

    /**
     * Only the recognized list is used; the index, text and stroke count are logged.
     */
    private fun onInkRecognized(
        w: Int,
        clText: String,
        onRecorgnizeWordList: List<String>,
        strokeSize: Int
    ) {
        Log.d("visionText","onInkRecognized index $w w $clText $onRecorgnizeWordList, strokeSize:$strokeSize")
        handleRecognizedWords(onRecorgnizeWordList)
    }

    /**
     * Blocks the parent from intercepting on every event, so scrolling containers cannot steal a
     * stroke part-way. Interception is allowed again on ACTION_UP and ACTION_CANCEL. The engine's
     * return value is passed back; if it is false on ACTION_DOWN, Android stops delivering that
     * gesture to this listener.
     */
    private fun onCanvasTouch(
        view: View,
        event: MotionEvent
    ) : Boolean {
        // 禁止父布局拦截触摸事件
        view.parent?.requestDisallowInterceptTouchEvent(true)

        var result = handwritingEngine.onTouch(event)
        if (result) {
            // The view is redrawn only when the engine consumed the event.
            binding.handziView.postInvalidateOnAnimation()
        }
        if(event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return result
    }

    /**
     * Grades a list of recognized candidates against the current word. An empty list only hides
     * the candidate chips. Otherwise, if not locked, the method locks and compares the first
     * candidate. A match is graded right at once; a mismatch shows up to finalSize candidate
     * chips, and tapping one grades that choice.
     */
    private fun handleRecognizedWords(wordList: List<String>) {
        if (wordList.isEmpty()) {
            binding.tagFlowSearch.setGone(false)
            logE("visionText onRecorgnizeWordList is Empty")
        }else{
            if(!recognitionLocked){
                recognitionLocked = true
                var finalSize = wordList.size
                // Lists of 3 or fewer keep their size. Longer lists are cut by word length: for
                // example, 8 candidates give 5 for a 5-letter word, 3 for a 12-letter word and 1
                // for a 35-letter word.
                if(finalSize > 3){
                    // 单词越长，展示的候选越少
                    val length = words?.w?.length ?: 0
                    finalSize = if (length > 30) {
                        1
                    } else if (length > 15) {
                        2
                    } else if (length > 10) {
                        3
                    } else if (length > 7) {
                        min(4, finalSize)
                    } else {
                        min(5, finalSize)
                    }
                }
                // 首个识别结果是否与当前单词匹配
                var findFlag = EnTextMatcher.match(wordList[0], words?.w ?: return, false)
                if(!findFlag){
                    binding.tagFlowSearch.setGone(true)
                    // The chips show a prefix view of wordList, so a chip position is also the
                    // index into wordList that the click handler reads.
                    binding.tagFlowSearch.adapter = object : TagAdapter<String>(wordList.subList(0, finalSize)) {
                        override fun getView(
                            parent: FlowLayout,
                            position: Int,
                            candidate: String
                        ): View {
                            val tv = LayoutInflater.from(getActivity()).inflate(R.layout.item_word_search_en, null, false)
                            Log.d("visionText", "position $position $candidate")
                            val rtv = tv.findViewById<RadiusTextView>(R.id.rtvWord)
                            val params = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Right and bottom margins only, so chips are spaced in the flow
                            // layout.
                            params.setMargins(getDp(0), getDp(0), getDp(8), getDp(4))
                            tv.layoutParams = params
                            rtv.text = candidate
                            return tv
                        }
                    }
                    // Each tap regrades the word. A later tap can move the id from right to wrong
                    // or back, and each right tap adds to consecutiveCount. Returning false for an
                    // out-of-range position leaves the view unchanged.
                    binding.tagFlowSearch.setOnTagClickListener { _, position, _ ->
                        val string = wordList.safeGet(position)
                            ?: return@setOnTagClickListener false
                        binding.tagFlowSearch.setGone(false)
                        // 显示当前结果
                        binding.rclBottom.setGone(false)
                        binding.tvVoice.setGone(false)
                        binding.llResult.setGone(true)
                        // The correct spelling is always shown. The tapped candidate appears
                        // separately through updateTimeText.
                        binding.tvEn.text = words?.w

                        val id = words?.id ?: 0
                        val findFlag = EnTextMatcher.match(string, words?.w!!, false)
                        if (findFlag) {
                            wrongIds.remove(id)
                            rightIds.add(id)
                            consecutiveCount += 1
                            playSound(soundSuccessId)
                            binding.tvResult.text = "正确"
                            binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_right_color))
                            binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_right,0,0,0)
                            binding.tvEn.setTextColor(ContextCompat.getColor(this,R.color.color_google_green))
                            updateTimeText(string,true)
                        } else {
                            playSound(soundFailId)
                            consecutiveCount = 0
                            rightIds.remove(id)
                            wrongIds.add(id)
                            binding.tvResult.text = "错误"
                            binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_error_color))
                            binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_wrong,0,0,0)
                            binding.tvEn.setTextColor(ContextCompat.getColor(this,R.color.color_google_red))
                            updateTimeText(string,false)
                        }
                        true
                    }
                }else{
                    // On an automatic match, the displayed selection is the target word itself,
                    // not the recognized string.
                    binding.tagFlowSearch.setGone(false)
                    binding.rclBottom.setGone(false)
                    binding.tvVoice.setGone(false)

                    val id = words?.id ?: 0
                    wrongIds.remove(id)
                    rightIds.add(id)
                    consecutiveCount += 1
                    playSound(soundSuccessId)
                    binding.tvResult.text = "正确"
                    binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_right_color))
                    binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_right,0,0,0)
                    // 显示当前结果
                    binding.llResult.setGone(true)
                    binding.tvEn.text = words?.w
                    binding.tvEn.setTextColor(ContextCompat.getColor(this,R.color.color_google_green))
                    words?.w?.let { updateTimeText(it, true) }
                }
            }
        }
    }

    /**
     * Snapshots the current ink by serializing the engine to JSON and parsing it as
     * CnDrawCharacter. It renders a bitmap at resultWidth and shows it beside the chosen text,
     * coloured green for right and red for wrong. If no bitmap is produced, ivResult keeps its
     * previous image but is still made visible.
     */
    fun updateTimeText(
        select: String,
        isRight: Boolean
    ) {
        val json = handwritingEngine.toJson()
        logE("visionText json1 $json")
        val cnPinyinCharacter = Gson().fromJson<CnDrawCharacter>(json, CnDrawCharacter::class.java)
        logE("visionText cnCharacter $cnPinyinCharacter")
        val bitmap = cnPinyinCharacter.generateEnBitmap(resultWidth)
        if(bitmap != null){
            binding.ivResult.setImageBitmap(bitmap)
        }
        // 显示select
        binding.tvEnSelected.text = select
        binding.ivResult.setGone(true)
        binding.tvEnSelected.setGone(true)

        binding.tvEnSelected.setTextColor(ContextCompat.getColor(this, if (isRight) R.color.color_google_green else R.color.color_google_red))
    }

    // ===================== 画笔颜色 =====================
    private fun getPenColorHex(): String = when (paintSetting.color) {
        // Colour numbers 1–5 map to the hex strings the engine needs, and any other value gives
        // "#FFFFFF". This table is separate from the colour resources in penColors, which feed
        // Paint.
        1 -> "#000000"
        2 -> "#3F9DDA"
        3 -> "#50F26F"
        4 -> "#FA9956"
        5 -> "#EB0521"
        else -> "#FFFFFF"
    }

    // ===================== 画笔粗细 =====================
    private fun getPenThickness(): Float = when(paintSetting.thick) {
        // Mirrors penThicknesses, with 10f as the fallback for values outside 1–5.
        1 -> 10f
        2 -> 15f
        3 -> 20f
        4 -> 25f
        5 -> 30f
        else -> 10f
    }

    /**
     * Builds the voice request. The saved standard source (default 1) is included only when the
     * homework sets no voice_cid. The saved Chinese source (default 3) is always included. Word
     * ids are listed only when haus_id > 0, otherwise an empty list is sent. On success it fills
     * the URL maps, prefetches all audio, restores progress and shows the current word.
     */
    private fun initVoices() {
        val voiceCid = enHwDetail?.voice_cid ?: 0
        val voiceIdList = arrayListOf<Int>()
        if(voiceCid == 0) {
            voiceIdList.add(
                MMKV.defaultMMKV().getInt("en_sound_source_id", 1)
            )
        }
        voiceIdList.add(
            MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3)
        )
        val wordIdList = arrayListOf<Int>()
        if((enHwDetail?.haus_id ?: 0) > 0){
            enHwDetail?.lessons?.forEach {
                it.lines?.forEach { line ->
                    line.words.forEach { word ->
                        wordIdList.add(word.id)
                    }
                }
            }
        }
        logE("voiceIdList $voiceIdList")
        val definedGlobal = DictationApplication.Companion
        // Arguments are positional in EnVoiceParams order. enHwDetail!! throws without homework
        // data.
        api.enVoice(
            EnVoiceParams(
                definedGlobal.uid,
                definedGlobal.childId,
                0,
                voiceCid,
                enHwDetail?.is_dub,
                enHwDetail!!.id,
                170,
                voiceIdList,
                wordIdList,
                enHwDetail?.round_review_id
            )
        ).withActionLoading().subscribe ({
            val response = it.data
            response?.voice_list?.forEach { voice ->
                if (voice.cn == 1) {
                    cnVoice = voice
                } else {
                    standardVoice = voice
                }
            }
            binding.tvVoice.text = standardVoice?.title
            // 将所有的音频地址交由缓存管理下载
            val tasks = arrayListOf<DownloadRequest>()
            standardVoice?.voices?.forEach { it ->
                val word = it.url?.let { url -> UrlUtils2.fullUrl(url, standardVoice?.prefix) } ?: ""
                // Blank URLs are skipped, and an id already in the map keeps its first URL.
                if (!standardUrls.containsKey(it.id) && word.isNotBlank()) {
                    standardUrls[it.id] = word
                    tasks.addIfHttp(word)
                }
            }
            cnVoice?.voices?.forEach {
                val word = it.url?.let { url -> UrlUtils2.fullUrl(url, cnVoice?.prefix) } ?: ""
                if (!cnUrls.containsKey(it.id) && word.isNotBlank()) {
                    cnUrls[it.id] = word
                    tasks.addIfHttp(word)
                }
            }
            logD("visionText EnDictationActivity tasks ${tasks.size}")
            // The empty completion block means prefetching never triggers playback. playWordVoice
            // does its own cache lookup.
            cacheManager.downloadVoices(
                lifecycleScope,
                tasks
            ) {
            }
            // 恢复上次听写进度
            currentIndex = MMKV.defaultMMKV().getInt("en_homework_id_${enHwDetail!!.id}", 0)
            if(currentIndex != 0){
                binding.tvTotalCount.text = "${currentIndex + 1}/${wordList.size}"
                binding.pbWord.progress = currentIndex + 1
                binding.tvTipsRate.text = "已为您定位到第${currentIndex + 1}个"
                binding.rllRateTips.setGone(true)
                // hideRateTips checks isFinishing, because this runs 3 seconds later and the
                // activity may be closing.
                App.post(3000L){
                    hideRateTips()
                }
            }
            showCurrentWord()
        },{
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    private fun hideRateTips() {
        if (isFinishing) return
        binding.rllRateTips.setGone(false)
    }

    /**
     * Only onItemError affects the UI, by showing a bottom tip that the voice file was not found.
     * The other callbacks just log.
     */
    private fun initAudioPlayer() {
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(duration: Long) {
                logE("visionText totalDurationMs $duration")
            }
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
            override fun onItemError(reason: Int) {
                // 加载失败
                logE("visionText onLoadFailed $reason")
                val content = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(content, R.mipmap.ic_not_find, getDp(15))
            }
            override fun onFinished() {
                // 播放完成
                logE("visionText onPlaylistComplete")
            }
        })
    }

    /**
     * Plays the standard voice in slot 0 and the Chinese voice in slot 1 from the cache. If either
     * file is missing, it downloads the missing files and calls itself again with downloadOnly =
     * true. A file still missing on that second call stops the attempt, which prevents an endless
     * retry. For example, standard uncached and Chinese cached: download, then the retry finds
     * both and plays them.
     */
    fun playWordVoice(id: Int, downloadOnly: Boolean = false) {
        // Without a standard URL for the id, nothing plays, even if a Chinese URL exists.
        val wordStandardUrl = standardUrls[id] ?: return
        val wordCnUrl = cnUrls[id] ?: ""

        exoPlayer.stopPlayback()

        val taskList = arrayListOf<DownloadRequest>()
        val findCachedFile = cacheManager.findCachedFile(wordStandardUrl)
        if(findCachedFile == null){
            // 没找到文件
            taskList.addIfHttp(wordStandardUrl)
        }else{
            // 找到文件 添加到exoPlayer
            exoPlayer.addItem(0, findCachedFile.absolutePath)
        }
        val findCachedFileCn = cacheManager.findCachedFile(wordCnUrl)
        if(findCachedFileCn == null){
            // 没找到文件
            taskList.addIfHttp(wordCnUrl)
        }else{
            // 找到文件 添加到exoPlayer
            exoPlayer.addItem(1, findCachedFileCn.absolutePath)
        }
        // Playback starts only when every needed file was found locally.
        if(taskList.isEmpty()){
            // 所有文件都在本地
            logI("visionText 所有文件都在本地 $downloadOnly")
            exoPlayer.prepare()
            // 播放开始
            exoPlayer.play()
        }else{
            // 需要下载文件
            if (downloadOnly) {
                logE("visionText 未找到音频的文件 tasks $taskList")
                return
            } else {
                // Playback stays stopped while the download runs, so nothing plays until the
                // retry.
                exoPlayer.stopPlayback()
                cacheManager.downloadVoices(lifecycleScope, taskList) {
                    // 下载完成
                    playWordVoice(id, true)
                }
            }
        }
    }


    // ===================== 点击事件 =====================

    /** 开始 */
    private fun onOcrStartClick(v: View) {
        // Shows the manual recognize button, hides llOcr, and reconfigures the engine countdown
        // with -1.
        binding.rtvOcrHand.setGone(true)
        binding.llOcr.setGone(false)
        handwritingEngine.setCountdownParams(-1L)
    }

    /** 识别 */
    private fun onOcrRecognizeClick(v: View) {
        // The lock is cleared first so the result of this manual recognition is not ignored.
        recognitionLocked = false
        handwritingEngine.performRecognition()
    }

    /** 提示 */
    private fun onTipsClick(v: View) {
        // Refuses when answers are hidden. When no hints remain, it refuses a logged-in non-VIP
        // user; a VIP user, or a null current user, still gets the hint. The hint writes the
        // answer into the input box and marks the word as timed out, so it counts as wrong at the
        // end.
        if (enHwDetail?.is_hide == 1) {
            showBottomTipsView("布置作业时选择了不允许查看答案!", R.mipmap.ic_tips, getDp(90), 1000L)
            return
        }
        // 非会员最多提示3次
        if (remainingHints <= 0) {
            val curUser: UserBean? = DictationApplication.curUser
            if (curUser != null && !curUser.isEnVip()) {
                showBottomTipsView("普通用户最多提醒3次!", R.mipmap.ic_tips, getDp(90), 1000L)
                return
            }
        }
        words?.let { timeoutIds.add(it.id) }
        words?.w?.let { binding.enWriteView.setRowText(it) }
        // The count comes from distinct hinted words. For example, hints on words 5 and 9 leave 1,
        // and hinting word 9 again still leaves 1. For users allowed past the limit, it can go
        // below 0.
        remainingHints = 3 - timeoutIds.size
        UnreadMsgUtils.show2(binding.rtvCount, remainingHints)
    }

    /** 撤销笔画 */
    private fun onUndoClick(v: View) {
        // The canvas is redrawn after every undo.
        val undoLastStroke = handwritingEngine.undoLastStroke()
        // A return value of 0 from undoLastStroke also hides binding.tagFlowSearch.
        if(undoLastStroke == 0){
            binding.tagFlowSearch.setGone(false)
        }
        binding.handziView.postInvalidate()
    }

    /** 清除画布 */
    private fun onClearClick(v: View) {
        // Clears all ink and hides any candidate chips. The recognition lock is left unchanged.
        handwritingEngine.clear()
        binding.handziView.postInvalidate()
        binding.tagFlowSearch.setGone(false)
    }

    /** 设置画笔 */
    private fun onSettingClick(v: View) {
        // Opens with the current thickness and colour. A choice is applied through
        // onSettingChanged.
        val settingPopup = PaintSettingPopup(
            this,
            paintSetting.thick,
            paintSetting.color
        ){onSettingChanged(it)}

        settingPopup.showAnchoredTo(binding.ivSetting)
    }

    private fun onSettingChanged(it: PaintSetting) {
        // The setting is stored with SpConstants, so it persists across sessions, and then applied
        // at once.
        paintSetting = it
        // 保存画笔设置
        SpConstants.savePaintSetting(it, 2)
        // 更新笔画颜色和粗细
        applyPaintSetting()
    }

    /** 重新开始 */
    private fun onRestartClick(v: View) {
        // Only the index is reset. The right, wrong and timeout sets, the streak and the timer
        // keep their values.
        currentIndex = 0
        showCurrentWord()
    }

    private fun onRestartTextClick(v: View) {
        currentIndex = 0
        showCurrentWord()
    }

    /** 返回 */
    private fun onBackClick(v: View) {
        // Past the first word, exit needs confirmation through a dialog. Test mode just finishes
        // this activity; otherwise the app returns to TabPagesActivity with CLEAR_TOP_UN_CREATE.
        // Saved progress is not cleared on exit, so the homework resumes where it stopped.
        if (currentIndex > 0) {
            CommonDialog(
                title = "提示",
                content = "是否退出当前听写",
                determineText = "结束听写",
                callback = {
                    if(isTest){
                        ActivityUtils.finish(this)
                    }else{
                        // 直接返回主页
                        go2Next(
                            TabPagesActivity::class.java,
                            ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                        )
                    }
                }
            ).show(supportFragmentManager, "CommonDialog")
            return
        }
        if(isTest){
            ActivityUtils.finish(this)
        }else{
            // 直接返回主页
            go2Next(
                TabPagesActivity::class.java,
                ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
            )
        }
    }
    /** 播放音频 */
    private fun onSoundClick(v: View) {
        // Replays the current word through the same cache and download path.
        playWordVoice(words?.id ?: 0)
    }
    /**
     * Moves to the next word. At the end it calls finishHomework and returns, leaving the last
     * word's result on screen. Otherwise it shows the new word and resets the answer area: result
     * hidden, bottom bar and voice label shown, hint text and ink cleared, chips and result image
     * hidden. For example, a streak of 3 shows "连对3题" and a streak of 1 hides the label.
     */
    private fun nextWord(v: View) {
        currentIndex++
        if (currentIndex >= wordList.size) {
            finishHomework()
            return
        }else{
            showCurrentWord()
        }
        // Reset state
        binding.llResult.setGone(false)
        binding.rclBottom.setGone(true)
        binding.tvVoice.setGone(true)
        binding.enWriteView.clearAutoText()
        // 清除画布
        handwritingEngine.clear()
        binding.handziView.postInvalidate()
        binding.tagFlowSearch.setGone(false)
        binding.ivResult.setGone(false)
        binding.tvEnSelected.setGone(false)
        if(consecutiveCount > 1){
            binding.tvContinuous.text = "连对${consecutiveCount}题"
            binding.tvContinuous.setGone(true)
        }else{
            binding.tvContinuous.setGone(false)
        }
    }


    /**
     * A null choice from the dialog is ignored.
     */
    private fun onVoiceSourceClick(v: View) {
        SelectVoicesSourceDialog(
            "开始听写",
            "",
            12,
            null
        ) { voiceItem ->
            logE("visionText voiceItem $voiceItem")
            if(voiceItem != null){
                requestSelectedVoice(voiceItem)
            }
        }.show(supportFragmentManager, "SelectVoicesSourceDialog")
    }

    /**
     * Fetches voices for a newly chosen source. The saved Chinese source id is always sent. A user
     * voice (is_user == 1) is passed as voiceCid; any other voice has its uid added to the id
     * list, with voiceCid 0. Word ids are sent only when haus_id > 0, otherwise null. Only entries
     * with cn == 0 replace standardVoice, and cnVoice and cnUrls are left unchanged.
     */
    private fun requestSelectedVoice(voiceItem: VoiceListItem) {
        val voiceIdList = arrayListOf<Int>()
        voiceIdList.add(
            MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3)
        )
        val voiceCid = if(voiceItem.is_user == 1){
            voiceItem.uid
        }else{
            voiceIdList.add(voiceItem.uid)
            0
        }
        val enHomeworkDetail = enHwDetail ?: return
        val wordIdList = if(enHomeworkDetail.haus_id > 0){
            val arrayList = arrayListOf<Int>()
            enHomeworkDetail.lessons?.forEach {
                it.lines?.forEach { line ->
                    line.words.forEach { word ->
                        arrayList.add(word.id)
                    }
                }
            }
            arrayList
        }else{
            null
        }
        val definedGlobal = DictationApplication.Companion
        api.enVoice(
            EnVoiceParams(
                definedGlobal.uid,
                definedGlobal.childId,
                0,
                voiceCid,
                enHomeworkDetail.is_dub,
                enHomeworkDetail.id,
                170,
                voiceIdList,
                wordIdList,
                enHomeworkDetail.round_review_id
            )
        ).withActionLoading().subscribe({
            if (it.data != null) {
                val response = it.data
                response?.voice_list?.forEach { voice ->
                    if (voice.cn == 0) {
                        standardVoice = voice
                    }
                }
                binding.tvVoice.text = standardVoice?.title
                val tasks = arrayListOf<DownloadRequest>()
                // Cleared so old-source URLs cannot survive under the containsKey guard. If the
                // response holds no cn == 0 voice, the map is rebuilt from the previous
                // standardVoice.
                standardUrls.clear()
                standardVoice?.voices?.forEach { it ->
                    val word = it.url?.let { url -> UrlUtils2.fullUrl(url, standardVoice?.prefix) } ?: ""
                    if (!standardUrls.containsKey(it.id) && word.isNotBlank()) {
                        standardUrls[it.id] = word
                        // Every non-blank URL is queued directly as a DownloadRequest here,
                        // without going through addIfHttp.
                        tasks.add(DownloadRequest(word))
                    }
                }
                logD("visionText EnDictationPairGameActivity tasks ${tasks.size}")
                cacheManager.downloadVoices(
                    lifecycleScope,
                    tasks
                ) {}
                // Replays the current word so the new voice is heard at once. It downloads on
                // demand if the prefetch has not finished.
                playWordVoice(words?.id ?: 0)
            }
        },{
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Declared last but initialized when the activity is constructed, so it exists before
     * showCurrentWord or showBigPicture use it.
     */
    private var bigPictureUrls = arrayListOf<String>()
}
