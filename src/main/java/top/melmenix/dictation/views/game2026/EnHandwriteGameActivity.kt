/*
 * Runs one English handwriting round: it steps through the word list carried in gameWordList,
 * shows each word's meaning, phonetic and pictures, plays its audio, and judges what the user
 * writes on handziView through HandwritingEngine. Recognition candidates come in two ways:
 * straight from onInkRecognized, or as an OcrResultEvent that EventBus delivers on the main
 * thread. Both end in processOcrWords, which calls recordAnswer once a correct word is accepted.
 * rtvContinue moves wordIndex forward until showResultPanel submits the round through
 * submitResult. The first word is shown only after the voice request in loadVoices returns or
 * fails, and currentWord, wordIndex and the per-word counters r_t and w_t are shared by all of
 * these steps.
 */
package top.melmenix.dictation.views.game2026

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.media.SoundPool
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.aries.ui.view.radius.RadiusTextView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.media.addIfHttp
import navigation.ActivityUtils
import app.ads.ADLoad
import app.network.getApi
import app.storage.SpConstants
import dictation.ui.PaintSettingPopup
import imageloader.UrlUtils2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.animation.HFVersusGamesCelebrateView
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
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
import top.melmenix.dictation.databinding.ActEnHandwriteGameBinding
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.HandwriteGameResultParams
import top.melmenix.dictation.models.HandwriteGameWrongItem
import top.melmenix.dictation.models.OcrResultEvent
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.models.StarKnowWidsParams
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import java.io.File
import java.util.Date

class EnHandwriteGameActivity : SimpleActivity() {

    /**
     * Nullable backing field for the view binding; the binding getter throws if it is read before
     * createContentView has inflated the layout.
     */
    private var _binding: ActEnHandwriteGameBinding? = null
    /**
     * Kept so onDestroy can unregister the same callback instance it registered on API 33 and
     * above.
     */
    private var backInvokedCallback: OnBackInvokedCallback? = null
    val binding: ActEnHandwriteGameBinding get() = _binding!!

    // ==================== 播放与缓存 ====================

    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Audio files are cached under the app cache directory in an "audio" folder; playWordAudio
     * looks up cached files here before it downloads anything.
     */
    private lateinit var cacheManager: DownloadCacheManager

    // ==================== Intent 参数 ====================

    @ArgName
    private var gameWordList: GameFilterGameActivity.FilterGameWordList? = null
    /**
     * lesson_id, bookItem's type_id/press_id/book_id and goalId are only read when the round is
     * submitted in submitResult; bookItem's title also fills tvTitle.
     */
    @ArgName
    private var lesson_id: Int = 0
    @ArgName
    private var bookItem: VelraRelItem? = null
    @ArgName
    private val title: String = ""
    @ArgName
    private var goalId: Int = 0

    /**
     * URL prefix for the word images and original images built in showCurrentWord; audio URLs use
     * each voice's own prefix instead.
     */
    @ArgName
    private var prefix: String? = null
    @ArgName
    private var isEn: Boolean = false

    // ==================== 业务状态 ====================

    private val wordIds = arrayListOf<Int>()
    /**
     * The round's words in play order, copied from gameWordList.enWords; wordIndex indexes into
     * this list.
     */
    private var words = arrayListOf<EnWordItem>()
    /**
     * Words that were recorded with at least one wrong pick; they fill the wrong-word tags in
     * showResultPanel.
     */
    private var wrongWords = arrayListOf<EnWordItem>()
    /**
     * Per-word answer record keyed by the sid-or-id key; a second recordAnswer for the same key
     * replaces the earlier entry, and the whole map goes to the server in submitResult.
     */
    private val wrongItems = hashMapOf<Int, HandwriteGameWrongItem>()
    /**
     * Count of consecutive correct answers; a wrong candidate pick resets it to 0, and rtvContinue
     * shows it only when it is above 1.
     */
    private var comboCount = 0

    /** 本次识别结果是否已处理 */
    private var isRecognizing = false

    private var celebrationView: HFVersusGamesCelebrateView? = null
    /**
     * Word id to full English audio URL; playWordAudio does nothing for a word with no entry here,
     * so a failed voice request leaves every word silent.
     */
    private var enAudioUrls = hashMapOf<Int, String>()
    /**
     * Word id to full Chinese audio URL; unlike the English URL it is optional for playback.
     */
    private var cnAudioUrls = hashMapOf<Int, String>()
    private var errorColor = 0
    private var rightColor = 0

    private lateinit var soundPool: SoundPool
    /**
     * Counts play time rather than counting down; paused and resumed with the activity and stopped
     * when the result panel opens.
     */
    private var countDownTimer: CountDownTimer2? = null
    /**
     * Seconds of play are derived from this value at submit time, for example 125000 ms gives 125.
     */
    private var elapsedMs: Long = 0L

    /**
     * The word being written; set only by showCurrentWord, and recordAnswer and the star/know
     * buttons read their word key from it.
     */
    private var currentWord: EnWordItem? = null
    /**
     * Index of the current word; a value equal to words.size means the round is past its last
     * word, and a value above 0 is treated as "at least one word answered" when exiting.
     */
    private var wordIndex = 0

    /** 纸带宽度 */
    private var paperWidth: Int = 0
    /**
     * Width measured from ivResult after its first layout; recordAnswer draws the handwriting
     * bitmap at this width, so it stays 0 until that layout has run.
     */
    private var imageWidth: Int = 0

    // ==================== 语音 ====================
    private var enVoiceUser: VoiceUserBean? = null
    private var cnVoiceUser: VoiceUserBean? = null
    /**
     * SoundPool ids returned by load in initData; playSoundEffect plays them by id.
     */
    private var upSoundId: Int = 0
    private var downSoundId: Int = 0
    private var successSoundId: Int = 0
    private var failSoundId: Int = 0
    private var bangSoundId: Int = 0

    // ==================== 标记/退出 ====================
    private var hasCollectionChanged = false
    /**
     * Set at the start of submitResult and never cleared, so once a submit has started the back
     * button exits without the confirmation dialog.
     */
    private var isSubmitting = false
    /**
     * Set only when the server answers a submit with is_finish == 1.
     */
    private var isFinished: Boolean = false

    private val handwritingEngine: HandwritingEngine = HandwritingEngine(2, "#000000", 12)
    /**
     * Replaced in initView by the stored setting saved under key 2; thick and color are 1-based
     * indices into thicknessList and colorList.
     */
    private var paintSetting: PaintSetting = PaintSetting(1, 1)

    private var paint: Paint? = null
    /**
     * Pen colours in setting order 1..5; updatePaint indexes it with color minus one.
     */
    private val colorList = arrayListOf<Int>()
    /**
     * Stroke widths for thick 1..5, matching getPenThickness; a thick outside 1..5 makes the get
     * in updatePaint throw.
     */
    private val thicknessList = arrayListOf<Float>()
    private var banner: Banner<String, EnDictationActivity.ImageAdapter>? = null
    /**
     * Full-size image URLs rebuilt for each word from origin_list; the banner click opens the
     * entry at the tapped position when there is one.
     */
    private val originUrls = arrayListOf<String>()

    /**
     * Keys of words recorded with zero wrong picks; their count is the "正确" figure and
     * checkIsFinish accepts them as done.
     */
    private val correctWordIds = hashSetOf<Int>()
    /**
     * Keys of words recorded after one or more wrong picks; their count is the "错误" figure.
     */
    private val wrongWordIds = hashSetOf<Int>()

    /**
     * Enables EventBus for this activity so processMessageEvent receives OcrResultEvent posted
     * from the engine callback.
     */
    override fun useEventBus(): Boolean = true

    /**
     * On API 33 and above a back gesture is routed to ivBack's click, so the gesture and the
     * on-screen back button share one exit path with its confirmation dialog.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActEnHandwriteGameBinding.inflate(inflater, container, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callback = OnBackInvokedCallback {
                logE("visionText EnHandwriteGameActivity onBackPressed22")
                binding.ivBack.performClick()
            }
            backInvokedCallback = callback
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
        }
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_handwrite_game

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    /**
     * Sets up the audio player and cache, the image banner, the width measurements, the
     * handwriting engine and the pen; the pen lists are filled here before updatePaint indexes
     * them.
     */
    override fun initView() {
        setEnableGesture(false)

        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))

        initAudioPlayer()

        binding.tvTitle.text = bookItem?.title

        // The layout's banner view is cast to the image-adapter type so setDatas in
        // showCurrentWord can pass plain URL strings.
        banner = binding.banner as Banner<String, EnDictationActivity.ImageAdapter>
        // 设置banner显示内容
        banner?.apply {
            // Ties the banner's auto-play to the activity lifecycle.
            addBannerLifecycleObserver(this@EnHandwriteGameActivity)
            setIndicator(CircleIndicator(this@EnHandwriteGameActivity))
            setPageTransformer(DepthPageTransformer())
            addPageTransformer(AlphaPageTransformer())
            setIndicatorSelectedColor(Color.RED)
            val list = arrayListOf<String>()
            setAdapter(EnDictationActivity.ImageAdapter(list))
            // 设置banner点击事件：查看大图
            setOnBannerListener { data, position ->
                if (originUrls.size > position) {
                    // origin_list may have fewer entries than img_list, so the size check above
                    // keeps a tap on an image with no original from opening the dialog.
                    val size = originUrls[position]
                    val dialog = BigPictureDialog(size, null, null, null, null)
                    dialog.show(supportFragmentManager, "")
                }
            }
        }

        // 横屏时只显示一行
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the lined paper keeps a single writing row.
            binding.enWriteView.setRows(1)
        }

        // 记录横线纸宽度
        binding.enWriteView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself after the first layout so the width is taken once;
            // handziView is then fixed to the paper's width so strokes line up with the ruled
            // rows.
            override fun onGlobalLayout() {
                paperWidth = binding.enWriteView.width
                binding.handziView.setFixedWidth(paperWidth)
                binding.enWriteView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // 记录图片宽度
        binding.ivResult.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Measured once for the result bitmap width, then the view gets setGone(false) until a
            // result is drawn into it.
            override fun onGlobalLayout() {
                imageWidth = binding.ivResult.width
                binding.ivResult.setGone(false)
                binding.ivResult.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // 初始化手写引擎
        initHandwritingEngine()

        // Order must match getPenColorHex and the paint-setting popup: setting color 1 is index 0
        // here, and so on up to 5.
        colorList.add(Color.BLACK)
        colorList.add(ContextCompat.getColor(this, R.color.paint_color_blue))
        colorList.add(ContextCompat.getColor(this, R.color.paint_color_green))
        colorList.add(ContextCompat.getColor(this, R.color.cn_color))
        colorList.add(ContextCompat.getColor(this, R.color.paint_color_red))
        thicknessList.add(10f)
        thicknessList.add(15f)
        thicknessList.add(20f)
        thicknessList.add(25f)
        thicknessList.add(30f)

        // Key 2 is the slot this screen reads and writes its pen setting with; updatePaint then
        // pushes it to the button icon, the Paint and the engine.
        paintSetting = SpConstants.getPaintSetting(2)
        updatePaint()
    }

    /**
     * Prepares sounds, copies the word list, sets up the counter and progress bar, then starts the
     * voice request, the ad and the play timer.
     */
    override fun initData() {
        errorColor = ContextCompat.getColor(baseContext, R.color.word_error_color)
        rightColor = ContextCompat.getColor(baseContext, R.color.word_right_color)

        // Sound effects are loaded asynchronously; a play call made before a sample has finished
        // loading does not play it.
        soundPool = SoundPool.Builder().build()
        upSoundId = soundPool.load(baseContext, R.raw.up, 1)
        downSoundId = soundPool.load(baseContext, R.raw.down, 1)
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        bangSoundId = soundPool.load(baseContext, R.raw.bangbang, 1)

        // With no gameWordList the round has no words: pbWord max becomes 0, the counter reads
        // "1/0" and showCurrentWord returns early on the bounds check.
        val wordList = gameWordList?.enWords
        if (wordList != null) {
            for (item in wordList) {
                wordIds.add(item.id)
                words.add(item)
            }
        }
        binding.pbWord.max = words.size
        binding.tvTotalCount.text = "1/${words.size}"

        loadVoices()

        // The bottom banner ad is loaded only when English ads are enabled in the application.
        if (DictationApplication.isEnEnabled) {
            // 底部Banner广告
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }

        // 启动游戏时间计时器
        startTimer()
    }

    /**
     * Wires every control; answers are judged in processOcrWords and the candidate tag click,
     * while rtvContinue advances the round.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()

        // 星标
        binding.ivStar.delayClick {
            // The word key is sid when sid is above 1, otherwise id; for example sid 57 and id 12
            // gives 57, while sid 0 or 1 with id 12 gives 12. The same rule is used in
            // recordAnswer, refreshStarKnowIcons and checkIsFinish, so all of them must stay in
            // step.
            toggleStarOrKnow(1, (if ((currentWord?.sid ?: 0) > 1) currentWord?.sid else currentWord?.id) ?: 0)
        }

        // 熟词
        binding.tvKnow.delayClick {
            toggleStarOrKnow(0, (if ((currentWord?.sid ?: 0) > 1) currentWord?.sid else currentWord?.id) ?: 0)
        }

        // 切换到手动识别模式
        binding.llOcr.delayClick {
            // Swaps the llOcr control for rtvOcrHand and hands the engine a countdown of -1L;
            // rtvOcrHand then starts recognition by hand.
            binding.rtvOcrHand.setGone(true)
            binding.llOcr.setGone(false)
            handwritingEngine.setCountdownParams(-1L)
        }

        // 立即识别按钮
        binding.rtvOcrHand.delayClick {
            // Clears the flag first, because processOcrWords ignores any new candidate list while
            // isRecognizing is still true.
            isRecognizing = false
            handwritingEngine.performRecognition()
        }

        // 查看答案按钮
        binding.ivTips.delayClick {
            // w_t counts wrong candidate picks for this word, so the answer can only be written
            // onto the paper after three of them.
            val errorCount = currentWord?.w_t ?: 0
            if (errorCount < 3) {
                toast("错误三次的方可查看答案")
                return@delayClick
            }
            currentWord?.w?.let {
                binding.enWriteView.setRowText(it)
            }
        }

        // 撤回按钮
        binding.ivUndo.delayClick {
            // undoLastStroke returns how many strokes are left; when none remain the candidate
            // tags are dismissed too, since they belong to the erased writing.
            val undoRemaining = handwritingEngine.undoLastStroke()
            if (undoRemaining == 0) {
                binding.tagFlowSearch.setGone(false)
            }
            binding.handziView.postInvalidate()
        }

        // 清空按钮
        binding.rtvClearAll.delayClick {
            handwritingEngine.clear()
            binding.handziView.postInvalidate()
            binding.tagFlowSearch.setGone(false)
        }

        // 画笔按钮
        binding.ivSetting.delayClick {
            // The popup returns the new setting, which is stored under key 2 and applied at once
            // through updatePaint.
            val dialog = PaintSettingPopup(this, paintSetting.thick, paintSetting.color) { it ->
                paintSetting = it
                SpConstants.savePaintSetting(it, 2)
                updatePaint()
            }
            dialog.showAnchoredTo(binding.ivSetting)
        }

        // 返回按钮
        binding.ivBack.setOnClickListener {
            // 未提交 + 已答至少1题 → 提示退出
            if (wordIndex > 0 && !isSubmitting) {
                // Exit after answering: the round is submitted first, and the activity finishes
                // and posts the refresh event only inside the submit callback. That callback runs
                // only when the server returns non-null data, so on a failed request the screen
                // stays open.
                val dialog = CommonDialog("提示", "是否退出手写闯关", "退出") {
                    submitResult { // 提交后再退出
                        ActivityUtils.finish(this)
                        EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
                    }
                }
                dialog.show(supportFragmentManager, "CommonDialog")
            } else {
                // Nothing has been answered yet, or a submit is already under way, so the activity
                // leaves at once; the refresh event is still posted if words were answered or a
                // star/know mark changed.
                ActivityUtils.finish(this)
                if (wordIndex > 0 || hasCollectionChanged) {
                    EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
                }
            }
        }

        // 发音按钮
        binding.ivSound.delayClick {
            // Replays both audio tracks of the current word; id 0 finds no URL and plays nothing.
            playWordAudio(currentWord?.id ?: 0)
        }

        // 下一个 / 结束
        binding.rtvContinue.delayClick {
            // Closes the answer overlay, then moves to the next word.
            binding.llCount0.setGone(false)
            binding.overlay.setGone(false)
            binding.llResult.setGone(false)
            // Past the last word this calls showResultPanel instead of showing a word; the canvas
            // and candidate reset below only happen for a real next word.
            wordIndex++
            if (wordIndex >= words.size) {
                showResultPanel()
                return@delayClick
            }
            showCurrentWord()
            binding.rclBottom.setGone(true)
            binding.tvVoice.setGone(true)
            binding.enWriteView.clearAutoText()
            handwritingEngine.clear()
            binding.handziView.postInvalidate()
            binding.tagFlowSearch.setGone(false)
            binding.ivResult.setGone(false)
            binding.tvEnSelected.setGone(false)
            // The streak label needs at least two answers in a row; for example comboCount 3 shows
            // "连对3题" and comboCount 1 hides it.
            if (comboCount > 1) {
                binding.tvContinuous.text = "连对${comboCount}题"
                binding.tvContinuous.setGone(true)
            } else {
                binding.tvContinuous.setGone(false)
            }
        }

        // 选择发音源
        binding.tvVoice.delayClick {
            // The chosen voice source replaces the English voice through playVoiceItem; dismissing
            // the dialog with no choice gives null and changes nothing.
            val dialog = SelectVoicesSourceDialog(
                "开始听写",
                "",
                12,
                null,
                callback = { voiceItem ->
                    logE("visionText voiceItem $voiceItem")
                    if (voiceItem != null) {
                        playVoiceItem(voiceItem)
                    }
                }
            )
            dialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
        }
    }

    /**
     * Stops the timer and releases the player, the sound pool and the ad, and unregisters the API
     * 33 back callback before the base class tears down.
     */
    override fun onDestroy() {
        countDownTimer?.stop()
        countDownTimer = null
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backInvokedCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
            backInvokedCallback = null
        }
        super.onDestroy()
    }

    /**
     * Pausing the timer here keeps time spent in the background out of elapsedMs and out of the
     * submitted seconds.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.pause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer?.resume()
        exoPlayer.resume()
    }

    /**
     * Back handling on versions without the dispatcher callback, routed to the same ivBack logic.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        logE("visionText onBackPressed")
        binding.ivBack.performClick()
    }

    /**
     * Syncs three places from paintSetting: the button icon, where thick picks the drawable and
     * color sets its level, the local Paint, and the engine pen. For example thick 3 and color 2
     * gives the level-3 drawable at level 2, a 20f stroke and colorList[1].
     */
    private fun updatePaint() {
        val mResId = when (paintSetting.thick) {
            5 -> R.drawable.cn_word_selected_level5
            4 -> R.drawable.cn_word_selected_level4
            3 -> R.drawable.cn_word_selected_level3
            2 -> R.drawable.cn_word_selected_level2
            else -> R.drawable.cn_word_selected_level1
        }
        val drawable = ContextCompat.getDrawable(this, mResId)
        drawable?.level = paintSetting.color
        binding.ivSetting.setImageDrawable(drawable)

        val paint = Paint()
        this.paint = paint
        paint.strokeWidth = thicknessList.get(paintSetting.thick - 1)
        paint.isAntiAlias = true
        paint.color = colorList.get(paintSetting.color - 1)
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.style = Paint.Style.STROKE
        // 同步到手写引擎
        handwritingEngine.setPen(getPenColorHex(), getPenThickness().toInt(), false)
    }

    /** 获取手写引擎的笔色 */
    private fun getPenColorHex(): String = when {
        // Maps setting colours 1..5 to the hex strings the engine expects, in the same order as
        // colorList; any other value falls to the last branch.
        paintSetting.color == 1 -> "#000000"
        paintSetting.color == 2 -> "#3F9DDA"
        paintSetting.color == 3 -> "#50F26F"
        paintSetting.color == 4 -> "#FA9956"
        paintSetting.color == 5 -> "#EB0521"
        else -> "#FFFFFF"
    }

    /** 获取手写引擎的笔宽 */
    private fun getPenThickness(): Float = when {
        // Same widths as thicknessList for thick 1..5; an out-of-range value falls back to 10f
        // here instead of throwing.
        paintSetting.thick == 1 -> 10f
        paintSetting.thick == 2 -> 15f
        paintSetting.thick == 3 -> 20f
        paintSetting.thick == 4 -> 25f
        paintSetting.thick == 5 -> 30f
        else -> 10f
    }

    /**
     * 加载英语和中文音源
     */
    private fun loadVoices() {
        // Asks for both the stored English and Chinese voice sources at once, along with every
        // word id in the round, so one response covers the whole round's audio.
        val voiceIdList = arrayListOf<Int>()
        // The stored English source id falls back to 1 and the Chinese one to 3 when nothing has
        // been saved in MMKV.
        val enVoiceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 1)
        voiceIdList.add(enVoiceId)
        val cnVoiceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3)
        voiceIdList.add(cnVoiceId)
        logE("voicdIdList $voiceIdList")
        val enVoicesBean = EnVoiceParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0,
            0,
            1,
            0L,
            170,
            voiceIdList,
            wordIds
        )
        // Each voice_list entry with cn == 1 becomes the Chinese voice and any other entry the
        // English one; if several entries share a kind, the last one wins.
        getApi().enVoice(enVoicesBean).withActionLoading()
            .subscribe({
                val data = it.data
                if (data != null) {
                    val voiceList = data.voice_list
                    if (voiceList != null) {
                        for (voiceItem in voiceList) {
                            // Response items are split only by their cn flag, not by the ids that
                            // were requested.
                            if (voiceItem.cn == 1) {
                                cnVoiceUser = voiceItem
                            } else {
                                enVoiceUser = voiceItem
                            }
                        }
                    }
                }
                binding.tvVoice.text = enVoiceUser?.title

                // 先加载语音文件
                val downloadRequest = arrayListOf<DownloadRequest>()
                val enDownloadVoiceList = enVoiceUser?.voices
                if (enDownloadVoiceList != null) {
                    for (voice in enDownloadVoiceList) {
                        // Relative voice URLs are completed with the English voice's own prefix; a
                        // null URL becomes empty and is skipped by the blank check.
                        val voiceUrl = voice.url?.let { UrlUtils2.fullUrl(it, enVoiceUser?.prefix) } ?: ""
                        // Keyed by voice.id, which playWordAudio looks up with the word id; the
                        // containsKey check keeps the first URL for a repeated id and queues each
                        // URL for download once.
                        if (!enAudioUrls.containsKey(voice.id) && !voiceUrl.isBlank()) {
                            enAudioUrls[voice.id] = voiceUrl
                            downloadRequest.addIfHttp(voiceUrl)
                        }
                    }
                }
                val cnDownloadVoiceList = cnVoiceUser?.voices
                if (cnDownloadVoiceList != null) {
                    for (voice in cnDownloadVoiceList) {
                        val voiceUrl = voice.url?.let { UrlUtils2.fullUrl(it, cnVoiceUser?.prefix) } ?: ""
                        if (!cnAudioUrls.containsKey(voice.id) && !voiceUrl.isBlank()) {
                            cnAudioUrls[voice.id] = voiceUrl
                            downloadRequest.addIfHttp(voiceUrl)
                        }
                    }
                }
                logD("visionText EnDictationActivity tasks ${downloadRequest.size}")
                // Prefetches every audio file in the background; the callback is empty because
                // playWordAudio checks the cache itself and downloads whatever is still missing.
                cacheManager.downloadVoices(lifecycleScope, downloadRequest) {
                }

                // The first word appears only after the voice list returns. If the request fails,
                // the word is shown without audio.
                showCurrentWord()
            }, {
                it.printStackTrace()
                showCurrentWord()
            }).removeOnDestroy(this)
    }

    private fun showCurrentWord() {
        // Each word starts with the wrong-count badge cleared and the tips icon greyed; both light
        // up again only after wrong picks on this word.
        updateWrongCount(0)
        binding.ivTips.setColorFilter(ContextCompat.getColor(App.instance, R.color.hint_text))

        val i = wordIndex
        // Guards an index outside the list, which covers an empty round, before currentWord is
        // replaced.
        if (i < 0 || i > words.size - 1) return
        binding.pbWord.progress = i + 1
        binding.tvTotalCount.text = "${i + 1}/${words.size}"
        currentWord = words[i]
        refreshStarKnowIcons()
        // With images the banner is brought up and the word card gets 16dp side margins and a
        // rounded background; without images the card spans the full width on the box background
        // and the banner gets setGone(false).
        if (currentWord?.img_list != null && (currentWord?.img_list?.size
                ?: 0) > 0
        ) {
            binding.banner.setGone(true)
            val imgList = arrayListOf<String>()
            currentWord?.img_list?.forEach {
                // Images use the intent's prefix, not the voice prefix.
                imgList.add(UrlUtils2.fullUrl(it, prefix))
            }
            // originUrls is rebuilt for every word so banner positions match this word's
            // originals.
            originUrls.clear()
            currentWord?.origin_list?.forEach {
                originUrls.add(UrlUtils2.fullUrl(it, prefix))
            }
            banner?.setDatas(imgList)
            val params = binding.llWord.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = getDp(16)
            params.marginEnd = getDp(16)
            binding.llWord.layoutParams = params
            binding.llWord.setBackgroundResource(R.drawable.shape_radius_linearlayout)
        } else {
            val params = binding.llWord.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = getDp(0)
            params.marginEnd = getDp(0)
            binding.llWord.layoutParams = params
            binding.llWord.setBackgroundResource(R.mipmap.bg_dictation_pinzi_box_en)
            binding.banner.setGone(false)
        }
        // Audio starts as soon as the word appears; the English text is blanked so the user has to
        // write it from the meaning and phonetic.
        val eid = currentWord?.id ?: 0
        playWordAudio(eid)
        binding.tvEn.text = ""
        binding.tvPhoneticSymbol.text = currentWord?.ph
        binding.tvCn.text = currentWord?.cn
        updateOcrParams()
    }

    private fun updateOcrParams() {
        // Gives the engine the target word, its id and the index for the next recognition; "hello"
        // stands in only when the current word has no text.
        val w = currentWord?.w ?: "hello"
        handwritingEngine.setOcrParams(
            w,
            currentWord?.id?.toLong() ?: 0L,
            0L,
            wordIndex
        )
    }

    /**
     * Configures the OCR service, routes results either through EventBus or straight to
     * processOcrWords, and feeds touch events on handziView to the engine; it has to run before
     * the pen is set in updatePaint.
     */
    private fun initHandwritingEngine() {
        // 初始化 OCR
        OcrManager.initialize(
            baseOcrUrl = DictationApplication.baseOcrUrl,
            strokeOcrUrl = DictationApplication.inkOcrUrl,
            timeout1 = DictationApplication.uid.toLong(),
            timeout2 = DictationApplication.childId.toLong(),
            location = DictationApplication.location,
            ocrKey = DictationApplication.ocrKey,
            lang = 2
        )
        // Posting an event moves the result onto the main thread through processMessageEvent; a
        // result with a null body is dropped.
        handwritingEngine.onOcrResult = { w, statusCode, result ->
            logI("visionText onOcrResult w $w, statusCode $statusCode, resultJson $result")
            if (result != null) {
                EventBusHelper.post(OcrResultEvent(w, result.wordList, statusCode, result.msg))
            }
        }
        handwritingEngine.apply {
            // 停笔倒计时：总时长600，每50回调一次进度
            setCountdownParams(600L, 50L)
            // The progress bar's maximum matches the 600 total given to setCountdownParams, so
            // progress fills as the pause countdown runs.
            binding.pbOcr.max = 600
            onCountdownProgress = { current, interval ->
                binding.pbOcr.progress = current.toInt()
            }
            // The end of the countdown clears isRecognizing, which lets the next recognition
            // result be judged.
            onCountdownFinished = {
                Log.d("visionText", "onCountdownFinished")
                isRecognizing = false
            }
            // Ink results go straight to processOcrWords; a null list becomes empty, which only
            // dismisses the candidate tags.
            onInkRecognized = { index, w, wordList, strokeSize ->
                Log.d("visionText",
                    "onInkRecognized index $index w $w $wordList, strokeSize:${strokeSize}")
                processOcrWords(wordList.orEmpty())
            }
            // 采样限制
            minDistancePx = 2.5f
            minIntervalMs = 10L
            collectHistorical = false

            // 高级特征
            AdvancedEffects.INSTANCE.apply {
                enableDynamicNib = true // 笔锋效果
                enablePressureTaper = true // 压力锥形
                enableSmartJoins = true // 智能连接
                enableKaiShuOptimization = true // 楷书优化
                enableXingShuOptimization = true // 行书优化
            }

            // 设置手写笔刷
            setBrushStyle(BrushStyle.CalligraphyStrong)
        }
        // The touch handler stops the parent from intercepting while a stroke is drawn and gives
        // interception back on up or cancel, so scrolling containers don't steal a stroke.
        binding.handziView.setOnTouchListener { v, event ->
            // 书写时禁止父布局拦截事件
            v.parent?.requestDisallowInterceptTouchEvent(true)
            // The canvas is redrawn on the next animation frame only when the engine reports that
            // it consumed the event.
            val handled = handwritingEngine.onTouch(event)
            if (handled) {
                binding.handziView.postInvalidateOnAnimation()
            }
            if (event.actionMasked == MotionEvent.ACTION_UP
                || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                v.parent?.requestDisallowInterceptTouchEvent(false) // 放开父类拦截
            }
            handled
        }
        // handziView draws from the engine's stroke state, so the canvas invalidations elsewhere
        // in this file rely on this link.
        binding.handziView.setEngine(handwritingEngine)
    }

    /**
     * Judges one recognition result. Only the first non-empty list after isRecognizing was cleared
     * is used: the top candidate alone can make the answer correct, and otherwise a length-limited
     * set of candidates is offered for the user to pick from.
     */
    private fun processOcrWords(result: List<String>) {
        if (result.isEmpty()) {
            binding.tagFlowSearch.setGone(false)
            logE("visionText onRecorgnizeWordList is Empty")
        } else {
            // Later lists are ignored until rtvOcrHand or the countdown finish clears the flag,
            // and wrong picks leave it set, so the user can keep choosing among the same
            // candidates.
            if (!isRecognizing) {
                isRecognizing = true
                val i = result.size
                var size = i
                // Three or fewer candidates are all shown. Above three, the count depends on the
                // target word's length: over 30 letters gives 1, over 15 gives 2, over 10 gives 3,
                // over 7 gives up to 4, otherwise up to 5. For example 8 candidates for an
                // 8-letter word gives 4, and for a 5-letter word gives 5.
                if (i > 3) {
                    // 单词越长，候选词显示越少
                    val length = currentWord?.w?.length ?: 0
                    size = if (length > 30) {
                        1
                    } else if (length > 15) {
                        2
                    } else if (length > 10) {
                        3
                    } else if (length > 7) {
                        minOf(4, i)
                    } else {
                        minOf(5, i)
                    }
                }
                // 首个识别结果匹配即为正确
                if (EnTextMatcher.match(result[0], currentWord?.w!!, false)) {
                    // A top-candidate match counts as a correct answer: r_t goes up, the streak
                    // grows, and recordAnswer runs with the target word itself.
                    currentWord?.let {
                        it.r_t += 1
                    }
                    comboCount++
                    playSoundEffect(successSoundId)
                    binding.tvResult.text = "正确"
                    binding.tvResult.setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.word_right_color
                        )
                    )
                    binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_right,
                        0,
                        0,
                        0)
                    binding.tagFlowSearch.setGone(false)
                    binding.tvEn.text = currentWord?.w
                    binding.tvEn.setTextColor(ContextCompat.getColor(this, R.color.color_google_green))
                    currentWord?.w?.let {
                        recordAnswer(it, true)
                    }
                } else {
                    // Because of the length rules above, size is never larger than the candidate
                    // count, so the sublist stays in range.
                    val dataSource1 = result.subList(0, size)
                    binding.tagFlowSearch.setGone(true)
                    binding.tagFlowSearch.adapter =
                        object : TagAdapter<String>(dataSource1) {
                            override fun getView(
                                parent: FlowLayout,
                                position: Int,
                                content: String,
                            ): View {
                                val view = LayoutInflater.from(getActivity())
                                    .inflate(R.layout.item_word_search_en,
                                        null,
                                        false)
                                Log.d("visionText", "position $position $content")
                                val tvWord = view.findViewById<RadiusTextView>(R.id.rtvWord)
                                val params = ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                params.setMargins(getDp(0), getDp(0), getDp(8), getDp(4))
                                view.layoutParams = params
                                tvWord.text = content
                                return view
                            }
                        }
                    // 点击候选词判定对错
                    binding.tagFlowSearch.setOnTagClickListener { view, position, parent ->
                        val w = result.safeGet(position) as? String ?: return@setOnTagClickListener false
                        // Picking a candidate dismisses the tags; the pick is matched against the
                        // target the same way the top candidate is.
                        binding.tagFlowSearch.setGone(false)
                        if (EnTextMatcher.match(w, currentWord?.w!!, false)) {
                            currentWord?.let {
                                it.r_t += 1
                            }
                            comboCount++
                            playSoundEffect(successSoundId)
                            binding.tvEn.text = currentWord?.w
                            binding.tvResult.text = "正确"
                            binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_right_color))
                            binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_right,
                                0,
                                0,
                                0)
                            binding.tvEn.setTextColor(ContextCompat.getColor(this, R.color.color_google_green))
                            recordAnswer(w, true)
                        } else {
                            // A wrong pick breaks the streak and adds to w_t without calling
                            // recordAnswer, so wrong attempts are stored only when the word is
                            // finally answered correctly.
                            comboCount = 0
                            currentWord?.let {
                                it.w_t += 1
                            }
                            updateWrongCount(currentWord?.w_t ?: 0)
                            // From the third wrong pick the tips icon is tinted, matching the w_t
                            // >= 3 rule in the ivTips handler.
                            if ((currentWord?.w_t ?: 0) >= 3) {
                                binding.ivTips.setColorFilter(ContextCompat.getColor(App.instance, R.color.en_color2))
                            }
                            playSoundEffect(failSoundId)
                            binding.tvResult.text = "错误"
                            binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_error_color))
                            binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_wrong,
                                0,
                                0,
                                0)
                            binding.tvEn.setTextColor(ContextCompat.getColor(this, R.color.color_google_red))
                        }
                        // Returning true marks the tag click as consumed.
                        true
                    }
                }
            }
        }
    }

    private fun handleOcrResult(w: String, statusCode: Int, result: OcrRecognitionService.OcrResult?) {
        logE("visionText handleOcrResult: $w $statusCode $result")
        var notMatched = 1
        if (statusCode != 200 && statusCode != 1) {
            logE("visionText 识别失败: $statusCode")
            return
        }
        logE("visionText 正在识别中......")
        val lines = result?.result?.split("\n")
        if (lines != null) {
            for (line in lines) {
                if (line.trim().isNotEmpty() && w == line.trim()) {
                    notMatched = 0
                }
            }
        }
        if (notMatched == 0) {
            logE("visionText 识别正确！")
            return
        }
        logE("visionText 识别正确！")
    }

    /** 播放音频：en→[0] | cn→[1] */
    private fun playWordAudio(id: Int, isLocalFile: Boolean = false) {
        // Plays the English track and then the Chinese one for a word, from cached files only;
        // whatever is not cached is downloaded first and the method calls itself once more.
        val enUrl = enAudioUrls[id]
        if (enUrl == null) return
        // A missing Chinese URL just means the English track plays alone.
        val cnUrl = cnAudioUrls[id] ?: ""
        // The player is reset before items are added, so a replay never queues on top of a
        // previous word's tracks.
        exoPlayer.reset()
        val pendingTasks = arrayListOf<DownloadRequest>()
        // 已缓存的文件直接加入播放列表，未缓存的加入下载任务
        val enFile = cacheManager.findCachedFile(enUrl)
        if (enFile == null) {
            pendingTasks.addIfHttp(enUrl)
        } else {
            exoPlayer.addItem(0, enFile.absolutePath)
        }
        val cnFile = cacheManager.findCachedFile(cnUrl)
        if (cnFile == null) {
            pendingTasks.addIfHttp(cnUrl)
        } else {
            exoPlayer.addItem(1, cnFile.absolutePath)
        }

        // 全部文件都在本地时才播放，否则先下载再重试一次
        if (pendingTasks.isEmpty()) {
            // Both needed files were found locally, so playback starts at once.
            logI("visionText 所有文件都在本地 $isLocalFile")
            exoPlayer.prepare()
            exoPlayer.play()
        } else {
            // isLocalFile marks the retry after a download; if files are still missing at that
            // point the call only logs, so it cannot loop.
            if (isLocalFile) {
                logE("visionText 未找到音频的文件 tasks $pendingTasks")
            } else {
                // Example: English cached and Chinese not, so the Chinese URL is queued, the
                // half-built playlist is reset, and after the download this method runs again with
                // isLocalFile = true and finds both files.
                exoPlayer.reset()
                cacheManager.downloadVoices(
                    this.lifecycleScope,
                    pendingTasks
                ) {
                    playWordAudio(id, true)
                }
            }
        }
    }

    /** 播放器配置与回调 */
    private fun initAudioPlayer() {
        // Sets the player's repeat behaviour and shows a bottom tip when a media item fails to
        // load; the other callbacks only log.
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onItemError(mediaId: Int) {
                this.logE("visionText onLoadFailed $mediaId")
                val tips = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(tips, R.mipmap.ic_not_find, getDp(15))
            }
            override fun onTotalDuration(durationMs: Long) {
                this.logE("visionText totalDurationMs $durationMs")
            }
            override fun onFinished() {
                this.logE("visionText onPlaylistComplete")
            }
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                this.logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
        })
    }

    /** 切换英文发音源并重新加载音频 */
    private fun playVoiceItem(item: VoiceListItem) {
        // Requests the stored Chinese source id together with the chosen English source. A
        // user-recorded voice (is_user == 1) is sent through the uid argument; a built-in one is
        // added to the id list and uid stays 0.
        val voiceIdList = arrayListOf<Int>()
        voiceIdList.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
        val uid: Int
        if (item.is_user == 1) {
            uid = item.uid
        } else {
            voiceIdList.add(item.uid)
            uid = 0
        }
        val enVoicesBean = EnVoiceParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0,
            uid,
            1,
            0L,
            170,
            voiceIdList,
            wordIds
        )
        getApi().enVoice(enVoicesBean).withActionLoading()
            .subscribe({
                val data = it.data
                if (data != null) {
                    val voiceList = data.voice_list
                    if (voiceList != null) {
                        for (voiceItem in voiceList) {
                            // Only the English voice is replaced; the Chinese voice and
                            // cnAudioUrls from loadVoices are kept.
                            if (voiceItem.cn == 0) {
                                enVoiceUser = voiceItem
                            }
                        }
                    }
                    binding.tvVoice.text = enVoiceUser?.title

                    val downloadRequest = arrayListOf<DownloadRequest>()
                    // The old English URLs are cleared before refilling, so words missing from the
                    // new source become silent instead of keeping the previous voice.
                    enAudioUrls.clear()
                    val enDownloadVoiceList = enVoiceUser?.voices
                    if (enDownloadVoiceList != null) {
                        for (voice in enDownloadVoiceList) {
                            val voiceUrl = voice.url?.let { UrlUtils2.fullUrl(it, enVoiceUser?.prefix) } ?: ""
                            if (!enAudioUrls.containsKey(voice.id) && !voiceUrl.isBlank()) {
                                enAudioUrls[voice.id] = voiceUrl
                                downloadRequest.add(DownloadRequest(voiceUrl))
                            }
                        }
                    }
                    logD("visionText EnDictationPairGameActivity tasks ${downloadRequest.size}")
                    cacheManager.downloadVoices(lifecycleScope, downloadRequest) {
                    }
                    // Replays the current word so the new voice is heard at once; on the first
                    // pass its files may not be cached yet and playWordAudio downloads them.
                    playWordAudio(currentWord?.id ?: 0)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Plays at full volume on both channels, priority 1, no loop and normal rate.
     */
    private fun playSoundEffect(soundID: Int) {
        soundPool.play(soundID, 1.0f, 1.0f, 1, 0, 1.0f)
    }

    /**
     * Shows the wrong-count badge text and calls setGone with whether the count is above zero.
     */
    fun updateWrongCount(errorCount: Int) {
        UnreadMsgUtils.show2(binding.rtvCount, errorCount)
        binding.rtvCount.setGone(errorCount > 0)
    }

    /**
     * Stores the current word's tallies, sorts it into the correct or wrong set, opens the answer
     * overlay and draws the user's strokes into ivResult. It needs a non-null currentWord, because
     * the key is unwrapped with !!.
     */
    private fun recordAnswer(content: String, isCorrect: Boolean) {
        // Same sid-over-id key as the star, know and finish checks.
        val wid = if ((currentWord?.sid ?: 0) > 1) currentWord?.sid else currentWord?.id
        val r_t = currentWord?.r_t ?: 0
        val w_t = currentWord?.w_t ?: 0
        // Wrong counts are capped at 3 in the submitted item, for example 5 wrong picks is sent as
        // 3; r_t is sent as it stands.
        wrongItems.put(wid!!,
            HandwriteGameWrongItem(wid,
                r_t,
                w_t.coerceAtMost(3),
                null))
        // A word counts as correct only if it was answered with no wrong picks at all; one wrong
        // pick puts it in the wrong set and the wrong-word list.
        if (w_t == 0) {
            correctWordIds.add(wid)
        } else {
            wrongWordIds.add(wid)
            currentWord?.let { wrongWords.add(it) }
        }

        // Swaps the writing controls for the answer panel; rtvContinue reverses these same views.
        binding.rclBottom.setGone(false)
        binding.tvVoice.setGone(false)
        binding.llCount0.setGone(true)
        binding.llResult.setGone(true)
        binding.overlay.setGone(true)

        // 生成手写结果图片
        val json = handwritingEngine.toJson()
        logE("visionText json1 $json")
        // The engine's stroke JSON is parsed into the drawing model, which renders a bitmap at the
        // measured imageWidth; a null bitmap leaves the previous image in place.
        val en = Gson().fromJson(json, CnDrawCharacter::class.java)
        logE("visionText cnCharacter $en")
        en.generateEnBitmap(imageWidth)?.let {
            binding.ivResult.setImageBitmap(it)
        }
        // Shows the accepted text in green for a correct answer and red otherwise.
        binding.tvEnSelected.text = content
        binding.ivResult.setGone(true)
        binding.tvEnSelected.setGone(true)
        binding.tvEnSelected.setTextColor(ContextCompat.getColor(this,
            if (isCorrect) R.color.color_google_green else R.color.color_google_red))
    }

    /**
     * rtvContinue calls this once wordIndex is past the last word; the guard lets only the first such
     * call through, so the round is handed in once.
     */
    private fun showResultPanel() {
        // 不是最后一个单词，不显示结果面板，不提交
        if (wordIndex != words.size) return

        // Submits before the panel is drawn; the panel shows the local correct and wrong sets, not
        // the server's reply.
        submitResult()

        countDownTimer?.stop()
        // 展示结果面板
        binding.tvRight.text = "正确：${correctWordIds.size}"
        binding.tvWrong.text = "错误：${wrongWordIds.size}"
        binding.llCount0.setGone(true)
        binding.llResultBottom.setGone(true)
        binding.overlay.setGone(true)
        // 退出
        binding.rtvContinueResult.delayClick {
            ActivityUtils.finish(this)
            if (wordIndex > 0) {
                EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
            }
        }
        // 错词列表
        if (wrongWords.size > 0) {
            // With any wrong words the panel lists each one's English and Chinese and clears the
            // word card, star, know, sound and badge controls; otherwise llResultLast is shown
            // instead of the list.
            binding.llResultLast.setGone(true)
            binding.tagFlowResult.apply {
                adapter = object :
                    TagAdapter<EnWordItem>(wrongWords) {
                    override fun getView(
                        parent: FlowLayout,
                        position: Int,
                        content: EnWordItem,
                    ): View {
                        val view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_game_filter_error,
                                null,
                                false)
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(getDp(0), getDp(0), getDp(8), getDp(10))
                        view.layoutParams = params

                        val tvW = view.findViewById<TextView>(R.id.tvW)
                        val tvCn = view.findViewById<TextView>(R.id.tvCn)
                        tvW.text = content.w
                        tvCn.text = content.cn
                        return view
                    }
                }
            }

            binding.ivResult.setGone(false)
            binding.tvEnSelected.setGone(false)
            binding.ivResult.setGone(false)
            binding.llWord.setGone(false)
            binding.rclStar.setGone(false)
            binding.tvKnow.setGone(false)
            binding.ivSound.setGone(false)
            binding.rtvCount.setGone(false)
        } else {
            binding.llResultLast.setGone(false)
        }
    }

    /** 切换收藏(isStar=1)或熟词(isStar=0)状态，保存本地并上报 */
    private fun toggleStarOrKnow(isStar: Int, wid: Int) {
        // Toggles the word's star (isStar 1) or known (isStar 0) mark in the shared
        // writeGameLogBean, saves it locally, plays a sound, shows a tip and reports the change
        // with del 1 for a removal or 0 for an addition. The local list changes before the server
        // answers and is not rolled back if the request fails.
        binding.rtvTips0.setGone(false)
        hasCollectionChanged = true
        var del = 0
        // The id lists are created on demand; if writeGameLogBean itself is null every step is
        // skipped through the safe calls.
        if (DictationApplication.writeGameLogBean?.star_ids == null) {
            DictationApplication.writeGameLogBean?.star_ids = arrayListOf()
        }
        if (DictationApplication.writeGameLogBean?.know_ids == null) {
            DictationApplication.writeGameLogBean?.know_ids = arrayListOf()
        }
        if (isStar == 1) {
            // find returns the matching element itself, so index is non-null exactly when wid is
            // already in the list.
            val index =
                DictationApplication.writeGameLogBean?.star_ids?.find { it == wid }
            if (index != null) {
                del = 1
                DictationApplication.writeGameLogBean?.star_ids?.remove(wid)
            } else {
                DictationApplication.writeGameLogBean?.star_ids?.add(wid)
            }
        } else {
            val index =
                DictationApplication.writeGameLogBean?.know_ids?.find { it == wid }
            if (index != null) {
                del = 1
                DictationApplication.writeGameLogBean?.know_ids?.remove(wid)
            } else {
                DictationApplication.writeGameLogBean?.know_ids?.add(wid)
            }
        }
        // Saved right away so the mark survives leaving the screen before the request completes.
        SpConstants.saveWriteGameLog(DictationApplication.childId,
            1,
            DictationApplication.writeGameLogBean)

        // Removal plays the down sound and addition the up sound.
        if (del == 1) {
            playSoundEffect(downSoundId)
        } else {
            playSoundEffect(upSoundId)
        }

        // Icons are redrawn from the updated lists, not from del, so they match what was stored.
        refreshStarKnowIcons()
        if (isStar == 1) {
            binding.rtvTips0.text = if (del == 1) "移出收藏夹" else "已加入收藏夹"
        } else {
            binding.rtvTips0.text = if (del == 1) "移出熟词表" else "已熟知，加入熟词表"
        }
        binding.rtvTips0.setGone(true)

        // 网络请求，上报星标/已知
        val params = StarKnowWidsParams(
            DictationApplication.uid,
            DictationApplication.childId,
            2,
            2,
            isStar,
            listOf(wid),
            del
        )
        getApi().starKnowWids(params)
            .subscribe({
                logE("makeStarKnow is_star:${isStar} word_id:${wid} del ${del} response $it")
                // The tip is dismissed one second after the server replies; if the request fails
                // it stays on screen.
                App.post(1000L) {
                    binding.rtvTips0.setGone(false)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    private fun refreshStarKnowIcons() {
        // Reads star and known state from the shared log using the sid-over-id key; with no
        // current word both come out unselected.
        val wid = if ((currentWord?.sid ?: 0) > 1) currentWord?.sid else currentWord?.id
        val isStar =
            DictationApplication.writeGameLogBean?.star_ids?.find { it == wid } != null
        val isKnow =
            DictationApplication.writeGameLogBean?.know_ids?.find { it == wid } != null
        logE("visionText isKnow $isKnow isKnow $isKnow star_ids ${DictationApplication.writeGameLogBean?.star_ids}")
        // 星标
        binding.ivStar.setImageResource(if (isStar) R.mipmap.ic_star_select_en else R.mipmap.ic_star_unselect_en)
        // 已知
        binding.tvKnow.setBackgroundResource(if (isKnow) R.drawable.ppw_menu_en_selected8 else R.drawable.bg_flashcard_choice_en)
        binding.tvKnow.setTextColor(if (isKnow) Color.WHITE else Color.parseColor("#999999"))
    }

    /**
     * Sends the whole round, meaning every recorded answer, elapsed seconds and the finish flag,
     * then copies the server's word state into the shared log and saves it. onComplete runs only
     * when the reply carries data.
     */
    private fun submitResult(onComplete: (() -> Unit)? = null) {
        isSubmitting = true
        // The finish flag is worked out locally before the request, from the log as it was before
        // this submit updates it.
        val is_finish = checkIsFinish()
        // elapsedMs is truncated to whole seconds, for example 125900 ms gives 125.
        val params = HandwriteGameResultParams(
            DictationApplication.uid, DictationApplication.childId,
            1, bookItem?.type_id, bookItem?.press_id, bookItem?.book_id, lesson_id, null,
            wrongItems, (elapsedMs / 1000).toInt(), 0, is_finish, goalId
        )
        getApi().getHandwriteGameResult(params).withActionLoading()
            .subscribe({
                val data = it.data
                if (data != null) {
                    logE("visionText data $data")
                    // The server's version, word map and ok, wrong and reviewed id lists replace
                    // the local copies; a missing field becomes an empty map or list.
                    DictationApplication.writeGameLogBean?.ver = data.ver
                    DictationApplication.writeGameLogBean?.words_map =
                        data.words_map ?: hashMapOf()
                    DictationApplication.writeGameLogBean?.ok_wids = data.ok_wids ?: listOf()
                    DictationApplication.writeGameLogBean?.wrong_wids =
                        data.wrong_wids ?: listOf()
                    DictationApplication.writeGameLogBean?.reviewed_wids =
                        data.reviewed_wids ?: listOf()
                    SpConstants.saveWriteGameLog(DictationApplication.childId,
                        1,
                        DictationApplication.writeGameLogBean)
                    // The celebration is driven by the server's is_finish, not the locally
                    // computed flag; the view is laid over the whole window.
                    if (data.is_finish == 1) {
                        this.isFinished = true
                        playSoundEffect(bangSoundId)
                        celebrationView = HFVersusGamesCelebrateView(this@EnHandwriteGameActivity)
                        celebrationView!!.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT))
                        window.addContentView(celebrationView,
                            celebrationView!!.getLayoutParams())
                    }
                    onComplete?.invoke()
                }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    /** 检查是否全部完成 */
    private fun checkIsFinish(): Int {
        // Returns 1 only if every word in enAdds is done: already in ok_wids, marked known, or
        // answered this round without mistakes. A null or empty enAdds gives 0, and the first word
        // that is not done ends the scan.
        val filterList = gameWordList?.enAdds ?: return 0
        if (filterList.isEmpty()) return 0
        var isFinish = 1
        for (item in filterList) {
            val sid = if (item.sid > 1) item.sid else item.id
            if (DictationApplication.writeGameLogBean?.ok_wids?.contains(sid) == true
                || DictationApplication.writeGameLogBean?.know_ids?.contains(sid) == true
                || correctWordIds.contains(sid)) {
            } else {
                isFinish = 0
                break
            }
        }
        logE("visionText checkIsFinish is_finish $isFinish")
        return isFinish
    }

    private fun Long.toMMSS(): String {
        return TimeUtils.getDataFormatMinsSecs().format(Date(this))
    }

    /**
     * Uses a countdown of 86400000 ms (24 hours) with a 1-second interval only as a repeating
     * tick; each tick adds exactly 1000 ms instead of reading millisUntilFinished.
     */
    private fun startTimer() {
        countDownTimer = CountDownTimer2(86400000L, 1000L)
        countDownTimer?.setListener(object : CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time grows only while the timer runs, so time paused in onPause and time
                // after the stop in showResultPanel are not counted.
                elapsedMs += 1000
                updateTimerText()
            }
            override fun onFinish() {}
            override fun onCancel() {}
        })
        countDownTimer?.start()
    }

    private fun updateTimerText() {
        // The elapsed milliseconds are formatted as a Date with the minutes-seconds formatter from
        // TimeUtils.
        binding.tvSecs.text = elapsedMs.toMMSS()
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so recognition results posted from the
     * engine callback can touch views; only OcrResultEvent with a non-empty word list is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is OcrResultEvent -> {
                logE("visionText event $event")
                if (event.w_list.isNotEmpty()) {
                    processOcrWords(event.w_list)
                }
            }
            else -> {
            }
        }
    }
}
