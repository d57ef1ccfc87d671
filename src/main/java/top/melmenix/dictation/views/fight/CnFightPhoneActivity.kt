/*
 * Runs one round-based Chinese handwriting duel on a phone: the player writes each character of
 * every word in the fight while a recorded opponent run is replayed character by character beside
 * it. initData flattens the fight's lessons into two parallel word lists. loadVoices fetches and
 * caches the word audio, and its success callback calls showNextWord, which starts each round by
 * building the character tiles, the countdown and the opponent replay. Handwriting is fed to
 * HandwritingEngine, and its recognition results reach handleRecognized, which marks tiles and may
 * submit the word. autoSubmitWord scores the word and sends it to the server, and moveToNextWord
 * then starts the next round or opens CnFightResultActivity with both sides' totals.
 */
package top.melmenix.dictation.views.fight

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.SoundPool
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import dictation.ui.PaintSettingPopup

import timer.CountDownListener
import timer.CountDownTimer2

import app.media.DownloadCacheManager
import app.media.DownloadRequest

import navigation.ActivityUtils

import imageloader.UrlUtils2

import app.ads.ADLoad
import app.network.api
import app.storage.SpConstants

import java.io.File
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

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
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.setGone
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFightCnPhoneBinding
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnFightWord
import top.melmenix.dictation.models.CnFightWordListPair
import top.melmenix.dictation.models.CnFightWordPair
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightStepItem
import top.melmenix.dictation.models.FightStepsBean
import top.melmenix.dictation.models.FightSubmitWordParams
import top.melmenix.dictation.models.OcrResultEvent
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.UpdateHandwritePathParams
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnFightPhoneHolder
import top.melmenix.dictation.widgets.CommonDialog

/**
 * 汉字打擂台 - 手机解题
 */
class CnFightPhoneActivity : SimpleActivity() {
    /**
     * Fight definition. initData and loadVoices dereference it and its lessons with !!, so it must
     * be supplied before initData runs.
     */
    @ArgName private var fightDetail: FightDetailBean? = null

    /**
     * Opponent record, used for the second avatar. When it is null there is nothing to replay, and
     * rightDown starts true.
     */
    @ArgName private var fightRight: FightHistoryItemBean? = null

    /**
     * Opponent's recorded steps, indexed like the word lists. The step at rightStepIndex drives
     * the replay and the opponent's score for the current word.
     */
    @ArgName private var rightSteps: FightStepsBean? = null

    /**
     * Only forwarded to the result screen.
     */
    @ArgName private var dictType = -1
    /**
     * Sent with every word submission and forwarded to the result screen.
     */
    @ArgName private var isMy = 0

    /**
     * Both lists are filled in the same order by initData, so index i in one always refers to the
     * same word as index i in the other.
     */
    private var leftWordList = ArrayList<CnFightWord>()  // 左侧显示的是题目。己方的成绩
    private var rightWordList = ArrayList<CnFightWord>() // 对方的成绩

    private var leftScore: Int = 0        // 我的得分
    private var rightScore: Int = 0       // 对方的得分
    /**
     * Sum of the player's per-word durations, each measured from startTime to submission.
     */
    private var leftMillSecs: Int = 0      // 我的用时
    private var rightMillSecs = 0     // 对方的用时
    private var curWordIndex = 0  //解题进度
    /**
     * Set equal to curWordIndex at the start of each round. It selects the opponent step and also
     * bounds the rows built by refreshHistory.
     */
    private var rightStepIndex = 0  //解题进度
    /**
     * Position of the opponent character currently being replayed inside the word. stepIndexTimer
     * advances it, and setupRightFlowAdapter draws only tiles below it.
     */
    private var rightSingleIndex: Int = 0
    /**
     * Position of the selected tile in leftFlowMyWords. After showNextWord or gotoPosition,
     * curSingleWord is the element at this index.
     */
    private var curSingleIndex: Int = 0
    /**
     * Per-character tiles for the current word. showNextWord replaces both lists with new ones
     * each round.
     */
    var leftFlowMyWords = ArrayList<CnFightSingleWord>()
    var rightFlowWords = ArrayList<CnFightSingleWord>()
    private var curWord: CnFightWord? = null
    private var rightWord: CnFightWord? = null
    private var curSingleWord: CnFightSingleWord? = null
    /**
     * Whole seconds since the epoch, taken once in initView. It is sent with every submission and
     * passed to the result screen as "ts".
     */
    private var timestamp: Int = 0
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    private lateinit var historyAdapter: BaseAdapter
    /**
     * Counts down the player's time for one word. When it finishes it calls autoSubmitWord(true).
     */
    private var wordTimer: CountDownTimer2? = null
    /**
     * Fires after one replayed opponent character. It either finalizes the opponent's word or
     * calls playStep for the next character.
     */
    private var stepTimer: CountDownTimer2? = null
    /**
     * Fires when a replayed character's drawing time ends. It advances rightSingleIndex and
     * redraws the opponent tiles.
     */
    private var stepIndexTimer: CountDownTimer2? = null
    /**
     * Seconds left in the round. Each wordTimer tick decrements it and shows it on tvCountdown.
     */
    private var countDownSecs = 0L
    /**
     * Side of the square canvas in pixels, known only after the first layout. Player tiles built
     * earlier get a CnDrawCharacter of width 0.
     */
    private var canvasSize: Int = 0

    /**
     * Stops a word being scored and submitted twice, for example by the timeout and a manual
     * submit. showNextWord resets it.
     */
    private var autoSubmitted: Boolean = false // 已自动提交
    /**
     * Also set true up front when there is no opponent or no recorded steps, so submitCurWord has
     * nothing to settle.
     */
    private var rightDown: Boolean = false   //对方已经回答完毕
    var imageWidth: Int = 0

    private lateinit var soundPool: SoundPool
    private var successSoundId: Int = 0
    private var failSoundId: Int = 0
    private var success2SoundId: Int = 0


    private val handwritingEngine = HandwritingEngine()

    /**
     * Audio URL per word id, filled by loadVoices. The first non-blank URL seen for an id is kept.
     */
    private var voiceUrlMap = HashMap<Int, String>()
    private var voiceUser: VoiceUserBean? = null

    private var paintSetting = PaintSetting(3, 1)   //默认设置30宽度+黑色
    private var paintColors = ArrayList<Int>()
    private var paintThicks = ArrayList<Float>()

    /**
     * True once a recognition result has been handled. Later results are ignored until a manual
     * recognition or the end of the engine countdown sets it back to false.
     */
    private var isRecognized = false
    /**
     * Measured width of the first laid-out player tile image, and secondBitmapSize is the same for
     * the opponent tiles. Both are the pixel size used when drawing stored strokes into tile
     * bitmaps, and both are 0 until measured.
     */
    private var bitmapSize = 0
    private var secondBitmapSize = 0

    private var binding: ActFightCnPhoneBinding? = null

    /**
     * Non-null access to the binding. It throws if used before createContentView has inflated it.
     */
    val ui: ActFightCnPhoneBinding
        get() = binding!!

    override fun getLayoutId(): Int {
        return R.layout.act_fight_cn_phone
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        // The inflated root becomes the activity content, so every ui access afterwards reads from
        // this binding.
        binding = ActFightCnPhoneBinding.inflate(layoutInflater, viewGroup, false)
        return binding?.root
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initView() {
        val defaultHead = R.mipmap.default_head_image
        // The player and the cache must exist before loadVoices and playWordAudio run; both are
        // lateinit.
        exoPlayer = ExoAudioPlayer(baseContext)
        val cacheDir = baseContext.cacheDir
        // Downloaded word audio is cached under the app cache directory in an "audio" folder.
        cacheManager = DownloadCacheManager(File(cacheDir, "audio"))
        setupExoPlayer()
        ui.tvScore.text = leftScore.toString()
        ui.tvScore0.text = rightScore.toString()
        timestamp = (System.currentTimeMillis() / 1000).toInt()
        setEnableGesture(false)
        ui.tvHomeworkTitle.text = fightDetail?.title
        ui.rvHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // The holder is registered under the hash code of the class name that ReflectUtils
        // returns. If no class is found, no holder is registered.
        val typeClass = ReflectUtils.getTypeClass(CnFightPhoneHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnFightPhoneHolder::class.java)
        }
        historyAdapter = adapter
        ui.rvHistory.adapter = historyAdapter

        // 自己的头像
        if (DictationApplication.curChild != null) {
            val imgUrl = DictationApplication.curChild?.img_url
            if (!imgUrl.isNullOrEmpty()) {
                ui.tvAvatarName.setGone(false)
                ui.rivAvatar.loadUrl(imgUrl, getDp(46), defaultHead, defaultHead, true)
            } else {
                // Clamps the background id to 1..7 to pick a drawable named sns_avatar_color1 to
                // sns_avatar_color7. For example, 0 or null gives 1, and 9 gives 7.
                val bgId = DictationApplication.curChild?.child_bg_id ?: 0
                val colorIndex = when {
                    bgId < 1 -> 1
                    bgId > 7 -> 7
                    else -> bgId
                }
                // Resources.getIdentifier resolves a resource by name at runtime and returns 0
                // when no such drawable exists.
                val identifier = App.instance.resources.getIdentifier(
                    "sns_avatar_color$colorIndex", "drawable", App.instance.packageName
                )
                ui.rivAvatar.setImageDrawable(ContextCompat.getDrawable(App.instance, identifier))
                // Avatar initials: a Chinese first character is shown alone; otherwise up to two
                // characters are shown. For example, "ab c" gives "ab", and "a" gives "a".
                val name = DictationApplication.curChild?.name ?: " "
                val first = if (name.length > 0) name.substring(0, 1) else ""
                if (StringUtils.isContainChinese(first)) {
                    ui.tvAvatarName.text = first
                } else {
                    val len = if (name.length >= 2) 2 else 1
                    ui.tvAvatarName.text = if (name.length > 0) name.substring(0, len) else ""
                }
                ui.tvAvatarName.setGone(true)
            }
        }

        // 对方的头像
        val fightRight = this.fightRight
        if (fightRight != null) {
            val childImgUrl = fightRight.child_img_url
            if (!childImgUrl.isNullOrEmpty()) {
                ui.tvAvatarName0.setGone(false)
                ui.rivAvatar0.loadUrl(childImgUrl, getDp(46), defaultHead, defaultHead, true)
            } else {
                // Same clamp and initials rule as the player's avatar, applied to the opponent's
                // fields.
                val bgId = fightRight.child_bg_id ?: 0
                val colorIndex = when {
                    bgId < 1 -> 1
                    bgId > 7 -> 7
                    else -> bgId
                }
                val identifier = App.instance.resources.getIdentifier(
                    "sns_avatar_color$colorIndex", "drawable", App.instance.packageName
                )
                ui.rivAvatar0.setImageDrawable(ContextCompat.getDrawable(App.instance, identifier))
                val childName = fightRight.child_name ?: ""
                val first = if (childName.length > 0) childName.substring(0, 1) else ""
                if (StringUtils.isContainChinese(first)) {
                    ui.tvAvatarName0.text = first
                } else {
                    // A non-Chinese name of one character shows that character, and a longer one
                    // shows its first two.
                    val len = if (childName.length < 2) 1 else 2
                    ui.tvAvatarName0.text = if (childName.length > 0) childName.substring(0, len) else ""
                }
                ui.tvAvatarName0.setGone(true)
            }
        }

        // rightDown starts true when there is no opponent, or the opponent has no recorded steps,
        // because no replay will run.
        if (this.fightRight != null) {
            if ((rightSteps?.steps?.size ?: 0) == 0) {
                rightDown = true
            }
        } else {
            rightDown = true
        }

        paintColors.add(Color.BLACK)
        paintColors.add(ContextCompat.getColor(this, R.color.paint_color_blue))
        paintColors.add(ContextCompat.getColor(this, R.color.paint_color_green))
        paintColors.add(ContextCompat.getColor(this, R.color.cn_color))
        paintColors.add(ContextCompat.getColor(this, R.color.paint_color_red))
        paintThicks.add(10f)
        paintThicks.add(20f)
        paintThicks.add(30f)
        paintThicks.add(40f)
        paintThicks.add(50f)
        // The stored paint setting replaces the default before being applied to the pen icon and
        // the engine.
        paintSetting = SpConstants.getPaintSetting()
        applyPaintSetting()
        setupHandwriting()

        // 画布取宽高的最小值作为正方形尺寸
        ui.handziView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = ui.handziView.width
                val height = ui.handziView.height
                val params = ui.rclContent.layoutParams as ConstraintLayout.LayoutParams
                canvasSize = minOf(width, height) - 2
                params.width = canvasSize
                params.height = canvasSize
                ui.rclContent.layoutParams = params
                ui.handziView.layoutParams = params
                ui.handziView.setFixedWidth(canvasSize)
                // Removing the listener makes the sizing run once. Later layout passes would
                // otherwise keep resetting the params.
                ui.handziView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // imageWidth is the target width playStep scales opponent strokes to. It stays 0 until
        // this first layout.
        ui.ivRightCn.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                imageWidth = ui.ivRightCn.width
                ui.ivRightCn.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun initData() {
        // SoundPool.load returns an id at once and decodes in the background, so the ids are
        // stored here for later playSound calls.
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        success2SoundId = soundPool.load(baseContext, R.raw.continue1, 1)

        // Flattens lessons → lines → words, each word followed by its sub-words, with one running
        // index. For example, word A with sub-words B and C, then word D, gives indices 0, 1, 2
        // and 3.
        var index = 0
        fightDetail!!.lessons!!.forEach { lesson ->
            lesson.lines?.forEach { line ->
                line.words?.forEach { word ->
                    leftWordList.add(CnFightWord(index, word.id, word.w, word.py))
                    rightWordList.add(CnFightWord(index, word.id, word.w, word.py))
                    index++
                    word.words?.forEach { subWord ->
                        leftWordList.add(CnFightWord(index, subWord.id, subWord.w, subWord.py))
                        rightWordList.add(CnFightWord(index, subWord.id, subWord.w, subWord.py))
                        index++
                    }
                }
            }
        }
        // The counter is 1-based; with 12 words the first round shows "1/12", and the progress bar
        // is 1 of 12.
        ui.pbWord.max = leftWordList.size
        ui.tvTotalCount.text = "${curWordIndex + 1}/${leftWordList.size}"
        ui.pbWord.progress = curWordIndex + 1
        // The first round starts only from loadVoices' success callback, after voice URLs are
        // known.
        loadVoices()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()

        // Swaps the OCR views and passes -1 to the engine's countdown setting.
        ui.llOcr.delayClick {
            ui.rtvOcrHand.setGone(true)
            ui.llOcr.setGone(false)
            handwritingEngine.setCountdownParams(-1)
        }
        ui.rtvOcrHand.delayClick {
            // Clears the guard first so the result of this manual recognition is not dropped by
            // handleRecognized.
            isRecognized = false
            handwritingEngine.performRecognition()
        }

        ui.ivLeft.setOnClickListener {
            // Leaves without submitting the current word.
            ActivityUtils.finish(this)
        }
        ui.ivSound.delayClick {
            // Replays the current word's audio. playWordAudio returns silently when no URL is
            // stored for that id.
            playWordAudio(curWord?.id ?: 0)
        }

        ui.ivUndo.delayClick {
            // Redraws after the engine's stroke list changes, since the view only draws what the
            // engine holds.
            handwritingEngine.undoLastStroke()
            ui.handziView.postInvalidate()
        }

        ui.rtvClearAll.delayClick {
            // Clears every stroke and the tip text, but leaves tile results untouched.
            handwritingEngine.clear()
            ui.handziView.postInvalidate()
            ui.tvTips2.setGone(true)
        }

        // 打开画笔设置
        ui.ivSetting.delayClick {
            // The popup starts from the current thickness and color. The chosen setting is saved
            // and applied to the engine at once.
            val popup = PaintSettingPopup(
                this, paintSetting.thick, paintSetting.color
            ) { cur ->
                paintSetting = cur
                SpConstants.savePaintSetting(cur)
                applyPaintSetting()
            }
            popup.showAnchoredTo(ui.ivSetting)
        }

        ui.rtvSubmit.delayClick {
            // 提交结果，跳转到结果界面
            logE("visionText curWordIndex " + "delayClick, " + curWordIndex)
            // After the last word has been submitted, the button goes straight to the result.
            // Otherwise it asks for confirmation before submitCurWord.
            if (curWordIndex >= leftWordList.size) {
                goToResult()
                return@delayClick
            }
            val dialog = CommonDialog("提示", "确定要提交书写结果？", "提交", callback = {
                submitCurWord()
            })
            dialog.show(supportFragmentManager, "CommonDialog")
        }
    }

    private fun setupExoPlayer() {
        exoPlayer.setRepeatConfig(
            repeatTime = 1,
            intervalMill = 1000L,
            autoPrepare = true,
            needDuration = false
        )

        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs ${totalDurationMs}")
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }

            // A failed audio item shows a bottom tip saying the voice file cannot be found.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed ${index}")
                val tips = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(tips, R.mipmap.ic_not_find, getDp(15))
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:${currentPositionMs} durationMs:${durationMs}")
            }
        })
    }

    private fun setupHandwriting() {
        // OcrManager gets the app-wide endpoints, user, child, location and key before any
        // recognition runs.
        OcrManager.initialize(
            DictationApplication.baseOcrUrl,
            DictationApplication.inkOcrUrl,
            DictationApplication.uid.toLong(),
            DictationApplication.childId.toLong(),
            DictationApplication.location,
            DictationApplication.ocrKey
        )
        // 配置Engine回调（业务结果通过该回调透出）
        handwritingEngine.onOcrResult = { word, code, result ->
            if (result != null) {
                EventBusHelper.post(OcrResultEvent(word, result.wordList, code, result.msg))
            }
        }
        handwritingEngine.setCountdownParams(600, 50)
        // The progress bar's max matches the 600 given to setCountdownParams, so the elapsed value
        // reported below fills the bar.
        ui.pbOcr.max = 600

        handwritingEngine.onCountdownProgress = { elapsedMs, remainingMs ->
            ui.pbOcr.progress = elapsedMs.toInt()
        }
        // Stores the full stroke JSON in the cache, named after the code point of the current
        // character. For example, "一" gives "19968.json", and "一" is also used when no character
        // is selected.
        handwritingEngine.onCountdownFinished = {

            isRecognized = false
            val w = curSingleWord?.w?:"一"
            val fileName = w.codePointAt(0).toString() + ".json"
            val json = handwritingEngine.toJson() // 获取全量 JSON
            // 保存到缓存目录
            CacheFile.saveLinesToCache(baseContext,json,DictationApplication.childId,fileName);
            Log.d("visionText", "onCountdownFinished isRecognized " + isRecognized)
        }
        // Results reported straight from the engine are handled with code 1 and an empty message;
        // handleRecognized accepts code 1 as success.
        handwritingEngine.onInkRecognized = { index, word, wordList, strokeSize ->
            Log.d(
                "visionText", "onInkRecognized index " + index + " w " + word + " " + wordList + ", strokeSize:" + strokeSize
            )
            handleRecognized(word, wordList.orEmpty(), "", 1)
        }

        handwritingEngine.minDistancePx = 2.5f
        handwritingEngine.minIntervalMs = 10
        handwritingEngine.collectHistorical = false

        // 手写板触摸时阻止父布局拦截事件
        val listener = View.OnTouchListener { v, event ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            // The view is redrawn only when the engine consumed the event, and the same result
            // tells Android whether the touch was handled.
            val outcome = handwritingEngine.onTouch(event)
            if (outcome) {
                ui.handziView.postInvalidateOnAnimation()
            }
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
            outcome
        }
        ui.handziView.setOnTouchListener(listener)
        ui.handziView.setEngine(handwritingEngine)

    }

    /**
     * Grades one recognition result against the current character and records it on the selected
     * tile. It uploads the strokes and then advances the tile, submits the word or plays the fail
     * sound.
     */
    private fun handleRecognized(word: String, wordList: List<String>, msg: String, code: Int) {
        if (wordList.isEmpty()) {
            logE("visionText onRecorgnizeWordList is Empty")
            return
        }
        logE("onRecorgnizeWordList statusCode:" + code + " msg:" + msg + " isRecognized " + isRecognized)
        // Only the first result after each reset is graded, so a second result for the same
        // writing cannot change the tile or play another sound.
        if (isRecognized) {
            return
        }
        isRecognized = true
        val ocringLayout = ui.rclOcring
        ocringLayout.setGone(false)
        // Only codes 200 (server) and 1 (engine) count. Any other code shows the code and message
        // in the tip, and isRecognized stays true.
        if (code != 200 && code != 1) {
            ui.tvTips2.text = "错误：${code} ${msg}"
            return
        }
        ui.tvTips2.text = "请在此区域手写答案\n每次一个汉字"
        // The tile is marked wrong first and upgraded only if a candidate matches.
        curSingleWord?.ocrResult = -1
        var identifyRawWrong = true
        // How many top candidates are compared: 5 for "丑", 3 for other characters, capped by the
        // list size. A list of 2 candidates checks only 2.
        val wsize = when (word) {
            "丑" -> 5
            else -> 3
        }
        val identifySize = if (wordList.size > wsize) wsize else wordList.size
        for (i in 0 until identifySize) {
            val item = wordList[i]
            if (word == item.trim()) {
                identifyRawWrong = false
                curSingleWord?.ocrResult = 1
                // Rank bonus 1 - i: a match at candidate 0 adds +1 to the word score later, at 1
                // adds 0, and at 2 subtracts 1.
                curSingleWord?.ocrIndexScore = 1 - i
                break
            }
        }
        logD("visionText update_handwrite_path wrong ${if (identifyRawWrong) 1 else 0} $wordList w $word")
        // The engine's JSON is parsed into a CnDrawCharacter and kept on the tile. It is used for
        // the tile thumbnail and for the word submission.
        val jsonString: String = handwritingEngine.toJson()
        val gson = Gson()
        val drawCharacter = gson.fromJson(jsonString, CnDrawCharacter::class.java)
        curSingleWord?.cnCharacter = drawCharacter
        // Uploads the strokes with wrong flag 1 or 0. The response is only logged, and errors only
        // print a stack trace.
        api.updateHandwritePath(
            UpdateHandwritePathParams(
                DictationApplication.uid,
                DictationApplication.childId,
                word,
                drawCharacter,
                if (identifyRawWrong) 1 else 0
            )
        ).subscribe({ response ->
            val item = response.data
            item?.let {
                logE("visionText update_handwrite_path back $it")
            }
        }, { ex ->
            ex.printStackTrace()
        }).removeOnDestroy(this)
        DictationApplication.markWord(word, identifyRawWrong)
        if (curSingleWord?.ocrResult == 1) {//识别正确。自动绿色。选中下一个字
            // After a correct character, selection moves to the next tile unless this is the last
            // one.
            if (curSingleIndex < leftFlowMyWords.size - 1) {
                gotoPosition(curSingleIndex + 1)
            }
            playSound(successSoundId)
            var isAllRight = true
            leftFlowMyWords.forEach {
                if (it.ocrResult != 1) {
                    isAllRight = false
                }
            }
            // When every tile in the word is correct, the word is submitted at once instead of
            // waiting for the countdown.
            if (isAllRight) {
                submitCurWord()
            }
        } else if (curSingleWord?.ocrResult == -1) {// 识别错误
            playSound(failSoundId)
        }
        // Resets the OCR bar and redraws the tiles so the new right or wrong background shows.
        ui.pbOcr.progress = 1
        ui.tagFlow.adapter.notifyDataChanged()
    }

    private fun playWordAudio(wordId: Int) {
        val url = voiceUrlMap[wordId]
        // A missing or empty URL plays nothing.
        if (url == null || !(url.isNotEmpty())) {
            return
        }
        // Stops any running playback first so two words never overlap.
        exoPlayer.stopPlayback()
        // The file is resolved inside lifecycleScope, so the work is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            // 协程中获取缓存的音频文件后播放
            val file = cacheManager.resolveFile(url)
            exoPlayer.playFile(file)
        }
    }

    private fun playSound(soundId: Int) {
        // SoundPool.play arguments: full left and right volume, priority 1, no loop, normal rate.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    private fun showNextWord() {
        logE("visionText next curWordIndex $curWordIndex wordIndexedList.size ${leftWordList.size}")
        // Returns when curWordIndex is outside the word list.
        if (curWordIndex !in 0..(leftWordList.size - 1)) {
            return
        }

        // A new opponent replay is pending for this word whenever an opponent exists.
        if (fightRight != null) {
            rightDown = false
        }
        rightStepIndex = curWordIndex
        rightSingleIndex = 0
        ui.tvTips2.setGone(true)
        wordTimer = null
        autoSubmitted = false
        // startTime marks the round start; autoSubmitWord subtracts it to get the word's duration.
        startTime = System.currentTimeMillis()
        curWord = leftWordList[curWordIndex]
        rightWord = rightWordList[curWordIndex]
        // The pinyin is split on spaces, and the i-th syllable labels the i-th character.
        val pyList = curWord?.py?.split(" ")
        logE("visionText curFightWord " + curWord)
        playWordAudio(curWord?.id ?: 0)

        leftFlowMyWords = java.util.ArrayList()
        rightFlowWords = java.util.ArrayList()
        var totalScore = 0
        curWord?.w?.forEachIndexed { index, cn ->
            val s = fightDetail?.scores?.firstOrNull { it.w == cn.toString() }?.s ?: 5
            totalScore += s
            // Only the first tile starts selected. Player tiles get an empty drawing sized to the
            // canvas, and opponent tiles get none until replayed.
            val cnSingleWord = CnFightSingleWord(
                index, cn.code, cn.toString(), pyList?.get(index) ?: "",
                select = index == 0,
                cnCharacter = CnDrawCharacter(
                    width = canvasSize
                ),
                score = s,
            )

            leftFlowMyWords.add(cnSingleWord)
            rightFlowWords.add(
                CnFightSingleWord(
                    index,
                    cn.code,
                    cn.toString(),
                    pyList?.get(index) ?: "",
                    cnCharacter = null,
                    select = index == 0,
                    score = s,
                )
            )
        }

        prepareRightSteps()
        // Allows 3 s per score point. For example, two unmatched characters total 10, so
        // countDownSecs is 30 and the timer runs 31 s.
        countDownSecs = 3L * totalScore
        logE("visionText countDownSecs $countDownSecs totalScore $totalScore")
        val millSeconds = countDownSecs + 1
        startWordTimer(millSeconds)

        // The first tile becomes current before updateOcrParams, so recognition targets the first
        // character.
        curSingleIndex = 0
        curSingleWord = leftFlowMyWords[curSingleIndex]
        updateOcrParams()
        setupFlowAdapter()
        refreshHistory()

        // Scrolls the history to its newest row after refreshHistory rebuilt it.
        ui.rvHistory.smoothScrollToPosition(historyAdapter.itemCount - 1)
        ui.tagFlow0.adapter?.notifyDataChanged()
    }

    private fun gotoPosition(newPosition: Int) {
        // A position past the last tile is logged and ignored.
        if (newPosition > leftFlowMyWords.size - 1) {
            logE("visionText gotoPosition newPosition: " + newPosition + ", flowMyWords.size: " + leftFlowMyWords.size)
            return
        }
        // Clears the canvas so strokes for the previous character do not carry over to the new
        // one.
        handwritingEngine.clear()
        ui.handziView.postInvalidate()
        curSingleWord?.select = false
        val curFlowWord = leftFlowMyWords[newPosition]
        curSingleWord = curFlowWord
        curFlowWord.select = true
        curSingleIndex = newPosition
        // Recognition must target the newly selected character, so the OCR params are refreshed
        // before the redraw.
        updateOcrParams()
        logE("gotoPosition newPosition $newPosition ")

        ui.tagFlow.adapter.notifyDataChanged()
    }

    private fun loadVoices() {
        val subwordIds = ArrayList<Int>()
        val voiceUid: Int?
        if (fightDetail!!.voice_uid > 0) {
            voiceUid = fightDetail!!.voice_uid
        } else {
            // 使用系统设置的朗读人id
            subwordIds.add(MMKV.defaultMMKV()!!.getInt("sound_source_id", 0))
            voiceUid = null
        }
        val wordIds = ArrayList<Int>()
        // Only top-level word ids are requested; sub-word ids are not added.
        fightDetail?.lessons?.forEach { lesson ->
            lesson.lines?.forEach { line ->
                line.words?.forEach { word ->
                    wordIds.add(word.id)
                }
            }
        }
        api.voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    voiceUid,
                    0,
                    0,
                    0L,
                    170,
                    subwordIds,
                    wordIds
                )
            ).withActionLoading().subscribe({ response ->
            val voicesBean = response.data
            // Only the first voice list in the response is used. Each voice URL is made absolute
            // with that list's prefix.
            voiceUser = voicesBean?.voice_list?.firstOrNull()
            val tasks = ArrayList<DownloadRequest>()
            voiceUser?.voices?.forEach {
                val voiceUrl = it.url?.let { url ->
                    UrlUtils2.fullUrl(url, voiceUser?.prefix)
                } ?: ""
                // An id already in the map keeps its first URL, and blank URLs get neither a map
                // entry nor a download task.
                if (!(voiceUrlMap.containsKey(it.id))) {
                    if (voiceUrl.isNotBlank()) {
                        voiceUrlMap[it.id] = voiceUrl
                        tasks.add(DownloadRequest(voiceUrl))
                    }
                }
            }
            logD("visionText CnFightPhoneActivity tasks ${tasks.size}")
            cacheManager.downloadVoices(lifecycleScope, tasks) {
            }
            // Starts the first round once URLs are stored, so its audio can be found.
            showNextWord()
        }, { ex ->
            ex.printStackTrace()
        }).removeOnDestroy(this)
    }

    private fun applyPaintSetting() {
        // Thickness 2..5 selects a matching pen drawable, and any other value uses level 1. The
        // color value becomes the drawable level.
        val drawable = ContextCompat.getDrawable(
            this, when (paintSetting.thick) {
                2 -> R.drawable.cn_word_selected_level2
                3 -> R.drawable.cn_word_selected_level3
                4 -> R.drawable.cn_word_selected_level4
                5 -> R.drawable.cn_word_selected_level5
                else -> R.drawable.cn_word_selected_level1
            }
        )?.apply {
            level = paintSetting.color
        }
        ui.ivSetting.setImageDrawable(drawable)
        // For example, thick 3 and color 1 give the pen "#000000" with width 30.
        handwritingEngine.setPen(colorHex(), thickWidth().toInt(), false)
    }

    private fun colorHex(): String {
        // Colors 1..5 map to fixed hex strings; any other value gives "#FFFFFF".
        return when (paintSetting.color) {
            1 -> "#000000"
            2 -> "#3F9DDA"
            3 -> "#50F26F"
            4 -> "#FA9956"
            5 -> "#EB0521"
            else -> "#FFFFFF"
        }
    }

    private fun thickWidth(): Float {
        // Thickness 1..5 maps to 10..50, and any other value falls back to 10.
        return when (paintSetting.thick) {
            1 -> 10f
            2 -> 20f
            3 -> 30f
            4 -> 40f
            5 -> 50f
            else -> 10f
        }
    }

    private var startTime: Long = 0

    private fun updateOcrParams() {
        // With no current character the engine keeps its previous params.
        val word = curSingleWord?.w ?: return
        val unicode = word.codePointAt(0)
        // Passes the character, its code point (for example, "一" gives 19968), the fight id or -1,
        // and the tile index.
        handwritingEngine.setOcrParams(word, unicode.toLong(), (fightDetail?.id ?: -1).toLong(), curSingleIndex)
    }

    /**
     * Replays the opponent character at rightSingleIndex from the given step, then chains through
     * stepTimer to the next character. When all characters are done, it credits the step's result
     * to rightWord.
     */
    fun playStep(step: FightStepItem) {
        // Returns once every recorded character of the step has been replayed.
        if (rightSingleIndex >= (step.img_list?.size ?: 0)) {
            return
        }
        val character = step.img_list?.get(rightSingleIndex)
        // Scales recorded strokes to the on-screen width. For example, an imageWidth of 300 and a
        // recorded width of 600 give a factor of 0.5.
        val factor = imageWidth.toFloat() / character!!.width!!
        var totalMill = 0
        character!!.lines.forEach { line ->
            totalMill += line?.mill ?: 0
        }
        // The pause after the strokes is the character's total time minus its stroke time, kept
        // within 1000..3000 ms. For example, 2500 − 2000 = 500 becomes 1000.
        var delayMill = character!!.mill - totalMill
        if (delayMill < 1000) {
            delayMill = 1000    //最小播放1秒
        } else if (delayMill > 3000) {
            delayMill = 3000    //最多播放3秒
        }

        ui.ccView.beginCharacter(character, factor, delayMill)
        val playMill = totalMill + delayMill
        // nextMill is the larger of the recorded time and playMill. In the example, playMill is
        // 3000 and the recorded time is 2500, so nextMill is 3000 and then 3050 after the +50
        // step.
        var nextMill = if (character!!.mill <= playMill) {
            playMill
        } else {
            character!!.mill
        }
        // When nextMill is within 10 ms of playMill, 50 ms are added, so stepTimer is always set
        // to finish after stepIndexTimer has advanced rightSingleIndex.
        if ((nextMill - 10) <= playMill) {
            nextMill += 50
        }
        logE("visionText nextMill $nextMill totalMill $totalMill delayMill $delayMill rightSingleIndex $rightSingleIndex")

        stepTimer = CountDownTimer2(nextMill.toLong(), nextMill.toLong()).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    if (isFinishing) {
                    }

                }

                override fun onCancel() {
                }

                // If the index has passed the last opponent tile, the word is finished: the step's
                // results, time and score are credited and the history is refreshed. Otherwise the
                // next character is played.
                override fun onFinish() {
                    if (rightSingleIndex >= rightFlowWords.size) {
                        rightDown = true
                        step.r_list?.let { rightWord?.ocrResult?.addAll(it) }
                        rightWord?.ocrResult = step.r_list as ArrayList<Int>
                        rightWord?.mill = step.mill
                        rightWord?.score = step.score
                        rightWord?.s = step.result ?: 0
                        rightMillSecs += step.mill
                        rightScore += step.score
                        showScoreAnimation(rightScore, step.score, false)
                        refreshHistory()
                        // History scrolls only once it has more than 6 rows.
                        if (historyAdapter.itemCount > 6) {
                            ui.rvHistory.smoothScrollToPosition(historyAdapter.itemCount - 1)
                        }
                        return
                    }
                    stepTimer?.stop()
                    playStep(step)
                }
            })
            start()
        }
        // Runs for playMill and then moves to the next character, so the tile just drawn shows its
        // bitmap.
        stepIndexTimer = CountDownTimer2(playMill.toLong(), playMill.toLong()).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    if (isFinishing) {
                    }
                }

                override fun onCancel() {
                }

                override fun onFinish() {
                    rightSingleIndex++

                    setupRightFlowAdapter()
                }
            })
            start()
        }
    }

    fun showScoreAnimation(score: Int, animScore: Int, isLeft: Boolean) {
        // A zero or negative gain leaves the score text unchanged and shows no animation.
        if (animScore > 0) {
            val animShow = AnimationUtils.loadAnimation(baseContext, R.anim.gradually)
            if (isLeft) {
                ui.tvScore.text = score.toString()
                ui.tvAnimScore.text = "+${animScore}"
                ui.tvAnimScore.startAnimation(animShow)
            } else {
                ui.tvScore0.text = score.toString()
                ui.tvAnimScore0.text = "+${animScore}"
                ui.tvAnimScore0.startAnimation(animShow)
            }
        }
    }

    fun startWordTimer(secs: Long) {
        // Runs secs × 1000 ms with 1 s ticks; each tick lowers countDownSecs and shows it as
        // minutes and seconds.
        wordTimer = CountDownTimer2(secs * 1000, 1000).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    if (isFinishing) {
                        return
                    }
                    // Ticks after the activity starts finishing are ignored.
                    countDownSecs--
                    val df: DateFormat = TimeUtils.getDataFormatMinsSecs()
                    val date: Date = Date(countDownSecs * 1000)
                    ui.tvCountdown.text = df.format(date)
                }

                override fun onCancel() {
                }

                override fun onFinish() {
                    logE("visionText setWordTimer onFinish..///////////////")
                    // Running out of time submits the word with the timeout flag, which plays the
                    // fail sound.
                    autoSubmitWord(true)
                }
            })
            start()
        }
    }

    fun submitCurWord() {
        logE("visionText submitCurWord rightDown $rightDown")
        // If the opponent replay is still running, it is cut short: its step for this word is
        // credited at once, so both sides have a result before the next round.
        if (!rightDown) {
            stepTimer?.stop()
            stepTimer = null
            rightDown = true
            if ((rightSteps?.steps?.size ?: 0) > rightStepIndex) {
                val step = rightSteps!!.steps!!.get(rightStepIndex)
                rightMillSecs += step.mill
                rightScore += step.score
                rightWord?.ocrResult = step.r_list as ArrayList<Int>
                rightWord?.mill = step.mill
                rightWord?.score = step.score
                rightWord?.s = step.result ?: 0
                showScoreAnimation(rightScore, step.score, false)
                refreshHistory()
                if (historyAdapter.itemCount > 6) {
                    ui.rvHistory.smoothScrollToPosition(historyAdapter.itemCount - 1)
                }
            }
        }
        // Stops the countdown so it cannot fire autoSubmitWord(true) after this submit.
        wordTimer?.stop()
        autoSubmitWord()
    }
    /**
     *  左侧是我，右边是对方
     *  autoSubmitWord是自己或系统提交
     */

    fun autoSubmitWord(isTimeout: Boolean = false) {
        // Returns when this word was already submitted.
        if (autoSubmitted) {
            return
        }
        if (isTimeout) {
            playSound(failSoundId)
        }
        handwritingEngine.clear()
        ui.handziView.postInvalidate()

        logE("visionText autoSubmitWord----------")
        autoSubmitted = true
        // Duration is measured from the start of the round.
        curWord?.mill = (System.currentTimeMillis() - startTime).toInt()
        leftMillSecs += curWord?.mill ?: 0
        curWord?.ocrResult = ArrayList()
        curWord?.s = 1
        curWord?.score = 0
        // Scoring starts from s = 1 and score 0. A correct tile adds its score plus its rank
        // bonus, and any wrong tile sets s to -1. All-unanswered tiles set s to 0, and s still 1
        // adds 2 per character.
        var wrongCount = 0
        val characters = ArrayList<CnDrawCharacter>()

        leftFlowMyWords.forEach { word ->
            characters.add(word.cnCharacter ?: CnDrawCharacter())
            curWord?.ocrResult?.add(word.ocrResult)
            when (word.ocrResult) {
                0 -> {
                    wrongCount++
                }

                1 -> {
                    curWord?.score = (curWord?.score?:0) + word.score

                    if (word.ocrIndexScore != 0) {
                        curWord?.score = (curWord?.score?:0) + word.ocrIndexScore
                    }
                }

                -1 -> {
                    curWord?.s = -1
                }
            }
        }
        curWord?.img_list = characters
        // Every tile unanswered (result 0) makes the word 0, whatever else happened.
        if (wrongCount == leftFlowMyWords.size) {
            curWord?.s = 0
        }
        // For example, two tiles worth 5, both matched at candidate 0: 5+1+5+1 = 12, plus 2×2 =
        // 16.
        if (curWord?.s == 1) {
            curWord?.score = (curWord?.score?:0) + leftFlowMyWords.size * 2
        }
        leftScore += curWord?.score?:0
        showScoreAnimation(leftScore, curWord?.score?:0, true)
        if (historyAdapter.itemCount > 6) {
            ui.rvHistory.smoothScrollToPosition(historyAdapter.itemCount - 1)
        }
        // Sends the word's per-character results, status, time, score and drawings, together with
        // the session timestamp and word index.
        api.fightSubmitWord(
            FightSubmitWordParams(
                DictationApplication.uid,
                DictationApplication.childId,
                fightDetail?.id ?: 0,
                timestamp,
                isMy,
                curWordIndex,
                curWord?.id,
                curWord?.w,
                curWord?.ocrResult,
                curWord?.s,
                curWord?.mill,
                curWord?.score,
                characters
            )
        ).subscribe({
            // The game advances both on success and on error, so a failed upload never stalls the
            // round.
            moveToNextWord()
        }, { ex ->
            ex.printStackTrace()
            moveToNextWord()
        }).removeOnDestroy(this)

    }

    /** After a word is handed in, whether or not the server took it, the next word or the result follows. */
    private fun moveToNextWord() {
        curWordIndex++
        ui.tvTotalCount.text = "${curWordIndex + 1}/${leftWordList.size}"
        ui.pbWord.progress = curWordIndex + 1
        logE("visionText subscribe " + "curWordIndex, " + curWordIndex)
        // An index equal to the list size means every word has been submitted.
        if (curWordIndex >= leftWordList.size) {
            goToResult()
        } else {
            showNextWord()
        }
    }

    private fun goToResult() {
        val pairList = CnFightWordListPair(leftWordList, rightWordList)
        logE("visionText toResultPage pairList $pairList")
        // Both word lists and both sides' totals are passed under these keys.
        val bundle = bundleOf(
            "fightDetail" to fightDetail,
            "pairList" to pairList,
            "leftMillSecs" to leftMillSecs,
            "rightMillSecs" to rightMillSecs,
            "leftScore" to leftScore,
            "rightScore" to rightScore,
            "isMy" to isMy,
            "dictType" to dictType,
            "ts" to timestamp,
            "fightRight" to fightRight,

            )
        // The result screen is opened with the CAN_BACK flag and this bundle.
        val flag = ActivityFlag.CAN_BACK
        flag.setBundle(bundle)
        go2Next(CnFightResultActivity::class.java, flag)
    }

    fun refreshHistory() {
        val wordPairs = ArrayList<CnFightWordPair>()
        for (i in leftWordList.indices) {
            // Includes every index below the larger of curWordIndex and rightStepIndex. For
            // example, at curWordIndex 3 rows 0..2 are built.
            if (i >= curWordIndex && i >= rightStepIndex) {
                break
            }
            val wordpair = CnFightWordPair(
                leftWordList[i], rightWordList[i]
            )
            wordPairs.add(wordpair)
        }
        // The adapter gets a fresh list each time rather than incremental updates.
        historyAdapter.setNewData(wordPairs)
    }

    fun setupFlowAdapter() {
        // A new adapter is built over the current tile list each round; selection and result
        // changes redraw it through notifyDataChanged.
        val myAdapter = object : TagAdapter<CnFightSingleWord>(leftFlowMyWords) {
            override fun getView(
                parent: FlowLayout, position: Int, fWord: CnFightSingleWord
            ): View {
                val view: View = LayoutInflater.from(activity)
                    .inflate(R.layout.item_fight_py_img_vertical, null, false)
                val param = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,   // 或 MATCH_PARENT
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Tiles are spaced 8 dp apart, and the last tile has no right margin.
                if (position == (leftFlowMyWords.size - 1)) {
                    param.setMargins(getDp(0), getDp(0), getDp(0), getDp(2))
                } else {
                    param.setMargins(getDp(0), getDp(0), getDp(8), getDp(2))
                }
                view.layoutParams = param
                val ivWord = view.findViewById<ImageView>(R.id.ivWord)
                val tvPy: TextView = view.findViewById(R.id.tvPy)

                // The first laid-out tile sets bitmapSize for all later stroke bitmaps; until then
                // it is 0.
                if (bitmapSize == 0) {
                    ivWord.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            bitmapSize = ivWord.width
                            ivWord.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })

                }
                tvPy.text = fWord.py

                if (fWord.select) {
                    tvPy.setTextColor(ContextCompat.getColor(baseContext, R.color.cn_color))
                    ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_selected)
                } else {
                    tvPy.setTextColor(ContextCompat.getColor(baseContext, R.color.hint_text))
                    ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
                }

                // A right or wrong result replaces the selection background, so a graded tile
                // shows its result even when selected.
                if (fWord.ocrResult == -1) {
                    ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                } else if (fWord.ocrResult == 1) {
                    ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                }

                // Only tiles with stored strokes get a bitmap; empty drawings keep the blank grid.
                fWord.cnCharacter?.apply {
                    if (lines.size != 0) {
                        ivWord.setImageBitmap(generateBitmap(bitmapSize))
                    }
                }

                ivWord.delayClick {
                    // Tapping another tile selects it and clears the canvas. Tapping the selected
                    // tile does nothing.
                    if (position != curSingleIndex) {
                        gotoPosition(position)
                    }
                }
                return view
            }
        }

        ui.tagFlow.adapter = myAdapter
        ui.tagFlow.adapter.notifyDataChanged()
    }

    fun setupRightFlowAdapter() {
        val myAdapter = object : TagAdapter<CnFightSingleWord>(rightFlowWords) {
            override fun getView(
                parent: FlowLayout, position: Int, fWord: CnFightSingleWord
            ): View {
                val view: View = LayoutInflater.from(activity)
                    .inflate(R.layout.item_fight_py_img_small, null, false)

                val param = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,   // 或 MATCH_PARENT
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Opponent tiles are spaced 4 dp apart, and the last tile has no right margin.
                if (position == (rightFlowWords.size - 1)) {
                    param.setMargins(getDp(0), getDp(0), getDp(0), getDp(2))
                } else {
                    param.setMargins(getDp(0), getDp(0), getDp(4), getDp(2))
                }
                view.layoutParams = param
                val ivWord = view.findViewById<ImageView>(R.id.ivWord)
                // secondBitmapSize is measured from the first laid-out opponent tile and is 0
                // until then.
                if (secondBitmapSize == 0) {
                    ivWord.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            secondBitmapSize = ivWord.width
                            ivWord.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
                if (fWord.select) {
                    ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_white)
                } else {
                    ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_white)
                }
                // A drawing is shown only for positions already replayed (below rightSingleIndex)
                // that exist in rightWord.img_list.
                val drawCharacter = rightWord?.img_list?.takeIf {
                    it.size > position && rightSingleIndex > position
                }?.get(position)

                drawCharacter?.apply {
                    if (lines.size > 0) {
                        ivWord.setImageBitmap(generateBitmap(secondBitmapSize))
                    }
                }

                return view
            }
        }

        ui.tagFlow0.adapter = myAdapter
    }

    override fun onDestroy() {
        // Stops all three timers and releases both audio players, so no timer callback or sound
        // outlives the screen.
        wordTimer?.stop()
        wordTimer = null
        stepTimer?.stop()
        stepTimer = null
        stepIndexTimer?.stop()
        stepIndexTimer = null
        exoPlayer.stopPlayback()
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only the word countdown and the audio are paused; the replay timers keep running.
        wordTimer?.pause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        wordTimer?.resume()
        exoPlayer.resume()
    }

    fun prepareRightSteps() {
        // When steps exist, the opponent tiles are rebuilt. If a step is recorded for this word,
        // its drawings are appended to rightWord.img_list and the replay starts.
        if (rightSteps != null) {
            setupRightFlowAdapter()
            if ((rightSteps?.steps?.size ?: 0) > rightStepIndex) {
                val step = rightSteps!!.steps!!.get(rightStepIndex)
                step.img_list?.let { rightWord?.img_list?.addAll(it) }
                playStep(step)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is OcrResultEvent -> {
                logE("visionText event $event")
                // Events with an empty candidate list are ignored before grading.
                if (event.w_list.isNotEmpty()) {
                    handleRecognized(event.word, event.w_list, event.msg, event.code)
                }
            }
        }
    }

    /**
     * State of one character tile in a word: its text and pinyin, whether it is selected, its
     * drawing, its score value, its recognition result and its rank bonus from handleRecognized.
     */
    data class CnFightSingleWord(
        val index: Int = 0,
        val ordId: Int = 0,
        val w: String = "",
        val py: String = "",
        var ocrResult: Int = 0,  //0无。1正确。-1错误
        var path: String = "",
        var cnCharacter: CnDrawCharacter? = null,
        var select: Boolean = false,
        var score: Int = 0,    //当前字的分值
        var ocrIndexScore: Int=0    //识别候选位置得分
    )
}
