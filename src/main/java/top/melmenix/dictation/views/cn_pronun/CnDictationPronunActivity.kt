/*
 * Runs a Chinese pronunciation drill over one homework's words. The homework is flattened into a
 * list of top-level word models and a longer pronunciation list that also holds each word's
 * sub-words, and the user records each entry in turn for scoring. fetchVoices loads the reference
 * voice URLs and then calls initProgress, which restores the saved position and shows the first
 * word. advance, the seek bar and the result dialog then move phIndex, and resyncIndex keeps
 * wordIndex, phIndex and currentWordId in step. Each final score moves the word id into the
 * correct, yellow or error set and refreshes the average badge, and goToResult hands all of this
 * to the result screen.
 */
package top.melmenix.dictation.views.cn_pronun

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.media.SoundPool
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.forEach
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import com.aries.ui.view.radius.RadiusTextView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import timer.CountDownListener
import timer.CountDownTimer2
import scoring.PronunciationResultParser
import com.skydoves.balloon.showAlignBottom
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityUtils
import app.network.ApiClient
import org.json.JSONException
import org.json.JSONObject
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationPronunCnBinding
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnPhWord
import top.melmenix.dictation.models.CnSentenceModel
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordSentence
import top.melmenix.dictation.models.HomeworkDictationRateModel
import top.melmenix.dictation.models.PronunCheckResult
import top.melmenix.dictation.models.PronunSetting
import top.melmenix.dictation.models.PronunSummaryResult
import top.melmenix.dictation.models.PronunWordResult
import top.melmenix.dictation.models.ReportWordErrorInfoParams
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.models.WordOrWordsModel
import top.melmenix.dictation.models.WordResult
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.PronunSettingBottomDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2
import java.io.File
import java.util.Date
import kotlin.math.max

/**
 * 听写发音界面
 */
class CnDictationPronunActivity : SimpleActivity() {

    /**
     * Stored progress row for this homework, loaded asynchronously in initData. saveRate returns
     * without writing while it is still null, so a pause before the database read finishes saves
     * nothing.
     */
    private var rateModel: HomeworkDictationRateModel? = null
    /**
     * Holds the images of the current CnWordItem2. showWord feeds it full URLs built with the
     * homework prefix.
     */
    private var banner: Banner<String, EnDictationActivity.ImageAdapter>? = null
    private lateinit var rvAdapter: BaseAdapter
    /**
     * Sentence and note items for rvS1, cleared and rebuilt by showWord for each CnWordItem2.
     * showResultDialog builds its own local list with the same name for rvWords and never touches
     * this one.
     */
    private var displayItems = arrayListOf<HolderData>()

    /**
     * Set from checkSelfPermission in initView and again from the permission callback. The ivStart
     * click opens the permission dialog instead of recording while it is false.
     */
    private var recordPermissionGranted: Boolean = false

    /**
     * Written by startRecording each time a recording starts and read by onScore when parsing the
     * engine's JSON, so the parse mode always matches the most recent recording request.
     */
    private var coreType = "word.eval.cn"

    private var recordSetting: RecordSetting? = null

    private lateinit var wordsAdapter: BaseAdapter

    /**
     * Resolved in initView and used with the same thresholds throughout: below 60 is bad, 85 and
     * above is good, and anything between is normal.
     */
    private var colorBad = 0
    private var colorNormal = 0
    private var colorGood = 0
    private var colorNavy = 0
    private var colorGrayBlue = 0

    /**
     * The four charts are bound to chart0 through chart3 in initCharts. pieChart shows the overall
     * score, and the other three show pronunciation, tone and rhythm.
     */
    private lateinit var pieChart: PieChart
    private lateinit var pieChart1: PieChart
    private lateinit var pieChart2: PieChart
    private lateinit var pieChart3: PieChart

    /**
     * Created and loaded in initData. playSound translates the raw resource ids into these loaded
     * sound ids.
     */
    private lateinit var soundPool: SoundPool
    private var successSoundId = 0
    private var success2SoundId = 0
    private var failSoundId = 0

    /**
     * Public so CnPhWordLineHolder can store the balloon it opens on a tapped character. The
     * result-dialog callbacks dismiss it before moving to another word or recording again.
     */
    var balloon: Balloon? = null

    private var _binding: ActDictationPronunCnBinding? = null

    /**
     * Valid only after createContentView has assigned _binding. Any earlier access throws because
     * of the !!.
     */
    val binding: ActDictationPronunCnBinding
        get() = _binding!!

    private var voiceUserBean: VoiceUserBean? = null

    override fun getLayoutId() = R.layout.act_dictation_pronun_cn

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActDictationPronunCnBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    /**
     * initData, initProgress, fetchVoices, startProgressTimerAndSpeak and goToResult all
     * dereference this with !!, so the screen cannot work without a homework.
     */
    @ArgName
    private var cnHwDetail: CnHwDetailBean? = null

    fun getHwDetail(): CnHwDetailBean? = cnHwDetail

    /**
     * The cnPhWords entry at phIndex. startRecording records this entry, and onScore writes its
     * voiceResult and score.
     */
    private var currentWord: CnPhWord? = null

    private var pronunSetting: PronunSetting? = null
    /**
     * totalCount is set to cnPhWords.size in initProgress. wordIndex indexes wordModels, while
     * phIndex indexes cnPhWords, which also contains sub-words.
     */
    private var totalCount = 0
    private var wordIndex = 0

    /**
     * Decides whether the back button simply finishes this screen or returns to TabPagesActivity.
     * The value is also passed on to the result screen.
     */
    @ArgName
    private var isTest = false
    private var phIndex = 0
    private var isReady = false
    /**
     * Restored from rateModel.sec, increased by 1,000 on every timer tick, shown by updateTimeView
     * and written back by saveRate.
     */
    private var elapsedMs = 0L

    /**
     * The wid of the current pronunciation entry. It keys the result sets, scoreMap, audioUrlMap
     * and voiceUrlMap.
     */
    private var currentWordId = 0
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    private var timer: CountDownTimer2? = null
    /**
     * Example: a line whose words are A (with sub-words A1 and A2) and B gives wordModels [A, B]
     * and cnPhWords [A, A1, A2, B]. In cnPhWords, A, A1 and A2 carry curIndex 0 and B carries
     * curIndex 1.
     */
    private var wordModels = arrayListOf<WordOrWordsModel>()
    private var cnPhWords = arrayListOf<CnPhWord>()
    private val summaryResult = PronunSummaryResult()
    /**
     * Holds the direction of the last advance call. The 3-second auto-skip in showCurrentWord
     * fires only when the last move was forward.
     */
    private var autoAdvance = true

    /**
     * Insertion-ordered id sets with no duplicates. onScore moves a scored id into exactly one of
     * the correct, error or yellow sets, and peeking at the answer adds an id to errorIds.
     */
    private val correctIds = LinkedHashSet<Int>()
    private val errorIds = LinkedHashSet<Int>()
    private val yellowIds = LinkedHashSet<Int>()
    /**
     * Starts out holding every word and sub-word id. goToResult removes the ids found in the three
     * result sets, so only entries never scored or peeked at remain.
     */
    private val skipIds = LinkedHashSet<Int>()

    /**
     * scoreMap keeps the engine's overall value per word id, and audioUrlMap keeps the URL of the
     * user's recording. Both are filled only on final results and are passed to the result screen.
     */
    private val scoreMap = HashMap<Int, Int>()
    private val audioUrlMap = HashMap<Int, String>()
    /**
     * Maps a word id to the full URL of its reference voice. speakWord, showCurrentWord and
     * reportWordErrors all read this map.
     */
    private var voiceUrlMap = hashMapOf<Int, String>()

    /**
     * Keys are the cumulative wordModels count after each lesson line, and values are that
     * lesson's title. startProgressTimerAndSpeak picks the first key greater than wordIndex.
     */
    private val sectionTitles = SparseArray<String>()

    /**
     * Attaches a playback listener that only logs, except that a failing playlist item shows the
     * missing-voice tip.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        exoPlayer.listener = (
            object : ExoAudioPlayer.PlaybackListener {
                override fun onTotalDuration(totalDurationMs: Long) {
                    logE("visionText totalDurationMs $totalDurationMs")
                }

                override fun onFinished() {
                    logE("visionText onPlaylistComplete")
                }

                // A reference voice that fails to load shows the bottom tip with a 15 dp offset.
                // showCurrentWord uses a larger offset for the same tip.
                override fun onItemError(index: Int) {
                    logE("visionText onLoadFailed $index")
                    showBottomTipsView(
                        getString(R.string.can_not_find_voice_file),
                        R.mipmap.ic_not_find,
                        15.dp
                    )
                }

                override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                    logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
                }
            }
        )
    }

    /**
     * The saved rate row is read on an IO coroutine and applied to the result sets later, while
     * the lesson structure below is flattened at once on the main thread. Voices are then
     * requested, and only their response starts the first word.
     */
    override fun initData() {
        //加载插入用时记录数据
        cnHwDetail?.let { homework ->
            lifecycleScope.launch {
                val model = withContext(Dispatchers.IO) {
                    // Passes 0 as the first query argument, so this screen only reads rows stored
                    // under that value together with the homework id.
                    DatabaseManager.instance.homeworkDictationRateDao().getByIsEnAndHwId(0, homework.id)
                }
                // When no row exists, a fresh model is made for this homework. saveRate inserts a
                // row when its id is 0 and updates it otherwise.
                rateModel = model ?: HomeworkDictationRateModel(hwId = homework.id)

                elapsedMs = rateModel?.sec ?: 0L

                // Restores the earlier right, error and yellow ids so that a resumed drill keeps
                // its classifications.
                rateModel?.rightWordList?.forEach {
                    correctIds.add(it)
                }
                rateModel?.errorWordList?.forEach {
                    errorIds.add(it)
                }
                rateModel?.yellowWordList?.forEach {
                    yellowIds.add(it)
                }
            }
        }

        val homeworkBean = cnHwDetail!!

        val lessons = homeworkBean.lessons!!
        // This local counter shadows the field. It counts top-level words so that every entry
        // added for a word and its sub-words is stamped with the same curIndex.
        var wordIndex = 0
        for (lesson in lessons) {
            val lines = lesson.lines
            if (lines != null) {
                for (line in lines) {
                    val words = line.words
                    if (words != null) {
                        wordModels.addAll(words)
                        words.forEach { word ->
                            cnPhWords.add(
                                CnPhWord("", word.id, word.w, word.py, type_id = 2, curIndex = wordIndex)
                            )
                            // Every id starts out as skipped. goToResult later removes the ids
                            // that received a result.
                            skipIds.add(word.id)
                            if ((word.words?.size ?: 0) > 0) {
                                word.words?.forEach {
                                    cnPhWords.add(
                                        CnPhWord("", it.id, it.w, it.py, type_id = 2, curIndex = wordIndex)
                                    )
                                    skipIds.add(it.id)
                                }
                            }
                            wordIndex++
                        }
                    }
                    // The key is taken after the line's words are added. Example: lines of 3 and 2
                    // words in two lessons give keys 3 and 5. If a line adds no words, the key
                    // repeats, and SparseArray replaces that entry's title instead of adding a new
                    // one.
                    sectionTitles.append(wordModels.size, lesson.title)
                }
            }
        }
        // The first word appears only after the voice list responds, because both the success and
        // failure paths call initProgress. If the request fails, words show without voices.
        fetchVoices()
        if (DictationApplication.isShowAd()) {
            ADLoad.showBanner(
                this, binding.flAD, DictationApplication.adHengfuId, screenWidth()
            )
        }
        // Sounds load asynchronously, so playSound may fire before a clip is ready.
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        success2SoundId = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
    }

    override fun initImmersionBar() {
        getImmersionBar()?.statusBarDarkFont(false)?.statusBarColorInt(Color.TRANSPARENT)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            // After the first word, leaving asks for confirmation. The confirmed action follows
            // the same isTest split as the direct exit below.
            if (wordIndex > 0) {
                CommonDialog(
                    "提示",
                    "是否退出当前听写",
                    "结束听写"
                ) {
                    if (isTest) {
                        ActivityUtils.finish(this)
                    } else {
                        go2Next(
                            TabPagesActivity::class.java,
                            ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                        )
                    }
                }.show(supportFragmentManager, "CommonDialog")
                return@setOnClickListener
            }
            if (isTest) {
                ActivityUtils.finish(this)
                return@setOnClickListener
            }
            go2Next(
                TabPagesActivity::class.java,
                ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
            )
        }
        binding.ivSound.run {
            delayClick {
                speakWord()
            }
        }
        binding.ivPre.run {
            delayClick {
                // On the first top-level word, back is ignored. Going back from one of that word's
                // sub-words is still allowed, because phIndex is above 0 there.
                if (wordIndex == 0) return@delayClick
                advance(false)
            }
        }
        binding.ivNext.run {
            delayClick {
                advance(true)
            }
        }
        // Holding the button reveals the answer and releasing it hides it again. Returning true
        // consumes the DOWN event, and that is what lets the later UP or CANCEL event reach this
        // listener.
        binding.rtvSeeAnswer.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.rtvShowAnswerTips.setGone(true)
                // When is_hide is 1, only the refusal text is shown. The word stays masked and is
                // not counted as an error.
                if (cnHwDetail?.is_hide == 1) {
                    binding.rtvShowAnswerTips.text = "家长设置不允许查看答案！"
                } else {
                    binding.rtvShowAnswerTips.text = "偷看答案的字词将自动进入生字本"
                    showWord(false)
                    // Peeking marks the word as an error. A later scored recording moves it into
                    // whichever set its score selects.
                    errorIds.add(currentWordId)
                }
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                binding.rtvShowAnswerTips.setGone(false)
                showWord(true)
            }
            true
        }
        binding.ivSetting.run {
            delayClick {
                PronunSettingBottomDialog(this@CnDictationPronunActivity, pronunSetting) {}.show(
                    supportFragmentManager, "PronunSettingBottomDialog"
                )
            }
        }
        binding.ivHistory.run {
            delayClick {
                // Passing false makes computeSummary also build the per-word and per-phone
                // breakdown that the history dialog displays.
                computeSummary(false)
                CnPronunHistoryBottomDialog(this@CnDictationPronunActivity, summaryResult) {}.show(
                    supportFragmentManager, "CnPronunHistoryBottomDialog"
                )
            }
        }
        binding.ivStart.run {
            delayClick {
                if (!recordPermissionGranted) {
                    CommonDialog(
                        "申请权限",
                        "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。",
                        "授予权限"
                    ) {
                        requestRecordPermission()
                    }.show(supportFragmentManager, "CommonDialog")
                } else {
                    startRecording()
                }
            }
        }
        binding.lottieRecording.run {
            delayClick {
                // Stops the engine's recording and restores the start button. The result itself
                // arrives through recordListener.onScore.
                SkEgnManager.getInstance(this@CnDictationPronunActivity).stopRecord()
                binding.ivStart.setVisible(true)
                binding.lottieRecording.setGone(false)
            }
        }
        binding.tvContinue.run {
            delayClick {
                binding.rclBottom.setVisible(false)
                // Continue hides the bottom panel and moves forward exactly as the next button
                // does.
                advance(true)
            }
        }
        binding.tvAgain.run {
            delayClick {
                binding.rclBottom.setVisible(false)
                startRecording()
            }
        }
        binding.ivClose.run {
            delayClick {
                binding.rclBottom.setVisible(false)
            }
        }
        binding.ivHearing.run {
            delayClick {
                // Replays the user's last recording held by the engine, not the reference voice.
                SkEgnManager.getInstance(baseContext).playback()
            }
        }
        binding.tvVoice.run {
            delayClick {
                SelectVoicesSourceDialog("开始听写", "", 11, null) { voiceItem ->
                    logE("visionText voiceItem $voiceItem")
                    // A picked voice source triggers updateVoice, which replaces voiceUrlMap and
                    // plays the current word with the new voice.
                    voiceItem?.let {
                        updateVoice(it)
                    }
                }.show(supportFragmentManager, "SelectVoicesSourceDialog")
            }
        }
    }

    override fun initView() {
        setEnableGesture(false)
        // The player and the download cache must exist before initPlayer and before any speakWord
        // call. Cached voice files live under cacheDir/audio.
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()
        pronunSetting = SpConstants.getPronunSetting()
        // The sound button is toggled off unless the homework's difficult_type is 1. For
        // difficult_type 1, showCurrentWord plays the voice automatically.
        if (cnHwDetail == null || cnHwDetail?.difficult_type != 1) {
            binding.ivSound.setGone(false)
        }
        binding.tvTitle.text = cnHwDetail?.title
        colorBad = ContextCompat.getColor(baseContext, R.color.color_result_bad)
        colorNormal = ContextCompat.getColor(baseContext, R.color.color_result_normal)
        colorGood = ContextCompat.getColor(baseContext, R.color.color_result_good)
        colorNavy = Color.parseColor("#0D1A2A")
        colorGrayBlue = ContextCompat.getColor(baseContext, R.color.color_gray_blue)
        initCharts()
        @Suppress("UNCHECKED_CAST")
        banner = binding.banner as Banner<String, EnDictationActivity.ImageAdapter>
        banner?.apply {
            addBannerLifecycleObserver(this@CnDictationPronunActivity)
            indicator = CircleIndicator(this@CnDictationPronunActivity)
            setPageTransformer(DepthPageTransformer())
            addPageTransformer(AlphaPageTransformer()) //透明度
            setIndicatorSelectedColor(Color.RED)
            setAdapter(EnDictationActivity.ImageAdapter(arrayListOf()))
        }

        binding.rvWords.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                outRect.set(0, 0, 0, 16.dp)
            }
        })
        binding.rvWords.layoutManager = LinearLayoutManager(this)
        // Registers the holder under the hashCode of the data class name returned by
        // ReflectUtils.getTypeClass. If that returns null, the holder is not registered.
        wordsAdapter = BaseAdapter(this).apply {
            // 按数据类型注册对应的 holder
            val typeClass = ReflectUtils.getTypeClass(CnPhWordLineHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnPhWordLineHolder::class.java)
            }
        }
        binding.rvWords.adapter = wordsAdapter

        binding.rvS1.layoutManager = LinearLayoutManager(this)
        rvAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(CnSentenceHolder2::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnSentenceHolder2::class.java)
            }
            setOnItemClickListener { adapter, view, position ->
            }
        }
        binding.rvS1.adapter = rvAdapter

        // Passing -1 leaves the badge toggled off until computeSummary finds at least one score.
        setScoreBadge(-1)

        DictationApplication.isShowAd()
        // The microphone permission is checked up front, and the request dialog is offered at once
        // when it is missing. ivStart checks the flag again before each recording.
        recordPermissionGranted = ContextCompat.checkSelfPermission(
            this, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (!recordPermissionGranted) {
            CommonDialog(
                "申请权限",
                "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。",
                "授予权限"
            ) {
                requestRecordPermission()
            }.show(supportFragmentManager, "CommonDialog")
        }
        initTimerAndBalloon()
    }

    /**
     * Stops any earlier timer before creating a new one. Without this, the initView and onResume
     * calls on first launch would leave two timers each adding 1,000 ms per second.
     */
    private fun initTimerAndBalloon() {
        timer?.stop()
        // Counts down from 86,400,000 ms in 1,000 ms steps. Only the tick count matters, because
        // elapsedMs is advanced by a fixed 1,000 on each tick.
        timer = CountDownTimer2(86400000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onTick(ms: Long) {
                    // Ticks that arrive while the activity is finishing are ignored, so the time
                    // label is never updated on a closing screen.
                    if (isFinishing) return
                    elapsedMs += 1000
                    updateTimeView()
                }

                override fun onCancel() {
                    timer?.stop()
                }

                override fun onFinish() {
                    timer?.stop()
                }
            })
        }
        timer?.start()
    }

    /**
     * Renders one word as a row of pinyin-over-character tags. Evaluated characters are colored by
     * score, and tapping one opens a balloon with its score breakdown.
     */
    class CnPhWordLineHolder(parent: ViewGroup) :
        BaseHolder<DisplayCheckResult>(parent, R.layout.item_flow) {

        @SuppressLint("SetTextI18n")
        override fun convert(data: DisplayCheckResult) {
            val rvs = ArrayList<WordResult>()
            var resultCount = 0
            // With a result, the tags come from the engine's per-character list. Without one, the
            // pinyin is split on spaces and paired with the characters by index, and a missing
            // syllable becomes empty.
            if (data.hasResult) {
                rvs.addAll(data.wordList)
                resultCount = rvs.size
            } else {
                // Example: word 春天 with pinyin "chūn tiān" gives the tags chūn/春 and tiān/天. A
                // word longer than its syllable list gets empty pinyin for the extra characters.
                val pinyinSplit = data.pinyin.split(" ")
                data.word.forEachIndexed { index, s ->
                    val pinyin = if (index < pinyinSplit.size) pinyinSplit[index] else ""
                    rvs.add(
                        WordResult(
                            word = s.toString(), py = pinyin
                        )
                    )
                }
            }
            (mBaseV as? CnDictationPronunActivity)?.balloon = null
            // Rebinding drops the activity's reference to any earlier balloon. The old balloon
            // object itself is not dismissed here.
            val tagFlow = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
            tagFlow.adapter = object : TagAdapter<WordResult>(rvs) {
                override fun getView(parent: FlowLayout, position: Int, t: WordResult): View {
                    val textView = TextView(parent.context)
                    textView.text = "${t.py}\n${t.word}"
                    // 只有已评测的字才按分数着色
                    if (position < resultCount) {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                when {
                                    t.score < 60 -> R.color.color_google_red
                                    t.score >= 85 -> R.color.color_google_green
                                    else -> R.color.color_google_yellow
                                }
                            )
                        )
                    }
                    return textView
                }
            }
            // The position indexes rvs, the same list the tag adapter was built from.
            tagFlow.setOnTagClickListener { view, position, parent ->
                val wordResult = rvs[position]
                if (null == wordResult) {
                    return@setOnTagClickListener false
                }
                // A score of -1 consumes the tap without showing a balloon.
                if (wordResult.score == -1) {
                    return@setOnTagClickListener true
                }
                // b starts as red but is reused for the final's color below, so it is reassigned
                // after the initial row has already been colored.
                var b = ContextCompat.getColor(mContext, R.color.color_google_red)
                val c = ContextCompat.getColor(mContext, R.color.color_google_yellow)
                val d = ContextCompat.getColor(mContext, R.color.color_google_green)
                logE("visionText setOnTagClickListener")
                (mBaseV as? CnDictationPronunActivity)?.balloon =
                    Balloon.Builder(mContext).setLayout(R.layout.item_pronun_balloon_tips)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR).setArrowSize(10)
                        .setArrowPosition(0.5f).setDismissWhenTouchOutside(false).setCornerRadius(8f).setBackgroundColorResource(R.color.color_blue_window)
                        .setBalloonAnimation(BalloonAnimation.ELASTIC)
                        .setLifecycleOwner(ViewTreeLifecycleOwner.get(view!!)).build()
                // The balloon is read back from the activity right after being stored there. This
                // relies on the holder's mBaseV being this activity.
                val balloon = (mBaseV as? CnDictationPronunActivity)?.balloon!!
                val contentView = balloon.getContentView()
                val wordView = contentView.findViewById<TextView>(R.id.tvWord)
                val wordScoreView = contentView.findViewById<TextView>(R.id.tvWordScore)
                wordView.text = "${wordResult.word}："
                wordScoreView.text = "${wordResult.score}%"
                wordScoreView.setTextColor(
                    when {
                        wordResult.score < 60 -> b
                        wordResult.score >= 85 -> d
                        else -> c
                    }
                )
                val toneView = balloon.getContentView().findViewById<TextView>(R.id.tvTone)
                val toneScoreView = balloon.getContentView().findViewById<TextView>(R.id.tvToneScore)
                toneScoreView.text = "${wordResult.tone}%"
                toneScoreView.setTextColor(
                    when {
                        wordResult.tone < 60 -> b
                        wordResult.tone >= 85 -> d
                        else -> c
                    }
                )
                val initialView = balloon.getContentView().findViewById<TextView>(R.id.tvInitial)
                val initialScoreView = balloon.getContentView().findViewById<TextView>(R.id.tvInitialScore)
                val finalView = balloon.getContentView().findViewById<TextView>(R.id.tvFinal)
                val finalScoreView = balloon.getContentView().findViewById<TextView>(R.id.tvFinalScore)
                val llRlt = balloon.getContentView().findViewById<LinearLayoutCompat>(R.id.llInitial)

                // The first phone fills the initial row and the second fills the final row.
                // Example: phones zh at 90 and ong at 70 show zh in green and ong in yellow, and a
                // one-phone list fills only the initial row.
                val phSize = wordResult.phList?.size ?: 0
                if (phSize > 0) {
                    llRlt!!.setGone(true)
                    val initialWordResult = wordResult.phList?.get(0)
                    initialView.text = "${initialWordResult?.phone}："
                    initialScoreView.text = "${initialWordResult?.score}%"
                    initialScoreView.setTextColor(
                        when {
                            (initialWordResult?.score ?: 0) < 60 -> b
                            (initialWordResult?.score ?: 0) >= 85 -> d
                            else -> c
                        }
                    )
                }
                if (phSize > 1) {
                    finalView!!.setGone(true)
                    finalScoreView!!.setGone(true)
                    val finalWordResult = wordResult.phList?.get(1)
                    finalView.text = "${finalWordResult?.phone}："
                    finalScoreView.text = "${finalWordResult?.score}%"
                    // For the final: 85 and above picks green, 60 to 84 picks yellow, and below 60
                    // keeps red.
                    if ((finalWordResult?.score ?: 0) >= 60) {
                        b = if ((finalWordResult?.score ?: 0) >= 85) d else c
                    }
                    finalScoreView.setTextColor(b)
                }
                // The overlay listener is empty. The balloon is built with
                // setDismissWhenTouchOutside(false), so it closes only through the outside-touch
                // listener below.
                balloon.setOnBalloonOverlayClickListener {
                }
                // Tapping the balloon opens the result dialog for the activity's current entry,
                // which is not necessarily the tapped character.
                balloon.setOnBalloonClickListener {
                    (mBaseV as? CnDictationPronunActivity)?.speakFromBalloon()
                }
                balloon.setOnBalloonOutsideTouchListener { v, event ->
                    balloon.dismiss()
                }
                // Anchors the balloon under the tapped tag, with the arrow aligned to that anchor.
                view!!.showAlignBottom(balloon)
                true
            }
        }
    }

    /**
     * Turns a stored check result into one list row. A null result gives an unscored row that
     * CnPhWordLineHolder fills from the pinyin split.
     */
    private fun buildDisplayResult(
        word: String, pinyin: String,
        rlt: PronunCheckResult?,
    ): DisplayCheckResult {
        // Defaults are score -1 and hasResult false, and these stay in place when rlt is null.
        val curWord = DisplayCheckResult(-1, 0, 0, arrayListOf(), word = word, pinyin = pinyin)
        if (rlt != null) {
            curWord.hasResult = true
            curWord.score = rlt.score
        }
        if (rlt == null) return curWord

        curWord.hasResult = true
        curWord.score = rlt.score
        //音素评测结果
        if ((rlt.phList?.size ?: 0) > 0) {
            // A phone-level result becomes a single WordResult for the whole word, carrying its
            // score, pronunciation and tone.
            if (rlt.word.isNotEmpty()) {
                val mPhWordResult = WordResult(
                    rlt.word, rlt.pinyin,
                    rlt.score,
                    rlt.pronunciation,
                    rlt.tone, arrayListOf()
                )
                rlt.phList?.forEach {
                    // Phone entries whose en_key is "tone" are dropped, so the balloon's initial
                    // and final rows read phList[0] and phList[1] as real phones.
                    if (it.en_key != "tone") {
                        mPhWordResult.phList?.add(it)
                    }
                }
                curWord.wordList.add(mPhWordResult)
            }
        }
        //整词评测结果
        rlt.wordList?.apply {
            // Per-character results from sentence evaluation are appended after any phone-level
            // entry.
            curWord.wordList.addAll(this)
        }
        return curWord
    }

    /**
     * Draws the overall score as two slices, the score and 100 minus it. Example: 72 gives slices
     * 72 and 28 in the normal color with center text "72%".
     */
    private fun setScore(score: Int) {
        pieChart.centerText = "${score}%"
        pieChart.animateY(1100, com.github.mikephil.charting.animation.Easing.EaseInCubic)

        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(score.toFloat(), ""))
        entries.add(PieEntry((100 - score).toFloat(), ""))

        val dataSet = PieDataSet(entries, "")
        dataSet.setSliceSpace(0f)

        // 设置颜色
        when {
            score < 60 -> {
                dataSet.setColors(colorBad, colorNavy)
                pieChart.setCenterTextColor(colorBad)
            }

            // Scores of 60 and above also restyle the continue button through the gradient
            // drawable's level: 3 for good and 2 for normal.
            score >= 85 -> {
                dataSet.setColors(colorGood, colorNavy)
                pieChart.setCenterTextColor(colorGood)
                val drawable = ContextCompat.getDrawable(
                    baseContext, R.drawable.btn_pronun_result_gradient
                )
                drawable?.level = 3
                binding.tvContinue.background = drawable
            }

            else -> {
                dataSet.setColors(colorNormal, colorNavy)
                pieChart.setCenterTextColor(colorNormal)
                val drawable = ContextCompat.getDrawable(
                    baseContext, R.drawable.btn_pronun_result_gradient
                )
                drawable?.level = 2
                binding.tvContinue.background = drawable
            }
        }
        val pieData = PieData(dataSet).apply {
            setDrawValues(false)
        }
        pieChart.data = pieData
        pieChart.invalidate()
    }

    /**
     * Each ring uses the same threshold colors as the overall chart and shows a two-line center
     * label of the value and its category.
     */
    private fun drawTriCharts(pronunciation: Int, tone: Int, rhythm: Int) {
        val pronunciationColor = if (pronunciation < 60) colorBad else if (pronunciation >= 85) colorGood else colorNormal
        val toneColor = if (tone < 60) colorBad else if (tone >= 85) colorGood else colorNormal
        val rhythmColor = if (rhythm < 60) colorBad else if (rhythm >= 85) colorGood else colorNormal

        pieChart1.centerText = "${pronunciation}%\n发音"
        val easing = com.github.mikephil.charting.animation.Easing.EaseInCubic
        pieChart1.animateY(1100, easing)
        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(pronunciation.toFloat(), ""))
        entries.add(PieEntry((100 - pronunciation).toFloat(), ""))
        val dataSet = PieDataSet(entries, "")
        dataSet.setSliceSpace(0f)
        dataSet.setColors(pronunciationColor, colorNavy)
        val pieData = PieData(dataSet).apply {
            setDrawValues(false)
        }
        pieChart1.data = pieData
        pieChart1.invalidate()

        pieChart2.centerText = "${tone}%\n声调"
        pieChart2.animateY(1100, easing)
        val entries1 = ArrayList<PieEntry>()
        entries1.add(PieEntry(tone.toFloat(), ""))
        entries1.add(PieEntry((100 - tone).toFloat(), ""))
        val dataSet1 = PieDataSet(entries1, "")
        dataSet1.setSliceSpace(0f)
        dataSet1.setColors(toneColor, colorNavy)
        val pieData1 = PieData(dataSet1).apply {
            setDrawValues(false)
        }
        pieChart2.data = pieData1
        pieChart2.invalidate()

        pieChart3.centerText = "${rhythm}%\n韵律"
        pieChart3.animateY(1100, easing)
        val entries2 = ArrayList<PieEntry>()
        entries2.add(PieEntry(rhythm.toFloat(), ""))
        entries2.add(PieEntry((100 - rhythm).toFloat(), ""))
        val dataSet2 = PieDataSet(entries2, "")
        dataSet2.setSliceSpace(0f)
        dataSet2.setColors(rhythmColor, colorNavy)
        val pieData2 = PieData(dataSet2).apply {
            setDrawValues(false)
        }
        pieChart3.data = pieData2
        pieChart3.invalidate()
    }

    /**
     * All four charts share settings: no description or legend, a 90% transparent hole, no
     * rotation, and a start at 270 degrees so the first slice begins at the top.
     */
    private fun initCharts() {
        pieChart = binding.chart0
        pieChart1 = binding.chart1
        pieChart2 = binding.chart2
        pieChart3 = binding.chart3
        arrayOf(pieChart, pieChart1, pieChart2, pieChart3).forEach {
            // 关闭描述
            it.description.isEnabled = false
            it.setHoleColor(Color.TRANSPARENT)
            it.setBackgroundColor(Color.TRANSPARENT)
            it.holeRadius = 90f
            it.isRotationEnabled = false
            it.isHighlightPerTapEnabled = true
            it.rotationAngle = 270f // 初始角度
            it.legend.isEnabled = false
        }
        pieChart1.setCenterTextColor(colorGrayBlue)
        pieChart2.setCenterTextColor(colorGrayBlue)
        pieChart3.setCenterTextColor(colorGrayBlue)
    }

    /**
     * Releases the sound pool and the player. Both are lateinit, so this relies on initView and
     * initData having run.
     */
    override fun onDestroy() {
        soundPool.release()
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Leaving the screen stops the timer, persists the elapsed time and errors, and pauses the
     * reference voice.
     */
    override fun onPause() {
        super.onPause()
        timer?.stop()
        saveRate()
        exoPlayer.pause()
    }

    /**
     * A new timer is made on each resume because onPause stops the current one.
     */
    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
        initTimerAndBalloon()
    }

    /**
     * Receives the scoring engine's callbacks for startRecording. Only onScore acts, and the other
     * callbacks log or do nothing.
     */
    var recordListener: OnRecorderListener = object : OnRecorderListener {
        override fun onPause() {}

        override fun onRecordEnd() {
            logE("visionText 17kouyu RecordEnd")
        }

        override fun onRecording(seconds: Int, volume: Int) {
            logE("visionText onRecording 音强===>$volume")
        }

        override fun onScore(result: String) {
            try {
                val jsonResult = JSONObject(result)
                // A missing "eof" counts as 0. Such intermediate results update the entry's score
                // and the badge but not the result sets or the dialog.
                val eof = if (jsonResult.has("eof")) jsonResult.getInt("eof") else 0
                logE("visionText stCoreType $coreType ${currentWord?.w} 返回json===>$result")
                val pronunciationResultParser = PronunciationResultParser()
                val voiceResult = pronunciationResultParser.parsePronunciation(
                    jsonResult, coreType, currentWord?.w ?: "", currentWord?.py ?: ""
                )
                logE("visionText voiceResult $voiceResult")
                // The parsed result is kept on the cnPhWords entry, where computeSummary and
                // speakFromBalloon read it later.
                currentWord?.voiceResult = voiceResult
                currentWord?.score = voiceResult.score
                if (eof == 1) {
                    showResultDialog(voiceResult, false)
                    // The id is first removed from all three sets so that a re-recorded word ends
                    // up in only the set its new score selects.
                    correctIds.remove(currentWordId)
                    errorIds.remove(currentWordId)
                    yellowIds.remove(currentWordId)
                    // Example: 58 is an error and replays the reference voice, 90 is correct with
                    // the success sound, and 72 is yellow with the second success sound.
                    when {
                        voiceResult.score < 60 -> {
                            errorIds.add(currentWordId)
                            speakWord()
                        }

                        voiceResult.score >= 85 -> {
                            correctIds.add(currentWordId)
                            playSound(R.raw.success)
                        }

                        else -> {
                            yellowIds.add(currentWordId)
                            playSound(R.raw.success2)
                        }
                    }
                    // scoreMap stores the overall value, not the score used above for
                    // classification.
                    scoreMap[currentWordId] = voiceResult.overall
                    audioUrlMap[currentWordId] = voiceResult.audioUrl
                }
                // Recomputed on every callback, so the badge average also follows intermediate
                // scores.
                computeSummary()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onStart() {}

        override fun onStartRecordFail(reason: String) {
        }

        override fun onTick(millis: Long, progress: Double) {}
    }

    /**
     * Fills the tone or initial result rows from the first, last and, with more than two phones,
     * middle phone. Results without phones show the three rings instead.
     */
    private fun showVoiceResult(rlt: PronunCheckResult) {
        setScore(rlt.score)
        if (rlt.phList != null) {
            binding.llResultWords.setGone(false)
            val tipCount = rlt.phList?.size ?: 0
            if (rlt.hasTone) {
                binding.llResultTone.setGone(true)
                binding.llResultInitial.setGone(false)
                val toneTitle1 = binding.tvTitleTone1
                val toneTitle2 = binding.tvTitleTone2
                val toneTitle3 = binding.tvTitleTone3
                rlt.phList?.get(0)!!.apply {
                    binding.inResultLine1.rtvTitle.text = title
                    binding.inResultLine1.tvScore1.text = phone
                    binding.inResultLine1.tvScore2.text = sound_like
                    binding.inResultLine1.tvScore3.text = "${score}%"
                    val c = if (score < 60) {
                        colorBad
                    } else if (score >= 85) {
                        colorGood
                    } else {
                        colorNormal
                    }
                    binding.inResultLine1.tvScore2.setTextColor(c)
                    binding.inResultLine1.tvScore3.setTextColor(c)
                }

                rlt.phList?.get(tipCount - 1)!!.apply {
                    binding.inResultLine3.tvScore1.text = phone
                    binding.inResultLine3.tvScore2.text = sound_like
                    binding.inResultLine3.tvScore3.text = "${score}%"
                    val c = if (score < 60) {
                        colorBad
                    } else if (score >= 85) {
                        colorGood
                    } else {
                        colorNormal
                    }
                    binding.inResultLine3.tvScore2.setTextColor(c)
                    binding.inResultLine3.tvScore3.setTextColor(c)
                }
                if (tipCount > 2) {
                    binding.inResultLine2.root.setGone(true)
                    rlt.phList?.get(1)!!.apply {
                        binding.inResultLine2.tvScore1.text = phone
                        binding.inResultLine2.tvScore2.text = sound_like
                        binding.inResultLine2.tvScore3.text = "${score}%"
                        val c = if (score < 60) {
                            colorBad
                        } else if (score >= 85) {
                            colorGood
                        } else {
                            colorNormal
                        }
                        binding.inResultLine2.tvScore2.setTextColor(c)
                        binding.inResultLine2.tvScore3.setTextColor(c)
                    }
                } else {
                    binding.inResultLine2.root.setGone(false)
                }
            } else {
                binding.llResultTone.setGone(false)
                binding.llResultInitial.setGone(true)
                val phTitle1 = binding.tvTitleInitial1
                val phTitle2 = binding.tvTitleInitial2
                val phTitle3 = binding.tvTitleInitial3
                rlt.phList?.get(0)!!.apply {
                    binding.inResultInitial1.tvScore1.text = phone
                    binding.inResultInitial1.tvScore2.text = sound_like
                    binding.inResultInitial1.tvScore3.text = "${score}%"
                    val c = if (score < 60) {
                        colorBad
                    } else if (score >= 85) {
                        colorGood
                    } else {
                        colorNormal
                    }
                    binding.inResultInitial1.tvScore2.setTextColor(c)
                    binding.inResultInitial1.tvScore3.setTextColor(c)
                }
                rlt.phList?.get(tipCount - 1)!!.apply {
                    binding.inResultInitial3.tvScore1.text = phone
                    binding.inResultInitial3.tvScore2.text = sound_like
                    binding.inResultInitial3.tvScore3.text = "${score}%"
                    val c = if (score < 60) {
                        colorBad
                    } else if (score >= 85) {
                        colorGood
                    } else {
                        colorNormal
                    }
                    binding.inResultInitial3.tvScore2.setTextColor(c)
                    binding.inResultInitial3.tvScore3.setTextColor(c)
                }
            }
        } else if (rlt.wordList != null) {
            binding.llResultTone.setGone(false)
            binding.llResultInitial.setGone(false)
            binding.llResultWords.setGone(true)
            val pronunciationChart = binding.chart1
            drawTriCharts(rlt.pronunciation, rlt.tone, rlt.rhythm)
        }
    }

    /**
     * The badge is toggled by whether the score is above -1. Its color follows the same 60 and 85
     * thresholds, so 59 is red, 60 to 84 is yellow and 85 or more is green.
     */
    fun setScoreBadge(score: Int) {
        UnreadMsgUtils.show2(binding.rtvCount, score)
        binding.rtvCount.setGone(score > -1)
        val c = if (score < 60) {
            ContextCompat.getColor(baseContext, R.color.color_google_red)
        } else if (score >= 85) {
            ContextCompat.getColor(baseContext, R.color.color_google_green)
        } else ContextCompat.getColor(baseContext, R.color.color_google_yellow)
        binding.rtvCount.setBackgroundColor(c)
    }

    /**
     * With a result, opens the result dialog: choice 1 replays the recording, 2 moves on and 3
     * records again. With or without a result, it rebuilds the tag rows for the word at wordIndex.
     */
    private fun showResultDialog(rlt: PronunCheckResult?, isLocal: Boolean) {
        if (rlt != null) {
            CnBottomPronunResultDialog(this, this, rlt) { which ->
                when (which) {
                    1 -> {
                        SkEgnManager.getInstance(baseContext).playback()
                    }

                    2 -> {
                        balloon?.dismiss()
                        advance(true)
                    }

                    3 -> {
                        balloon?.dismiss()
                        startRecording()
                    }
                }
            }.show(supportFragmentManager, "CnBottomPronunResultDialog")
            binding.ivSound.setGone(true)
        }

        val displayItems = arrayListOf<HolderData>()
        // The result is stored on the model only when the model or sub-word id matches
        // currentWordId, so rows keep their scores when the user revisits them.
        when (val word = wordModels[wordIndex]) {
            is CnWordItem -> {
                if (word.id == currentWordId) {
                    if (isLocal) word.voiceResult = null
                    else if (rlt != null) word.voiceResult = rlt
                }
                displayItems.add(
                    buildDisplayResult(
                        word = word.w, pinyin = word.py, word.voiceResult
                    )
                )
            }

            is CnWordItem2 -> {
                if (word.id == currentWordId) {
                    if (isLocal) word.voiceResult = null
                    else if (rlt != null) word.voiceResult = rlt
                    displayItems.add(
                        buildDisplayResult(
                            word = word.w, pinyin = word.py, word.voiceResult
                        )
                    )
                } else {
                    // When a sub-word is current, one row is shown for each sub-word and the
                    // parent is left out. When the parent is current, only the parent's row is
                    // shown.
                    word.words?.forEach { item ->
                        if (item.id == currentWordId) {
                            if (isLocal) item.voiceResult = null
                            else if (rlt != null) item.voiceResult = rlt
                        }
                        displayItems.add(
                            buildDisplayResult(
                                word = item.w, pinyin = item.py, item.voiceResult
                            )
                        )
                    }
                }
            }
        }
        // Replaces the adapter's data and redraws every row.
        wordsAdapter.setNewData(displayItems)
        wordsAdapter.notifyDataSetChanged()
    }

    private fun updateTimeView() {
        // Formats elapsedMs as a Date through the minutes-and-seconds formatter from TimeUtils.
        val dateFormatter = TimeUtils.getDataFormatMinsSecs()
        val elapsedMinutes: String = dateFormatter.format(Date(elapsedMs))
        binding.tvSecs.text = elapsedMinutes
    }

    /**
     * Only the elapsed time and the error ids are written back. The right and yellow lists keep
     * the values loaded in initData.
     */
    private fun saveRate() {
        val rateIns = rateModel ?: return
        rateIns.run {
            sec = elapsedMs
            val errors = arrayListOf<Int>()
            errorIds.forEach {
                errors.add(it)
            }
            errorWordList = errors
            // Runs on GlobalScope with IO, so the write is not cancelled along with the activity's
            // lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                DatabaseManager.instance.homeworkDictationRateDao().apply {
                    if (rateModel?.id == 0) insertOrReplace(arrayOf(rateIns))
                    else update(arrayOf(rateIns))
                }
            }
        }
    }

    /**
     * Past the last top-level word, the drill ends. For difficult_type 1, the voice plays at once,
     * or, when none exists, a tip is shown and the drill moves on by itself after 3,000 ms.
     */
    private fun showCurrentWord() {
        if (wordIndex > wordModels.size - 1) {
            goToResult()
            return
        }
        val voiceUrl: CharSequence? = voiceUrlMap[currentWordId]
        if (cnHwDetail != null && cnHwDetail!!.difficult_type == 1) {
            if (!voiceUrl.isNullOrEmpty()) {
                speakWord()
            } else {
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    binding.ivSetting.height + 15.dp
                )
                // The auto-skip fires only if the user is still on the same word and last moved
                // forward, so going back does not cause an unwanted jump.
                val lastIndex = wordIndex
                App.post(3000L) {
                    if (lastIndex == wordIndex && autoAdvance) {
                        advance(true)
                    }
                }
            }
        }
        startProgressTimerAndSpeak()
    }

    /**
     * Persists the position, redraws the word and updates the lesson title. The isFinishing and
     * bounds checks guard calls that arrive late.
     */
    private fun startProgressTimerAndSpeak() {
        if (isFinishing) return
        if (wordIndex > wordModels.size - 1) {
            goToResult()
            return
        }
        // The saved wordIndex is read back by initProgress on the next visit and removed by
        // goToResult.
        MMKV.defaultMMKV().putInt("homework_id_${cnHwDetail!!.id}", wordIndex)
        showWord(true)
        // The SparseArray is iterated in ascending key order, and the return leaves the whole
        // method. Example: with keys 3 and 5, wordIndex 4 shows the second lesson's title.
        sectionTitles.forEach { key, value ->
            if (wordIndex < key) {
                binding.tvTitleInitial1.text = value
                return
            }
        }
    }

    /**
     * Maps a raw resource id to its loaded pool id and plays it once at full volume. Any other id
     * is ignored.
     */
    private fun playSound(soundId: Int) {
        when (soundId) {
            R.raw.fail -> {
                soundPool.play(failSoundId, 1f, 1f, 1, 0, 1f)
            }

            R.raw.success -> {
                soundPool.play(successSoundId, 1f, 1f, 1, 0, 1f)
            }

            R.raw.success2 -> {
                soundPool.play(success2SoundId, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    /**
     * Every top-level result list is built from the sets, and the saved position is removed so the
     * next visit starts at the beginning.
     */
    private fun goToResult() {
        if (isFinishing) return
        val errorWordIdList = ArrayList<Int>()
        val rightWordIdList = ArrayList<Int>()
        val yellowIdList = ArrayList<Int>()
        val skipIdList = ArrayList<Int>()
        // Each id found in a result set is taken out of skipIds, so an id ends up in the skip list
        // only if it never received a result or a peek.
        errorIds.forEach {
            errorWordIdList.add(it)
            skipIds.remove(it)
        }
        correctIds.forEach {
            rightWordIdList.add(it)
            skipIds.remove(it)
        }
        yellowIds.forEach {
            yellowIdList.add(it)
            skipIds.remove(it)
        }
        skipIds.forEach {
            skipIdList.add(it)
        }
        // The saved position is cleared before navigating, so reopening this homework restarts
        // from word 0.
        MMKV.defaultMMKV().remove("homework_id_${cnHwDetail!!.id}")
        val flag = ActivityFlag.JUST_FINISH
        flag.bundle = bundleOf(
            "homeworkBean" to cnHwDetail,
            "errorIdList" to errorWordIdList,
            "rightIdList" to rightWordIdList,
            "yellowIdList" to yellowIdList,
            "skipIdList" to skipIdList,
            "isTest" to isTest,
            "scores" to scoreMap,
            "voiceUrls" to audioUrlMap,
            "secs" to elapsedMs
        )
        go2Next(PronunResultActivity::class.java, flag)
    }

    /**
     * Does nothing when the current id has no voice URL. Otherwise it resolves the URL to a cached
     * file inside a lifecycle coroutine and plays it.
     */
    private fun speakWord() {
        if (isFinishing) return
        val currentWordVoiceUrl = voiceUrlMap[currentWordId]
        currentWordVoiceUrl?.let { voiceUrl ->
            lifecycleScope.launch {
                val file = cacheManager.resolveFile(voiceUrl)
                exoPlayer.playFile(file)
            }
        }
    }

    /**
     * With isSimple true, the word is masked in its sentences. With false, used while the answer
     * is held, the sentences show it. Both cases update the counter and refresh the tag rows.
     */
    @SuppressLint("SetTextI18n")
    private fun showWord(isSimple: Boolean) {
        if (isFinishing || wordIndex > wordModels.size - 1) {
            return
        }
        val wordModel = wordModels[wordIndex]
        // Resets the top padding first, because the branches below set 50 dp only for layouts
        // without images.
        binding.llWord.setPadding(0, 0.dp, 0, 0)
        if (wordModel is CnWordItem2) {
            // With images, the banner and the centered decorations are shown. Without them, the
            // side decorations and extra top padding take over.
            if (wordModel.img_list != null && wordModel.img_list!!.size > 0) {
                binding.banner.setGone(true)
                val dataList = arrayListOf<String>()
                wordModel.img_list!!.forEach {
                    dataList.add(UrlUtils2.fullUrl(it, cnHwDetail?.prefix))
                }
                banner?.apply {
                    setDatas(dataList)
                }
                binding.llWord.layoutParams = (binding.llWord.layoutParams
                        as ConstraintLayout.LayoutParams).apply {
                    marginStart = 16.dp
                    marginEnd = 16.dp
                }
                binding.llWord
                    .setBackgroundResource(R.drawable.shape_radius_linearlayout)
                binding.ivDragon.setGone(false)
                binding.ivDragonOver.setGone(false)
                binding.ivDragonLeft.setGone(true)
                binding.ivDragonRight.setGone(true)
                binding.ivDragonLeftOver.setGone(true)
            } else {
                binding.llWord.setPadding(0, 50.dp, 0, 0)
                binding.banner.setGone(false)
                binding.ivDragon.setGone(true)
                binding.ivDragonOver.setGone(true)
                binding.ivDragonLeft.setGone(false)
                binding.ivDragonRight.setGone(false)
                binding.ivDragonLeftOver.setGone(false)
            }
            displayItems.clear()
            if ((wordModel.en?.length ?: 0) > 0) {
                binding.tvEn.setGone(true)
                binding.tvEn.text = wordModel.en
            } else {
                binding.tvEn.setGone(false)
            }
            // A notes text longer than one character marks the last sentence with examing 2 and
            // adds a notes row that is also marked 2. Otherwise the last sentence is marked 1.
            val exampleCount = wordModel.sentences?.size ?: 0
            val isExtraNote = (wordModel.notes?.length ?: 0) > 1
            val lastExaming = if (isExtraNote) 2 else 1

            if (exampleCount > 0) {
                wordModel.sentences?.forEachIndexed { exampleIndex, sentence ->
                    val item = sentence.toHolderData()
                    // The word is masked in its sentences unless the answer is being looked at.
                    item.w0 = if (isSimple) wordModel.w else ""
                    item.select = false
                    if (exampleIndex == exampleCount - 1) item.examing = lastExaming
                    displayItems.add(item)
                }
            }
            if ((wordModel.notes?.length ?: 0) > 1) {
                logE("visionText data.notes ${wordModel.notes}")
                displayItems.add(
                    CnWordSentence(-1, wordModel.notes ?: "", 1, examing = 2).toHolderData()
                )
            }
            val sentencesLayout: ViewGroup = binding.llSentences
            logE("visionText llSentences size ${sentencesLayout.childCount} sCount $exampleCount ${binding.llSentences}")
            // The sentence list is shown only when there is at least one sentence or a note.
            if (displayItems.size > 0) {
                binding.llSentences.setGone(true)
                rvAdapter.setNewData(displayItems)
                rvAdapter.notifyDataSetChanged()
            } else binding.llSentences.setGone(false)
        } else {
            // A plain CnWordItem has no images, sentences or English, so all three areas are
            // toggled off.
            binding.llWord.setPadding(0, 50.dp, 0, 0)
            binding.banner.setGone(false)
            binding.llSentences.setGone(false)
            binding.tvEn.setGone(false)
        }
        // The counter and the seek bar are 1-based. Example: phIndex 2 of 4 shows "3/4" with
        // progress 3.
        binding.tvTotalCount.text = "${phIndex + 1}/${totalCount}"
        binding.seekbarWord.progress = phIndex + 1
        // Passing null opens no dialog. The call only redraws the word's tag rows from any stored
        // results.
        showResultDialog(null, false)
    }

    /**
     * Averages the scores of every scored entry using integer division. Example: 90, 70 and 55
     * give 215 / 3 = 71, which makes the badge yellow.
     */
    fun computeSummary(isCheckVoice: Boolean = true) {
        summaryResult.totalScore = 0
        summaryResult.count = 0
        for (word in cnPhWords) {
            if (word.score != -1) {
                summaryResult.totalScore += word.score
                summaryResult.count++
            }
        }
        // With no scored entries, summaryResult.score keeps its earlier value and the badge is
        // left unchanged.
        if (summaryResult.count > 0) {
            summaryResult.score = summaryResult.totalScore / summaryResult.count
            setScoreBadge(summaryResult.score)
        }

        // The default call stops here. Only the history button passes false to rebuild the
        // breakdown.
        if (isCheckVoice) return
        summaryResult.greenWords.clear()
        summaryResult.yellowWords.clear()
        summaryResult.redWords.clear()
        val words = mutableListOf<PronunWordResult>()
        val vowels = mutableListOf<PronunWordResult>()
        val consonants = mutableListOf<PronunWordResult>()

        // Results are grouped by text. The same word or phone seen again raises its count and
        // total instead of adding a new entry.
        cnPhWords.forEach { word ->
            if (word.voiceResult?.phList != null) {
                val wResult = words.find { it.w == word.voiceResult?.word }
                if (wResult == null) {
                    words.add(
                        PronunWordResult(
                            word.voiceResult?.word, 1, word.voiceResult?.score ?: 0
                        )
                    )
                } else {
                    wResult.count++
                    wResult.totalScore += word.voiceResult?.score ?: 0
                }
                // With more than one phone, the first phone goes to vowels and the later phones
                // whose en_key is not "tone" go to consonants. A lone phone always goes to
                // consonants.
                word.voiceResult?.phList?.forEachIndexed { index, resultItem ->
                    if (index == 0 && (word.voiceResult?.phList?.size ?: 0) > 1) {
                        val vResult =
                            vowels.find { it.w == resultItem.phone }
                        if (vResult == null) {
                            vowels.add(
                                PronunWordResult(
                                    resultItem.phone,
                                    1, resultItem.score, isPh = true
                                )
                            )
                        } else {
                            vResult.count++
                            vResult.totalScore += resultItem.score
                        }
                    } else if (resultItem.en_key != "tone") {
                        val cResult =
                            consonants.find { it.w == resultItem.phone }
                        if (cResult == null) {
                            consonants.add(
                                PronunWordResult(
                                    resultItem.phone,
                                    1, resultItem.score, isPh = true
                                )
                            )
                        } else {
                            cResult.count++
                            cResult.totalScore += resultItem.score
                        }
                    }
                }
            }
            // Per-character results from sentence evaluation are grouped the same way, skipping
            // entries with skipped set to something other than 0. Here every phone after the first
            // goes to consonants without the tone check.
            word.voiceResult?.wordList?.forEach { result ->
                if (result.skipped == 0) {
                    val wResult = words.find { it.w == result.word }
                    if (wResult == null) {
                        words.add(
                            PronunWordResult(
                                result.word, 1, result.score
                            )
                        )
                    } else {
                        wResult.count++
                        wResult.totalScore += result.score
                    }
                    logE("visionText wResult.phList?.size ${result.phList?.size}, ${result.phList}")
                    result.phList?.forEachIndexed { pIndex, resultItem ->
                        if (pIndex == 0 && (result.phList?.size ?: 0) > 1) {
                            val vResult =
                                vowels.find { it.w == resultItem.phone }
                            if (vResult == null) {
                                vowels.add(
                                    PronunWordResult(
                                        resultItem.phone,
                                        1, resultItem.score, isPh = true
                                    )
                                )
                            } else {
                                vResult.count++
                                vResult.totalScore += resultItem.score
                            }
                        } else {
                            val cResult =
                                consonants.find { it.w == resultItem.phone }
                            if (cResult == null) {
                                consonants.add(
                                    PronunWordResult(
                                        resultItem.phone,
                                        1, resultItem.score, isPh = true
                                    )
                                )
                            } else {
                                cResult.count++
                                cResult.totalScore += resultItem.score
                            }
                        }
                    }
                }
            }
        }
        // Each group's score is its integer average. Example: a phone scored 80 and 65 averages
        // 145 / 2 = 72.
        words.forEach { it.score = it.totalScore / it.count }
        vowels.forEach { it.score = it.totalScore / it.count }
        consonants.forEach { it.score = it.totalScore / it.count }
        if (words.size > 1) words.sortByDescending { it.score }
        if (vowels.size > 1) vowels.sortByDescending { it.score }
        if (consonants.size > 1) consonants.sortByDescending { it.score }
        // Words below 60 go to redWords and words from 60 to 84 go to yellowWords. Words of 85 or
        // more are not listed.
        words.forEach {
            when {
                it.score < 60 -> {
                    summaryResult.redWords.add(it)
                }

                it.score < 85 -> {
                    summaryResult.yellowWords.add(it)
                }
            }
        }
        // Only phones averaging below 85 are kept for the two phone lists.
        summaryResult.phWords1 = arrayListOf()
        vowels.forEach {
            if (it.score < 85) summaryResult.phWords1?.add(it)
        }
        summaryResult.phWords2 = arrayListOf()
        consonants.forEach {
            if (it.score < 85) summaryResult.phWords2?.add(it)
        }
    }

    /**
     * Moves one entry through cnPhWords, including sub-words. It cancels any recording in
     * progress, resets the record button and redraws the new entry.
     */
    private fun advance(isNext: Boolean) {
        SkEgnManager.getInstance(this).cancel()
        binding.ivStart.setVisible(true)
        binding.lottieRecording.setGone(false)
        // Remembered so that showCurrentWord's auto-skip fires only after forward moves.
        autoAdvance = isNext
        if (isNext) {
            phIndex++
        } else phIndex--
        if (phIndex > cnPhWords.size - 1) {
            // Stepping past the last pronunciation entry ends the drill.
            goToResult()
            return
        }
        currentWord = cnPhWords[phIndex]
        currentWord?.let {
            // The sound button is toggled by whether this entry already holds a result.
            binding.ivSound.setGone(it.voiceResult != null)
        }
        currentWordId = currentWord?.wid ?: 0
        // wordIndex follows the entry's parent word. Example: moving onto A1 keeps wordIndex 0.
        wordIndex = currentWord?.curIndex ?: 0
        removeBottomTips()
        showCurrentWord()
    }

    /**
     * Renders one sentence or note. It hides the word inside the sentence with one asterisk per
     * character and shows the explain mark and divider from the model's flags.
     */
    class CnSentenceHolder2(
        parent: ViewGroup
    ) : BaseHolder<CnSentenceModel>(parent, R.layout.item_cn_sentence) {

        override fun convert(data: CnSentenceModel) {
            val markView = itemView.findViewById<RadiusTextView>(R.id.rtvMark)
            if (data.is_explain == 1)
                markView.setGone(true)
            else markView.setGone(false)

            val titleView = itemView.findViewById<TextView>(R.id.tvSentence)
            itemView.findViewById<View>(R.id.vLine).setGone(data.examing != 2)
            // Example: w0 春天 and sentence 春天来了 give "**来了". An empty w0 leaves the sentence
            // unchanged.
            var stars = ""
            for (i in data.w0.indices) {
                stars += "*"
            }
            titleView.text = data.w?.replace(data.w0, stars)
            if (data.select) {
                titleView.setTextColor(ContextCompat.getColor(mContext, R.color.cn_color))
            } else titleView.setTextColor(Color.BLACK)
        }
    }

    /**
     * One row for rvWords. When hasResult is true, wordList holds the scored characters, and
     * otherwise word and pinyin are split into plain tags.
     */
    data class DisplayCheckResult(
        var score: Int = -1,
        var pronunciation: Int = 0,
        var speed: Int = 0,
        var wordList: ArrayList<WordResult> = arrayListOf(),
        //是否有计算结果
        var hasResult: Boolean = false,
        var word: String = "",
        var pinyin: String = "",
    ) : HolderData

    /**
     * Called after the voice request succeeds or fails. It restores the saved top-level position,
     * derives phIndex from it, sets up the seek bar and shows the first word.
     */
    fun initProgress() {
        wordIndex = MMKV.defaultMMKV().getInt("homework_id_${cnHwDetail!!.id}", 0)
        resyncIndex()
        totalCount = cnPhWords.size
        binding.seekbarWord.max = totalCount
        binding.seekbarWord.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // While dragging, progress is turned into a 0-based index clamped to the list, and
                // only the preview tip and counter change.
                phIndex = max(0, progress - 1)
                if (phIndex >= cnPhWords.size) {
                    phIndex = cnPhWords.size - 1
                }
                val chooseWord = cnPhWords[phIndex]
                binding.tvTips.text = chooseWord.py ?: ""
                val d = (phIndex + 1) * 1.0 / totalCount
                // Places the tip near the thumb. Example: a width of 800, 4 entries and phIndex 1
                // give 800 × 0.5 + 16 − 100 = 316 for a 100-wide tip, and the margin is never
                // below 16.
                val start = binding.seekbarWord.width * d + 16 - binding.tvTips.width
                (binding.tvTips.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = max(16, start.toInt())
                    binding.tvTips.layoutParams = this
                }
                binding.tvTotalCount.text = "${phIndex + 1}/${totalCount}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.tvTips.setGone(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Releasing snaps to the parent word of the chosen entry. Example: releasing on A2
                // sets wordIndex 0, and resyncIndex then puts phIndex back on A.
                val chooseWord = cnPhWords[phIndex]
                wordIndex = chooseWord.curIndex
                resyncIndex()
                showCurrentWord()
                binding.tvTips.setGone(false)
                SkEgnManager.getInstance(baseContext).cancel()
                binding.ivStart.setVisible(true)
                binding.lottieRecording.setGone(false)
            }
        })
        // This shows the 0-based phIndex, and the 1-based text and progress from showWord are
        // applied when showCurrentWord redraws the word.
        binding.tvTotalCount.text = "${phIndex}/${totalCount}"
        binding.seekbarWord.progress = phIndex
        showCurrentWord()
    }

    /**
     * Derives phIndex from wordIndex by counting one entry for each earlier model plus its
     * sub-words. Example: wordIndex 1 over [A with two sub-words, B] gives 1 + 2 = 3, which is B.
     */
    private fun resyncIndex() {
        val model = wordModels.safeGet(wordIndex)
        if (model != null) {
            if (model is CnWordItem2) {
                currentWordId = model.id
            } else if (model is CnWordItem) {
                currentWordId = model.id
            }
        }
        // 由 wordIndex 推算在发音列表中的位置：每个词及其子词各占一项
        phIndex = 0
        // Only CnWordItem2 models add their sub-word count, matching the entries that initData
        // generated for them.
        for ((index, item) in wordModels.withIndex()) {
            if (index == wordIndex) break
            phIndex++
            if (item is CnWordItem2) {
                phIndex += item.words?.size ?: 0
            }
        }
        // Indexing requires wordIndex to be a valid wordModels position. Otherwise phIndex reaches
        // cnPhWords.size. currentWordId is then reset from the entry itself.
        currentWord = cnPhWords[phIndex]
        currentWordId = currentWord?.wid ?: 0
    }

    /**
     * On permanent denial, XXPermissions opens the settings page. onGranted records whether every
     * requested permission was granted.
     */
    private fun requestRecordPermission() {
        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, permanent: Boolean) {
                    if (permanent) {
                        XXPermissions.startPermissionActivity(this@CnDictationPronunActivity, permissions)
                    }
                }

                override fun onGranted(permissions: List<String>, granted: Boolean) {
                    recordPermissionGranted = granted
                }
            })
    }

    /**
     * Stops the reference voice, switches to the recording animation and starts the engine with
     * settings chosen from the entry's type_id and length.
     */
    fun startRecording() {
        exoPlayer.stopPlayback()
        binding.ivStart.setVisible(false)
        binding.lottieRecording.setGone(true)
        currentWord?.let {
            logE("visionText it.type_id ${it.type_id}")
            // Entries built in initData all use type_id 2, so the type_id 1 path and the final
            // else only apply to entries made elsewhere.
            if (it.type_id == 1) {
                coreType = "word.eval.promax.cn"
                recordSetting = RecordSetting("word.eval.promax.cn", "")
                    .apply {
                        setRefPinyin(it.w)
                    }
            } else if (it.type_id == 2) {
                logE("visionText ${recordSetting?.refPinyin} ${it.py}")
                // A single character uses word evaluation with reference text and pinyin. Example:
                // 春 uses "word.eval.promax.cn", while 春天 uses sentence evaluation with realtime
                // feedback.
                if (it.w?.length == 1) {
                    coreType = "word.eval.promax.cn"
                    recordSetting = RecordSetting("word.eval.promax.cn", "")
                        .apply {
                            setRefText(it.w)
                        }
                    recordSetting?.setRefPinyin(it.py)
                } else {
                    coreType = "sent.eval.cn"
                    recordSetting = RecordSetting("sent.eval.cn", "")
                        .apply {
                            setRefText(it.w)
                        }
                    recordSetting?.setRefPinyin(it.py)
                    recordSetting?.setRealtime_feedback(1)
                }
            } else {
                coreType = "sent.eval.cn"
                recordSetting = RecordSetting("sent.eval.cn", it.w)
                    .apply {
                        setRefPinyin(it.py)
                    }
                recordSetting?.setRealtime_feedback(1)
            }
            // Every mode also requests non-native dictionary handling and an audio URL in the
            // result, which onScore stores in audioUrlMap.
            recordSetting?.setDict_dialect("non_native")
            recordSetting?.setNeedAttachAudioUrlInResult(true)
            logE("visionText 17kouyu === stCoreType $coreType recordSetting: $recordSetting")
            SkEgnManager.getInstance(this@CnDictationPronunActivity)
                .startRecord(recordSetting, recordListener)
        }
    }

    /**
     * Opens the result dialog for the current entry's stored result, with the same three choices
     * as showResultDialog. Without a current entry or result, it does nothing.
     */
    fun speakFromBalloon() {
        currentWord ?: return
        (currentWord!!.voiceResult ?: return).apply {
            CnBottomPronunResultDialog(
                this@CnDictationPronunActivity,
                this@CnDictationPronunActivity,
                this
            ) { which ->
                when (which) {
                    1 -> {
                        SkEgnManager.getInstance(baseContext).playback()
                    }

                    2 -> {
                        balloon?.dismiss()
                        advance(true)
                    }

                    3 -> {
                        balloon?.dismiss()
                        startRecording()
                    }
                }
            }.show(supportFragmentManager, "CnBottomPronunResultDialog")
        }
    }

    /**
     * Collects the ids that have no voice URL and the ids that have no pinyin. It reads
     * voiceUrlMap, so it must run after the map is filled.
     */
    private fun reportWordErrors() {
        val noPinyinIds = ArrayList<Int>()
        val noVoiceIds = ArrayList<Int>()
        for (word in cnPhWords) {
            if (voiceUrlMap[word.wid] == null) {
                noVoiceIds.add(word.wid)
            }
            if (!word.py.isNullOrEmpty()) continue
            noPinyinIds.add(word.wid)
        }
        // When nothing is missing, no request is sent. When something is, the request's success
        // and error are both ignored.
        if (noPinyinIds.size <= 0 && noVoiceIds.size <= 0) return
        ApiClient.getApi().reportWord(
            ReportWordErrorInfoParams(
                DictationApplication.curUser?.uid ?: 0,
                cnHwDetail?.id ?: 0L,
                noPinyinIds,
                noVoiceIds
            )
        ).subscribe({
        }, {
        }).removeOnDestroy(this)
    }

    /**
     * Re-requests voices for the chosen source. A user voice passes its uid as useId, and any
     * other source passes its uid in voiceIds with useId 0.
     */
    private fun updateVoice(item: VoiceListItem) {
        logE("visionText updateVoice voiceUserBean $voiceUserBean")
        val voiceIds = ArrayList<Int>()
        val useId: Int
        if (item.is_user == 1) {
            useId = item.uid
        } else {
            voiceIds.add(item.uid)
            useId = 0
        }

        val lessonIds = ArrayList<Int>()
        // Lesson word ids are sent only when haus_id is above 0. Sub-word ids are not included.
        if ((cnHwDetail?.haus_id ?: 0) > 0) {
            cnHwDetail?.lessons?.forEach { lesson ->
                lesson.lines?.forEach { line ->
                    line.words.forEach { word ->
                        lessonIds.add(word.id)
                    }
                }
            }
        }
        ApiClient.getApi().voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    useId,
                    cnHwDetail?.is_dub,
                    cnHwDetail!!.id,
                    170,
                    voiceIds,
                    lessonIds,
                    cnHwDetail?.round_review_id
                )
            ).withActionLoading().subscribe({ response ->
            val voicesBean = response.data as VoicesBean?
            voiceUserBean = voicesBean?.voice_list?.get(0)
            binding.tvVoice.text = voiceUserBean?.title

            val tasks = ArrayList<DownloadRequest>()
            // Cleared first, so URLs from the previous source are replaced rather than kept ahead
            // of the new ones.
            voiceUrlMap.clear()
            voiceUserBean?.voices?.forEach {
                val url = it.url?.let { UrlUtils2.fullUrl(it, voiceUserBean?.prefix) } ?: ""
                // The first non-blank URL for each id wins. Each accepted URL is queued for
                // background download into the cache.
                if (!voiceUrlMap.containsKey(it.id) && url.isNotBlank()) {
                    voiceUrlMap[it.id] = url
                    tasks.add(DownloadRequest(url))
                }
            }
            logD("visionText CnDictationPhoneeActivity tasks ${tasks.size}")
            cacheManager.downloadVoices(lifecycleScope, tasks) { }
            // Plays the current word at once, so the user hears the newly chosen voice.
            speakWord()
        }) {
            it.printStackTrace()
        }.removeOnDestroy(this)
    }

    private fun fetchVoices() {
        val ids = arrayListOf<Int>()
        // The homework's voice_uid is used when it is positive. Otherwise the source id saved
        // under sound_source_id is sent, with 0 when none is stored.
        val useVoiceId: Int?
        if (cnHwDetail!!.voice_uid > 0) {
            useVoiceId = cnHwDetail!!.voice_uid
        } else {
            ids.add(
                MMKV.defaultMMKV().getInt(
                    "sound_source_id",
                    0
                )
            )
            useVoiceId = null
        }
        val lessonIds = ArrayList<Int>()
        if ((cnHwDetail?.haus_id ?: 0) > 0) {
            cnHwDetail?.lessons?.forEach { lesson ->
                lesson.lines?.forEach { line ->
                    line.words.forEach { word ->
                        lessonIds.add(word.id)
                    }
                }
            }
        }

        ApiClient.getApi().voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    useVoiceId,
                    cnHwDetail?.voice_cid,
                    cnHwDetail?.is_dub,
                    cnHwDetail!!.id,
                    170,
                    ids,
                    lessonIds,
                    cnHwDetail?.round_review_id
                )
            ).withActionLoading().subscribe({
            // Only the first voice list entry is used. The map is not cleared here, because this
            // is the first fill.
            val voicesBean = it.data as VoicesBean?
            voiceUserBean = voicesBean?.voice_list?.get(0)
            binding.tvVoice.text = voiceUserBean?.title

            val tasks = ArrayList<DownloadRequest>()
            voiceUserBean?.voices?.forEach {
                val url = it.url?.let { UrlUtils2.fullUrl(it, voiceUserBean?.prefix) } ?: ""
                if (!voiceUrlMap.containsKey(it.id) && url.isNotBlank()) {
                    voiceUrlMap[it.id] = url
                    tasks.add(DownloadRequest(url))
                }
            }
            logD("visionText CnDictationPhoneeActivity tasks ${tasks.size}")
            cacheManager.downloadVoices(lifecycleScope, tasks) { }
            // Gaps are reported only after voiceUrlMap is filled, so the missing-voice ids reflect
            // this response.
            reportWordErrors()
            initProgress()
        }) {
            it.printStackTrace()
            // Failure still starts the drill, without voices, so the words remain reachable.
            initProgress()
        }.removeOnDestroy(this)
    }
}
