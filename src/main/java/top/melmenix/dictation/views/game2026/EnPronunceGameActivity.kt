/*
 * Runs a pronunciation round over a list of English words: each word's reference voice is fetched
 * and played, the learner records it through SkEgnManager, and the JSON score that comes back
 * drives colours, sounds and a result sheet. Control runs initData → loadVoices → updateHeader →
 * advanceToNextWord, and every later change of word goes through navigateWord, which moves
 * currentIndex and files the finished word's attempts into wrongItems and the excellent, normal or
 * poor sets. Per-word counters (scores, bestScore, goodCount, badCount) live in fields reset on
 * each advance, while round-wide maps gather best scores, recording URLs and syllables. Once the
 * index passes the last word, showResultSummary hands everything to submitResult, whose reply
 * updates the shared pronunceGameLogBean, which the star and known toggles also edit.
 */
package top.melmenix.dictation.views.game2026

import app.ads.ADLoad
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.SoundPool
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi as apiService
import com.bumptech.glide.Glide
import com.ruffian.library.widget.RTextView
import com.skydoves.balloon.Balloon
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.json.JSONException
import org.json.JSONObject
import scoring.PronunCheckParser
import app.storage.SpConstants
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.animation.HFVersusGamesCelebrateView
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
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
import top.melmenix.dictation.databinding.ActEnPronunceGameBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnPhonic
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordResult
import top.melmenix.dictation.models.PronunceGameResultParams
import top.melmenix.dictation.models.PronunceGameScore
import top.melmenix.dictation.models.PronunceGameWrongItem
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.models.StarKnowWidsParams
import top.melmenix.dictation.models.SyllablItem
import top.melmenix.dictation.models.UploadEnSyllablesParams
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en_pronun.EnBottomPronunResultDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.RoundImageView
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2

/**
 * A single-screen game: currentIndex picks the word from words, and most fields below are either
 * per-word values reset in advanceToNextWord or per-round collections sent by submitResult.
 */
class EnPronunceGameActivity : SimpleActivity() {
    /**
     * Created in initView; onPause, onResume and onDestroy use it, so it must exist before any
     * lifecycle callback after initView.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    @ArgName
    private var gameWordList: GameFilterGameActivity.FilterGameWordList? = null
    @ArgName
    private var lesson_id: Int = 0
    @ArgName
    private var prefix: String? = null
    @ArgName
    private var bookItem: VelraRelItem? = null
    @ArgName
    private var goalId: Int = 0
    @ArgName
    private var isEn: Boolean = false
    private var hasPermission = false
    /**
     * Replaced by initRecord before every recording and also passed to the parser in onScore, so
     * it must match the setting that produced the current score.
     */
    private var evalType = "word.eval.cn"
    private var recordSetting: RecordSetting? = null
    @ArgName
    private val title: String = ""
    private var _binding: ActEnPronunceGameBinding? = null
    val binding: ActEnPronunceGameBinding
        get() = _binding!!
    var balloon: Balloon? = null
    private var voiceUser: VoiceUserBean? = null
    private var banner: Banner<String, ImageAdapter>? = null
    private var words = arrayListOf<EnWordItem>()
    private var currentIndex = 0
    private var currentWord: EnWordItem? = null
    /**
     * The sid when sid is above 1, else the id; it keys wrongItems, passIds, star and known lists
     * and syllables, while voiceUrls, bestScores and audioUrls use currentWord.id.
     */
    private var currentWordId = 0
    /**
     * Attempts for the current word only; advanceToNextWord swaps in a new list instead of
     * clearing, because the old list stays referenced by the filed wrong item.
     */
    private var scores = arrayListOf<PronunceGameScore>()
    private var isFinished = false
    private var isSubmitted = false
    private var colorBad = 0
    private var colorNormal = 0
    private var colorGood = 0
    private lateinit var soundPool: SoundPool
    private var successSoundId = 0
    private var success2SoundId = 0
    private var failSoundId = 0
    private var upSoundId = 0
    private var downSoundId = 0
    private var bangSoundId = 0
    private var elapsedTime = 0L
    private var timer: CountDownTimer2? = null
    /**
     * Highest overall score for the current word, starting at 0, so a word never beaten above 0 is
     * filed as poor.
     */
    private var bestScore = 0
    private var goodCount = 0 //高分区累计次数
    private var badCount = 0 //低分区累计次数
    /** Span colours of a word's phonics by score: below 60, 60 to 84, and 85 or more. */
    val lowScoreColor by lazy { ContextCompat.getColor(this, R.color.color_google_red) }
    val midScoreColor by lazy { ContextCompat.getColor(this, R.color.color_google_yellow) }
    val highScoreColor by lazy { ContextCompat.getColor(this, R.color.color_google_green) }
    /**
     * Word id → full voice URL for the chosen voice; speakCurrentWord treats a missing entry as a
     * missing voice file.
     */
    private var voiceUrls = hashMapOf<Int, String>()
    private var starKnowChanged = false
    /**
     * Starts at -1 so the first voice chosen is never skipped by the repeat check in
     * selectVoiceSource.
     */
    private var lastUid = -1
    /**
     * Filled in initData in the same order as words and sent with every voice request.
     */
    private var wordIds = arrayListOf<Int>()
    /**
     * Word ids with at least one attempt above 85; checkIsFinish counts these as passed.
     */
    private val passIds = hashSetOf<Int>()
    private lateinit var celebrationView: HFVersusGamesCelebrateView
    /**
     * One entry per word id; a word filed twice, as after a voice change, keeps only the later
     * entry.
     */
    private val wrongItems = hashMapOf<Int, PronunceGameWrongItem>()
    private val bestScores = hashMapOf<Int, Int>()
    private val audioUrls = hashMapOf<Int, String>()
    private val syllables = arrayListOf<SyllablItem>()
    /**
     * Stops the same word's syllables from being queued twice in one round; uploadedSyllableIds
     * covers earlier rounds.
     */
    private val syllableIds = linkedSetOf<Int>()
    /**
     * Each finished word lands in exactly one of these three sets, by its best score; the summary
     * shows their sizes.
     */
    private val excellentIds = linkedSetOf<Int>()
    private val poorIds = linkedSetOf<Int>()
    private val normalIds = linkedSetOf<Int>()
    /**
     * Kept only so onDestroy can unregister the same callback instance.
     */
    private var backCallback: OnBackInvokedCallback? = null

    /**
     * Inflates the binding, and on API 33 and above registers a back callback at default priority
     * that routes the gesture to the same ivBack click as onBackPressed.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActEnPronunceGameBinding.inflate(layoutInflater, group, false)
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(0, OnBackInvokedCallback {
                logE("visionText EnPronunceGameActivity onBackPressed22")
                binding.ivBack.performClick()
            }.also { backCallback = it })
        }
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_pronunce_game

    override fun initImmersionBar() {
        // A zero status-bar colour int is fully transparent, and fitsSystemWindows(false) lets the
        // layout draw beneath the bar.
        immersionBar?.statusBarDarkFont(false)
                ?.statusBarColorInt(0)
                ?.fitsSystemWindows(false)?.init()
    }

    override fun initView() {
        setEnableGesture(false)
        // The player and the cache must both exist before setupAudioPlayer attaches its listener
        // and before any voice is fetched or played.
        exoPlayer = ExoAudioPlayer(baseContext)

        val audioDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(audioDir)
        setupAudioPlayer()

        binding.tvTitle.text = title
        colorBad = ContextCompat.getColor(baseContext, R.color.color_result_bad)
        colorNormal = ContextCompat.getColor(baseContext, R.color.color_result_normal)
        colorGood= ContextCompat.getColor(baseContext, R.color.color_result_good)
        // The banner starts with an empty adapter; renderCurrentWord feeds it each word's image
        // URLs through setDatas.
        banner = binding.bannerLayout as Banner<String, ImageAdapter>
        banner?.let { bn ->
            bn.addBannerLifecycleObserver(this) //添加生命周期观察者
            bn.setIndicator(CircleIndicator(this))
            bn.setPageTransformer(DepthPageTransformer())
            bn.addPageTransformer(AlphaPageTransformer())
            bn.setIndicatorSelectedColor(Color.RED)
            bn.setAdapter(ImageAdapter(arrayListOf()))
        }
        // Checked once here; if denied, the dialog's button leads to requestRecordPermission,
        // whose grant callback updates hasPermission.
        hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            CommonDialog("申请权限", "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。", "授予权限",
                    callback = { requestRecordPermission() }
            ).show(supportFragmentManager, "CommonDialog")
        }
    }


    override fun initData() {
        // words and wordIds are filled together, so index i in one matches index i in the other.
        gameWordList?.let { list ->
            list.enWords?.forEach { item ->
                wordIds.add(item.id)
                words.add(item)
            }
        }
        // loadVoices only starts a request; the first word appears when it answers, while the
        // timer starts counting at once.
        loadVoices()
        startTimer()

        // Each load returns an id at once; playSound later plays by these ids.
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        success2SoundId = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        upSoundId = soundPool.load(baseContext, R.raw.up, 1)
        downSoundId = soundPool.load(baseContext, R.raw.down, 1)
        bangSoundId = soundPool.load(baseContext, R.raw.bangbang, 1)

        if (DictationApplication.isShowAd()) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Each control hands this activity to a small handler method; the recording animation
        // doubles as the stop button.
        super.initListener()
        binding.ivSound.delayClick { view ->
            speakCurrentWord()
        }

        binding.ivStar.delayClick { view ->
            onStarClick(this, view)
        }

        binding.tvKnow.delayClick { view ->
            onKnowClick(this, view)
        }

        binding.ivBack.setOnClickListener { view ->
            onBackClick(this, view)
        }

        binding.ivHistory.delayClick { view ->
            onHistoryClick(this, view)
        }

        binding.ivNext.delayClick { view ->
            onNextClick(this, view)
        }
        //开始评测
        binding.ivStart.delayClick { view ->
            onStartClick(this, view)
        }
        //停止评测
        binding.lottieRecording.delayClick { view ->
            onLottieClick(this, view)
        }
        binding.tvVoice.delayClick { view ->
            onVoiceClick(this, view)
        }
    }

    private fun setupAudioPlayer() {
        // Configures repeated playback on the player before any file is played.
        exoPlayer.setRepeatConfig(2, 1000L, true, false)

        // 设置播放监听器
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalMs: Long) {
                logE("visionText totalDurationMs $totalMs")
            }
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
            // The only listener callback with visible effect: a failed item shows the
            // missing-voice tip; the others just log.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }
        })
    }

    /**
     * The dialog returns the chosen voice; a null choice is ignored in onVoiceItemSelected.
     */
    private fun onVoiceClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        SelectVoicesSourceDialog("开始听写", "", 12, null) { voiceItem ->
            onVoiceItemSelected(en_pronunce_game_activity, voiceItem)
        }.show(en_pronunce_game_activity.supportFragmentManager, "SelectVoicesSourceDialog")
    }

    private fun onVoiceItemSelected(en_pronunce_game_activity: EnPronunceGameActivity, voiceItem: VoiceListItem?) {
        logE("visionText voiceItem $voiceItem")
        voiceItem?.let { en_pronunce_game_activity.selectVoiceSource(it) }
    }

    private fun onLottieClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        en_pronunce_game_activity.stopRecording()
    }

    /**
     * Without permission it only asks; since onGranted just sets the flag, recording starts on the
     * next tap after the grant.
     */
    private fun onStartClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        if (!en_pronunce_game_activity.hasPermission) {
            CommonDialog("申请权限", "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。", "授予权限", callback = { en_pronunce_game_activity.onPermissionDialogConfirm(en_pronunce_game_activity) }).show(en_pronunce_game_activity.supportFragmentManager, "CommonDialog")
        } else {
            en_pronunce_game_activity.startRecording()
        }
    }

    private fun onPermissionDialogConfirm(en_pronunce_game_activity: EnPronunceGameActivity) {
        en_pronunce_game_activity.requestRecordPermission()
    }

    private fun onNextClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        en_pronunce_game_activity.navigateWord(true)
    }


    /**
     * Stops any recording first, then reopens the sheet for the last scored result, if there is
     * one.
     */
    private fun onHistoryClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        en_pronunce_game_activity.stopRecording()
        en_pronunce_game_activity.showCurrentResult()
    }

    /**
     * Leaving mid-round without a submission asks first and finishes only from submitResult's
     * success callback; otherwise it finishes at once and posts the change event if any word was
     * passed or a star or known mark changed.
     */
    private fun onBackClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        if (en_pronunce_game_activity.currentIndex > 0 && !en_pronunce_game_activity.isSubmitted) {
            CommonDialog("提示", "是否退出发音闯关", "退出", callback = {
                en_pronunce_game_activity.submitResult {
                    ActivityUtils.finish(en_pronunce_game_activity)
                    EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
                }
            }).show(en_pronunce_game_activity.supportFragmentManager, "CommonDialog")
        } else {
            ActivityUtils.finish(en_pronunce_game_activity)
            if (en_pronunce_game_activity.currentIndex > 0 || en_pronunce_game_activity.starKnowChanged) {
                EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
            }
        }
    }


    /**
     * Receives the evaluator's callbacks; only onScore changes game state, the rest log or do
     * nothing.
     */
    var recorderListener : OnRecorderListener = object : OnRecorderListener {
        override fun onPause() {
        }

        override fun onRecordEnd() {
            logE("visionText 17kouyu RecordEnd")
        }

        override fun onRecording(seconds: Int, volume: Int) {
            logE("visionText onRecording 音强===>$volume")
        }

        override fun onStartRecordFail(s: String) {
        }

        override fun onStart() {
        }

        override fun onTick(l: Long, d: Double) {
        }

        // Sentences use realtime feedback, so this can run several times per recording; partial
        // results only refresh the word's stored result, and the round is scored once eof is 1.
        override fun onScore(s: String) {
            try {
                val jsonObject = JSONObject(s)
                // A missing eof key counts as 0, a partial result.
                val eof = if (jsonObject.has("eof")) jsonObject.getInt("eof") else 0
                logE("visionText stCoreType $evalType ${currentWord?.w} 返回json===>$s")
                // getJSONObject throws when result is absent, so such a reply falls into the catch
                // and leaves the word untouched.
                logE("visionText result " + jsonObject.getJSONObject("result"))
                // Parses with the word text and phonetic, empty when null, and the same evalType
                // the recording was set up with.
                val enVoiceResult = PronunCheckParser().parsePronunciationResult(jsonObject, evalType, currentWord?.w ?: "", currentWord?.ph ?: "")
                logE("visionText EnvoiceResult $enVoiceResult")
                currentWord?.voiceResult = enVoiceResult
                currentWord?.score = enVoiceResult.overall
                // Final result: feedback sound, attempt log, counters, result sheet, badge and
                // best-score maps all update here, in that order.
                if (eof == 1) {
                    val wordId = currentWord?.id ?: 0
                    // Three feedback branches, e.g. 50 replays the reference voice, 90 plays the
                    // success sound, 70 calls the evaluator's playback.
                    if (enVoiceResult.overall < 60) {
                        speakCurrentWord()
                    } else if (enVoiceResult.overall >= 85) {
                        playSound(successSoundId)
                    } else {
                        SkEgnManager.getInstance(baseContext).playback()
                    }
                    // Each attempt is stored with its score and a Unix timestamp in whole seconds.
                    scores.add(PronunceGameScore(enVoiceResult.overall, (System.currentTimeMillis() / 1000).toInt()))
                    if (enVoiceResult.overall > 85) { //超过85
                        goodCount++
                        passIds.add(currentWordId)
                    } else { //85及以下
                        badCount++
                    }
                    // After the third attempt at 85 or below, ivNext gets setGone(true), the same
                    // call used to bring up tips and the result panel; advanceToNextWord resets it
                    // with setGone(false) on each new word.
                    if (badCount >= 3) {
                        binding.ivNext.setGone(true)
                    }
                    showResultDialog(enVoiceResult)
                    updateScoreBadge(enVoiceResult.overall)
                    // Only a strictly higher score replaces the best, so on a tie the earlier
                    // attempt's recording URL is kept.
                    if (enVoiceResult.overall > bestScore) {
                        bestScore = enVoiceResult.overall
                        bestScores[wordId] = enVoiceResult.overall
                        audioUrls[wordId] = enVoiceResult.audioUrl
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Rebuilds the word tags from the current word: a single placeholder built from text and
     * phonetic before any score, else one tag per scored word.
     */
    private fun InitPhonicTags() {
        binding.tagFlow.setGone(true)
        val finalResults = arrayListOf<EnWordResult?>()
        var index = 0
        // index counts the scored entries, so it stays 0 exactly when the placeholder path was
        // taken, and the adapter uses that to skip colouring.
        if (currentWord?.voiceResult == null) {
            finalResults.add(EnWordResult(currentWord?.w ?: "", currentWord?.ph ?: ""))
        } else {
            currentWord?.voiceResult?.wordList?.forEach { result ->
                index++
                finalResults.add(result)
            }
        }

        // Drops the reference to the previous popup so onResultDialogAction no longer dismisses
        // it.
        balloon = null  //清空上次的Balloon
        val colorBad = ContextCompat.getColor(baseContext, R.color.color_google_red)
        val colorNormal = ContextCompat.getColor(baseContext, R.color.color_google_yellow)
        val colorGood = ContextCompat.getColor(baseContext, R.color.color_google_green)
        binding.tagFlow.adapter = object : TagAdapter<EnWordResult?>(finalResults) {
            override fun getView(parent: FlowLayout, position: Int, t: EnWordResult?): View {
                val view = LayoutInflater.from(this@EnPronunceGameActivity).inflate(R.layout.item_pronun_score_en, parent, false)
                val rtvWord = view.findViewById<RTextView>(R.id.rtvWord)
                rtvWord.text = t?.word
                // 有评测结果时按分数着色
                if (index > 0 && t != null) {
                    rtvWord.setTextColor(if (t.overall < 60) colorBad else if (t.overall < 85) colorNormal else colorGood)
                }
                return view
            }
        }
        // A null tag is not consumed; a tag whose overall is -1 is consumed without a popup.
        binding.tagFlow.setOnTagClickListener { view, position, parent ->
            val item = finalResults[position] ?: return@setOnTagClickListener false
            if (item.overall == -1) {
                return@setOnTagClickListener true
            }
            //点击flowlayout的item触发
            balloon = Balloon.Builder(baseContext)
                    .setLayout(R.layout.item_pronun_balloon_en)
                    .setWidth(Int.MIN_VALUE)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setArrowSize(10)
                    .setArrowPosition(0.5f)
                    .setDismissWhenTouchOutside(false)
                    .setCornerRadius(8f)
                    .setBackgroundColorResource(R.color.color_blue_window)
                    .setBalloonAnimation(BalloonAnimation.ELASTIC)
                    .setLifecycleOwner(ViewTreeLifecycleOwner.get(view!!))
                    .build()

            val tvWord = balloon!!.getContentView().findViewById<TextView>(R.id.tvWord)
            val tvWordScore = balloon!!.getContentView().findViewById<TextView>(R.id.tvWordScore)
            tvWord.text = item.word + "："
            tvWordScore.text = item.overall.toString() + "%"
            // readType 3 and 4 replace the percentage with a label and skip the phonic list; any
            // other value shows per-phonic scores.
            if (item.readType == 3) {
                tvWordScore.text = "漏读"
                tvWordScore.setTextColor(colorBad)
            } else if (item.readType == 4) {
                tvWordScore.text = "重复读"
                tvWordScore.setTextColor(colorNormal)
            } else {
                val color = if (item.overall < 60) colorBad else if (item.overall < 85) colorNormal else colorGood
                tvWordScore.setTextColor(color)
                val rvWords = balloon!!.getContentView().findViewById<RecyclerView>(R.id.rvWords)
                rvWords.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
                // Registers EnPhonicHolder under the hashCode of the data type's class name that
                // ReflectUtils reports, which lets the adapter build that holder for the phonic
                // items.
                val phoAdapter = BaseAdapter(this)
                val holderManager = phoAdapter.holderManager
                ReflectUtils.getTypeClass(EnPhonicHolder::class.java, HolderData::class.java)?.let { typeClass ->
                    holderManager.mItemType2Holder[typeClass.name.hashCode()] = EnPhonicHolder::class.java
                }
                phoAdapter.setNewData(item.phonicList as List<HolderData>)
                phoAdapter.setOnItemClickListener { _, _, _ -> //点击item触发
                    showCurrentResult()
                }
                rvWords.adapter = phoAdapter
            }
            // Tapping the popup or any phonic row reopens the full result sheet.
            balloon!!.setOnBalloonClickListener {
                showCurrentResult()
            }
            // Outside touches dismiss the popup through this listener, since touch-outside
            // dismissal is turned off in the builder.
            balloon!!.setOnBalloonOutsideTouchListener { _, _ ->
                balloon!!.dismiss()
            }
            view.showAlignBottom(balloon!!)
            true
        }
    }

    /**
     * Shows one phonic: score, symbol and spelling, with the symbol coloured by the same 60 and 85
     * bands.
     */
    class EnPhonicHolder(parent: ViewGroup) : BaseHolder<EnPhonic>(parent, R.layout.item_pronun_score_en2) {
        override fun convert(data: EnPhonic) {
            // Reset on every bind so each row wraps its content inside the horizontal list.
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemView.layoutParams = layoutParams

            val tvScore = itemView.findViewById<TextView>(R.id.tvScore)
            val tvWord = itemView.findViewById<TextView>(R.id.tvWord)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)

            tvScore.text = data.overall.toString()
            tvWord.text = data.ph
            tvCn.text = data.spell

            //颜色
            val colorBad = ContextCompat.getColor(mContext, R.color.color_google_red)
            val colorNormal = ContextCompat.getColor(mContext, R.color.color_google_yellow)
            val colorGood = ContextCompat.getColor(mContext, R.color.color_google_green)
            val color = if (data.overall < 60) colorBad else if (data.overall < 85) colorNormal else colorGood
            tvWord.setTextColor(color)
        }
    }

    //显示词语图片
    class ImageAdapter(imageUrls: List<String>) : BannerAdapter<String, ImageAdapter.ImageHolder>(imageUrls) {
        /**
         * Each page is a rounded image filling the pager, with only the top corners rounded.
         */
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            val view = RoundImageView(parent!!.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setCornerRadius(16f, 16f, 0f, 0f)
            }
            return ImageHolder(view)
        }

        /**
         * Loads each URL with Glide, caching both source and decoded images on disk.
         */
        override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
            Glide.with(holder.itemView).load(data)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView)
        }

        class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView = view as ImageView
        }
    }

    /**
     * Picks word or sentence evaluation by counting space-separated tokens and skipping empty
     * ones, e.g. "ice cream" gives two tokens and sentence mode, "  apple " one token and word
     * mode.
     */
    private fun initRecord(enWordItem: EnWordItem) {
        //17kouyu录音评测
        val list = mutableListOf<String>()
        enWordItem.w?.split(" ")?.forEach {
            if (it.isNotEmpty()) {
                list.add(it)
            }
        }
        // One token: VIP users get the promax word type, others the pro type, both with the IPA88
        // dictionary.
        if (list.size == 1) {//单词
            evalType = if (DictationApplication.isVip) "word.eval.promax" else "word.eval.pro"
            recordSetting = RecordSetting(evalType, enWordItem.w)
            recordSetting?.dict_type = "IPA88"
        } else if (list.size > 1) {
            evalType = "sent.eval.pro"
            recordSetting = RecordSetting("sent.eval.pro", enWordItem.w)
            recordSetting?.dict_type = "IPA88"
            recordSetting?.setReadtypeDiagnosis(1)
            recordSetting?.setRealtime_feedback(1)
        }
        // With zero tokens neither branch runs, so evalType and recordSetting stay as the previous
        // word left them.
        recordSetting?.setNeedAttachAudioUrlInResult(true)
        logE("visionText 17kouyu === stCoreType $evalType recordSetting: $recordSetting")
    }


    /**
     * 获取所有单词对应的voice地址
     */
    private fun loadVoices() {
        // With no words it returns before updateHeader, so no word is rendered and no summary
        // appears.
        if (wordIds.isEmpty()) return
        val uIds = ArrayList<Int>()
        // The English voice source id is read from MMKV, defaulting to 1, and sent as the only
        // uid.
        val uid_en = MMKV.defaultMMKV().getInt("en_sound_source_id", 1)
        uIds.add(uid_en)

        apiService().enVoice(EnVoiceParams(DictationApplication.uid, DictationApplication.childId, 0, 0, 1, 0L, 170, uIds, wordIds)).withActionLoading().subscribe({ response ->
            val voicesBean = response.data
            voicesBean?.let {
                // The last list entry with cn equal to 0 becomes voiceUser.
                voicesBean.voice_list?.forEach { voice ->
                    if (voice.cn == 0) {
                        voiceUser = voice
                    }
                }
                // Only the first URL per word id, and only non-blank ones, become download tasks,
                // so duplicate ids add no second download.
                val downloadTasks = voiceUser?.voices.orEmpty().mapNotNull { voice ->
                    val fullUrl = voice.url?.let { UrlUtils2.fullUrl(it, voiceUser?.prefix) } ?: ""
                    if (!voiceUrls.containsKey(voice.id) && !fullUrl.isBlank()) {
                        voiceUrls[voice.id] = fullUrl
                        DownloadRequest(fullUrl)
                    } else null
                }
                this@EnPronunceGameActivity.logD("visionText getVoices tasks ${downloadTasks.size}")
                // Downloads run in lifecycleScope as a batch; nothing waits on the batch, and the
                // completion callback does nothing.
                cacheManager.downloadVoices(
                    lifecycleScope,
                    downloadTasks
                ) { completed ->
                    // 批量完成
                }
                // The first word is shown once the voice request ends, or fails. Playback downloads on demand
                // and does not wait for this batch.
                updateHeader()
            }
        },
                { throwable ->
                    throwable.printStackTrace()
                    // On failure the round still starts; words without a URL then hit the
                    // missing-voice path in speakCurrentWord.
                    updateHeader()
                }
        ).removeOnDestroy(this)
    }
    /**
     * 选择音色
     */
    private fun selectVoiceSource(item: VoiceListItem) {
        // lastUid is set before the request, so picking the same voice again after a failed
        // request returns here without retrying.
        if (lastUid == item.uid) return
        lastUid = item.uid
        val uids = ArrayList<Int>()
        // The English-Chinese source id, default 3, is always sent; a user-made voice goes in
        // custom_uid, a stock one is added to uids.
        val uid_cn = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3)
        uids.add(uid_cn)
        var custom_uid = 0
        if (item.is_user == 1) {
            custom_uid = item.uid
        } else {
            uids.add(item.uid)
        }
        apiService().enVoice(EnVoiceParams(DictationApplication.uid, DictationApplication.childId, 0, custom_uid, 1, 0L, 170, uids, wordIds)).withActionLoading().subscribe({ response ->
            val voicesBean = response.data
            voicesBean?.let {
                voicesBean.voice_list?.forEach { voice ->
                    if (voice.cn == 0) {
                        voiceUser = voice
                    }
                }
                val downloadTasks = mutableListOf<DownloadRequest>()
                // Cleared only inside the success path, so a failed request leaves the previous
                // voice's URLs in use.
                voiceUrls.clear()
                voiceUser?.voices?.forEach {
                    val fullUrl = it.url?.let { rawUrl -> UrlUtils2.fullUrl(rawUrl, voiceUser?.prefix) } ?: ""

                    if (!voiceUrls.containsKey(it.id) && !fullUrl.isBlank()) {
                        voiceUrls[it.id] = fullUrl
                        downloadTasks.add(DownloadRequest(fullUrl))
                    }
                }
                this@EnPronunceGameActivity.logD("visionText EnDictationPairGameActivity tasks ${downloadTasks.size}")
                cacheManager.downloadVoices(
                    lifecycleScope,
                    downloadTasks
                ) { completed ->
                    // 批量完成
                }
                // Re-enters the current word through updateHeader; attempts already made are filed
                // and the counters reset, but the index does not move.
                updateHeader()
            }
        },
                { throwable ->
                    throwable.printStackTrace()
                }
        ).removeOnDestroy(this)
    }
    /**
     * 更新音色名称和进度，并进入当前题
     */
    private fun updateHeader() {
        // Sets the voice name and progress maximum, then shows the word at currentIndex.
        binding.tvVoice.text = voiceUser?.title
        words.safeGet(currentIndex)?.let { word ->
            currentWordId = if (word.sid > 1) word.sid else word.id
        }
        binding.pbWord.max = words.size
        advanceToNextWord()
    }
    /**
     * 切换下一题
     */
    private fun advanceToNextWord() {
        // Runs only if the leaving word was attempted; unattempted words add nothing to wrongItems
        // or the three sets.
        if (scores.isNotEmpty()) {
            //累计当前题的数据
            wrongItems[currentWordId] = PronunceGameWrongItem(currentWordId, bestScore, goodCount, badCount, scores)
            val wordBestScore = bestScore
            scores = ArrayList()
            bestScore = 0
            goodCount = 0
            badCount = 0
            // bestScore is 0 at this point, so the badge is redrawn with 0 and the red colour.
            updateScoreBadge(bestScore)
            // Best-score bands: e.g. 85 is excellent, 59 poor, 72 normal.
            if (wordBestScore >= 85) {
                excellentIds.add(currentWordId)
            } else if (wordBestScore < 60) {
                poorIds.add(currentWordId)
            } else {
                normalIds.add(currentWordId)
            }
        }
        binding.ivNext.setGone(false)
        // With 5 words, index 5 is past the end and shows the summary instead of a word.
        if (currentIndex > words.size - 1) {
            showResultSummary()
            return
        }
        currentWord = words[currentIndex]
        currentWord?.let { word ->
            currentWordId = if (word.sid > 1) word.sid else word.id
        }
        // The word is rendered, any playing voice stopped, then the new word's voice played.
        showWordOrSummary()
        exoPlayer.stopPlayback()
        speakCurrentWord()
    }
    //显示结果
    private fun showResultSummary() {
        // Submits first, then fills the counts from the three sets and reveals the result panel.
        submitResult()
        binding.tvRight.text = "发音优秀：" + excellentIds.size.toString()
        binding.tvNormal.text = "发音合格：" + normalIds.size.toString()
        binding.tvWrong.text = "发音错误：" + poorIds.size.toString()
        binding.llResult.setGone(true)
        binding.overlay.setGone(true)
        binding.rtvContinue.delayClick { view ->
            onContinueClick(this, view)
        }
    }

    fun showCurrentResult() {
        // Does nothing until the current word has a score; attemptCount passes the low-score
        // count.
        currentWord?.voiceResult?.let {
            EnBottomPronunResultDialog(this, this, it, continuable = true, attemptCount = badCount, callback = { action ->
                onResultDialogAction(this, action)
            }).show(supportFragmentManager, "EnBottomPronunResultDialog")
        }
    }

    private fun onContinueClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        // Leaves the game, posting the change event only if the round moved past its first word.
        ActivityUtils.finish(en_pronunce_game_activity)
        if (en_pronunce_game_activity.currentIndex > 0) {
            EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
        }
    }


    /**
     * 播放单词声音
     */
    private fun speakCurrentWord() {
        // Requires currentWord to be set; the URL lookup uses the word's id, not currentWordId.
        val url = voiceUrls[currentWord!!.id].orEmpty()
        if (url.isBlank()) {
            showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, binding.ivStart.height + 15.dp)
            // After 3 seconds the game advances by itself, but only if the learner has not changed
            // word meanwhile.
            val tempIndex = currentIndex
            App.post(3000L) {
                if (tempIndex == currentIndex) {
                    navigateWord(true)
                }
            }
            return
        }
        val voiceUrl = url
        // Fetches the file through the cache, downloading if needed, inside lifecycleScope, so the
        // job ends with the activity.
        lifecycleScope.launch {
            val audioFile = cacheManager.download(DownloadRequest(voiceUrl))
            exoPlayer.playFile(audioFile)
        }
    }

    private fun showWordOrSummary() {
        // Skipped while finishing so no view work runs on a closing screen.
        if (isFinishing) return
        if (currentIndex > words.size - 1) {
            showResultSummary()
        } else {
            refreshStarKnowState()
            renderCurrentWord()
        }
    }

    private fun refreshStarKnowState() {
        // Reads membership from the shared game log, so toggles made in toggleStarKnow show up
        // here at once.
        val isStar = (DictationApplication.pronunceGameLogBean?.star_ids?.firstOrNull { it == currentWordId } != null)
        val isKnow = (DictationApplication.pronunceGameLogBean?.know_ids?.firstOrNull { it == currentWordId } != null)
        logE("visionText isKnow $isKnow isKnow $isKnow star_ids ${DictationApplication.pronunceGameLogBean?.star_ids}")
        binding.ivStar.setImageResource(if (isStar) R.mipmap.ic_star_select_en else R.mipmap.ic_star_unselect_en)
        binding.tvKnow.setBackgroundResource(if (isKnow) R.drawable.ppw_menu_en_selected8 else R.drawable.bg_flashcard_choice_en)
        binding.tvKnow.setTextColor(if (isKnow) Color.WHITE else Color.parseColor("#999999"))
    }

    @SuppressLint("SetTextI18n")
    private fun renderCurrentWord() {
        // Requires currentWord; tags, phonetic, meaning, images and progress are all redrawn for
        // it.
        InitPhonicTags()

        binding.tvPhoneticSymbol.text = currentWord?.ph
        binding.tvPhoneticSymbol.setGone(true)
        binding.tvCn.text = currentWord!!.cn
        // Image paths are joined with the prefix argument; a word with no images makes the banner
        // call setGone(false).
        if (currentWord!!.img_list != null && currentWord!!.img_list!!.size > 0) {
            val imagelist = mutableListOf<String?>()
            binding.bannerLayout.setGone(true)
            val imgs = currentWord!!.img_list
            imgs?.forEach { img ->
                imagelist.add(UrlUtils2.fullUrl(img, prefix))
            }
            banner?.setDatas(imagelist)
        } else {
            binding.bannerLayout.setGone(false)
        }

        //更新UI
        binding.tvTotalCount.text = "${currentIndex + 1}/${words.size}"
        // pbWord.max is words.size, so index 2 of 10 shows "3/10" and fills 3 of 10 steps.
        binding.pbWord.progress = (currentIndex + 1)
    }


    /**
     * elapsedTime is milliseconds of play, formatted as minutes and seconds.
     */
    private fun updateElapsedTime() {
        val timeFormat = TimeUtils.getDataFormatMinsSecs()
        binding.tvSecs.text = timeFormat.format(Date(elapsedTime))
    }
    /**
     * 计时器
     */
    private fun startTimer() {
        timer?.stop()
        // Int 3,600,000 times Long 24 gives 86,400,000 ms, a one-day countdown used only for its
        // one-second ticks.
        timer = CountDownTimer2(1000 * 60 * 60 * 24.toLong(), 1000L).apply {
            setListener(object : CountDownListener {

                override fun onTick(progress: Long) {
                    // Each tick adds one second; onPause pauses the timer, so time off screen is
                    // not counted.
                    if (isFinishing) {
                        return
                    }
                    elapsedTime += 1000
                    updateElapsedTime()
                }

                override fun onFinish() {
                    timer?.stop()
                }

                override fun onCancel() {
                    timer?.stop()
                }
            })
        }
        timer?.start()
    }

    /**
     * Shows the sheet, redraws tags with the new scores, then for single-word results queues the
     * word's syllables for upload.
     */
    private fun showResultDialog(alResult: EnPronunCheckResult?) {
        alResult?.let { result ->
            EnBottomPronunResultDialog(this, this, result, continuable = true, attemptCount = badCount, callback = { action ->
                onResultDialogAction(this, action)
            }).show(supportFragmentManager, "EnBottomPronunResultDialog")

            InitPhonicTags()

            binding.tvPhoneticSymbol.setGone(true)

            if (result.wordList?.size == 1) {
                if (currentWordId <= 0) {
                    return
                }
                // Skips ids already uploaded earlier or already queued in this round, and ids of
                // zero or less.
                if (DictationApplication.uploadedSyllableIds.contains(currentWordId) || syllableIds.contains(currentWordId)) {
                    return
                }
                val spellList: ArrayList<String> = arrayListOf<String>()
                val phoneticList: ArrayList<String> = arrayListOf<String>()
                // spellList and phoneticList are filled in step, so position i in each describes
                // the same stressed part.
                result.wordList?.get(0)?.stressList?.forEach { stress ->
                    spellList.add(stress.spell)
                    phoneticList.add(stress.phonetic)
                }
                syllables.add(SyllablItem(currentWordId, result.word, spellList, phoneticList))
                syllableIds.add(currentWordId)
            }
        }
    }


    // 0 重听，1 回放录音，2 下一题，3 重新评测
    private fun onResultDialogAction(en_pronunce_game_activity: EnPronunceGameActivity, action: Int) {
        // Actions 2 and 3 close any open tag popup first so it is not left pointing at the old
        // attempt.
        when (action) {
            0 -> {
                en_pronunce_game_activity.speakCurrentWord()
            }
            1 -> {
                SkEgnManager.getInstance(en_pronunce_game_activity.baseContext).playback()
            }
            2 -> {
                en_pronunce_game_activity.balloon?.dismiss()
                en_pronunce_game_activity.navigateWord(true)
            }
            3 -> {
                en_pronunce_game_activity.balloon?.dismiss()
                en_pronunce_game_activity.startRecording()
            }
        }
    }

    private fun stopRecording() {
        // Stops the evaluator, then swaps the recording animation back for the start button.
        SkEgnManager.getInstance(this).stopRecord()
        binding.ivStart.setVisible(true)
        binding.lottieRecording.setGone(false)
    }

    private fun startRecording() {
        // Reference audio stops first so it does not play during the recording; the buttons swap
        // before the null check.
        exoPlayer.stopPlayback()
        binding.ivStart.setVisible(false)
        binding.lottieRecording.setGone(true)
        val enWordItem = currentWord ?: return
        initRecord(enWordItem)
        SkEgnManager.getInstance(this).startRecord(recordSetting, recorderListener)
    }

    private fun hideTips() {
       // The same call with false is what hides the tip after a star or known change.
       binding.rtvTips.setGone(false)
    }

    private fun onKnowClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        en_pronunce_game_activity.toggleStarKnow(0, en_pronunce_game_activity.currentWordId)
    }


    /**
     * type 1 toggles the star list and any other value the known list; the shared log is edited
     * and saved locally before the server call.
     */
    private fun toggleStarKnow(type: Int, wordId: Int) {
        binding.rtvTips.setGone(false)
        // Holds 1 when the tap removed the id and 0 when it added it; the sound, tip text and
        // request all read it.
        val isDeleted = intArrayOf(0)
        // Missing lists are created first so the add and remove calls below act on real lists.
        if (DictationApplication.pronunceGameLogBean?.star_ids == null) {
            DictationApplication.pronunceGameLogBean?.star_ids = ArrayList()
        }
        if (DictationApplication.pronunceGameLogBean?.know_ids == null) {
            DictationApplication.pronunceGameLogBean?.know_ids = ArrayList()
        }
        if (type == 1) {
            val isStar = (DictationApplication.pronunceGameLogBean?.star_ids?.firstOrNull { it == wordId } != null)
            if (isStar) {
                isDeleted[0] = 1
                DictationApplication.pronunceGameLogBean?.star_ids?.remove(wordId)
            } else {
                DictationApplication.pronunceGameLogBean?.star_ids?.add(wordId)
            }
        } else {
            val isKnow = (DictationApplication.pronunceGameLogBean?.know_ids?.firstOrNull { it == wordId } != null)
            if (isKnow) {
                isDeleted[0] = 1
                DictationApplication.pronunceGameLogBean?.know_ids?.remove(wordId)
            } else {
                DictationApplication.pronunceGameLogBean?.know_ids?.add(wordId)
            }
        }
        starKnowChanged = true
        SpConstants.savePronunceGameLog(DictationApplication.childId, 1, DictationApplication.pronunceGameLogBean)
        if (isDeleted[0] == 1) {
            playSound(downSoundId)
        } else {
            playSound(upSoundId)
        }
        refreshStarKnowState()
        if (type == 1) {
            binding.rtvTips.text = if (isDeleted[0] == 1) "移出收藏夹" else "已加入收藏夹"
        } else {
            binding.rtvTips.text = if (isDeleted[0] == 1) "移出熟词表" else "已熟知，加入熟词表"
        }
        binding.rtvTips.setGone(true)
        // The tip hides one second after a successful reply; on failure it stays and the local
        // change is kept.
        apiService().starKnowWids(StarKnowWidsParams(DictationApplication.uid, DictationApplication.childId, 2, 3, type, listOf(wordId), isDeleted[0])).subscribe({ response ->
            logE("makeStarKnow is_star:$type word_id:$wordId del ${isDeleted[0]} response $response")
            App.post(1000L) {
                hideTips()
            }
        },
                { throwable ->
                    throwable.printStackTrace()
                }
        ).removeOnDestroy(this)
    }


    override fun onBackPressed() {
        logE("visionText onBackPressed")
        // Routes the back key to the same handler as the back icon, on any API level.
        binding.ivBack.performClick()
    }

    /**
     * 请求录音权限
     */
    private fun requestRecordPermission() {
        // Asks for microphone access through XXPermissions; only the grant callback changes
        // hasPermission.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // If the permission was permanently denied, XXPermissions.startPermissionActivity is called with the
                        // denied permissions.
                        if (never) {
                            XXPermissions.startPermissionActivity(this@EnPronunceGameActivity, permissions)
                        }
                    }

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // hasPermission becomes true only when every requested permission was
                        // granted.
                        hasPermission = all
                    }
                })
    }


    private fun playSound(soundId: Int) {
        // Plays at full volume on both channels, priority 1, no loop, normal rate.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    private fun onStarClick(en_pronunce_game_activity: EnPronunceGameActivity, view: View) {
        en_pronunce_game_activity.toggleStarKnow(1, en_pronunce_game_activity.currentWordId)
    }

    /**
     * Moves the index one step, clears tips, stops any recording, then files the old word and
     * shows the new one or the summary.
     */
    private fun navigateWord(next: Boolean) {
        // Past the last word the round is over and handed in: a result sheet opened after it goes on to nothing.
        if (next && currentIndex >= words.size) return
        removeBottomTips()
        if (next) {
            currentIndex++
        } else {
            currentIndex--
        }
        stopRecording()
        advanceToNextWord()
    }

    /**
     * Badge colour follows the same bands as the tags: below 60 red, below 85 yellow, else green.
     */
    private fun updateScoreBadge(score: Int) {
        UnreadMsgUtils.show2(binding.rtvCount, score)
        // Any score of 0 or more passes true to setGone.
        binding.rtvCount.setGone(score > -1)
        val color = if (score < 60) {
            ContextCompat.getColor(baseContext, R.color.color_google_red)
        } else if (score < 85) {
            ContextCompat.getColor(baseContext, R.color.color_google_yellow)
        } else {
            ContextCompat.getColor(baseContext, R.color.color_google_green)
        }
        binding.rtvCount.setBackgroundColor(color)

    }
    /**
     * 提交测验结果
     */
    private fun submitResult(onSucess: (() -> Unit)? = null) {
        // This is set before the request, so the back button stops prompting once it is sent; a
        // failure clears it, so back asks and submits again. The exit path in onBackClick finishes
        // the page only from the success callback.
        isSubmitted = true
        // Computed before the request so is_finish reflects the log and passIds as they stand at
        // submission.
        val is_finish = checkIsFinish()
        // Sends the filed attempts, best scores, recording URLs and elapsed seconds-in-millis as
        // an Int, with the book and lesson ids.
        apiService().getPronounceGameResult(PronunceGameResultParams(DictationApplication.uid, DictationApplication.childId, 1, bookItem?.type_id, bookItem?.press_id, bookItem?.book_id, lesson_id, null, wrongItems, bestScores, audioUrls, elapsedTime.toInt(), 0, is_finish, goalId)).withActionLoading().subscribe(
                { response ->
                    val pronunceGameResultBean = response.data
                    pronunceGameResultBean?.let { data ->
                        logE("visionText data $data")
                        DictationApplication.pronunceGameLogBean?.ver = data.ver
                        // Server lists replace the local ones, with empty collections when the
                        // reply omits them, and the log is saved again.
                        DictationApplication.pronunceGameLogBean?.words_map = data.words_map ?: hashMapOf()
                        DictationApplication.pronunceGameLogBean?.ok_wids = data.ok_wids ?: emptyList()
                        DictationApplication.pronunceGameLogBean?.wrong_wids = data.wrong_wids ?: emptyList()
                        DictationApplication.pronunceGameLogBean?.reviewed_wids = data.reviewed_wids ?: emptyList()
                        SpConstants.savePronunceGameLog(DictationApplication.childId, 1, DictationApplication.pronunceGameLogBean)

                        // A finished reply plays the bang sound and lays a celebration view over
                        // the whole window.
                        if (data.is_finish == 1) {
                            isFinished = true
                            playSound(bangSoundId)
                            celebrationView = HFVersusGamesCelebrateView(this@EnPronunceGameActivity)
                            celebrationView.layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            window.addContentView(celebrationView, celebrationView.layoutParams)
                        }

                        // The caller's callback runs only on success with non-null data, so a
                        // failed exit leaves the page open.
                        onSucess?.invoke()

                    }
                },
                { throwable ->
                    throwable.printStackTrace()
                    isSubmitted = false
                    showBottomTipsView("提交失败，请重试", R.mipmap.ic_not_find, 15.dp)
                }
        ).removeOnDestroy(this)

        // Syllables upload in a separate request whose outcome does not depend on the result
        // submission.
        if (syllables.size > 0) {
            apiService().uploadEnSyllables(UploadEnSyllablesParams(DictationApplication.uid, DictationApplication.childId, syllables)).subscribe(
                    { response ->
                        syllables.forEach {
                            DictationApplication.uploadedSyllableIds.add(it.id)
                        }
                        SpConstants.saveSyllableSet(DictationApplication.uploadedSyllableIds)
                    },
                    { throwable ->
                        throwable.printStackTrace()
                    }
            ).removeOnDestroy(this)
        }
    }
    /**
     * 检查结果是否完成
     */
    private fun checkIsFinish() : Int {
        // Returns 1 only when every id in enAdds is already in ok_wids, in know_ids, or passed
        // this round; an empty enAdds gives 0.
        var is_finish = 0
        //总词组数
        val totalCount: Int = gameWordList?.enAdds?.size ?: 0
        if (totalCount == 0) {
            return is_finish
        }
        var isFinishGame = true
        // Stops at the first id that is none of the three, e.g. three ids with the second unknown
        // gives 0 after two checks.
        for (index in 0 until totalCount) {
            val wid = gameWordList?.enAdds!![index].id
            if (DictationApplication.pronunceGameLogBean?.ok_wids?.contains(wid) != true &&
                    DictationApplication.pronunceGameLogBean?.know_ids?.contains(wid) != true &&
                    !passIds.contains(wid)) {
                isFinishGame = false
                break
            }
        }
        if (isFinishGame) {
            is_finish = 1
        }
        logE("visionText checkIsFinish is_finish $is_finish")
        return is_finish
    }

    /**
     * Pausing the timer and player keeps time and audio still while the screen is hidden; onResume
     * restarts both.
     */
    override fun onPause() {
        super.onPause()
        timer?.pause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        timer?.resume()
        exoPlayer.resume()
    }

    /**
     * Releases sounds, timer and player and unregisters the back callback before the base class is
     * destroyed.
     */
    override fun onDestroy() {
        soundPool.release()
        timer?.stop()
        timer = null
        exoPlayer.release()
        ADLoad.onPause()
        if (Build.VERSION.SDK_INT >= 33) {
            backCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
        }
        super.onDestroy()
    }

}
