package top.melmenix.dictation.views.en_pronun

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.media.SoundPool
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import app.media.DownloadCacheManager
import app.media.EnWordFormat
import navigation.ActivityUtils
import scoring.PronunCheckParser
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.ads.ADLoad
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPronunDetailEnBinding
import top.melmenix.dictation.databinding.ItemEnHearingDialogTextBinding
import top.melmenix.dictation.models.EnHearingDialogBean
import top.melmenix.dictation.models.EnHearingTextBean
import top.melmenix.dictation.models.EnHearingTextBlockBean
import top.melmenix.dictation.models.EnHearingTextDialogCenterModel
import top.melmenix.dictation.models.EnHearingTextDialogLeftModel
import top.melmenix.dictation.models.EnHearingTextDialogModel
import top.melmenix.dictation.models.EnHearingTextDialogRightModel
import top.melmenix.dictation.models.EnHearingTextDialogWordModel
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnReadingDetailBean
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.LessonScoreItem
import top.melmenix.dictation.models.MenuScore
import top.melmenix.dictation.models.PronunSetting
import top.melmenix.dictation.models.PronunSummaryResult
import top.melmenix.dictation.models.PronunWordResult
import top.melmenix.dictation.models.ReadScore
import top.melmenix.dictation.models.SubmitReadingScoreParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en.EnFollowReadingActivity
import top.melmenix.dictation.views.en.EnPassageFollowReadingActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.PronunSettingBottomDialog
import app.network.ApiClient
import app.storage.SpConstants
import imageloader.UrlUtils2
import java.io.File
import java.util.Date

class EnPronunDetailActivity : SimpleActivity() {

    /**
     * Source passage; its dialog_list blocks feed wordItems, the adapter rows and the reference
     * text sent for scoring, and its title, prefix, voice_url, pre_text, remark and exam_block
     * drive the header, audio, header row, footer row and exam badge.
     */
    @ArgName
    private var detailBean: EnReadingDetailBean? = null

    @ArgName
    private var isEn: Boolean = false

    /**
     * Key under which the final average is stored in pronunDictLog, and the id sent with the
     * submitted reading score.
     */
    @ArgName
    private var keyId = 0

    /**
     * When present, initView passes its score, read count and score list to updateReadTimes, so
     * earlier results show before any new recording.
     */
    @ArgName
    private var lessonScoreItem: LessonScoreItem? = null

    /**
     * Sent unchanged in SubmitReadingScoreParams; it is separate from the per-block menu ids that
     * updateMenuScore stores under curIndex + 1.
     */
    @ArgName
    private var menuId = 0

    /**
     * 跟读模式
     */
    @ArgName
    var reciteId = 0

    var stage = 1
    var examState: Boolean = false
    /** Whether the exam sheet lists only the questions not answered right. */
    var hearingMode: Boolean = false

    /**
     * 是否显示中文译文
     */
    var showTranslation: Boolean = true
    var autoAdvance: Boolean = false
    var holderDataList: ArrayList<HolderData> = ArrayList()

    /**
     * Assigned in createContentView; the binding getter throws if read before that, so every view
     * access must come after content creation.
     */
    private var _binding: ActPronunDetailEnBinding? = null
    val binding: ActPronunDetailEnBinding
        get() = _binding!!

    /**
     * One player shared by per-sentence and whole-passage playback; the listener set in initPlayer
     * tells the two apart by wholePlaying.
     */
    lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Resolves audio URLs to files under cacheDir/audio before they are handed to exoPlayer, both
     * for sentences and for the whole track.
     */
    private lateinit var cacheManager: DownloadCacheManager
    private lateinit var soundPool: SoundPool
    private lateinit var adapter: BaseAdapter
    /**
     * Created together with the balloon in updateReadTimes, so it is initialised only after a
     * score list with at least one entry has arrived.
     */
    private lateinit var timeAdapter: EnPassageFollowReadingActivity.PlanTimesAdapter

    /**
     * Number of blocks in dialog_list; it is the denominator of the position label, the text seek
     * bar range and the forward bound in every mode except 1 and 2, and onScore compares it with
     * scoreMap.size.
     */
    private var dialogCount: Int = 0
    /**
     * Raised after a successful submission so that the next tap on the start button first wipes
     * the coloured results of the finished round.
     */
    private var needsReset: Boolean = false
    /**
     * The wordItems entry at curIndex, refreshed by speakCurrentWord; its text picks evalType, is
     * passed to the result parser and receives the final score.
     */
    private var currentWord: EnWordItem? = null
    /**
     * Cursor read by onScore, navigation, recording and the row holders: a block index in modes
     * other than 1 and 2, a sentence index in those two.
     */
    private var curIndex = 0
    /**
     * Becomes true only inside a permission grant callback; while false, a tap on the start button
     * requests the microphone permission instead of recording.
     */
    var canRecord: Boolean = false
    private var recordSetting: RecordSetting? = null
    /**
     * Result colours resolved in initView and used by updateReadTimes: below 60 bad, 85 and above
     * good, normal in between.
     */
    private var colorBad: Int = 0
    private var colorNormal: Int = 0
    private var colorGood: Int = 0
    /**
     * SoundPool sample ids filled by initSoundPool; playFeedbackSound maps raw resource ids onto
     * these.
     */
    private var successSoundId = 0
    private var success2SoundId = 0
    private var failSoundId = 0
    private var fail2SoundId = 0
    private var waterDownSoundId = 0
    /**
     * Measured height of the header row and the starting scroll offset used by goToPosition; stays
     * 0 when no header was added.
     */
    private var headerHeight: Int = 0
    /**
     * Score history from the server or from lessonScoreItem; while it is null a tap on the header
     * does nothing.
     */
    private var readScores: List<ReadScore>? = null
    /**
     * Built lazily once in updateReadTimes; balloonCard and balloonRecycler are views taken from
     * its content layout and are null until then.
     */
    private var balloon: Balloon? = null
    private var balloonCard: CardView? = null
    private var balloonRecycler: RecyclerView? = null
    private var readTimes: Int = 0
    /**
     * Tracks whether the balloon is open, so the header tap and the outside touch rotate the arrow
     * in the matching direction.
     */
    private var balloonShowing: Boolean = false
    /**
     * True while the whole-passage track plays; it routes the player callbacks to the whole-track
     * seek bar instead of sentence auto-advance.
     */
    private var wholePlaying = false
    /**
     * Sum of exam_list sizes across all exam blocks, accumulated in initListener and shown on the
     * exam badge.
     */
    private var examCount = 0
    /**
     * Whole track length in whole seconds, set on the first duration report; while it is 0,
     * goToPosition may skip the first sentence playback.
     */
    private var wholeDurationSecs = 0
    /**
     * Whole track position in seconds; a value above 0 makes the play button resume instead of
     * restarting the file.
     */
    private var wholePositionSecs = 0
    /**
     * Download target of the whole-passage audio, placed in cacheDir/audio under the last segment
     * of its URL.
     */
    var wholeFile: File? = null
    /**
     * Passed to the history dialog and included in the submitted score; it is not reassigned in
     * this class.
     */
    private var historyType: Int = 0
    /**
     * Read from SpConstants near the end of initView and handed to the settings dialog.
     */
    private var pronunSetting: PronunSetting? = null
    /**
     * Zero-based target picked on the text seek bar; applied when the drag ends and then reset to
     * 0.
     */
    private var seekPosition = 0
    /**
     * Count of all entries in all blocks, null entries included, so it can exceed wordItems.size;
     * it is the denominator in modes 1 and 2 and in the round completion check.
     */
    private var totalItems = 0

    /**
     * 完整句子或者段落的音频地址
     */
    private var wholeVoiceUrl: String = ""
    /**
     * Lets goToPosition skip sentence playback exactly once, while whole-passage audio exists but
     * has not yet reported its duration.
     */
    private var firstVoicePending = true
    /**
     * Single result object reused by calculateSummary, which overwrites its totals and word
     * buckets in place on every call.
     */
    private val summary = PronunSummaryResult()
    /**
     * Passing overall score per block index, filled only in modes 3 and 4; once its size equals
     * dialogCount every block has passed and the round can be submitted.
     */
    private val scoreMap = HashMap<Int, Int>()
    /**
     * One entry per block, keyed by curIndex + 1, holding the final score and recording URL; sent
     * with the submission and cleared after it succeeds.
     */
    private val menuScores = arrayListOf<MenuScore>()
    /**
     * One item per sentence with non-null text, in dialog_list order; it carries the sentence
     * audio URL and the score that calculateSummary averages.
     */
    private var wordItems: ArrayList<EnWordItem> = arrayListOf()
    /**
     * State of the rclPlay toggle; it starts true so that the first tap pauses.
     */
    private var playing = true
    /**
     * Core type handed to the engine and to the result parser; startRecording overwrites the
     * initial value before each recording starts.
     */
    private var evalType: String = "word.eval.cn"
    /**
     * Row heights in adapter order, captured once on the first global layout and summed by
     * goToPosition to compute the scroll offset.
     */
    private val itemHeightsList = ArrayList<Int>()

    /**
     * 跟读录音结果监听
     */
    var recorderListener: OnRecorderListener = object : OnRecorderListener {
        override fun onPause() {}

        override fun onRecordEnd() {
            logE("visionText 17kouyu RecordEnd")
        }

        override fun onRecording(speechRecordedTime: Int, voiceValue: Int) {
            logE("visionText onRecording 音强===>$voiceValue")
        }

        // Handles both interim results (eof 0, produced because realtime feedback is enabled) and
        // the final result (eof 1), parsing each with the current evalType and current sentence
        // text.
        override fun onScore(result: String) {
            try {
                val obj = JSONObject(result)
                // A result without an eof field counts as 0, that is, as interim.
                val eof = if (obj.has("eof")) obj.getInt("eof") else 0
                logE("visionText stCoreType $evalType  返回json===>$result")
                logE("visionText result ${obj.getJSONObject("result")}")
                //解析结果
                val checkResult = PronunCheckParser().parsePronunciationResult(obj, evalType, currentWord?.w ?: "", "")
                logE("visionText EnvoiceResult $checkResult")

                // In modes 3 and 4 every result is first split across the sentences of the current
                // block so rows colour while speaking; an interim result that already covers the
                // last sentence stops recording and leaves this callback at once.
                if (reciteId == 3 || reciteId == 4) {
                    val isPassing = isResultPassing(checkResult)
                    if (eof == 0 && isPassing) {
                        resetRecordingUi()
                        return
                    }
                    // Only a passing result records a block score, so scoreMap.size counts blocks
                    // that have passed at least once.
                    if (isPassing) {
                        scoreMap[curIndex] = checkResult.overall
                    }
                }

                // Final result: it is stored on the current sentence and a sound is chosen by
                // score band, e.g. 59 plays fail, 60 to 84 plays success2, 85 or more plays
                // success.
                if (eof == 1) {
                    currentWord?.voiceResult = checkResult
                    currentWord?.score = checkResult.overall
                    //根据得分播放对应音效
                    if (checkResult.overall < 60) {
                        playFeedbackSound(R.raw.fail)
                    } else if (checkResult.overall >= 85) {
                        playFeedbackSound(R.raw.success)
                    } else {
                        playFeedbackSound(R.raw.success2)
                    }
                    if (reciteId == 3 || reciteId == 4) {
                        // Menu ids are 1-based, so block 0 is stored under 1; a repeated attempt
                        // on the same block overwrites its entry instead of adding another.
                        updateMenuScore(curIndex + 1, checkResult.overall, checkResult.audioUrl)
                    }
                    // Refreshes the average and badge before deciding whether the round is over.
                    calculateSummary()
                    // The round continues while some sentence lacks a score, unless modes 3 or 4
                    // already have a passing score for every block; e.g. 2 of 3 blocks passed
                    // keeps going and opens the result sheet.
                    if (summary.count != totalItems &&
                        (reciteId != 3 && reciteId != 4 || dialogCount != scoreMap.size)
                    ) {
                        showPronunResult(checkResult)
                        return
                    }
                    //评测数据全部完成了
                    if (reciteId == 2) {
                        // Mode 2 stores the average in en_article_scores and every other mode in
                        // en_article_scores2, both keyed by keyId.
                        DictationApplication.pronunDictLog?.en_article_scores?.put(keyId, summary.score)
                    } else {
                        DictationApplication.pronunDictLog?.en_article_scores2?.put(keyId, summary.score)
                    }
                    if (reciteId == 3 || reciteId == 4) {
                        // Only modes 3 and 4 submit; the request carries the overall average
                        // together with the per-block menuScores list.
                        ApiClient.getApi().submitReadingScore(
                                SubmitReadingScoreParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    2,
                                    menuId,
                                    keyId,
                                    detailBean?.title ?: "",
                                    summary.score,
                                    historyType,
                                    reciteId,
                                    menuScores
                                )
                            ).withActionLoading().subscribe({ response ->
                            val data = response.data
                            if (data != null) {
                                // On success the header shows the new score and history, then the
                                // round is reset: per-block state cleared, every sentence marked
                                // -1 so calculateSummary skips it, the cursor back at 0 and
                                // needsReset raised.
                                updateReadTimes(data.score, data.read_times, data.scores_list)
                                // Label for the completion toast, chosen by reciteId.
                                val name = when (reciteId) {
                                    0, 2 -> "学习"
                                    3 -> "朗读"
                                    4 -> "背诵"
                                    else -> "口语考试"
                                }
                                toast("完成$name！")
                                menuScores.clear()
                                scoreMap.clear()
                                wordItems.forEach {
                                    it.score = -1
                                }
                                logE("visionText data.scores_list ${data.scores_list}")
                                goToPosition(0)
                                needsReset = true
                            }
                        }, {
                            // A failed submission is only printed; the collected scores stay in
                            // place.
                            it.printStackTrace()
                        }).removeOnDestroy(this@EnPronunDetailActivity)
                    }
                } else if (reciteId == 2) {
                    (adapter.getItem(curIndex) as? EnHearingTextDialogModel)?.voiceResult = checkResult
                    adapter.notifyItemChanged(curIndex + adapter.headerLayoutCount)
                }
            } catch (e: JSONException) {
                // Malformed JSON, or a response without a result object, abandons this callback
                // without changing the screen.
                e.printStackTrace()
            }
        }

        override fun onStart() {}

        override fun onStartRecordFail(msg: String) {}

        override fun onTick(totalRecordTime: Long, maxVolume: Double) {}
    }

    /**
     * Loads the five feedback samples once from initView; the pool is released in onDestroy.
     */
    private fun initSoundPool() {
        soundPool = SoundPool.Builder().build()
        soundPool.apply {
            successSoundId = load(baseContext, R.raw.success, 1)
            success2SoundId = load(baseContext, R.raw.success2, 1)
            failSoundId = load(baseContext, R.raw.fail, 1)
            fail2SoundId = load(baseContext, R.raw.fail2, 1)
            waterDownSoundId = load(baseContext, R.raw.water_down, 1)
        }
    }

    /**
     * Plays the matching sample once at full volume and normal rate; any id other than the five
     * raw sounds is ignored.
     */
    fun playFeedbackSound(id: Int) {
        when (id) {
            R.raw.fail -> {
                soundPool.play(failSoundId, 1F, 1F, 1, 0, 1F)
            }

            R.raw.fail2 -> {
                soundPool.play(fail2SoundId, 1F, 1F, 1, 0, 1F)
            }

            R.raw.success -> {
                soundPool.play(successSoundId, 1F, 1F, 1, 0, 1F)
            }

            R.raw.success2 -> {
                soundPool.play(success2SoundId, 1F, 1F, 1, 0, 1F)
            }

            R.raw.water_down -> {
                soundPool.play(waterDownSoundId, 1F, 1F, 1, 0, 1F)
            }

            else -> {}
        }
    }

    /**
     * Callback target of the exam dialog; it only stores the reported state.
     */
    fun updateExamState(state: Boolean) {
        examState = state
    }

    /** A refused record permission keeps recording off; a permanent refusal opens the settings. */
    fun setPermissionDenied(permanent: Boolean) {
        canRecord = false
        if (permanent) {
            com.hjq.permissions.XXPermissions.startPermissionActivity(this, listOf(Manifest.permission.RECORD_AUDIO))
        }
    }

    /**
     * Upserts by menu id: an existing entry gets the new score and URL, otherwise one is appended,
     * so each block appears at most once in the submission.
     */
    fun updateMenuScore(menuId: Int, score: Int, audioUrl: String?) {
        logE("visionText updateMenuScore audioUrl $audioUrl")
        val menuScore = menuScores.find { it.menu_id == menuId }
        if (menuScore != null) {
            menuScore.score = score
            menuScore.url = audioUrl
            return
        }
        menuScores.add(MenuScore(menuId, score, audioUrl))
    }

    /**
     * 汇总逐词评测结果
     */
    private fun calculateSummary(onlyScore: Boolean = true) {
        summary.totalScore = 0
        summary.count = 0
        wordItems.forEach {
            //有分数的才进入汇总
            if (it.score != -1) {
                summary.totalScore += it.score
                summary.count++
            }
        }
        if (summary.count > 0) {
            summary.score = summary.totalScore / summary.count
            updateScoreBadge(summary.score)
        }
        // onScore needs only the average; the word breakdown is built just for the history dialog.
        if (onlyScore) {
            return
        }
        // Buckets are rebuilt from empty on each call so repeated openings of the history dialog
        // do not accumulate entries.
        summary.greenWords.clear()
        summary.yellowWords.clear()
        summary.redWords.clear()

        val wordResults: ArrayList<PronunWordResult> = arrayListOf()
        val phWords: ArrayList<PronunWordResult> = arrayListOf()
        val ph2Words: ArrayList<PronunWordResult> = arrayListOf()

        wordItems.forEach {
            it.voiceResult?.wordList?.forEach { wordResult ->
                if (wordResult.readType == 0) {
                    // Only readType 0 results are aggregated; words are normalised with
                    // EnWordFormat so the same word from different sentences merges into one
                    // entry.
                    val w = EnWordFormat().format(wordResult.word)
                    val find = wordResults.find { its -> its.w == w }
                    if (find == null) {
                        wordResults.add(PronunWordResult(w, 1, wordResult.overall))
                    } else {
                        find.count++
                        find.totalScore += wordResult.overall
                    }
                    // Each phoneme of the word is aggregated by its symbol across all sentences in
                    // the same way, counting occurrences and summing scores.
                    wordResult.phonicList?.forEach { phicResult ->
                        val error = ph2Words.find { its -> its.w == phicResult.ph }
                        if (error == null) {
                            ph2Words.add(
                                PronunWordResult(phicResult.ph, 1, phicResult.overall, isPh = true)
                            )
                        } else {
                            error.count++
                            error.totalScore += phicResult.overall
                        }
                    }
                }
            }
        }

        // Integer average per entry; count starts at 1 when an entry is created, so the division
        // is safe. E.g. a word scored 70 and 50 averages 60.
        wordResults.forEach {
            it.score = it.totalScore / it.count
        }
        phWords.forEach {
            it.score = it.totalScore / it.count
        }
        ph2Words.forEach {
            it.score = it.totalScore / it.count
        }
        // Ascending sort puts the weakest entries first within each bucket.
        wordResults.sortBy { it.score }
        phWords.sortBy { it.score }
        ph2Words.sortBy { it.score }

        // Below 60 goes red, 60 to 84 yellow, 85 and above is not listed; the word averaging 60
        // above lands in yellow.
        wordResults.forEach {
            if (it.score < 85) {
                if (it.score < 60) {
                    summary.redWords.add(it)
                } else {
                    summary.yellowWords.add(it)
                }
            }
        }

        summary.phWords1 = arrayListOf()
        phWords.forEach {
            if (it.score < 85) {
                summary.phWords1?.add(it)
            }
        }

        // Phonemes averaging below 85 form phWords2, weakest first.
        summary.phWords2 = arrayListOf()
        ph2Words.forEach {
            if (it.score < 85) {
                summary.phWords2?.add(it)
            }
        }
    }

    /**
     * The badge's setGone flag is true only for scores above -1, so initView passes -1 before any
     * result; its colour follows the same 60 and 85 cut-offs used everywhere else.
     */
    private fun updateScoreBadge(score: Int) {
        //小红点显示规则
        UnreadMsgUtils.show2(binding.rtvCount, score)
        binding.rtvCount.setGone(score > -1)
        //小红点颜色
        val color = when {
            score < 60 -> R.color.color_google_red
            score >= 85 -> R.color.color_google_green
            else -> R.color.color_google_yellow
        }
        binding.rtvCount.setBackgroundColor(ContextCompat.getColor(baseContext, color))
    }

    /**
     * 初始化对话列表
     */
    private fun initDialogList() {
        // Builds one row model per dialog item and writes each row index back onto its source
        // bean, which isResultPassing later uses. Example: two blocks of 2 and 3 items with valid
        // pos_id give rows 0-1 and 2-4, with rows 1 and 4 flagged as block ends.
        val list: ArrayList<HolderData> = arrayListOf()
        var firstReading = true
        var adapterPosition = 0
        detailBean?.dialog_list?.forEachIndexed { blockIndex, block ->
            val displayList: ArrayList<HolderData> = arrayListOf()
            block?.forEachIndexed { index, item ->
                //脏数据 如果w里两边有符号则去除
                var wordText = item.w ?: ""
                // Both markers must be present before either is stripped; a text with only one of
                // them keeps it.
                if (wordText.isNotBlank()
                    && wordText.contains("≤") && wordText.contains("≥")
                ) {
                    wordText = wordText.replace("≤", "")
                    wordText = wordText.replace("≥", "")
                }

                // pos_id selects the centred, left or right layout; any other value produces no
                // row and consumes no adapter position, so positions stay contiguous.
                val word: EnHearingTextDialogModel? = when (item.pos_id) {
                    0 -> {
                        // The flag built from index == 0 marks the first item of its block, which
                        // the holders turn into extra top padding.
                        EnHearingTextDialogCenterModel(
                            item.speaker,
                            wordText,
                            item.w_cn,
                            null,
                            index == 0,
                            blockIndex = blockIndex
                        )
                    }

                    1 -> {
                        EnHearingTextDialogLeftModel(
                            item.speaker,
                            wordText,
                            item.w_cn,
                            null,
                            index == 0,
                            blockIndex = blockIndex
                        )
                    }

                    2 -> {
                        EnHearingTextDialogRightModel(
                            item.speaker,
                            wordText,
                            item.w_cn,
                            null,
                            index == 0,
                            blockIndex = blockIndex
                        )
                    }

                    else -> {
                        null
                    }
                }
                // Only the first row of the whole list starts highlighted.
                if (firstReading) {
                    word?.reading = true
                    firstReading = false
                }

                word?.let { da ->
                    displayList.add(da)
                    // Row indexes are stored on the beans of detailBean, so the bean list and the
                    // adapter rows must stay in step for later score splitting.
                    item.adapterPosition = adapterPosition
                    adapterPosition++
                }
                // The initial span uses the unstripped text; holders build fresh spans from w once
                // results arrive.
                word?.span = SpannableString(item.w ?: "")
            }
            // After each block the last row added so far gets the block-end flag, which drives the
            // bottom padding and divider in the holders.
            list.addAll(displayList)
            //判断是否 busk块最后一条内容
            when (val buskLastItem = list.lastOrNull()) {
                is EnHearingTextDialogModel -> {
                    buskLastItem.isBlockEnd = true
                }

                is EnHearingTextDialogWordModel -> {
                    buskLastItem.isBlockLast = true
                }
            }
        }
        // Replaces all rows at once; initView calls this before goToPosition(0), which needs the
        // rows to exist.
        adapter.setNewData(list)
    }

    /**
     * Shows either a plain black title when there are no reads, or the title with the score
     * percentage, a read counter and a history balloon. Example: score 72 with 3 reads shows the
     * title followed by 72% in the normal colour and 3 on the counter.
     */
    private fun updateReadTimes(score: Int, readTimes: Int, readScores: List<ReadScore>?) {
        this.readTimes = readTimes
        this.readScores = readScores
        if (readTimes <= 0) {
            binding.rtvTimes.setGone(false)
            binding.ivArrowFlag.setGone(false)
            binding.tvPassageTitle.text = detailBean?.title
            binding.tvPassageTitle.setTextColor(Color.BLACK)
            return
        }
        binding.rtvTimes.setGone(true)
        binding.ivArrowFlag.setGone(true)
        binding.tvPassageTitle.text = "${detailBean?.title} $score%"
        val color = when {
            score < 60 -> colorBad
            score >= 85 -> colorGood
            else -> colorNormal
        }
        binding.tvPassageTitle.setTextColor(color)
        binding.rtvTimes.setBackgroundColor(color)
        UnreadMsgUtils.show2(binding.rtvTimes, this.readTimes)

        val size = readScores?.size ?: 0
        if (size > 0) {
            // The balloon and its list are built only on the first call with entries; later calls
            // just resize the card and replace its data.
            if (balloon == null) {
                balloon = Balloon.Builder(baseContext).setLayout(R.layout.item_recycler)
                    .setWidth(Int.MIN_VALUE).setHeight(Int.MIN_VALUE)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR).setArrowSize(10)
                    .setDismissWhenTouchOutside(false).setArrowColorResource(R.color.background_color).setArrowPosition(0.5f).setCornerRadius(8f)
                    .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                    .setLifecycleOwner(this)
                    .build()
                balloonRecycler = balloon?.getContentView()?.findViewById<RecyclerView>(R.id.rv)
                balloonRecycler?.layoutManager = LinearLayoutManager(this)
                timeAdapter = EnPassageFollowReadingActivity.PlanTimesAdapter(null)
                balloonRecycler?.adapter = timeAdapter
                balloonCard = balloon?.getContentView()?.findViewById<CardView>(R.id.clBalloon)
                // An outside touch closes the balloon and rotates the arrow back from 90 to 0
                // degrees, matching the header tap that closes it.
                balloon?.setOnBalloonOutsideTouchListener { _, _ ->
                    balloonShowing = false
                    val rotateAnimation = RotateAnimation(
                        90f,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    rotateAnimation.fillAfter = true
                    rotateAnimation.duration = 300
                    binding.ivArrowFlag.startAnimation(rotateAnimation)
                    balloon!!.dismiss()
                }
            }
            // More than 10 entries cap the card at half the screen height; otherwise it is 41dp
            // per entry, e.g. 4 entries give 164dp.
            if (size > 10) {
                val params = balloonCard?.layoutParams as FrameLayout.LayoutParams
                params.height = screenHeight() / 2
                balloonCard?.layoutParams = params
            } else {
                val params = balloonCard?.layoutParams as FrameLayout.LayoutParams
                params.height = 41.dp * size
                balloonCard?.layoutParams = params
            }
            // Entries are numbered from 1 before display; this writes into the objects of the list
            // that was passed in.
            readScores?.forEachIndexed { index, item ->
                item.index = index + 1
            }

            timeAdapter.setNewData(readScores)
        }
    }

    /**
     * 显示评测结果
     */
    private fun showPronunResult(result: EnPronunCheckResult?) {
        result?.let {
            EnBottomPronunResultDialog(this, this, it) { type ->
                when (type) {
                    1 -> {
                        SkEgnManager.getInstance(baseContext).playback()
                    }

                    2 -> {
                        switchSentence(true)
                    }

                    3 -> {
                        clearVoiceResults()
                        startRecording()
                    }
                }
            }.show(supportFragmentManager, "EnBottomPronunResultDialog")
        }
    }

    /**
     * Installs the single player listener; the same listener serves sentence and whole-track
     * playback, told apart by wholePlaying.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                // Only the first duration report of the whole track is used, since
                // wholeDurationSecs is set here and checked for 0; e.g. 125000 ms gives 125 as the
                // seek bar maximum, and the loading mask's flag is cleared.
                if (wholeVoiceUrl.isNotEmpty() && wholePlaying && wholeDurationSecs == 0) {
                    logE("visionText setOnPreparedListener wholeVoiceUrl $wholeVoiceUrl wholeDurationSecs $wholeDurationSecs")
                    binding.flMask.setGone(false)
                    wholeDurationSecs = (totalDurationMs / 1000).toInt()
                    binding.seekbarWord.max = wholeDurationSecs
                    //设置SeekBar监听事件
                    initWholeSeekBar()
                    binding.tvEndSecs.text = TimeUtils.getDataFormatMinsSecs()
                        .format(Date(wholeDurationSecs * 1000L))
                }
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                // Auto-advance happens only in mode 1 during sentence playback; after the last
                // sentence it wraps to the first.
                if (!wholePlaying && reciteId == 1) {
                    if (curIndex + 1 >= totalItems) {
                        goToPosition(0)
                        return
                    }
                    switchSentence(true)
                }
            }

            // Any load or playback error shows the missing voice file tip, whether it came from a
            // sentence or from the whole track.
            override fun onItemError(errorCode: Int) {
                logE("visionText onLoadFailed $errorCode")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    15.dp
                )
            }

            // Progress drives the whole-track seek bar and time label only; sentence playback
            // progress is ignored.
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
                if (wholePlaying) {
                    wholePositionSecs = (currentPositionMs / 1000).toInt()
                    binding.seekbarWord.progress = wholePositionSecs
                    binding.tvStartSecs.text =
                        TimeUtils.getDataFormatMinsSecs().format(Date(currentPositionMs))
                }
            }
        })
    }

    /**
     * 切换到上一句或下一句
     */
    private fun switchSentence(next: Boolean) {
        SkEgnManager.getInstance(this).cancel()
        binding.ivStart.setVisible(reciteId != 1)
        binding.lottieRecording.setGone(false)
        exoPlayer.stopPlayback()
        if (next) {
            val hasNext = if (reciteId != 1 && reciteId != 2) {
                curIndex + 1 < dialogCount
            } else {
                curIndex + 1 < totalItems
            }
            if (hasNext) {
                goToPosition(curIndex + 1)
            }
        } else {
            if (curIndex - 1 >= 0) {
                goToPosition(curIndex - 1)
            }
        }
    }

    /**
     * 根据跟读方式更新按钮组的显隐
     */
    fun updateRecitePanel() {
        if (reciteId == 1) {
            binding.ivStart.setGone(false)
            binding.ivHistory.setGone(false)
            binding.rtvCount.setGone(false)
            binding.rclPlay.setGone(true)
            return
        }
        binding.ivStart.setGone(true)
        binding.ivHistory.setGone(true)
        binding.rtvCount.setGone(true)
        binding.rclPlay.setGone(false)
    }

    /**
     * 初始化文本SeekBar
     */
    fun initTextSeekBar() {
        if (reciteId != 1 && reciteId != 2) {
            binding.seekbarWord0.max = dialogCount
        } else {
            binding.seekbarWord0.max = totalItems
        }

        binding.seekbarWord0.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by updateIndexLabel is ignored here, so only user drags change the
                // label.
                if (!fromUser) return
                seekPosition = (progress - 1).coerceAtLeast(0)
                //设置文本值
                if (reciteId != 1 && reciteId != 2) {
                    binding.tvTotalCount.text = "${seekPosition + 1}/$dialogCount"
                    return
                }
                binding.tvTotalCount.text = "${seekPosition + 1}/$totalItems"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The jump happens once, when the drag ends, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                goToPosition(seekPosition)
                seekPosition = 0
            }

        })
    }

    /**
     * 设置整段音频SeekBar监听事件
     */
    fun initWholeSeekBar() {
        binding.seekbarWord.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                wholePositionSecs = progress
                //设置文本值
                binding.tvStartSecs.text =
                    TimeUtils.getDataFormatMinsSecs().format(Date(wholePositionSecs * 1000L))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                logE("visionText onStopTrackingTouch curDurationSecs $wholePositionSecs")
                exoPlayer.seekTo(wholePositionSecs * 1000L)
            }

        })
    }

    /**
     * 把整段评测结果按句拆分到当前块的各句上，返回当前块是否全部念完
     */
    fun isResultPassing(result: EnPronunCheckResult): Boolean {
        val resultSize = result.wordList?.size ?: 0
        // Without a block at curIndex there is nothing to split, and the result does not pass.
        val block = detailBean?.dialog_list?.safeGet(curIndex) ?: return false
        var sentenceIndex = 0
        var resultIndex = 0
        var finished = false
        while (sentenceIndex < block.size) {
            val bean = block[sentenceIndex]
            val adapterPosition = bean.adapterPosition
            val data = adapter.data[adapterPosition]
            val w = bean.w
            val wLength = w?.length ?: 0
            val sentenceResult = EnPronunCheckResult(wordList = ArrayList())
            // The engine's overall score is attached to the first sentence only, and only when it
            // is above 0.
            if (sentenceIndex == 0 && result.overall > 0) {
                sentenceResult.overall = result.overall
            }
            var startIndex = 0
            finished = false
            while (resultIndex < resultSize) {
                val wordResult = result.wordList?.get(resultIndex)
                if (wordResult != null) {
                    sentenceResult.wordList?.add(wordResult)
                }
                // readType 4 results are kept in the sentence result but not matched against the
                // text, so they do not move the search position.
                if (wordResult != null && wordResult.readType == 4) {
                    resultIndex++
                    continue
                }
                if (w != null) {
                    startIndex = w.indexOf(wordResult!!.word, startIndex, true)
                }
                // A word missing from this sentence ends it unfinished; resultIndex is not
                // advanced, so the same word is tried again against the next sentence.
                if (startIndex == -1) {
                    logE("visionText wResult $w wrong index ${wordResult?.word} resultIndex $resultIndex")
                    break
                }
                val endIndex = (wordResult?.word?.length ?: 0) + startIndex
                // The + 1 leaves room for one trailing character such as a full stop, so the last
                // word still counts as reaching the end of the sentence.
                if (endIndex + 1 < wLength) {
                    startIndex = endIndex
                    resultIndex++
                    continue
                }
                logD("visionText index $startIndex ${sentenceResult.overall}")
                resultIndex++
                finished = true
                break
            }
            // The row may be either model type; the result goes onto whichever it is and the row
            // is redrawn, shifted by the header count.
            if (data is EnFollowReadingActivity.BaseModel) {
                data.voiceResult = sentenceResult
            }
            if (data is EnHearingTextDialogModel) {
                data.voiceResult = sentenceResult
            }
            adapter.notifyItemChanged(adapterPosition + adapter.headerLayoutCount)
            // When results run out, the remaining sentences keep whatever result they had before.
            if (resultIndex >= resultSize) {
                break
            }
            sentenceIndex++
        }
        // Passing requires that the block's last sentence was finished; a finished earlier
        // sentence with results exhausted returns false.
        if (finished) {
            sentenceIndex++
            if (sentenceIndex >= block.size) {
                return true
            }
        }
        return false
    }

    /**
     * The binding is created here, and every later view access goes through it.
     */
    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActPronunDetailEnBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_pronun_detail_en

    /**
     * 停止录音并重置录音界面的UI
     */
    private fun resetRecordingUi() {
        binding.ivPre.setGone(true)
        binding.ivNext.setGone(true)
        SkEgnManager.getInstance(this).stopRecord()
        if (reciteId != 1) {
            binding.ivStart.setVisible(true)
        }
        binding.lottieRecording.setGone(false)
    }

    /**
     * 开始录音
     */
    private fun startRecording() {
        exoPlayer.stopPlayback()
        binding.ivStart.setVisible(false)
        binding.lottieRecording.setGone(true)
        val word = currentWord
        evalType = if (word != null) {
            val w = word.w
            if (w != null && w.contains(" ")) {
                if ((currentWord?.w?.length ?: 0) > 500) {
                    "para.eval"
                } else {
                    "sent.eval.pro"
                }
            } else {
                "word.eval.pro"
            }
        } else {
            "word.eval.pro"
        }
        // The reference text comes from getRecordText, which differs by mode; the recording URL is
        // requested so the final result can carry it into menuScores.
        recordSetting = RecordSetting(evalType, "")
        recordSetting!!.setRefText(getRecordText())
        recordSetting?.setDict_type("IPA88")
        recordSetting?.setReadtypeDiagnosis(0)
        recordSetting?.setRealtime_feedback(1)
        recordSetting?.setNeedAttachAudioUrlInResult(true)

        logE("visionText 17kouyu === stCoreType $evalType recordSetting: $recordSetting")
        //开始录音
        SkEgnManager.getInstance(this).startRecord(recordSetting, recorderListener)
    }

    /**
     * 跳到指定位置
     */
    private fun goToPosition(position: Int) {
        logE("visionText position $position curIndex $curIndex")
        exoPlayer.stopPlayback()
        resetRecordingUi()
        //上次选中变Normal
        (adapter.getItem(curIndex) as? EnHearingTextDialogModel)?.reading = false
        adapter.notifyItemChanged(curIndex + adapter.headerLayoutCount)
        //当前变Selected
        val model = adapter.getItem(position) as? EnHearingTextDialogModel
        model?.reading = true
        adapter.notifyItemChanged(adapter.headerLayoutCount + position)
        //初始化滑动距离
        var totalScrollY = headerHeight
        //计算滑动的距离，作为滑动的目标值
        for (i in 0..position - 2) {
            totalScrollY += itemHeightsList[i]
        }
        // Offset is the header height plus rows 0 to position - 2, leaving the row before the
        // target at the top; e.g. position 3 scrolls by header + h0 + h1, while positions 0 and 1
        // scroll by the header alone.
        binding.nsvContent.smoothScrollTo(0, totalScrollY)

        //记录当前进度
        if (reciteId != 1 && reciteId != 2) {
            // Outside modes 1 and 2 the cursor takes the block of the target row and every row is
            // redrawn, because the holders highlight all rows of the current block.
            curIndex = model?.blockIndex ?: 0
            adapter.notifyDataSetChanged()
        } else {
            curIndex = position
        }
        updateIndexLabel()
        detailBean?.let { bean ->
            if (bean.voice_url?.isNotEmpty() == true && wholeDurationSecs == 0 && firstVoicePending) {
                // Consumed once: with whole audio present and not yet measured, the first call
                // only highlights, and downloadWholeVoice starts the sentence itself when the file
                // is already cached.
                firstVoicePending = false
                return
            }
        }
        speakCurrentWord()
    }

    /**
     * Shows the 1-based position over the block or sentence count and syncs the text seek bar;
     * e.g. curIndex 0 with 5 sentences shows 1/5 and sets progress 1.
     */
    private fun updateIndexLabel() {
        if (isFinishing) return
        if (reciteId != 1 && reciteId != 2) {
            binding.tvTotalCount.text = "${curIndex + 1}/$dialogCount"
        } else {
            binding.tvTotalCount.text = "${curIndex + 1}/$totalItems"
        }
        binding.seekbarWord0.progress = curIndex + 1
    }

    /**
     * Updates currentWord in every mode, then in modes 3 and 4 returns without playing; otherwise
     * it switches the player to sentence mode, resets the whole-track state and plays the cached
     * copy of the sentence audio.
     */
    private fun speakCurrentWord() {
        wordItems.safeGet(curIndex)?.let {
            currentWord = it
            logE("visionText speak $currentWord")
            if (isFinishing) return
            if (reciteId == 3 || reciteId == 4) return

            wholePlaying = false
            exoPlayer.setRepeatConfig(1, 1000L, true, false)
            binding.itemIcon.setImageResource(R.drawable.ic_pause)
            wholePositionSecs = 0
            binding.ivPlay.setGone(true)
            binding.cvPause.setGone(false)
            binding.seekbarWord.progress = 0

            val word = currentWord
            if (word != null && word.voiceUrl.isNotEmpty()) {
                // Relative voice URLs are completed with the passage prefix before being resolved
                // in the cache.
                val finalAudioPath = UrlUtils2.fullUrl(word.voiceUrl, detailBean?.prefix)
                logE("visionText url speak $finalAudioPath")
                exoPlayer.reset()
                exoPlayer.stopPlayback()
                // File resolution runs in lifecycleScope, so it stops with the activity.
                lifecycleScope.launch {
                    val file = cacheManager.resolveFile(finalAudioPath)
                    exoPlayer.playFile(file)
                }
            }
        }
    }

    /**
     * Wires the click handlers, the whole-track play control and the exam badge.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // The play button's setGone flag depends on whether the passage has whole-track audio.
        if (detailBean?.voice_url?.isNotEmpty() == true) {
            binding.ivPlay.setGone(true)
        } else {
            binding.ivPlay.setGone(false)
        }
        // The exam badge and button flags are true only when the total question count exceeds 1.
        detailBean?.exam_block?.forEach {
            examCount += it.exam_list?.size ?: 0
        }
        binding.rtvExamCount.setGone(examCount > 1)
        binding.ivExam.setGone(examCount > 1)
        UnreadMsgUtils.show2(binding.rtvExamCount, examCount)

        binding.ivPlay.delayClick {
            wholePlaying = true
            exoPlayer.setRepeatConfig(1, 1000L, true, true)
            binding.cvPause.setGone(true)
            binding.ivPlay.setGone(false)
            logD("visionText wholeFile ${wholeFile?.absolutePath}")
            // A position above 0 means the whole track was paused, so it resumes; otherwise the
            // whole file is resolved through the cache and played from the start.
            if (wholePositionSecs > 0) {
                exoPlayer.resume()
            } else {
                lifecycleScope.launch {
                    val file = cacheManager.resolveFile(wholeVoiceUrl)
                    exoPlayer.playFile(file, true)
                }
            }
        }
        binding.ivPause.delayClick {
            wholePlaying = false
            exoPlayer.pause()
            binding.cvPause.setGone(false)
            binding.ivPlay.setGone(true)
        }
        binding.ivBack.setOnClickListener {
            val dialog: BaseDialogFragment =
                CommonDialog("提示", "是否退出？", "确认退出", "取消") { ActivityUtils.finish(this) }
            dialog.show(supportFragmentManager, "CommonDialog")
        }
        binding.llHeader.delayClick {
            // Until a score list arrives the header tap does nothing; afterwards each tap
            // alternates opening and closing the balloon with a 300 ms arrow rotation.
            if (readScores == null) return@delayClick

            if (balloonShowing) {
                balloonShowing = false
                val rotateAnimation = RotateAnimation(
                    90f,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotateAnimation.fillAfter = true
                rotateAnimation.duration = 300
                binding.ivArrowFlag.startAnimation(rotateAnimation)
                balloon?.dismiss()
            } else {
                balloonShowing = true
                val rotateAnimation = RotateAnimation(
                    0f,
                    90f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotateAnimation.fillAfter = true
                rotateAnimation.duration = 300
                binding.ivArrowFlag.startAnimation(rotateAnimation)
                balloon?.showAlignBottom(binding.llHeader)
            }
        }
        // Recording is stopped before either bottom dialog opens.
        binding.ivSetting.delayClick {
            resetRecordingUi()
            PronunSettingBottomDialog(this, pronunSetting) {}
                .show(supportFragmentManager, "PronunSettingBottomDialog")
        }
        binding.ivHistory.delayClick {
            resetRecordingUi()
            // The history dialog needs the full word and phoneme breakdown, not just the average.
            calculateSummary(false)
            EnPronunHistoryBottomDialog(this, historyType, summary) {}
                .show(supportFragmentManager, "EnPronunHistoryBottomDialog")
        }
        binding.ivExam.delayClick {
            EnBottomExamDialog(this, baseContext, detailBean, examCount) {
                updateExamState(it)
            }.show(supportFragmentManager, "EnBottomExamDialog")
        }
        binding.ivPre.delayClick {
            switchSentence(false)
        }
        binding.ivNext.delayClick {
            switchSentence(true)
        }
        // Record controls get listeners only outside mode 1.
        if (reciteId != 1) {
            binding.ivStart.delayClick {
                // After a submitted round, the first tap wipes the old colouring before anything
                // else.
                if (needsReset) {
                    needsReset = false
                    clearVoiceResults()
                }
                // Without permission this tap only asks for it, and recording starts on a later
                // tap after a grant; a permanent refusal opens the system permission page.
                if (!canRecord) {
                    com.hjq.permissions.XXPermissions.with(this)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(object : com.hjq.permissions.OnPermissionCallback {
                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                if (never) {
                                    com.hjq.permissions.XXPermissions.startPermissionActivity(this@EnPronunDetailActivity, permissions)
                                }
                            }

                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                canRecord = allGranted
                            }
                        })
                } else {
                    // At the first position the row is highlighted and scrolled to before
                    // recording starts.
                    if (curIndex == 0) {
                        goToPosition(0)
                    }
                    binding.ivPre.setGone(false)
                    binding.ivNext.setGone(false)
                    startRecording()
                }
            }

            binding.lottieRecording.delayClick {
                binding.ivPre.setGone(true)
                binding.ivNext.setGone(true)
                resetRecordingUi()
            }
        }
        binding.rclPlay.delayClick {
            // Toggles pause and resume of whatever the player holds and swaps the icon to match.
            playing = !playing

            if (playing) {
                exoPlayer.resume()
                binding.itemIcon.setImageResource(R.drawable.ic_pause)
            } else {
                exoPlayer.pause()
                binding.itemIcon.setImageResource(R.drawable.dp24_play_arrow)
            }
        }
    }

    /**
     * Clears results on every row of both model types; the per-row notify uses data indexes
     * without the header offset, and the full refresh afterwards redraws every row.
     */
    fun clearVoiceResults() {
        adapter.data.forEachIndexed { index, it ->
            (it as? EnFollowReadingActivity.BaseModel)?.voiceResult = null
            (it as? EnHearingTextDialogModel)?.voiceResult = null
            adapter.notifyItemChanged(index)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds state in dependency order: player and listener, sound pool, colours, title and
     * history, then the flattened sentence list. The adapter and everything after it are set up
     * only when at least one sentence has text.
     */
    override fun initView() {
        //设置手势滑动不可用
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()
        updateRecitePanel()
        initSoundPool()
        colorBad = ContextCompat.getColor(baseContext, R.color.color_result_bad)
        colorNormal = ContextCompat.getColor(baseContext, R.color.color_result_normal)
        colorGood = ContextCompat.getColor(baseContext, R.color.color_result_good)

        binding.tvPassageTitle.text = detailBean?.title
        binding.ivArrowFlag.setGone(false)
        binding.rtvTimes.setGone(false)
        lessonScoreItem?.let {
            updateReadTimes(it.score, it.read_times, it.score_list)
        }
        // totalItems counts every entry including nulls, while wordItems keeps only entries with
        // text, so the two totals can differ.
        detailBean?.dialog_list?.forEach { block ->
            totalItems += block?.size ?: 0
            block?.forEach { bean ->
                if (bean != null) {
                    val w = bean.w
                    if (w != null) {
                        //转换成需要展示的样式EnWordItem
                        wordItems.add(
                            EnWordItem(
                                0, 0, "", w, "", 0,
                                voiceUrl = bean.en_url1 ?: "",
                                en_url2 = bean.en_url2
                            )
                        )
                    }
                }
            }
        }
        // Block count, used as the denominator outside modes 1 and 2.
        dialogCount = detailBean?.dialog_list?.size ?: 0
        logE("visionText dialogCount $dialogCount")
        if (wordItems.isNotEmpty()) {
            //设置文本值
            if (reciteId != 1 && reciteId != 2) {
                binding.tvTotalCount.text = "1/$dialogCount"
            } else {
                binding.tvTotalCount.text = "1/$totalItems"
            }
            initTextSeekBar()
            curIndex = 0
            binding.rvDialogs.layoutManager = LinearLayoutManager(this)
            val baseAdapter = BaseAdapter(this)
            // Each holder is registered under the hash code of the data class name that
            // ReflectUtils reads from its type parameter.
            ReflectUtils.getTypeClass(EnHearingDialogTextCenterHolder::class.java, HolderData::class.java)?.let {
                baseAdapter.holderManager.mItemType2Holder.put(
                    it.name.hashCode(), EnHearingDialogTextCenterHolder::class.java
                )
            }
            ReflectUtils.getTypeClass(EnHearingDialogTextLeftHolder::class.java, HolderData::class.java)?.let {
                baseAdapter.holderManager.mItemType2Holder.put(
                    it.name.hashCode(), EnHearingDialogTextLeftHolder::class.java
                )
            }
            ReflectUtils.getTypeClass(EnHearingDialogTextRightHolder::class.java, HolderData::class.java)?.let {
                baseAdapter.holderManager.mItemType2Holder.put(
                    it.name.hashCode(), EnHearingDialogTextRightHolder::class.java
                )
            }
            ReflectUtils.getTypeClass(EnHearingDialogTextWordHolder::class.java, HolderData::class.java)?.let {
                baseAdapter.holderManager.mItemType2Holder.put(
                    it.name.hashCode(), EnHearingDialogTextWordHolder::class.java
                )
            }
            ReflectUtils.getTypeClass(EnHearingDialogTextTitleHolder::class.java, HolderData::class.java)?.let {
                baseAdapter.holderManager.mItemType2Holder.put(
                    it.name.hashCode(), EnHearingDialogTextTitleHolder::class.java
                )
            }
            ReflectUtils.getTypeClass(EnHearingDialogTextHolder::class.java, HolderData::class.java)?.let {
                baseAdapter.holderManager.mItemType2Holder.put(
                    it.name.hashCode(), EnHearingDialogTextHolder::class.java
                )
            }
            binding.rvDialogs.adapter = baseAdapter
            adapter = baseAdapter
            // An optional header row and footer row shift adapter positions, which is why row
            // notifications add headerLayoutCount.
            if ((detailBean?.pre_text?.length ?: 0) > 0) {
                val headerView = layoutInflater.inflate(
                    R.layout.view_cn_en_composition_header, binding.rvDialogs, false
                )
                val tv: TextView = headerView.findViewById(R.id.tvHeader)
                tv.text = detailBean?.pre_text
                adapter.addHeaderView(headerView)
            }

            if ((detailBean?.remark?.length ?: 0) > 0) {
                val footView = layoutInflater.inflate(
                    R.layout.view_cn_en_foot, binding.rvDialogs, false
                )
                val tvTitle: TextView = footView.findViewById(R.id.tvTitle)
                val tvContent: TextView = footView.findViewById(R.id.tvContent)
                tvTitle.text = "注释："
                tvContent.text = detailBean?.remark
                adapter.addFooterView(footView)
            }

            // Row heights are measured once after the first layout; the listener removes itself so
            // later layouts do not append more heights.
            binding.rvDialogs.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 计算 headerView 的高度
                    if (adapter.headerLayoutCount > 0) {
                        headerHeight = binding.rvDialogs.getChildAt(0).height
                    }

                    // 计算 item 的高度
                    val childCount = adapter.data.size
                    for (i in 0 until childCount) {
                        val childView = binding.rvDialogs.getChildAt(adapter.headerLayoutCount + i)
                        itemHeightsList.add(childView.height)
                    }
                    // 移除监听器，避免多次调用
                    binding.rvDialogs.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

            // Tapping a row jumps to it only in modes 1 and 2; other modes ignore taps.
            adapter.setOnItemClickListener { _, _, position ->
                if (isFinishing) return@setOnItemClickListener
                if (reciteId == 1 || reciteId == 2) {
                    goToPosition(position)
                }
            }

            // Rows must exist before goToPosition(0) highlights and scrolls, and
            // downloadWholeVoice may then start the first sentence.
            initDialogList()
            updateScoreBadge(-1)

            goToPosition(curIndex)
            downloadWholeVoice()
            pronunSetting = SpConstants.getPronunSetting()

            // The microphone permission is asked for up front; only a grant sets canRecord.
            com.hjq.permissions.XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(object : com.hjq.permissions.OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            com.hjq.permissions.XXPermissions.startPermissionActivity(this@EnPronunDetailActivity, permissions)
                        }
                    }

                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        canRecord = allGranted
                    }
                })

            // A banner is loaded into flAD only when the application allows ads.
            if (DictationApplication.isShowAd()) {
                ADLoad.showBanner(
                    this, binding.flAD, DictationApplication.adHengfuId, screenWidth()
                )
            }
        }
    }

    /**
     * 下载整段音频
     */
    fun downloadWholeVoice() {
        val voiceUrl = detailBean?.voice_url
        // A passage whose voice_url is present but empty clears the mask's flag and skips the
        // download.
        if (detailBean != null && voiceUrl != null && voiceUrl.isEmpty()) {
            binding.flMask.setGone(false)
            return
        }
        wholeVoiceUrl = detailBean?.voice_url?.let {
            UrlUtils2.fullUrl(it, detailBean?.prefix)
        } ?: ""
        wholeFile = File(
            baseContext.cacheDir,
            "audio/${wholeVoiceUrl.substring(wholeVoiceUrl.lastIndexOf("/") + 1)}"
        )
        if (wholeFile!!.exists()) {
            hideActionLoading()
            speakCurrentWord()
            return
        }
        // Up to 3 automatic retries; completion only hides the loading indicator, and an error
        // clears the mask's flag.
        com.liulishuo.filedownloader.FileDownloader.getImpl()
            .create(wholeVoiceUrl)
            .setAutoRetryTimes(3)
            .setPath(wholeFile?.absolutePath)
            .addHeader("Referer", "www.dictation.example")
            .setListener(object : com.liulishuo.filedownloader.FileDownloadSampleListener() {
                override fun completed(task: com.liulishuo.filedownloader.BaseDownloadTask) {
                    super.completed(task)
                    if (isFinishing) return
                    hideActionLoading()
                }

                override fun error(task: com.liulishuo.filedownloader.BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    e.printStackTrace()
                    binding.flMask.setGone(false)
                }

                // Progress updates are ignored once the activity is finishing.
                override fun progress(task: com.liulishuo.filedownloader.BaseDownloadTask, progress: Int, total: Int) {
                    if (isFinishing) return
                    binding.pbFile.max = total
                    binding.pbFile.progress = progress
                    super.progress(task, progress, total)
                }

                override fun started(task: com.liulishuo.filedownloader.BaseDownloadTask) {
                    super.started(task)
                }

                override fun warn(task: com.liulishuo.filedownloader.BaseDownloadTask) {
                    super.warn(task)
                }
            })
            .start()
    }

    /**
     * 跟读文本
     */
    fun getRecordText(): String {
        var s = ""
        if (reciteId == 2) {
            currentWord?.w?.let { return it }
        } else {
            detailBean?.dialog_list?.safeGet(curIndex)?.forEach { english ->
                if (s.isNotEmpty()) {
                    s = "$s  "
                }
                english.w?.let { s += it }
            }
        }
        return s
    }

    /**
     * Cancels the engine session and releases the sound pool and player before the base class
     * tears down.
     */
    override fun onDestroy() {
        SkEgnManager.getInstance(this).cancel()
        soundPool.release()
        exoPlayer.stopPlayback()
        exoPlayer.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    override fun initData() {}

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.fitsSystemWindows(false)?.init()
    }

    /**
     * Binds a centred dialogue row: plain text before any result, per-word colouring after, and
     * highlight when reading or, in modes 3 and 4, when its block is current.
     */
    class EnHearingDialogTextCenterHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingTextDialogCenterModel>(
            viewGroup, R.layout.item_en_hearing_text_dialog_center
        ) {
        val colorRed = ContextCompat.getColor(mContext, R.color.color_google_red)
        val colorYellow = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        val colorGreen = ContextCompat.getColor(mContext, R.color.color_google_green)
        val colorHint = ContextCompat.getColor(mContext, R.color.hint_text)

        override fun convert(data: EnHearingTextDialogCenterModel) {
            // Mode and cursor are read from the hosting activity; outside it both fall back to 0.
            val reciteId = (mBaseV as? EnPronunDetailActivity)?.reciteId ?: 0
            val curIndex = (mBaseV as? EnPronunDetailActivity)?.curIndex ?: 0
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
            // Colouring walks the results in order, finding each word case-insensitively from the
            // end of the previous one. E.g. "Good morning" with Good 90 and morning 70 colours
            // characters 0-4 green and 5-12 yellow.
            if (data.voiceResult?.wordList != null) {
                //按评测结果给每个词着色
                val span = SpannableString(data.w)
                val length = data.w?.length ?: 0
                val size = data.voiceResult?.wordList?.size ?: 0
                var startIndex = 0
                for (i in 0 until size) {
                    val wordResult = data.voiceResult?.wordList?.get(i)
                    if (wordResult != null && wordResult.readType == 4) continue
                    val index = data.w?.indexOf(wordResult!!.word, startIndex, true) ?: startIndex
                    // A word not found leaves the search position unchanged, so its colour lands
                    // at the previous end.
                    if (index == -1) {
                        logE("visionText wResult ${data.w} wrong index ${wordResult?.word}")
                    } else {
                        startIndex = index
                    }
                    // Without phonics the whole word takes one colour, except readType 3, which
                    // uses the hint colour regardless of score.
                    if (wordResult?.phonicList == null) {
                        val endIndex = (wordResult?.word?.length ?: 0) + startIndex
                        if (endIndex > length) break
                        var color = if ((wordResult?.overall ?: 0) < 60) {
                            colorRed
                        } else if ((wordResult?.overall ?: 0) >= 85) {
                            colorGreen
                        } else {
                            colorYellow
                        }
                        if (wordResult != null && wordResult.readType == 3) {
                            color = colorHint
                        }
                        span.setSpan(
                            ForegroundColorSpan(color), startIndex, endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        startIndex = endIndex
                    } else if (wordResult != null) {
                        // With phonics each spell segment is coloured in sequence from the word
                        // start, e.g. c 50, a 90, t 70 give red, green, yellow letters; a segment
                        // running past the text is skipped.
                        wordResult.phonicList?.forEach { phonic ->
                            if (phonic.spell.length + startIndex <= length) {
                                val phonicColor = if (phonic.overall < 60) {
                                    colorRed
                                } else if (phonic.overall >= 85) {
                                    colorGreen
                                } else {
                                    colorYellow
                                }
                                val color = if (wordResult.readType == 3) colorHint else phonicColor
                                span.setSpan(
                                    ForegroundColorSpan(color), startIndex,
                                    phonic.spell.length + startIndex,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                startIndex += phonic.spell.length
                            }
                        }
                    }
                    // Stops once the whole text is covered.
                    if (startIndex >= length) {
                        logE("visionText startIndex $startIndex wordLength $length")
                        break
                    }
                }
                tvEn.text = span
                // An overall above 0 prefixes the translation with a coloured percentage, e.g. 72%
                // in yellow.
                if ((data.voiceResult?.overall ?: 0) > 0) {
                    val s = "${data.voiceResult?.overall}% "
                    val cnSpan = SpannableString(s + data.cn)
                    val color = if ((data.voiceResult?.overall ?: 0) < 60) {
                        colorRed
                    } else if ((data.voiceResult?.overall ?: 0) >= 85) {
                        colorGreen
                    } else {
                        colorYellow
                    }
                    cnSpan.setSpan(
                        ForegroundColorSpan(color), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvCn.text = cnSpan
                } else {
                    tvCn.text = data.cn
                }
            } else if (reciteId != 4) {
                tvEn.text = data.w
                tvCn.text = data.cn
            } else {
                // In mode 4 without a result only the translation is set, so the English line
                // keeps whatever it showed before.
                tvCn.text = data.cn
            }
            // A row is drawn highlighted when it is the reading row, or in modes 3 and 4 when its
            // block is curIndex.
            if (!data.reading && (reciteId != 3 && reciteId != 4 || curIndex != data.blockIndex)) {
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.black))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.black))
                tvCn.typeface = Typeface.DEFAULT
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
            } else {
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.en_color2))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.en_color2))
                tvCn.typeface = Typeface.DEFAULT_BOLD
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
            }
            // Block starts get 16dp top padding, block ends 32dp bottom padding and the divider's
            // setGone flag.
            llParent.setPadding(
                16.dp,
                if (data.isBlockStart) 16.dp else 0,
                16.dp,
                if (data.isBlockEnd) 32.dp else 0
            )
            vLine.setGone(data.isBlockEnd)
            llParent.requestLayout()
        }
    }

    /**
     * Binds a nested sentence; the translation's setGone flag needs translations on and a
     * non-blank text.
     */
    class EnHearingDialogTextChildHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingDialogBean>(viewGroup, R.layout.item_en_hearing_dialog_text_child) {

        override fun convert(data: EnHearingDialogBean) {
            val showTranslation = (mBaseV as? EnPronunDetailActivity)?.showTranslation ?: false
            this.itemView.findViewById<TextView>(R.id.tvChildEn).text = data.w
            this.itemView.findViewById<TextView>(R.id.tvChildCn).text = "译：" + data.w_cn
            val tvCn = this.itemView.findViewById<View>(R.id.tvChildCn)
            tvCn.setGone(showTranslation && !data.w_cn.isNullOrBlank())
        }

    }

    /**
     * Binds a titled group whose sentences are listed in a nested RecyclerView with its own
     * adapter.
     */
    class EnHearingDialogTextHolder(
        viewGroup: ViewGroup
    ) : BaseHolder<EnHearingTextBean>(viewGroup, R.layout.item_en_hearing_dialog_text) {

        private var _binding: ItemEnHearingDialogTextBinding? = ItemEnHearingDialogTextBinding.bind(itemView)

        val binding: ItemEnHearingDialogTextBinding
            get() = _binding!!

        override fun convert(data: EnHearingTextBean) {
            val showTranslation = (mBaseV as? EnPronunDetailActivity)?.showTranslation ?: false
            binding.enText.text = data.title
            binding.cnText.text = "译：" + data.title_cn
            binding.cnText.setGone(showTranslation && !data.title_cn.isNullOrBlank())
            // Looks up the adapter item at this holder's own position minus the header count; the
            // divider's setGone flag is true only when that item is a block bean.
            val item = mBaseAdapter?.getItem(
                absoluteAdapterPosition - (mBaseAdapter?.headerLayoutCount ?: 0)
            )
            binding.dialogTextLine.setGone(item is EnHearingTextBlockBean)
            val dialogList = data.dialog_list
            // The nested adapter is created once per holder and skipped for an empty list; later
            // binds only replace its data.
            if ((dialogList == null || dialogList.size != 0) && binding.dialogList.adapter == null) {
                binding.dialogList.layoutManager = LinearLayoutManager(mContext)
                binding.dialogList.adapter = createBaseAdapter {
                    ReflectUtils.getTypeClass(
                        EnHearingDialogTextChildHolder::class.java, HolderData::class.java
                    )?.let {
                        holderManager.mItemType2Holder.put(
                            it.name.hashCode(), EnHearingDialogTextChildHolder::class.java
                        )
                    }
                }
            }
            (binding.dialogList.adapter as? BaseAdapter)?.setNewData(data.dialog_list)
        }

    }

    /**
     * Same colouring and highlight rules as the centred row, with bubble backgrounds and speaker
     * initials.
     */
    class EnHearingDialogTextLeftHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingTextDialogLeftModel>(
            viewGroup, R.layout.item_en_hearing_text_dialog_left
        ) {
        val colorRed = ContextCompat.getColor(mContext, R.color.color_google_red)
        val colorYellow = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        val colorGreen = ContextCompat.getColor(mContext, R.color.color_google_green)
        val colorHint = ContextCompat.getColor(mContext, R.color.hint_text)

        override fun convert(data: EnHearingTextDialogLeftModel) {
            val reciteId = (mBaseV as? EnPronunDetailActivity)?.reciteId ?: 0
            val curIndex = (mBaseV as? EnPronunDetailActivity)?.curIndex ?: 0
            val llLeft = itemView.findViewById<LinearLayoutCompat>(R.id.llLeft)
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
            val tvName = itemView.findViewById<TextView>(R.id.tvName)
            logE("visionText ${data.voiceResult?.wordList != null} ${data.voiceResult}")
            if (data.voiceResult?.wordList != null) {
                //按评测结果给每个词着色
                val span = SpannableString(data.w)
                val length = data.w?.length ?: 0
                val size = data.voiceResult?.wordList?.size ?: 0
                var startIndex = 0
                for (i in 0 until size) {
                    val wordResult = data.voiceResult?.wordList?.get(i)
                    if (wordResult != null && wordResult.readType == 4) continue
                    var index = data.w?.indexOf(wordResult!!.word, startIndex, true) ?: startIndex
                    // A missing word falls back to the previous end position before colouring.
                    if (index == -1) {
                        logE("visionText wResult ${data.w} wrong index ${wordResult?.word}")
                        index = startIndex
                    }
                    if (wordResult?.phonicList == null) {
                        val endIndex = (wordResult?.word?.length ?: 0) + index
                        if (endIndex > length) break
                        val scoreColor = if ((wordResult?.overall ?: 0) < 60) {
                            colorRed
                        } else if ((wordResult?.overall ?: 0) >= 85) {
                            colorGreen
                        } else {
                            colorYellow
                        }
                        val color = if (wordResult != null && wordResult.readType == 3) colorHint else scoreColor
                        span.setSpan(
                            ForegroundColorSpan(color), index, endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        index = endIndex
                    } else if (wordResult != null) {
                        wordResult.phonicList?.forEach { phonic ->
                            if (phonic.spell.length + index <= length) {
                                val phonicColor = if (phonic.overall < 60) {
                                    colorRed
                                } else if (phonic.overall >= 85) {
                                    colorGreen
                                } else {
                                    colorYellow
                                }
                                val color = if (wordResult.readType == 3) colorHint else phonicColor
                                span.setSpan(
                                    ForegroundColorSpan(color), index,
                                    phonic.spell.length + index,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                index += phonic.spell.length
                            }
                        }
                    }
                    if (index >= length) {
                        logE("visionText startIndex $index wordLength $length")
                        break
                    }
                    startIndex = index
                }
                tvEn.text = span
                // A result whose overall is not above 0 leaves the translation text as it was.
                if ((data.voiceResult?.overall ?: 0) > 0) {
                    val s = "${data.voiceResult?.overall}% "
                    val cnSpan = SpannableString(s + data.cn)
                    val color = if ((data.voiceResult?.overall ?: 0) < 60) {
                        colorRed
                    } else if ((data.voiceResult?.overall ?: 0) >= 85) {
                        colorGreen
                    } else {
                        colorYellow
                    }
                    cnSpan.setSpan(
                        ForegroundColorSpan(color), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvCn.text = cnSpan
                }
            } else if (reciteId != 4) {
                tvEn.text = data.w
                tvCn.text = data.cn
            } else {
                // Mode 4 clears the English line until a result arrives.
                tvEn.text = ""
                tvCn.text = data.cn
            }
            // Highlight follows the same rule as the centred row, switching bubble background,
            // text colour and size.
            if (!data.reading && (reciteId != 3 && reciteId != 4 || curIndex != data.blockIndex)) {
                llLeft.setBackgroundResource(R.drawable.bg_dialogue_left_0)
                tvEn.setTextColor(Color.parseColor("#82A6E4"))
                tvCn.setTextColor(Color.parseColor("#82A6E4"))
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
            } else {
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                llLeft.setBackgroundResource(R.drawable.bg_dialogue_left_1)
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
            }
            llParent.setPadding(
                8.dp,
                if (data.isBlockStart) 16.dp else 8.dp,
                0,
                if (data.isBlockEnd) 32.dp else 8.dp
            )
            vLine.setGone(data.isBlockEnd)
            //判断是否显示姓名
            tvName.setGone(!data.speaker.isNullOrBlank())
            // Speaker label: a Chinese first character alone, otherwise the first two characters,
            // e.g. "Tom" gives "To".
            val speaker = data.speaker
            if (!speaker.isNullOrBlank()) {
                val first = speaker.substring(0, 1)
                if (StringUtils.isContainChinese(first)) {
                    tvName.text = first
                    return
                }
                val end = if (speaker.length >= 2) 2 else 1
                tvName.text = speaker.substring(0, end)
            }
        }

    }

    /**
     * Mirror of the left row with the right-hand bubble; lastIndex keeps the previous end so an
     * unmatched word is coloured there.
     */
    class EnHearingDialogTextRightHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingTextDialogRightModel>(
            viewGroup, R.layout.item_en_hearing_text_dialog_right
        ) {
        val colorRed = ContextCompat.getColor(mContext, R.color.color_google_red)
        val colorYellow = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        val colorGreen = ContextCompat.getColor(mContext, R.color.color_google_green)
        val colorHint = ContextCompat.getColor(mContext, R.color.hint_text)

        override fun convert(data: EnHearingTextDialogRightModel) {
            val reciteId = (mBaseV as? EnPronunDetailActivity)?.reciteId ?: 0
            val curIndex = (mBaseV as? EnPronunDetailActivity)?.curIndex ?: 0
            val llRight = itemView.findViewById<LinearLayoutCompat>(R.id.llRight)
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val clParent = itemView.findViewById<ConstraintLayout>(R.id.clParent)
            val tvName = itemView.findViewById<TextView>(R.id.tvName)
            if (data.voiceResult?.wordList != null) {
                //按评测结果给每个词着色
                val span = SpannableString(data.w)
                val length = data.w?.length ?: 0
                val size = data.voiceResult?.wordList?.size ?: 0
                var startIndex = 0
                for (i in 0 until size) {
                    val wordResult = data.voiceResult?.wordList?.get(i)
                    if (wordResult != null && wordResult.readType == 4) continue
                    val lastIndex = startIndex
                    startIndex = data.w?.indexOf(wordResult!!.word, lastIndex, true) ?: lastIndex
                    if (startIndex == -1) {
                        logE("visionText wResult ${data.w} wrong index ${wordResult?.word}")
                        startIndex = lastIndex
                    }
                    if (wordResult?.phonicList == null) {
                        val endIndex = (wordResult?.word?.length ?: 0) + startIndex
                        if (endIndex > length) break
                        var color = if ((wordResult?.overall ?: 0) < 60) {
                            colorRed
                        } else if ((wordResult?.overall ?: 0) >= 85) {
                            colorGreen
                        } else {
                            colorYellow
                        }
                        if (wordResult != null && wordResult.readType == 3) {
                            color = colorHint
                        }
                        span.setSpan(
                            ForegroundColorSpan(color), startIndex, endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        startIndex = endIndex
                    } else if (wordResult != null) {
                        wordResult.phonicList?.forEach { phonic ->
                            if (phonic.spell.length + startIndex <= length) {
                                val phonicColor = if (phonic.overall < 60) {
                                    colorRed
                                } else if (phonic.overall >= 85) {
                                    colorGreen
                                } else {
                                    colorYellow
                                }
                                val color = if (wordResult.readType == 3) colorHint else phonicColor
                                span.setSpan(
                                    ForegroundColorSpan(color), startIndex,
                                    phonic.spell.length + startIndex,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                startIndex += phonic.spell.length
                            }
                        }
                    }
                    if (startIndex >= length) {
                        logE("visionText startIndex $startIndex wordLength $length")
                        break
                    }
                }
                tvEn.text = span
                if ((data.voiceResult?.overall ?: 0) > 0) {
                    val s = "${data.voiceResult?.overall}% "
                    val cnSpan = SpannableString(s + data.cn)
                    val color = if ((data.voiceResult?.overall ?: 0) < 60) {
                        colorRed
                    } else if ((data.voiceResult?.overall ?: 0) >= 85) {
                        colorGreen
                    } else {
                        colorYellow
                    }
                    cnSpan.setSpan(
                        ForegroundColorSpan(color), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvCn.text = cnSpan
                }
            } else if (reciteId != 4) {
                tvEn.text = data.w
                tvCn.text = data.cn
            } else {
                tvCn.text = data.cn
            }
            if (!data.reading && (reciteId != 3 && reciteId != 4 || curIndex != data.blockIndex)) {
                llRight.setBackgroundResource(R.drawable.bg_dialogue_right_0)
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.en_color2))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.en_color2))
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
            } else {
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                llRight.setBackgroundResource(R.drawable.bg_dialogue_right_1)
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
            }
            // Bottom padding is 32dp at a block end and 8dp otherwise.
            clParent.setPadding(
                8.dp,
                if (data.isBlockStart) 16.dp else 8.dp,
                0,
                (if (data.isBlockEnd) 32 else 8).dp
            )
            vLine.setGone(data.isBlockEnd)
            //判断是否显示姓名
            tvName.setGone(!data.speaker.isNullOrBlank())
            val speaker = data.speaker
            if (!speaker.isNullOrBlank()) {
                val first = speaker.substring(0, 1)
                if (StringUtils.isContainChinese(first)) {
                    tvName.text = first
                    return
                }
                val end = if (speaker.length >= 2) 2 else 1
                tvName.text = speaker.substring(0, end)
            }
        }
    }

    /**
     * Binds a block heading; the pre-text flag depends on non-blank text, the translation flags
     * also on showTranslation.
     */
    class EnHearingDialogTextTitleHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingTextBlockBean>(viewGroup, R.layout.item_en_hearing_exam_block) {
        val tvBlockTitle: TextView = itemView.findViewById(R.id.tvBlockTitle)
        val tvBlockTitleCn: TextView = itemView.findViewById(R.id.tvBlockTitleCn)
        val tvBlockPreText: TextView = itemView.findViewById(R.id.tvBlockPreText)
        val tvBlockPreTextCn: TextView = itemView.findViewById(R.id.tvBlockPreTextCn)
        val ivBlockTitleImg: AppCompatImageView = itemView.findViewById(R.id.ivBlockTitleImg)

        override fun convert(data: EnHearingTextBlockBean) {
            val showTranslation = (mBaseV as? EnPronunDetailActivity)?.showTranslation ?: false
            tvBlockTitle.text = data.title
            tvBlockTitleCn.text = data.title_cn
            tvBlockPreText.text = data.pre_text
            tvBlockPreTextCn.text = data.pre_cn
            tvBlockPreText.setGone(!data.pre_text.isNullOrBlank())
            tvBlockTitleCn.setGone(showTranslation && !data.title_cn.isNullOrBlank())
            tvBlockPreTextCn.setGone(showTranslation && !data.pre_cn.isNullOrBlank())
        }

    }

    /**
     * Shows a word entry as index【word】 meaning with the word in orange; the top line's flag is
     * set only on entry 1 and the divider's on the block's last entry.
     */
    class EnHearingDialogTextWordHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingTextDialogWordModel>(viewGroup, R.layout.item_en_hearing_text_dialog_word) {

        override fun convert(data: EnHearingTextDialogWordModel) {
            val tvWordInfo = itemView.findViewById<TextView>(R.id.tvWordInfo)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val flTopLine = itemView.findViewById<FrameLayout>(R.id.flTopLine)
            val englishInfo = data.w
            if (englishInfo != null) {
                val wordInfo = "${data.index}【$englishInfo】 ${data.cn}"
                val wordInfoSpanString = SpannableString(wordInfo)
                val startIndex = wordInfo.indexOf(englishInfo)
                val endIndex = startIndex + englishInfo.length
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FFB553"))
                wordInfoSpanString.setSpan(foregroundColorSpan, startIndex, endIndex, 0)
                tvWordInfo.text = wordInfoSpanString
            }
            //判断是否 busk块第一条内容
            flTopLine.setGone(data.index == 1)
            //判断是否 busk块最后一条内容
            vLine.setGone(data.isBlockLast)
        }
    }
}
