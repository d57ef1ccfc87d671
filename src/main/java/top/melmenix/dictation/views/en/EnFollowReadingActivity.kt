/*
 * Runs a lesson screen that plays each sentence's audio in turn and highlights it in one of two
 * lists: a story list with titles, narration and left/right dialogue bubbles, or a subtitle-style
 * list with a time line. initData zips the sentence request with the voice request,
 * buildStoryItems fills audioUrls by wid, and the highlight methods pass a row's wid to
 * playSentence. The player listener then starts a progress countdown for the clip, followed by an
 * interval countdown whose end either replays the sentence or moves to the next row. Both lists
 * share currentPosition, and lyricsMode decides which list drives playback while the other only
 * mirrors the highlight. Settings are kept in MMKV, and initView must run before initData because
 * the player is created there.
 */
package top.melmenix.dictation.views.en

import io.reactivex.Observable
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.data.IKeepProguard
import top.melmenix.common.extension.*
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFollowReadingBinding
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnRepeatWordsParams
import top.melmenix.dictation.models.FollowReadingEnRepeatWordsBean
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CenterLayoutManager
import app.network.getApi
import imageloader.UrlUtils2
import app.ads.ADLoad

/**
 * 英语跟读练习
 */
@SuppressLint("SetTextI18n")
class EnFollowReadingActivity : SimpleActivity() {
    /**
     * Pairs the sentence payload with the voice lists from the two requests that initData zips.
     * Either side may be null, in which case the builders add fewer rows or none.
     */
    data class EnRepeatDataPairs(
        val words: FollowReadingEnRepeatWordsBean?,
        val voices: VoicesBean?
    ) : IKeepProguard

    /**
     * Common shape of every row in both lists. The highlight methods set and clear reading in
     * place and then notify the adapter. isBlockEnd marks the last row of a block or conversation
     * so holders can draw a divider or extra margin. wid is the key for the sentence's audio in
     * audioUrls.
     */
    abstract class BaseModel(
        open val wid: Int,
        open val text: String?,
        open val translation: String?,
        open var reading: Boolean,
        open var isBlockEnd: Boolean = false,
        open var voiceResult: EnPronunCheckResult? = null
    ) : HolderData {
        /**
         * Item types come from HolderData's default implementation. initView registers each holder
         * class under the hashCode of the class name that ReflectUtils resolves for that holder.
         */
        override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
    }

    /**
     * Heading rows. The story adapter binds them with StoryTitleHolder and the lyrics adapter with
     * LyricsTitleHolder, because each adapter registers its own holder for this model.
     */
    data class TitleModel(
        override val wid: Int,
        override val text: String?,
        override val translation: String?,
        override var reading: Boolean,
        override var isBlockEnd: Boolean = false,
        override var voiceResult: EnPronunCheckResult? = null
    ) : BaseModel(wid, text, translation, reading)

    /**
     * Narration rows in the story list for menus whose type_id is not 1, both outside and inside
     * conversations (pos_id 0).
     */
    data class StoryDescriptionModel(
        override val wid: Int,
        override val text: String?,
        override val translation: String?,
        override var reading: Boolean,
        override var isBlockEnd: Boolean = false,
        override var voiceResult: EnPronunCheckResult? = null
    ) : BaseModel(wid, text, translation, reading)

    /**
     * Dialogue lines with pos_id 1. They are drawn as left-hand bubbles and voiced with
     * resolveVoiceUrl play type 0.
     */
    data class LeftStoryModel(
        override val wid: Int,
        override val text: String?,
        override val translation: String?,
        override var reading: Boolean,
        override var isBlockEnd: Boolean = false,
        override var voiceResult: EnPronunCheckResult? = null
    ) : BaseModel(wid, text, translation, reading)

    /**
     * Dialogue lines with pos_id 2. They are drawn as right-hand bubbles and voiced with play type
     * 1.
     */
    data class RightStoryModel(
        override val wid: Int,
        override val text: String?,
        override val translation: String?,
        override var reading: Boolean,
        override var isBlockEnd: Boolean = false,
        override var voiceResult: EnPronunCheckResult? = null
    ) : BaseModel(wid, text, translation, reading)

    /**
     * Narration rows for menus with type_id 1. Also used for the lesson-name row that opens the
     * story list when press_id is neither 65 nor 66.
     */
    data class TalkDescriptionModel(
        override val wid: Int,
        override val text: String?,
        override val translation: String?,
        override var reading: Boolean,
        override var isBlockEnd: Boolean = false,
        override var voiceResult: EnPronunCheckResult? = null
    ) : BaseModel(wid, text, translation, reading)

    /**
     * Plain rows of the lyrics list. It overrides only the four constructor fields, so isBlockEnd
     * and voiceResult keep the BaseModel defaults.
     */
    data class LyricsModel(
        override val wid: Int,
        override val text: String?,
        override val translation: String?,
        override var reading: Boolean
    ) : BaseModel(wid, text, translation, reading)


    // 跟读资料
    @ArgName
    private lateinit var params: EnRepeatWordsParams
    /**
     * Shown as the toolbar text by configToolbar.
     */
    @ArgName
    private var title: String? = null

    /**
     * Assigned in initView. initData calls setSpeed on it, so initView must have run before
     * initData.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Maps a sentence URL to a local file under the cache "audio" folder. playSentence calls
     * resolveFile from inside a coroutine.
     */
    private lateinit var cacheManager: DownloadCacheManager

    /**
     * Set in createContentView. Because of the !! assertion, getBinding() throws a
     * NullPointerException if it is called before then.
     */
    private var binding: ActFollowReadingBinding? = null
    fun getBinding(): ActFollowReadingBinding = binding!!

    /**
     * Duration in milliseconds for each half of the mode-button flip and for the color fades and
     * list crossfades in applyTheme.
     */
    val animDuration = 300L

    // 播放
    private var playing = true
    /**
     * Data index of the highlighted row, header excluded. Both lists share it, so one value
     * addresses the same position in the story list and the lyrics list. The counter shows it plus
     * one.
     */
    private var currentPosition = 0
    // 字幕模式
    private var lyricsMode = false
    /**
     * Every holder reads this through mBaseV, so a change appears only after the adapters are
     * notified, as the translation button does.
     */
    var showChinese = true
    // 当前句已播放的次数
    private var repeatCount = 1
    // key:当前要播放句子的id；value：句子对应的语音
    private val audioUrls = SparseArray<String>()
    // 句子是否被触摸
    private var storyTouching = false
    // 歌词是否被触摸
    private var lyricsTouching = false

    /**
     * Both views are captured by configToolbar and recolored by applyTheme. The toolbar must
     * therefore be configured before the first applyTheme call in initData.
     */
    private lateinit var titleBarBg: View
    private lateinit var tvTitle: TextView
    /**
     * Set by showPlaybackFinished and cleared by playSentence. While it is set, the play button
     * restarts from row 0, and closing the settings panel resumes nothing.
     */
    private var playFinished = false


    /**
     * Shows the title argument in black on a plain back arrow. It keeps the bar background and
     * title views so applyTheme can recolor them when the mode changes.
     */
    override fun configToolbar(): ToolbarConfig {
        return ToolbarConfig(1) { titleBar ->
            titleBar.title.text = title
            titleBar.title.setTextColor(Color.parseColor("#000000"))
            titleBar.title.paint.isFakeBoldText = false
            titleBar.ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
            titleBarBg = titleBar.bg
            tvTitle = titleBar.title
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        // initView and initData both read the binding through getBinding(), so this has to run
        // before either of them.
        binding = ActFollowReadingBinding.inflate(inflater, parent, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_follow_reading
    }

    /**
     * Restores the stored preferences and applies the matching theme. It then fetches the sentence
     * text and the voice lists together, and builds both lists only once both responses have
     * arrived.
     */
    override fun initData() {
        showChinese = MMKV.defaultMMKV().getBoolean("en_follow_reading_show_chinese", true)
        lyricsMode = MMKV.defaultMMKV().getBoolean("en_follow_reading_is_lyrics_mode", false)

        // 查询配置
        intervalType = MMKV.defaultMMKV().getInt("en_follow_reading_interval_type", 1)
        // Stored values come from the settings radios: play count 1–3, interval type 1–4, and
        // speed 1.0, 0.8 or 0.6. The defaults are 1, 1 and 1.0.
        playTimes = MMKV.defaultMMKV().getInt("en_follow_reading_play_times", 1)
        playSpeed = MMKV.defaultMMKV().getFloat("en_follow_reading_play_speed", 1.0f)
        // setupPlayer ran in initView while playSpeed still held its field default, so the stored
        // speed is pushed to the player here.
        exoPlayer.setSpeed(playSpeed)

        // The two mode buttons get opposite setGone arguments. This is the same pairing
        // animateModeSwitch leaves after a flip to this mode.
        if (lyricsMode) {
            getBinding().rtvLyricsMode.setGone(true)
            getBinding().rtvStoryMode.setGone(false)
        } else {
            getBinding().rtvLyricsMode.setGone(false)
            getBinding().rtvStoryMode.setGone(true)
        }
        // With init set to true, colors and list alphas are assigned directly instead of animated.
        applyTheme(true)

        // 拉取资料
        val wordsObs =
            getApi().enRepeatWords(params)
                .map { it.data as FollowReadingEnRepeatWordsBean? }
        val voicesObs =
            getApi().enRepeatVoice(params)
                .map { it.data as VoicesBean? }
        // zip emits only after both requests have emitted. An error from either one reaches the
        // error handler, which only prints the stack trace, so both lists stay empty and nothing
        // plays.
        Observable
            .zip(wordsObs, voicesObs) { word, voice ->
                EnRepeatDataPairs(word, voice)
            }
            .subscribe({ data ->
                data.voices?.let {
                    DictationApplication.dictRemainTimes = it.dict_remain_times
                }

                // Order matters here. buildStoryItems is the only place audioUrls is filled, and
                // buildLyricsItems stores no audio.
                buildStoryItems(data)
                buildLyricsItems(data)

                getBinding().pbRate.progress = 1
                // The story list's row count becomes the total used by the counter and by
                // playNextSentence's end check. For example, 12 rows give max 12, and the counter
                // starts at "1/12".
                getBinding().pbRate.max = (getBinding().rvStory.adapter as? BaseAdapter)?.data?.size ?: 0
                getBinding().tvRate.text = "${1}/${getBinding().pbRate.max}"
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)

        // 加载广告
        val state = DictationApplication.Companion
        // The banner loads only when the application's isEnEnabled flag is set, and it is sized to
        // the screen width.
        if (state.isEnEnabled) {
            ADLoad.showBanner(
                this,
                getBinding().flAD,
                state.adHengfuId,
                screenWidth()
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun initListener() {
        // Each settings choice below is written to MMKV under the same key initData reads, and
        // then its radio icons are redrawn for the current mode.
        super.initListener()
        // 上一句
        getBinding().rflPre.setOnClickListener {
            // 先关闭设置面板
            if (getBinding().rclSetting.isVisible) {
                // With the settings panel open, this closes it before stepping.
                togglePlayback()
            }
            // From row 0 this does not wrap. playPreviousSentence shows the finished state
            // instead.
            playPreviousSentence()
        }
        // 下一句
        getBinding().rflNext.setOnClickListener {
            // 先关闭设置面板
            if (getBinding().rclSetting.isVisible) {
                togglePlayback()
            }
            // From the last row, playNextSentence wraps back to row 0.
            playNextSentence()
        }
        // 播放/暂停/继续
        getBinding().tvPlay.setOnClickListener {
            // 设置面板显示时，关闭面板
            if (getBinding().rclSetting.isVisible) {
                // A tap while the panel is open only closes it, resuming playback unless it was paused.
                togglePlayback()
                return@setOnClickListener
            }
            // 播放状态
            if (playFinished) {
                // 播放完毕,重新开始播放
                if (lyricsMode) highlightLyricsLine(0) else highlightStoryLine(0)
                getBinding().tvPlay.setText(R.string.pause)
                getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (lyricsMode) R.mipmap.ic_en_play_dark else R.mipmap.ic_en_play, 0, 0, 0)
                return@setOnClickListener
            }

            // The playing flag survives the settings panel and onPause, so togglePlayback and
            // onResume resume only while it is still true. While running, the button shows the
            // play icon with the "pause" label; while paused, it shows the pause icon with "go
            // on".
            playing = !playing
            if (playing) {
                exoPlayer.play()
                countDownTimer?.resume()
                getBinding().tvPlay.setText(R.string.pause)
                getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (lyricsMode) R.mipmap.ic_en_play_dark else R.mipmap.ic_en_play, 0, 0, 0)
            } else {
                exoPlayer.pause()
                countDownTimer?.pause()
                getBinding().tvPlay.setText(R.string.go_on)
                getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (lyricsMode) R.mipmap.ic_en_pause_dark else R.mipmap.ic_en_pause, 0, 0, 0)
            }
        }
        // 模式切换
        getBinding().flChangeMode.setOnClickListener {
            // The current mode's button flips out and the other flips in. lyricsMode is toggled
            // after the animation starts but before applyTheme, so the restyle targets the new
            // mode.
            if (lyricsMode) {
                animateModeSwitch(getBinding().rtvLyricsMode, getBinding().rtvStoryMode)
            } else {
                animateModeSwitch(getBinding().rtvStoryMode, getBinding().rtvLyricsMode)
            }
            lyricsMode = !lyricsMode
            MMKV.defaultMMKV().putBoolean("en_follow_reading_is_lyrics_mode", lyricsMode)
            applyTheme(false)
        }
        // 播放设置
        getBinding().ivSetting.setOnClickListener {
            togglePlayback()
        }
        // Toggles translations for both lists and restyles the button: outline and text color in
        // lyrics mode, fill color in story mode. Both adapters are fully rebound because holders
        // read showChinese while binding.
        getBinding().rtvTranslation.setOnClickListener {
            showChinese = !showChinese
            MMKV.defaultMMKV().putBoolean("en_follow_reading_show_chinese", showChinese)
            if (lyricsMode) {
                getBinding().rtvTranslation.delegate.setStrokeColor(
                    if (showChinese) Color.parseColor("#FFFFFF") else Color.parseColor("#999999")
                )
                getBinding().rtvTranslation.setTextColor(
                    if (showChinese) Color.parseColor("#FFFFFF") else Color.parseColor("#999999")
                )
            } else {
                getBinding().rtvTranslation.delegate.setBackgroundColor(
                    Color.parseColor(
                        if (showChinese) "#61CC5D" else "#999999"
                    )
                )
            }
            (getBinding().rvStory.adapter as? BaseAdapter)?.notifyDataSetChanged()
            (getBinding().rvLyrics.adapter as? BaseAdapter)?.notifyDataSetChanged()
        }
        // 监听触摸
        getBinding().rvStory.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // A drag stops the story list from auto-scrolling and cancels any pending return.
                // Lifting the finger schedules autoAdvanceTask for 3000 ms later, which scrolls
                // back to currentPosition and restarts that sentence.
                storyTouching = true
                handler.removeCallbacks(autoAdvanceTask)
            } else if (event.action == MotionEvent.ACTION_UP) {
                storyTouching = false
                handler.postDelayed(autoAdvanceTask, 3000)
            }
            false // returning false so list can still scroll
        }
        // 监听触摸
        getBinding().rvLyrics.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // Dragging the lyrics list also calls setGone(true) on the time line. Unlike the
                // story list, lyricsTouching stays true on ACTION_UP until autoAdvanceTask or the
                // time-line button clears it.
                getBinding().llLyricsTimeLine.setGone(true)
                lyricsTouching = true
                handler.removeCallbacks(autoAdvanceTask)
            } else if (event.action == MotionEvent.ACTION_UP) {
                handler.postDelayed(autoAdvanceTask, 3000)
            }
            false // returning false so list can still scroll
        }
        // 列表滑动
        getBinding().rvLyrics.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // While the time line is visible, tvRate2 shows the row currently under it. For
                // example, the row at data index 6 reads "7/12"; when no row qualifies, the text
                // is left as it was.
                if (getBinding().llLyricsTimeLine.isVisible) {
                    val index = findCenterVisibleIndex()
                    if (index != -1) {
                        getBinding().tvRate2.text =
                            "${index + 1}/${getBinding().pbRate.max}"
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Jumps playback to the lyrics row under the time line. The pending return is cancelled
        // first so it cannot pull the list back, and lyricsTouching is cleared so
        // highlightLyricsLine scrolls that row to the center. Nothing happens if no row is found
        // or the settings panel is showing.
        getBinding().ivPlayCurIndex.setOnClickListener {
            if (!getBinding().rclSetting.isVisible) {
                getBinding().llLyricsTimeLine.setGone(false)
                lyricsTouching = false

                // 取消自动滚动任务
                handler.removeCallbacks(autoAdvanceTask)
                val index = findCenterVisibleIndex()
                if (index != -1) {
                    highlightLyricsLine(index)
                }
            }
        }
        // 播放次数
        getBinding().rbPlayTimes1.setOnClickListener {
            // Play count per sentence. It takes effect at the next interval end, where
            // startSentenceTimer's onFinish compares repeatCount with it.
            playTimes = 1
            MMKV.defaultMMKV().putInt("en_follow_reading_play_times", playTimes)
            updatePlayTimesOptions()
        }
        getBinding().rbPlayTimes2.setOnClickListener {
            playTimes = 2
            MMKV.defaultMMKV().putInt("en_follow_reading_play_times", playTimes)
            updatePlayTimesOptions()
        }
        getBinding().rbPlayTimes3.setOnClickListener {
            playTimes = 3
            MMKV.defaultMMKV().putInt("en_follow_reading_play_times", playTimes)
            updatePlayTimesOptions()
        }
        // 播放间隔
        getBinding().rbInterval1.setOnClickListener {
            // Interval type. startSentenceTimer reads it when a sentence ends, so a change applies
            // from the next sentence end.
            intervalType = 1
            MMKV.defaultMMKV().putInt("en_follow_reading_interval_type", intervalType)
            updateIntervalOptions()
        }
        getBinding().rbInterval2.setOnClickListener {
            intervalType = 2
            MMKV.defaultMMKV().putInt("en_follow_reading_interval_type", intervalType)
            updateIntervalOptions()
        }
        getBinding().rbInterval3.setOnClickListener {
            intervalType = 3
            MMKV.defaultMMKV().putInt("en_follow_reading_interval_type", intervalType)
            updateIntervalOptions()
        }
        getBinding().rbInterval4.setOnClickListener {
            intervalType = 4
            MMKV.defaultMMKV().putInt("en_follow_reading_interval_type", intervalType)
            updateIntervalOptions()
        }
        // 播放倍速
        getBinding().tvSpeed1.setOnClickListener {
            // Unlike play count and interval, speed is pushed to the player at once, so it affects
            // the clip that is currently playing.
            playSpeed = 1.0f
            MMKV.defaultMMKV().putFloat("en_follow_reading_play_speed", playSpeed)
            updateSpeedOptions()
            exoPlayer.setSpeed(playSpeed)
        }
        getBinding().tvSpeed2.setOnClickListener {
            playSpeed = 0.8f
            MMKV.defaultMMKV().putFloat("en_follow_reading_play_speed", playSpeed)
            updateSpeedOptions()
            exoPlayer.setSpeed(playSpeed)
        }
        getBinding().tvSpeed3.setOnClickListener {
            playSpeed = 0.6f
            MMKV.defaultMMKV().putFloat("en_follow_reading_play_speed", playSpeed)
            updateSpeedOptions()
            exoPlayer.setSpeed(playSpeed)
        }
    }

    /**
     * Creates the player and the audio cache, installs the player listener, and registers holders
     * for both lists.
     */
    override fun initView() {
        // 初始化播放器
        exoPlayer = ExoAudioPlayer(baseContext)

        // 音频缓存目录
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))

        // Installs the listener that chains each clip's end to the interval countdown. playTimes
        // and playSpeed still hold their field defaults at this point.
        setupPlayer()

        // 故事模式
        getBinding().rvStory.layoutManager = CenterLayoutManager(this)
        val storyAdapter =
            BaseAdapter(this).apply {
                // Registration uses the hashCode of the name of the class ReflectUtils resolves
                // for the holder against HolderData. A holder for which it resolves null is not
                // registered.
                ReflectUtils.getTypeClass(StoryTitleHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), StoryTitleHolder::class.java)
                }
                ReflectUtils.getTypeClass(TalkDescriptionHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), TalkDescriptionHolder::class.java)
                }
                ReflectUtils.getTypeClass(StoryDescriptionHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), StoryDescriptionHolder::class.java)
                }
                ReflectUtils.getTypeClass(LeftStoryHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), LeftStoryHolder::class.java)
                }
                ReflectUtils.getTypeClass(RightStoryHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), RightStoryHolder::class.java)
                }
                // Taps are ignored while the settings panel is showing. Otherwise the tapped
                // position is passed to highlightStoryLine, which in story mode also starts that
                // row's audio.
                setOnItemClickListener { _, _, position ->
                    if (getBinding().rclSetting.isVisible) return@setOnItemClickListener
                    highlightStoryLine(position)
                }
            }
        getBinding().rvStory.adapter = storyAdapter

        // 字幕模式
        getBinding().rvLyrics.layoutManager = CenterLayoutManager(this)
        val lyricsAdapter =
            BaseAdapter(this).apply {
                ReflectUtils.getTypeClass(LyricsTitleHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), LyricsTitleHolder::class.java)
                }
                ReflectUtils.getTypeClass(LyricsHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), LyricsHolder::class.java)
                }
            }
        getBinding().rvLyrics.adapter = lyricsAdapter

        // 添加占位的头尾视图，让首尾句子可以滚动到中间
        getBinding().flContent.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Each spacer is half the content height; for example, 1200 px of content
                    // gives a 600 px header and footer. Because each list has one header, other
                    // code adds headerLayoutCount to row positions, and findCenterVisibleIndex
                    // subtracts 1.
                    val height = getBinding().flContent.height / 2
                    val lp1 = ViewGroup.LayoutParams(screenWidth(), height)
                    (getBinding().rvLyrics.adapter as? BaseAdapter)?.addHeaderView(View(this@EnFollowReadingActivity).apply {
                        layoutParams = lp1
                    })
                    (getBinding().rvLyrics.adapter as? BaseAdapter)?.addFooterView(View(this@EnFollowReadingActivity).apply {
                        layoutParams = lp1
                    })
                    (getBinding().rvStory.adapter as? BaseAdapter)?.addHeaderView(View(this@EnFollowReadingActivity).apply {
                        layoutParams = lp1
                    })
                    (getBinding().rvStory.adapter as? BaseAdapter)?.addFooterView(View(this@EnFollowReadingActivity).apply {
                        layoutParams = lp1
                    })

                    // Removing the listener after the first pass keeps later layouts from adding
                    // more spacers.
                    getBinding().flContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }

    /**
     * Teardown stops and releases the player, stops the countdown, cancels the pending auto-return
     * and calls ADLoad.onPause. Callbacks posted through App.post reach methods that check
     * isFinishing.
     */
    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()
        countDownTimer?.stop()
        handler.removeCallbacks(autoAdvanceTask)
        ADLoad.onPause()
        super.onDestroy()
    }

    /**
     * Pauses audio and the countdown without changing playing, so onResume can tell whether to
     * continue.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
        countDownTimer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only while playing is true, so a pause the user made before leaving still holds.
        if (playing) {
            exoPlayer.play()
            countDownTimer?.resume()
        }
    }

    /**
     * Restyles the screen for the current lyricsMode. It first cancels the pending auto-return and
     * clears lyricsTouching so the new list is not held back. With init set, colors and alphas are
     * assigned at once; otherwise the bar and root backgrounds fade between white and #182C4A over
     * animDuration while the lists crossfade, and leftover highlights are cleared in the list
     * being shown. Finally it redraws all settings radios, whose checked icon differs per mode.
     */
    fun applyTheme(init: Boolean) {
        handler.removeCallbacks(autoAdvanceTask)
        lyricsTouching = false
        val whiteFFFFFF = ContextCompat.getColor(this@EnFollowReadingActivity, R.color.white)
        val blue182C4A = Color.parseColor("#182C4A")
        // 更新状态栏
        if (lyricsMode) {
            getImmersionBar()
                ?.statusBarDarkFont(true)
                ?.statusBarColorInt(blue182C4A)
                ?.statusBarDarkFont(false)
                ?.fitsSystemWindows(true)
                ?.init()
            tvTitle.setTextColor(whiteFFFFFF)
            getBinding().pbRate.progressDrawable =
                ContextCompat.getDrawable(
                    this@EnFollowReadingActivity,
                    R.drawable.shape_progress_follow_reading1
                )
            getBinding().tvRate.setTextColor(whiteFFFFFF)
            getBinding().ivSetting.setImageResource(R.mipmap.ic_en_setting_dark_off)

            getBinding().rflPre.delegate.setBackgroundColor(blue182C4A)
            getBinding().rflNext.delegate.setBackgroundColor(blue182C4A)
            getBinding().tvPlay.setTextColor(blue182C4A)
            getBinding().tvIntervalTime.setTextColor(blue182C4A)
            getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (playing) R.mipmap.ic_en_play_dark else R.mipmap.ic_en_pause_dark, 0, 0, 0)
            getBinding().pbCurWord.progressDrawable =
                ContextCompat.getDrawable(this@EnFollowReadingActivity, R.drawable.shape_progress_en_follow_reading_dark)
            getBinding().rtvTranslation.delegate.setBackgroundColor(blue182C4A)
            getBinding().rtvTranslation.delegate.setStrokeWidth(1)
            getBinding().rtvTranslation.delegate.setStrokeColor(if (showChinese) whiteFFFFFF else Color.parseColor("#999999"))
            getBinding().rtvTranslation.setTextColor(if (showChinese) whiteFFFFFF else Color.parseColor("#999999"))
            // Visibility switches immediately; only the alpha values are animated.
            getBinding().rvLyrics.visibility = View.VISIBLE
            getBinding().rvStory.visibility = View.GONE
            if (init) {
                titleBarBg.setBackgroundColor(blue182C4A)
                getBinding().rootView.setBackgroundColor(blue182C4A)

                getBinding().rvLyrics.alpha = 1f
                getBinding().rvStory.alpha = 0f
            } else {
                // ArgbEvaluator makes ofInt interpolate each color channel separately. Stepping
                // the packed int value directly would pass through unrelated colors.
                val bgColorAnim = ObjectAnimator.ofInt(titleBarBg, "backgroundColor", whiteFFFFFF, blue182C4A).apply {
                    setEvaluator(ArgbEvaluator())
                }
                val rootColorAnim = ObjectAnimator.ofInt(getBinding().rootView, "backgroundColor", whiteFFFFFF, blue182C4A).apply {
                    setEvaluator(ArgbEvaluator())
                }
                val displayAnim = ObjectAnimator.ofFloat(getBinding().rvLyrics, "alpha", 0f, 1f)
                val hideAnim = ObjectAnimator.ofFloat(getBinding().rvStory, "alpha", 1f, 0f)
                val animatorSet = AnimatorSet().apply {
                    playTogether(
                        bgColorAnim,
                        rootColorAnim,
                        displayAnim,
                        hideAnim
                    )
                    duration = animDuration
                    interpolator = LinearInterpolator()
                    start()
                }
                // 清除之前的高亮
                clearOtherHighlights(getBinding().rvLyrics)

            }
            getBinding().rclSetting.delegate.setBackgroundColor(
                Color.parseColor("#BAC0C9")
            )
        } else {
            val color2 = ContextCompat.getColor(this@EnFollowReadingActivity, R.color.en_color2)
            getImmersionBar()
                ?.statusBarDarkFont(true)
                ?.statusBarColorInt(whiteFFFFFF)
                ?.statusBarDarkFont(true)
                ?.fitsSystemWindows(true)
                ?.init()
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    this@EnFollowReadingActivity,
                    R.color.black
                )
            )
            getBinding().pbRate.progressDrawable =
                ContextCompat.getDrawable(
                    this@EnFollowReadingActivity,
                    R.drawable.shape_progress_follow_reading0
                )
            getBinding().tvRate.setTextColor(color2)
            getBinding().ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)

            getBinding().rflPre.delegate.setBackgroundColor(color2)
            getBinding().rflNext.delegate.setBackgroundColor(color2)
            getBinding().tvPlay.setTextColor(whiteFFFFFF)
            getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (playing) R.mipmap.ic_en_play else R.mipmap.ic_en_pause, 0, 0, 0)
            getBinding().tvIntervalTime.setTextColor(whiteFFFFFF)
            getBinding().pbCurWord.progressDrawable =
                ContextCompat.getDrawable(
                    this@EnFollowReadingActivity,
                    R.drawable.shape_progress_en_dictation_homework
                )
            getBinding().rtvTranslation.delegate.setStrokeWidth(0)
            // The translation button is a filled chip in story mode: hint_text when translations
            // are hidden, en_color2 when they are shown.
            getBinding().rtvTranslation.delegate.setBackgroundColor(if (!showChinese) ContextCompat.getColor(this@EnFollowReadingActivity, R.color.hint_text) else color2)
            getBinding().rtvTranslation.setTextColor(whiteFFFFFF)
            // Story mode also hides the lyrics time line directly.
            getBinding().llLyricsTimeLine.visibility = View.GONE
            getBinding().rvLyrics.visibility = View.GONE
            getBinding().rvStory.visibility = View.VISIBLE
            if (init) {
                titleBarBg.setBackgroundColor(whiteFFFFFF)
                getBinding().rootView.setBackgroundColor(whiteFFFFFF)

                getBinding().rvLyrics.alpha = 0f
                getBinding().rvStory.alpha = 1f
            } else {
                val bgColorAnim = ObjectAnimator.ofInt(titleBarBg, "backgroundColor", blue182C4A, whiteFFFFFF).apply {
                    setEvaluator(ArgbEvaluator())
                }
                val rootColorAnim = ObjectAnimator.ofInt(getBinding().rootView, "backgroundColor", blue182C4A, whiteFFFFFF).apply {
                    setEvaluator(ArgbEvaluator())
                }
                val displayAnim = ObjectAnimator.ofFloat(getBinding().rvStory, "alpha", 0f, 1f)
                val hideAnim = ObjectAnimator.ofFloat(getBinding().rvLyrics, "alpha", 1f, 0f)
                val animatorSet = AnimatorSet().apply {
                    playTogether(
                        bgColorAnim,
                        rootColorAnim,
                        displayAnim,
                        hideAnim
                    )
                    duration = animDuration
                    interpolator = LinearInterpolator()
                    start()
                }
                // 清除之前的高亮
                clearOtherHighlights(getBinding().rvStory)
            }
            getBinding().rclSetting.delegate.setBackgroundColor(Color.parseColor("#F2FEFF"))
        }
        updateSpeedOptions()
        updatePlayTimesOptions()
        updateIntervalOptions()
    }

    /**
     * Clears every leftover highlight other than currentPosition that mirrored highlight calls
     * left in [list].
     */
    private fun clearOtherHighlights(list: RecyclerView) {
        val adapter = list.adapter as? BaseAdapter ?: return
        // Walks from the last row to the first and skips currentPosition. Only rows whose reading
        // flag is set are reset, and they are notified at their data index plus the header count.
        for (i in (adapter.data?.size ?: 0) - 1 downTo 0) {
            if (i == currentPosition) continue
            val data = adapter.data.safeGet(i)
            if (data is BaseModel && data.reading) {
                data.reading = false
                adapter.notifyItemChanged(adapter.headerLayoutCount + i)
            }
        }
    }

    /**
     * 播放类型：
     * 0 默认音源
     * 1 跟读音源
     * 2 旁白音源
     * 其他类型返回 null
     */
    private fun resolveVoiceUrl(data: EnRepeatDataPairs, playType: Int, wid: Int): String? {
        // The play type picks which stored voice id to match. Type 0 reads en_sound_source_id with
        // default_id as the default, type 1 reads en_follow_sound_source_id with talk_id, and type
        // 2 reads en_aside_sound_source_id with narrator_id. The first voice whose uid equals that
        // id is used; if none matches, voice is null.
        val voice = when(playType) {
            0 -> data.voices?.let { voices ->
                voices.voice_list?.firstOrNull {
                    it.uid == MMKV.defaultMMKV().getInt("en_sound_source_id", voices.default_id)
                }
            }
            1 -> data.voices?.let { voices ->
                voices.voice_list?.firstOrNull {
                    it.uid == MMKV.defaultMMKV().getInt("en_follow_sound_source_id", voices.talk_id)
                }
            }
            2 -> data.voices?.let { voices ->
                voices.voice_list?.firstOrNull {
                    it.uid == MMKV.defaultMMKV().getInt("en_aside_sound_source_id", voices.narrator_id)
                }
            }
            else -> null
        }
        val prefix = voice?.prefix
        // Inside the chosen voice, the sentence is the first entry whose id equals wid.
        val url = voice?.voices?.firstOrNull { it.id == wid }?.url
        // Blank or missing URLs are not stored here. Callers still store the returned null under
        // wid, and playSentence treats that as a sentence without audio.
        if (!url.isNullOrBlank()) {
            audioUrls.put(wid, UrlUtils2.fullUrl(url, prefix))
        }

        // The url is joined with the voice's prefix. With no matching sentence or a blank url the
        // result is null.
        return url?.takeIf { it.isNotBlank() }?.let { UrlUtils2.fullUrl(it, prefix) }
    }

    /**
     * Builds the story list and the wid-to-URL map. Narration and pos_id 0 lines use play type 2,
     * pos_id 1 uses type 0, and pos_id 2 uses type 1; blocks with any other pos_id add no row.
     * After setNewData, row 0 is highlighted 200 ms later. In story mode that call starts playback
     * and mirrors the highlight into the lyrics list; in lyrics mode it only highlights.
     */
    fun buildStoryItems(data: EnRepeatDataPairs) {
        val storyItems = mutableListOf<HolderData>()
        // The lesson-name row is added when press_id is neither 65 nor 66. A null press_id also
        // passes, because null compares unequal to both.
        if (params.press_id?.toInt() != 65 && params.press_id?.toInt() != 66) {
            // 标题的语音：类型0
            data.words?.apply {
                // resolveVoiceUrl already stores non-blank URLs. This put also writes null when
                // nothing was found, replacing any earlier entry for the same wid.
                audioUrls.put(l_wid, resolveVoiceUrl(data, 0, l_wid))
                // reading is true only for the first row added, so the list opens with row 0
                // highlighted.
                storyItems += TalkDescriptionModel(
                    wid = l_wid,
                    text = l_name,
                    translation = l_cn,
                    reading = storyItems.isEmpty(),
                    isBlockEnd = false,
                    voiceResult = null
                )
            }
        }
        // For each menu the order is title, pre_text, conversation blocks, then post_text; a blank
        // title or narration adds no row. After each conversation, the last row added so far is
        // marked as a block end, which can be an earlier row if the conversation added none.
        data.words?.menu_list?.forEach {
            // 题译的语音：类型0
            if (!it.title.isNullOrBlank()) {
                // A title row can become row 0, with reading set, when the lesson-name row was
                // skipped.
                audioUrls.put(it.title_wid, resolveVoiceUrl(data, 0, it.title_wid))
                storyItems += TitleModel(
                    wid = it.title_wid,
                    text = it.title,
                    translation = it.title_cn,
                    reading = storyItems.isEmpty(),
                    isBlockEnd = true,
                    voiceResult = null
                )

            }
            // 旁白的语音：类型2
            if (!it.pre_text.isNullOrBlank()) {
                audioUrls.put(it.pre_wid, resolveVoiceUrl(data, 2, it.pre_wid))
                // type_id 1 selects TalkDescriptionModel and any other value selects
                // StoryDescriptionModel. The post_text branch follows the same rule.
                if (it.type_id == 1) {
                    storyItems += TalkDescriptionModel(
                        wid = it.pre_wid,
                        text = it.pre_text,
                        translation = it.pre_cn,
                        reading = false,
                        isBlockEnd = true,
                        voiceResult = null
                    )
                } else {
                    storyItems += StoryDescriptionModel(
                        wid = it.pre_wid,
                        text = it.pre_text,
                        translation = it.pre_cn,
                        reading = false,
                        isBlockEnd = true,
                        voiceResult = null
                    )
                }
            }
            // 旁白的语音：类型2
            // 发音人A的语音：类型0
            // 发音人B的语音：类型1
            it.block_list?.forEach { convers ->
                convers.forEach { block ->
                    when(block.pos_id) {
                        // pos_id 0 is narration inside a conversation. It is voiced with play type
                        // 2 like pre and post text, and styled by the menu's type_id.
                        0 -> {
                            audioUrls.put(block.wid, resolveVoiceUrl(data, 2, block.wid))
                            if (it.type_id == 1) {
                                storyItems += TalkDescriptionModel(
                                    wid = block.wid,
                                    text = block.w,
                                    translation = block.cn,
                                    reading = false,
                                    isBlockEnd = false,
                                    voiceResult = null
                                )
                            } else {
                                storyItems += StoryDescriptionModel(
                                    wid = block.wid,
                                    text = block.w,
                                    translation = block.cn,
                                    reading = false,
                                    isBlockEnd = false,
                                    voiceResult = null
                                )
                            }
                        }
                        1 -> {
                            audioUrls.put(block.wid, resolveVoiceUrl(data, 0, block.wid))
                            storyItems += LeftStoryModel(
                                wid = block.wid,
                                text = block.w,
                                translation = block.cn,
                                reading = false,
                                isBlockEnd = false,
                                voiceResult = null
                            )
                        }
                        2 -> {
                            audioUrls.put(block.wid, resolveVoiceUrl(data, 1, block.wid))
                            storyItems += RightStoryModel(
                                wid = block.wid,
                                text = block.w,
                                translation = block.cn,
                                reading = false,
                                isBlockEnd = false,
                                voiceResult = null
                            )
                        }
                    }
                }
                // 一轮对话结束
                storyItems.lastOrNull()?.apply { (this as? BaseModel)?.isBlockEnd = true }
            }
            // 旁白的语音：类型2
            if (!it.post_text.isNullOrBlank()) {
                audioUrls.put(it.post_wid, resolveVoiceUrl(data, 2, it.post_wid))
                if (it.type_id == 1) {
                    storyItems += TalkDescriptionModel(
                        wid = it.post_wid,
                        text = it.post_text,
                        translation = it.post_cn,
                        reading = false,
                        isBlockEnd = true,
                        voiceResult = null
                    )
                } else {
                    storyItems += StoryDescriptionModel(
                        wid = it.post_wid,
                        text = it.post_text,
                        translation = it.post_cn,
                        reading = false,
                        isBlockEnd = true,
                        voiceResult = null
                    )
                }
            }
        }

        (getBinding().rvStory.adapter as? BaseAdapter)?.setNewData(storyItems)

        // 开始播放
        App.post(200) { highlightStoryLine(0) }
    }

    /**
     * Follows the same order as the story list, including the l_name line, but takes every block
     * with non-null text regardless of pos_id. It stores no audio; playback reads audioUrls filled
     * by buildStoryItems.
     */
    fun buildLyricsItems(data: EnRepeatDataPairs) {
        val lyricsItems = mutableListOf<HolderData>()
        // Same leading l_name line as the story list, so indices match in both lists.
        if (params.press_id?.toInt() != 65 && params.press_id?.toInt() != 66) {
            data.words?.apply {
                lyricsItems += LyricsModel(
                    wid = l_wid,
                    text = l_name,
                    translation = l_cn,
                    reading = lyricsItems.isEmpty()
                )
            }
        }

        data.words?.menu_list?.forEach {
            // 文本
            if (!it.title.isNullOrBlank()) {
                // Titles reuse TitleModel so LyricsTitleHolder binds them. That holder does not
                // read isBlockEnd.
                lyricsItems += TitleModel(
                    wid = it.title_wid,
                    text = it.title,
                    translation = it.title_cn,
                    reading = lyricsItems.isEmpty(),
                    isBlockEnd = false,
                    voiceResult = null
                )
            }
            if (!it.pre_text.isNullOrBlank()) {
                lyricsItems += LyricsModel(
                    wid = it.pre_wid,
                    text = it.pre_text,
                    translation = it.pre_cn,
                    reading = false
                )
            }
            it.block_list?.forEach { conversations ->
                conversations.forEach { block ->
                    if (block.w != null) {
                        // A block is kept when its text w is non-null; pos_id is not checked here.
                        lyricsItems += LyricsModel(
                            wid = block.wid,
                            text = block.w,
                            translation = block.cn,
                            reading = false
                        )
                    }
                }
            }
            if (!it.post_text.isNullOrBlank()) {
                lyricsItems += LyricsModel(
                    wid = it.post_wid,
                    text = it.post_text,
                    translation = it.post_cn,
                    reading = false
                )
            }
        }

        (getBinding().rvLyrics.adapter as? BaseAdapter)?.setNewData(lyricsItems)

        // In lyrics mode this call starts playback of row 0 and mirrors it into the story list; in
        // story mode it only highlights. With the mode unchanged, one of the two delayed calls
        // therefore plays audio.
        App.post(200) { highlightLyricsLine(0) }
    }

    /**
     * Two-stage flip. The current button turns edge-on from 0° to 90°, then in onAnimationEnd the
     * setGone calls swap the buttons and the other one turns in from -90° with an overshoot. The
     * second half starts only after the first ends, so the whole flip takes twice animDuration.
     */
    fun animateModeSwitch(
        visibleView: View,
        hiddenView: View
    ) {
        val hide = ObjectAnimator.ofFloat(visibleView, "rotationY", 0f, 90f)
        val show = ObjectAnimator.ofFloat(hiddenView, "rotationY", -90f, 0f)
        show.interpolator = OvershootInterpolator(2f)

        // 前半段翻转结束后切换按钮，再翻出另一面
        hide.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibleView.setGone(false)
                hiddenView.setGone(true)
                show.setDuration(animDuration).start()
            }
        })

        hide.duration = animDuration
        hide.start()
    }

    /**
     * 自动播放
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the wid most recently handed to playSentence, not a row index. The interval countdown
     * replays it while repeats remain.
     */
    private var currentPlayIndex = 0
    /**
     * Runs 3000 ms after a finger lifts from either list. If the activity is not finishing and
     * playback is not paused, it clears the touch flag for the active mode and re-highlights
     * currentPosition. That scrolls back to the row and restarts its sentence with repeatCount
     * reset to 1. In lyrics mode it also calls setGone(false) on the time line.
     */
    private val autoAdvanceTask =
        Runnable {
            if (!isFinishing && playing) {
                if (lyricsMode) {
                    lyricsTouching = false
                    getBinding().llLyricsTimeLine.setGone(false)
                    highlightLyricsLine(currentPosition)
                } else {
                    storyTouching = false
                    highlightStoryLine(currentPosition)
                }
            }
        }

    /**
     * Finds the lyrics row under llLyricsTimeLine by comparing global on-screen rects. It walks
     * the visible adapter positions from first to last and takes the first child whose rect
     * contains, or lies inside, the time line's rect, or that covers more than half of it. The
     * position is turned into a data index by subtracting 1 for the header, so the header itself
     * gives -1. It also returns -1 when no child qualifies or the layout manager is not a
     * LinearLayoutManager.
     */
    private fun findCenterVisibleIndex(): Int {
        val llm =
            getBinding().rvLyrics.layoutManager as? LinearLayoutManager
                ?: return -1
        var first = llm.findFirstVisibleItemPosition()
        val last = llm.findLastVisibleItemPosition()
        val rvRect = Rect().apply { getBinding().llLyricsTimeLine.getGlobalVisibleRect(this) }

        // Simple approach: check each visible child and compute overlap
        var candidate: Int = -1
        for (pos in first..last) {
            val view: View = llm.findViewByPosition(pos) ?: continue
            val childRect = Rect().apply { view.getGlobalVisibleRect(this) }
            if (rvRect.contains(childRect) || childRect.contains(rvRect)) {
                // One rect contains the other; the index excludes the header
                candidate = pos - 1
                break
            }
            // Otherwise accept the child when it covers more than half of the time line
            if (Rect.intersects(rvRect, childRect) && visibleRatio(rvRect, childRect) > 0.5f) {
                candidate = pos - 1
                break
            }
        }
        return candidate
    }

    /**
     * Returns the share of a's area that b covers. For example, a at 1000×40 (40000) with an
     * overlap of 1000×25 gives 25000/40000 = 0.625. An empty a gives 0. The caller checks
     * Rect.intersects first because Rect.intersect leaves the copy unchanged when the rects do not
     * meet, which would report 1.
     */
    @SuppressLint("CheckResult")
    private fun visibleRatio(
        a: Rect,
        b: Rect
    ): Float {
        if (a.isEmpty) return 0f
        val visible = Rect(a.left, a.top, a.right, a.bottom)
        val total = visible.width() * visible.height()
        visible.intersect(b)
        val visArea = visible.width() * visible.height().toFloat()
        return visArea / total
    }

    /**
     * Opens or closes the settings panel. Opening pauses audio and the countdown; closing resumes
     * both unless playback had finished or the user had paused it.
     */
    private fun togglePlayback() {
        val visible = getBinding().rclSetting.isVisible
        if (visible) {
            getBinding().rclSetting.setGone(false)
            // After playback has finished, closing the panel only hides it; the play state and
            // settings icon are left as they are.
            if (playFinished) return

            if (playing) {
                exoPlayer.play()
                countDownTimer?.resume()
                getBinding().tvPlay.setText(R.string.pause)
                getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (lyricsMode) R.mipmap.ic_en_play_dark else R.mipmap.ic_en_play, 0, 0, 0)
            }
            // On close the settings icon shows its off image for the current mode; on open, below,
            // it shows the matching on image.
            if (lyricsMode) {
                getBinding().ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off3)
            } else {
                getBinding().ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            }
        } else {
            // Opening pauses audio and the countdown and shows the resume label, but leaves
            // playing unchanged so closing can restore the earlier state.
            exoPlayer.pause()
            countDownTimer?.pause()
            getBinding().tvPlay.setText(R.string.go_on)
            getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (lyricsMode) R.mipmap.ic_en_pause_dark else R.mipmap.ic_en_pause, 0, 0, 0)
            getBinding().rclSetting.setGone(true)
            if (lyricsMode) {
                getBinding().ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on3)
            } else {
                getBinding().ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on)
            }
        }
    }

    /**
     * Starts the audio for one sentence by wid. A missing URL, including wid -1 from a row that is
     * not a BaseModel, is skipped: playNextSentence runs 1000 ms later. Otherwise any earlier
     * playJob is cancelled so a slower resolve cannot start old audio. The file is then resolved
     * through the cache and handed to the player, whose listener drives the timers from there.
     */
    private fun playSentence(wid: Int) {
        if (isFinishing) return

        playFinished = false
        getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (lyricsMode) R.mipmap.ic_en_play_dark else R.mipmap.ic_en_play, 0, 0, 0)
        val url = audioUrls[wid]
        if (url == null) {
            App.post(1000) {
                playNextSentence()
            }
            return
        }
        logE("visionText toPlay url $url")

        currentPlayIndex = wid
        playJob?.cancel()
        playJob = lifecycleScope.launch {
            try {
                val localFile = cacheManager.resolveFile(url)

                exoPlayer.playFile(localFile)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logE("visionText resolveFile failed $url")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15))
            }
        }

        // The progress bar resets right away, before the coroutine has resolved the file.
        getBinding().pbCurWord.progress = 0
    }

    /**
     * Highlights a story row and, in story mode, drives playback. It resets repeatCount, centers
     * the row unless the user is dragging, moves the reading flag from currentPosition to index,
     * and stores index. In story mode it then updates the counter, plays the row's wid and calls
     * highlightLyricsLine, which does not call back because its own branch runs only in lyrics
     * mode. Because currentPosition already equals index by then, the mirrored call leaves the
     * previous lyric flagged until clearOtherHighlights runs.
     */
    fun highlightStoryLine(index: Int) {
        if (isFinishing) return
        repeatCount = 1

        val adapter = getBinding().rvStory.adapter as? BaseAdapter
        if (!storyTouching) {
            getBinding().rvStory.smoothScrollToPosition((adapter?.headerLayoutCount ?: 0) + index)
        }
        (adapter?.getItem(currentPosition) as? BaseModel)?.reading = false
        // getItem takes the data index, while notifyItemChanged needs the adapter position, so the
        // header count is added.
        adapter?.notifyItemChanged(currentPosition + adapter.headerLayoutCount)
        (adapter?.getItem(index) as? BaseModel)?.reading = true
        adapter?.notifyItemChanged(index + adapter.headerLayoutCount)

        currentPosition = index

        if (!lyricsMode) {
            val wid = (adapter?.getItem(index) as? BaseModel)?.wid
            updateLyricsProgress(index + 1)
            playSentence(wid = wid ?: -1)
            highlightLyricsLine(index)
        }
    }

    /**
     * Same steps for the lyrics list. In lyrics mode this is the method that plays the sentence
     * and mirrors the highlight into highlightStoryLine.
     */
    private fun highlightLyricsLine(index: Int) {
        if (isFinishing) return
        repeatCount = 1

        val adapter = getBinding().rvLyrics.adapter as? BaseAdapter
        if (!lyricsTouching) {
            getBinding().rvLyrics.smoothScrollToPosition((adapter?.headerLayoutCount ?: 0) + index)
        }
        (adapter?.getItem(currentPosition) as? BaseModel)?.reading = false
        adapter?.notifyItemChanged(currentPosition + adapter.headerLayoutCount)
        (adapter?.getItem(index) as? BaseModel)?.reading = true
        adapter?.notifyItemChanged(index + adapter.headerLayoutCount)

        currentPosition = index

        if (lyricsMode) {
            val wid = (adapter?.getItem(index) as? BaseModel)?.wid
            updateLyricsProgress(index + 1)
            playSentence(wid = wid ?: -1)
            highlightStoryLine(index)
        }
    }

    /**
     * Advances one row in the active list. At the last row (currentPosition + 1 > max - 1, for
     * example index 11 of 12) it wraps to row 0.
     */
    private fun playNextSentence() {
        if (currentPosition + 1 > getBinding().pbRate.max - 1) {
            if (lyricsMode) {
                highlightLyricsLine(0)
            } else {
                highlightStoryLine(0)
            }
            return
        }
        if (lyricsMode) {
            highlightLyricsLine(currentPosition + 1)
        } else {
            highlightStoryLine(currentPosition + 1)
        }
    }

    /**
     * Steps back one row. At row 0 it shows the finished state instead of moving.
     */
    private fun playPreviousSentence() {
        if (currentPosition - 1 < 0) {
            showPlaybackFinished()
            return
        }
        if (lyricsMode) {
            highlightLyricsLine(currentPosition - 1)
        } else {
            highlightStoryLine(currentPosition - 1)
        }
    }

    /**
     * Marks playback as finished: the button reads "go on" with the pause icon, and playFinished
     * sends the next play tap to a restart from row 0. The player and timers are not touched here.
     */
    private fun showPlaybackFinished() {
        getBinding().tvPlay.setText(R.string.go_on)
        getBinding().tvPlay.setCompoundDrawablesWithIntrinsicBounds(if (lyricsMode) R.mipmap.ic_en_pause_dark else R.mipmap.ic_en_pause, 0, 0, 0)
        getBinding().tvPlay.setGone(true)
        getBinding().tvIntervalTime.setGone(false)
        playFinished = true
    }

    /**
     * Called from the player's onFinished. It stops the player, replaces any running countdown
     * with one for the interval, and when that countdown ends it either replays the same wid or
     * moves to the next row.
     */
    private fun startSentenceTimer() {
        getBinding().tvPlay.setGone(false)
        getBinding().tvIntervalTime.setGone(true)

        // Interval by type: 1 gives 1 s, 2 the clip's duration, 3 one and a half times it, 4 twice
        // it, anything else 1 s. If the player never reported a duration, 1000 ms is used. For
        // example, a 2400 ms clip with type 3 waits 3600 ms.
        val duration = when (intervalType) {
            1 -> 1000L
            2 -> totalDurationMs ?: 1000L
            3 -> (totalDurationMs ?: 1000L) * 1.5
            4 -> (totalDurationMs ?: 1000L) * 2
            else -> 1000L
        }.toLong()

        // 停止播放
        exoPlayer.stopPlayback()
        // 停止已经存在的倒计时
        countDownTimer?.stop()

        countDownTimer = CountDownTimer2(duration, 100).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    if (isFinishing) return
                    // Percent of the interval elapsed, updated every 100 ms; for example, 500 ms
                    // left of 2000 gives 100 - 25 = 75. The animated setProgress overload needs
                    // API 24 (N).
                    val progress = 100 - (millisUntilFinished * 100 / duration).toInt()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        getBinding().pbCurWord.setProgress(progress, true)
                    } else {
                        getBinding().pbCurWord.progress = progress
                    }
                }

                override fun onFinish() {
                    if (isFinishing) return

                    // repeatCount is reset to 1 by each highlight. With playTimes 2, the first end
                    // raises it to 2 and replays; the second end moves on.
                    if (repeatCount >= playTimes) {
                        playNextSentence()
                    } else {
                        repeatCount++
                        playSentence(currentPlayIndex)
                    }
                }

                override fun onCancel() {
                }
            })
        }
        countDownTimer?.start()

        // If the settings panel is open when a clip ends, the new countdown is paused at once so
        // the interval does not run behind the panel.
        if (getBinding().rclSetting.isVisible) {
            exoPlayer.pause()
            countDownTimer?.pause()
        }
    }

    /**
     * Shared by both countdown methods. Each stops the previous instance before replacing it, and
     * the pause and resume calls elsewhere act on whichever one is current.
     */
    private var countDownTimer: CountDownTimer2? = null
    /**
     * Last duration the player reported. It stays null until the first report, and
     * startSentenceTimer reuses it to size intervals.
     */
    private var totalDurationMs: Long? = null
    /**
     * Kept so playSentence can cancel a resolve that has not finished before starting another.
     */
    private var playJob: Job? = null

    /**
     * Sets up the player and the listener that moves the loop forward. onTotalDuration starts the
     * progress countdown for the clip, and onFinished starts the interval countdown. onItemError
     * only logs and shows the missing-file tip.
     */
    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(
            repeatTime = playTimes,
            intervalMill = 0L,
            autoPrepare = true,
            needDuration = true
        )

        exoPlayer.setSpeed(playSpeed)

        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(
                currentPositionMs: Long,
                durationMs: Long
            ) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                getBinding().pbCurWord.progress = 0
                // The qualifier is needed because the parameter has the same name as the field.
                this@EnFollowReadingActivity.totalDurationMs = totalDurationMs
                // 开启计时器
                startTotalDurationTimer()
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15))
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                // 开启计时器
                startSentenceTimer()
            }
        })
    }

    /**
     * 显示语音播放总时长进度
     */
    fun startTotalDurationTimer() {
        // Fills pbCurWord across the clip's length; for example, a 2000 ms clip moves it 5 points
        // every 100 ms. It replaces any running countdown. With a null or non-positive duration no
        // timer starts, though the button swap still happens. Its onFinish is empty, because
        // moving on is driven by the player's onFinished.
        getBinding().tvPlay.setGone(true)
        getBinding().tvIntervalTime.setGone(false)
        totalDurationMs?.let { duration ->
            if (duration > 0) {
                countDownTimer?.stop()
                countDownTimer = CountDownTimer2(duration, 100).apply {
                    setListener(object : CountDownListener {
                        override fun onTick(millisUntilFinished: Long) {
                            if (isFinishing) return
                            val progress = 100 - (millisUntilFinished * 100 / duration).toInt()

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                getBinding().pbCurWord.setProgress(progress, true)
                            } else {
                                getBinding().pbCurWord.progress = progress
                            }
                        }

                        override fun onFinish() {}

                        override fun onCancel() {}
                    })
                }
                countDownTimer?.start()
            }
        }
    }

    /**
     * 播放设置
     */
    // 播放次数
    private var playTimes = 1
    /**
     * Redraws the three play-count radios. The selected one gets the black icon in lyrics mode and
     * the blue icon in story mode; the others get the unchecked icon.
     */
    fun updatePlayTimesOptions() {
        if (lyricsMode) {
            getBinding().rbPlayTimes1.setCompoundDrawablesWithIntrinsicBounds(if (playTimes == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbPlayTimes2.setCompoundDrawablesWithIntrinsicBounds(if (playTimes == 2) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbPlayTimes3.setCompoundDrawablesWithIntrinsicBounds(if (playTimes == 3) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        } else {
            getBinding().rbPlayTimes1.setCompoundDrawablesWithIntrinsicBounds(if (playTimes == 1) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbPlayTimes2.setCompoundDrawablesWithIntrinsicBounds(if (playTimes == 2) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbPlayTimes3.setCompoundDrawablesWithIntrinsicBounds(if (playTimes == 3) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        }
    }
    // 播放间隔
    private var intervalType = 1
    /**
     * Same scheme for the four interval radios.
     */
    private fun updateIntervalOptions() {
        if (lyricsMode) {
            getBinding().rbInterval1.setCompoundDrawablesWithIntrinsicBounds(if (intervalType == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbInterval2.setCompoundDrawablesWithIntrinsicBounds(if (intervalType == 2) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbInterval3.setCompoundDrawablesWithIntrinsicBounds(if (intervalType == 3) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbInterval4.setCompoundDrawablesWithIntrinsicBounds(if (intervalType == 4) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        } else {
            getBinding().rbInterval1.setCompoundDrawablesWithIntrinsicBounds(if (intervalType == 1) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbInterval2.setCompoundDrawablesWithIntrinsicBounds(if (intervalType == 2) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbInterval3.setCompoundDrawablesWithIntrinsicBounds(if (intervalType == 3) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().rbInterval4.setCompoundDrawablesWithIntrinsicBounds(if (intervalType == 4) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        }
    }
    // 播放倍速
    private var playSpeed = 1.0f
    /**
     * Speeds are compared by exact float equality with 1.0f, 0.8f and 0.6f. A stored value other
     * than these three shows no radio checked.
     */
    fun updateSpeedOptions() {
        if (lyricsMode) {
            getBinding().tvSpeed1.setCompoundDrawablesWithIntrinsicBounds(if (playSpeed == 1.0f) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().tvSpeed2.setCompoundDrawablesWithIntrinsicBounds(if (playSpeed == 0.8f) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().tvSpeed3.setCompoundDrawablesWithIntrinsicBounds(if (playSpeed == 0.6f) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        } else {
            getBinding().tvSpeed1.setCompoundDrawablesWithIntrinsicBounds(if (playSpeed == 1.0f) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().tvSpeed2.setCompoundDrawablesWithIntrinsicBounds(if (playSpeed == 0.8f) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
            getBinding().tvSpeed3.setCompoundDrawablesWithIntrinsicBounds(if (playSpeed == 0.6f) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        }
    }
    /**
     * The index is 1-based, because callers pass the row index plus one; for example, row 3 of 12
     * shows "4/12".
     */
    private fun updateLyricsProgress(index: Int) {
        if (isFinishing) return
        getBinding().pbRate.progress = index
        getBinding().tvRate.text = "${index}/${getBinding().pbRate.max}"
    }

    /**
     * Heading row of the story list. It uses larger en_color2 text while reading and hint_text
     * otherwise, and the translation follows showChinese, read from the hosting activity through
     * mBaseV.
     */
    class StoryTitleHolder(parent: ViewGroup) : BaseHolder<TitleModel>(parent, R.layout.item_follow_reading_title) {
        override fun convert(data: TitleModel) {
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            tvEn.text = data.text
            tvCn.text = data.translation

            val activity = mBaseV as? EnFollowReadingActivity
            tvCn.setGone(activity != null && activity.showChinese)

            val textColor2 = ContextCompat.getColor(App.instance, if (data.reading) R.color.en_color2 else R.color.hint_text)
            tvEn.setTextColor(textColor2)
            tvCn.setTextColor(textColor2)
            if (data.reading) {
                tvEn.textSize = 17f
            } else {
                tvEn.textSize = 16f
            }
        }
    }
    /**
     * Narration row for type_id 1 menus and for the lesson name. The English line is bold and
     * larger while reading, and vDescriptionShade's setGone follows isBlockEnd.
     */
    class TalkDescriptionHolder(parent: ViewGroup) : BaseHolder<TalkDescriptionModel>(parent, R.layout.item_follow_reading_talk_description) {
        override fun convert(data: TalkDescriptionModel) {
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)

            val vDescriptionShade = itemView.findViewById<View>(R.id.vDescriptionShade)
            tvEn.text = data.text
            tvCn.text = data.translation

            val activity = mBaseV as? EnFollowReadingActivity
            tvCn.setGone((activity != null && activity.showChinese))

            val textColor2 = ContextCompat.getColor(App.instance, if (data.reading) R.color.en_color2 else R.color.hint_text)
            tvEn.setTextColor(textColor2)
            tvCn.setTextColor(textColor2)
            if (data.reading) {
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
            }
            vDescriptionShade.setGone(data.isBlockEnd)
        }
    }
    /**
     * Works like the talk-description row, except the block-end marker is the dotted view.
     */
    class StoryDescriptionHolder(parent: ViewGroup) : BaseHolder<StoryDescriptionModel>(parent, R.layout.item_follow_reading_story_description) {
        override fun convert(data: StoryDescriptionModel) {
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)

            val vDotted = itemView.findViewById<View>(R.id.vDotted)
            tvEn.text = data.text
            tvCn.text = data.translation

            val activity = mBaseV as? EnFollowReadingActivity
            tvCn.setGone((activity != null && activity.showChinese))

            val textColor2 = ContextCompat.getColor(App.instance, if (data.reading) R.color.en_color2 else R.color.hint_text)
            tvEn.setTextColor(textColor2)
            tvCn.setTextColor(textColor2)
            if (data.reading) {
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
            }
            vDotted.setGone(data.isBlockEnd)
        }
    }
    /**
     * Left bubble. It shows white bold text on the reading background, or #82A6E4 text on the
     * normal one. A block end adds a 16 dp bottom margin, and other rows set it back to 0 because
     * holders are reused.
     */
    class LeftStoryHolder(parent: ViewGroup) : BaseHolder<LeftStoryModel>(parent, R.layout.item_follow_reading_left_story) {
        override fun convert(data: LeftStoryModel) {
            val rlParent = itemView.findViewById<RelativeLayout>(R.id.rlParent)
            val llLeft = itemView.findViewById<LinearLayoutCompat>(R.id.llLeft)
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)

            val vLeftShade = itemView.findViewById<View>(R.id.vLeftShade)
            tvEn.text = data.text
            tvCn.text = data.translation

            val activity = mBaseV as? EnFollowReadingActivity
            tvCn.setGone(activity != null && activity.showChinese)

            if (data.reading) {
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD

                llLeft.setBackgroundResource(R.drawable.bg_dialogue_left_1)
            } else {
                tvEn.setTextColor(Color.parseColor("#82A6E4"))
                tvCn.setTextColor(Color.parseColor("#82A6E4"))
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT

                llLeft.setBackgroundResource(R.drawable.bg_dialogue_left_0)
            }
            vLeftShade.setGone(data.isBlockEnd)

            val params = rlParent.layoutParams as RecyclerView.LayoutParams
            params.bottomMargin = if (data.isBlockEnd) getDp(16) else getDp(0)
            rlParent.layoutParams = params
        }
    }
    /**
     * Right-hand counterpart of LeftStoryHolder, with the same colors, margin rule and block-end
     * shade.
     */
    class RightStoryHolder(parent: ViewGroup) : BaseHolder<RightStoryModel>(parent, R.layout.item_follow_reading_right_story) {
        override fun convert(data: RightStoryModel) {
            val rlParent = itemView.findViewById<RelativeLayout>(R.id.rlParent)

            val llRight = itemView.findViewById<LinearLayoutCompat>(R.id.llRight)
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)

            val vRightShade = itemView.findViewById<View>(R.id.vRightShade)
            tvEn.text = data.text
            tvCn.text = data.translation

            val activity = mBaseV as? EnFollowReadingActivity
            tvCn.setGone(activity != null && activity.showChinese)

            if (data.reading) {
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD

                llRight.setBackgroundResource(R.drawable.bg_dialogue_right_1)
            } else {
                tvEn.setTextColor(Color.parseColor("#82A6E4"))
                tvCn.setTextColor(Color.parseColor("#82A6E4"))
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT

                llRight.setBackgroundResource(R.drawable.bg_dialogue_right_0)
            }
            vRightShade.setGone(data.isBlockEnd)

            val params = rlParent.layoutParams as RecyclerView.LayoutParams
            params.bottomMargin = if (data.isBlockEnd) getDp(16) else getDp(0)
            rlParent.layoutParams = params
        }
    }
    /**
     * Looks up its views once per holder. convert appends the translation on a second line when
     * showChinese is set, and the text and both side lines turn white while reading and grey
     * otherwise.
     */
    class LyricsTitleHolder(parent: ViewGroup) : BaseHolder<TitleModel>(parent, R.layout.item_lyrics_title) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val leftLineView: View = itemView.findViewById(R.id.vLeft)
        val rightLineView: View = itemView.findViewById(R.id.vRight)
        override fun convert(data: TitleModel) {

            var title = data.text
            val activity = mBaseV as? EnFollowReadingActivity
            if (activity != null && activity.showChinese) {
                title += "\n${data.translation}"
            }
            titleView.text = title
            val textColor = Color.parseColor(if (data.reading) "#FFFFFF" else "#999999")
            titleView.setTextColor(textColor)
            leftLineView.setBackgroundColor(textColor)
            rightLineView.setBackgroundColor(textColor)
        }
    }
    /**
     * Size, centering and padding are set once when the holder is created. convert only sets the
     * text and color, appending the translation on a new line when showChinese is set.
     */
    class LyricsHolder(parent: ViewGroup) : BaseHolder<LyricsModel>(parent, R.layout.text_view) {
        val textview: TextView = itemView.findViewById(R.id.tv)
        init {
            textview.textSize = 14f
            textview.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            textview.setPadding(getDp(24), getDp(12), getDp(24), getDp(12))
        }
        override fun convert(data: LyricsModel) {
            var content = data.text

            val activity = mBaseV as? EnFollowReadingActivity
            if (activity != null && activity.showChinese) {
                content += "\n${data.translation}"
            }
            textview.text = content
            textview.setTextColor(Color.parseColor(if (data.reading) "#FFFFFF" else "#999999"))
        }
    }
}
