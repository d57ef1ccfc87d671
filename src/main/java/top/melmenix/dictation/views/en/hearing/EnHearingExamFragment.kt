/*
 * Runs one listening exam screen. The exam blocks passed to setData become a flat list of
 * block-title rows and question rows in a RecyclerView, and each row type is drawn by one of the
 * nested holder classes. Alongside the list, the passage audio plays through ExoAudioPlayer with a
 * seek bar and an elapsed-time clock. Holders share state with the fragment through its fields:
 * isReviewMode turns on instant right/wrong feedback, isSubmitted locks input and reveals answers,
 * and isTranslateOpen shows translations, while each row model records commit and isRight as the
 * user answers. Playback progress calls updateReadingByTime, which uses the per-row time sections
 * from buildSections to highlight and scroll to the row being read, and submitAnswers later
 * tallies the row models and posts the result. setData has to run before initData, and initView
 * before initData, because loadQuestions reads examBlocks and fills the adapter that initView
 * creates.
 */
package top.melmenix.dictation.views.en.hearing

import android.media.SoundPool
import android.view.View
import androidx.lifecycle.lifecycleScope
import imageloader.UrlUtils2
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import navigation.ActivityUtils
import timer.CountDownTimer2
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmEnHearingExamBinding
import top.melmenix.dictation.databinding.ItemEnHearingExamQuestionChoiceBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamItemModel
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import androidx.core.os.bundleOf
import app.network.getApi
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.safeGet
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.markParams
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.widgets.EnHearingOutExamDialog
import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV
import timer.CountDownListener
import app.network.ApiClient
import top.melmenix.common.app.App
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.postRunnable
import top.melmenix.common.loading.IActionLoading
import top.melmenix.dictation.models.EnHearingBlankQuestionModel
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.SubmitHearingResultParams
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.widgets.CommonDialog2
import android.view.LayoutInflater
import android.view.ViewGroup
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.models.EnHearingChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingErrorQuestionModel
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.EnHearingMultipleChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingPictureBlankQuestionModel
import top.melmenix.dictation.models.EnHearingPictureChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingPictureTrueOrFalseQuestionModel
import top.melmenix.dictation.models.EnHearingSingleChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingSortChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingTrueOrFalseQuestionModel
import top.melmenix.dictation.models.OrderChoiceQuestionModel
import top.melmenix.dictation.models.SortSentencesQuestionModel
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import top.melmenix.common.util.ReflectUtils
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import top.melmenix.dictation.widgets.fillblankview.InputTextListener
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.loadUrl
import top.melmenix.dictation.widgets.fillblankview.FillTextView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.TextUtil
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.widgets.PinyinTextView
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.dictation.models.StringModel
import android.text.Spannable
import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import android.widget.EditText
import com.aries.ui.view.radius.RadiusFrameLayout
import top.melmenix.common.extension.afterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class EnHearingExamFragment :
    SimpleFragment() {

    /**
     * Set in createContentView. The binding getter below applies !! to it, so any view access
     * before the view is created throws a NullPointerException.
     */
    private var _binding: FmEnHearingExamBinding? = null
    /**
     * Assigned in initView, and only when the host is an EnHearingDetailActivity. It is used to
     * switch tabs, to call pauseFragment(0) whenever the passage resumes, and to finish the screen
     * from the exit dialog.
     */
    private lateinit var activity: EnHearingDetailActivity
    /**
     * Every row built by loadQuestions, in display order, block titles included. The wrong-only
     * filter restores the list from here and submitAnswers tallies it, so it stays the full list
     * even while the adapter shows a filtered copy.
     */
    private val items = arrayListOf<HolderData>()
    private lateinit var adapter: BaseAdapter
    /**
     * Filled by onVoicesLoaded from the voice response and read by play. play looks entries up by
     * a question's word_id, so a lookup hits only when the returned voice id equals that word id.
     */
    private var answers = hashMapOf<Int?, String>() // 语音 id -> url
    /**
     * The raw blocks from setData. loadQuestions, loadVoices and updateMarks all iterate it
     * through a safe call, so each of them does nothing while it is still null.
     */
    private var examBlocks: List<EnHearingExamBlockBean>? = null

    /**
     * Values 1 and 2 keep the default look. Any other value makes applyTypeColors and most holders
     * switch strokes and row backgrounds to the cn colors and the hearing_cn_bg background.
     */
    @ArgName
    private var typeId: Int = 1

    @ArgName
    private var title: String? = null

    @ArgName
    private var preText: String? = null

    @ArgName
    private var pdfUrl: String? = null

    /**
     * When this is 1, prepareVoice shows the exam/practice mode panel once the audio is ready and
     * waits for a choice. Any other value starts the exam at once, with playback and the timer
     * running.
     */
    @ArgName
    private var isTest: Int = 0

    /**
     * The passage audio. Its last path segment also names the cached file in prepareVoice. When it
     * is null or empty, the control bar stays hidden and nothing is played or resumed.
     */
    @ArgName
    private var voiceUrl: String? = null

    //是否显示中文音频翻译 0不显示 1 显示
    @ArgName
    private var showTranslate = 0

    private var autoPlay = false
    /**
     * Tracks whether the passage should be running. togglePlay flips it and pausePlayback clears
     * it, and both the play icon and showPlaybackState follow it: the play icon shows while it is
     * true and the pause icon while it is false.
     */
    private var isPlaying = false
    /**
     * Set true when prepareVoice starts the exam directly without the mode panel, and set false by
     * startExam. While it is true, showExitDialog skips the confirm dialog and goes straight back.
     */
    private var isMaskShown = false
    /**
     * While this is true the adapter shows only rows whose isRight is false. toggleWrongOnly flips
     * it and swaps the adapter data to match.
     */
    private var showWrongOnly = false

    // 是否回顾
    private var isReviewMode = false

    /**
     * One section per adapter row, at the same index, built by buildSections. updateReadingByTime
     * and onSecItemClick use it to map playback seconds to rows and rows to seek targets.
     */
    private var secModels: ArrayList<EnHearingSecModel> = arrayListOf()
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Set by prepareVoice before it calls readyVoiceUrl. It is lateinit, so reading it before
     * prepareVoice has run throws.
     */
    private lateinit var voiceFile: File
    private var examStarted = false
    private var currentBlock = 0
    private var questionIndex = 0
    /**
     * Created lazily by the first startTimer call. Later calls only resume it, and pause and stop
     * always act on this single instance.
     */
    private var timer: CountDownTimer2? = null

    //正在播放的题目Index
    private var selectedIndex = -1
    /** Where the seek bar was dragged to, in seconds. */
    private var playPosition = 0

    /**
     * Elapsed exam seconds: each timer tick adds one. It feeds the elapsed-time label and is sent
     * as the time spent in submitAnswers.
     */
    private var answerCount = 0

    // 总题数
    private var totalCount = 0

    private var correctCount = 0
    private lateinit var soundPool: SoundPool

    // 失败音效id
    private var fail3SoundId = 0

    private var blockIndex = 0
    private var blockIndex2 = 0
    private lateinit var loader: DownloadCacheManager
    /**
     * Translation toggle that every holder reads on bind. toggleTranslate flips it and rebinds all
     * rows so the translation lines appear or disappear together.
     */
    private var isTranslateOpen = false
    private var textMap = HashMap<Int, String>()
    /**
     * Resolves word-voice URLs to local files under the same cache audio folder that prepareVoice
     * uses for the passage file.
     */
    private lateinit var player: DownloadCacheManager
    private var answerIndex = 0

    val binding
        get() = _binding!!

    private var upSoundId: Int = 0
    private var waterDownSoundId: Int = 0
    private var success2SoundId: Int = 0
    private var fail2SoundId: Int = 0
    private var success3SoundId: Int = 0
    lateinit var detailActivity: EnHearingDetailActivity
    var reviewMode = false
    var secIndex = 0
    var itemIndex: Int = 0
    var isFinished: Boolean = false
    private var currentIndex = 0
    private var rightCount = 0
    private lateinit var hearingActivity: EnHearingDetailActivity
    /**
     * Set true as soon as submitAnswers runs and reset to false if the request fails. Holders read
     * it on bind and on taps to refuse further answers and to show answers and explanations.
     */
    var isSubmitted = false
    var score = 0
    lateinit var controller: EnHearingDetailActivity
    lateinit var soundPlayer: ExoAudioPlayer
    private var finishedCount = 0
    private var secList = ArrayList<EnHearingSecModel>()

    /**
     * Plays one of the six effects loaded in initData at full left and right volume, priority 1,
     * no loop and normal rate. A resource with no branch here is ignored. Calling it before
     * initData throws, because soundPool is lateinit.
     */
    private fun playEffectSound(resId: Int) {
        when (resId) {
            R.raw.success2 -> soundPool.play(
                success2SoundId, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.fail2 -> soundPool.play(
                fail2SoundId, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.up -> soundPool.play(
                upSoundId, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.water_down -> soundPool.play(
                waterDownSoundId, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.fail3 -> soundPool.play(
                fail3SoundId, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.success3 -> soundPool.play(
                success3SoundId, 1.0f, 1.0f, 1, 0, 1.0f
            )

            else -> Unit
        }
    }

    /**
     * Wires player callbacks to the seek bar, the two time labels and row highlighting. Durations
     * arrive in milliseconds, while the seek bar works in whole seconds.
     */
    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 0L, true, true)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                // Whole seconds, truncated: a duration of 185400 ms gives a seek bar max of 185,
                // and the total label is formatted from 185000 ms.
                val totalSeconds = (totalDurationMs / 1000).toInt()
                binding.seekbarWord.max = totalSeconds
                showPlaybackState()
                val sdf = TimeUtils.getDataFormatMinsSecs()
                val result = Date(totalSeconds * 1000L)
                binding.tvTotalTime.text = sdf.format(result)
            }

            override fun onProgressUpdate(
                currentPositionMs: Long, durationMs: Long
            ) {
                logE("visionText onProgressUpdate currentPositionMs:${currentPositionMs} durationMs:${durationMs}")
                // Progress is truncated to seconds for the seek bar and the highlight lookup,
                // while the current-time label is formatted from the exact milliseconds.
                val minTime = (currentPositionMs / 1000).toInt()
                binding.seekbarWord.progress = minTime
                val sdf = TimeUtils.getDataFormatMinsSecs()
                val result = Date(currentPositionMs)
                binding.tvCurTime.text = sdf.format(result)
                // Each progress report also moves the reading highlight to the row whose section
                // covers this second, which is how the list follows the audio.
                updateReadingByTime(minTime)
            }

            // A missing or failed item shows a bottom tip with the not-found icon. The listener
            // does not stop playback or change any state.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                val errorString = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(
                    errorString, R.mipmap.ic_not_find, 15.dp
                )
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }
        })
    }

    /**
     * Finds the word voice by id and returns quietly when none was loaded. File resolution runs in
     * lifecycleScope, so it is cancelled if the fragment is destroyed before it finishes.
     */
    private fun play(index: Int) {
        val url = answers[index] ?: return
        lifecycleScope.launch {
            val file = player.resolveFile(url)
            exoPlayer.playFile(file)
        }
    }

    /**
     * Leaves the mode panel and starts the exam. It switches the host to tab 2 and, when there is
     * audio, shows the controls and resumes the passage that readyVoiceUrl loaded paused. The
     * elapsed timer starts whether or not there is audio.
     */
    private fun startExam() {
        isMaskShown = false
        activity.setCurrentTab(2)
        binding.flMask.setGone(false)
        // Across this file setGone is passed true in exactly the cases where a view has content to
        // show. Here the control bar gets true only when voiceUrl is not empty.
        binding.rclControl.setGone(voiceUrl.isNullOrEmpty().not())
        // 3. 开始播放
        if (voiceUrl.isNullOrEmpty().not()) {
            // This uses resume rather than a fresh play, because readyVoiceUrl already loaded
            // voiceFile and paused it.
            exoPlayer.resume()
            activity.pauseFragment(0)
            isPlaying = true
            showPlaybackState()
        }
        autoPlay = true

        startTimer()
    }

    /**
     * 处理退出
     */
    private fun handleExamExit(finishAll: Boolean) = if (finishAll) {
        // With finishAll the host activity is finished. Otherwise playback and the timer resume,
        // undoing the pause that showExitDialog applied before opening the dialog.
        ActivityUtils.finish(requireActivity())
    } else {
        exoPlayer.resume()
        activity.pauseFragment(0)
        startTimer()
    }

    /**
     * 确认后提交答案，否则继续播放和计时
     */
    private fun handlePlayConfirm(
        currentBlock: Int,
        maxBlock: Int,
        callback: (Boolean) -> Unit,
        isPlayConfirm: Boolean
    ) = if (isPlayConfirm) {
        // currentBlock and maxBlock go straight to submitAnswers as its submitAnswer and submitId.
        // A declined confirm resumes audio and timer instead.
        submitAnswers(currentBlock, maxBlock, callback)
    } else {
        exoPlayer.resume()
        activity.pauseFragment(0)
        startTimer()
    }

    private fun onVoicesLoaded(response: BaseResponse<VoicesBean>) {
        // Only the first voice list is used. Each voice id maps to its url joined with that list's
        // prefix through UrlUtils2.fullUrl, and a later response overwrites entries with the same
        // id.
        if (!response.data?.voice_list.isNullOrEmpty()) {
            val voiceUser = response.data?.voice_list?.get(0)
            voiceUser?.voices?.forEach {
                answers[it.id] = UrlUtils2.fullUrl(it.url!!, voiceUser.prefix)
            }
        }
    }

    /**
     * Shows the result panel. examList is reported as the unanswered rows, so its size fills the
     * unanswered count. The score is divided by ten before display, so 85.0 shows as 8.5 after
     * subZeroAndDot. The callback then receives true.
     */
    private fun showResultSummary(
        examList: ArrayList<HolderData>,
        ansCorrectNum: Ref.IntRef,
        ansWrongNum: Ref.IntRef,
        score: Ref.DoubleRef,
        callback: (Boolean) -> Unit,
        s: BaseResponse<*>
    ) {
        // 显示解析
        binding.dvTranslate.setGone(showTranslate == 1)
        // Hides the control bar and shows the result panel. The translation toggle is passed true
        // only when showTranslate is 1.
        binding.rclControl.setGone(false)
        binding.clResult.setGone(true)

        // The unanswered count appears only when examList has entries; otherwise the line shows
        // just the correct and wrong counts.
        if (examList.isNotEmpty()) {
            binding.tvResult.text =
                "正确${ansCorrectNum.element}，错误${ansWrongNum.element}，未答${examList.size}"
        } else {
            binding.tvResult.text = "正确${ansCorrectNum.element}，错误${ansWrongNum.element}"
        }

        binding.tvScore.text = StringUtils.subZeroAndDot((score.element / 10.0).toString()) + "分！"
        adapter.notifyDataSetChanged()
        callback(true)
    }

    // 开始答题
    private fun onStartExam(it: View) {
        startExam()
    }

    // 练习模式: the same start, with every answer checked as soon as it is given
    private fun onPracticeModeClick(fragment: EnHearingExamFragment, it: View) {
        // Review mode is the flag every holder reads for instant feedback. It also makes
        // onSecItemClick ignore taps and makes showExitDialog go back without the confirm dialog.
        fragment.setReviewMode(true)
        startExam()
    }

    // 点击不做处理
    private fun consumeClick(it: View) = Unit

    private fun toggleWrongOnly(it: View) {
        // showWrongOnly is the wrong-only filter flag and is flipped on each click.
        showWrongOnly = !showWrongOnly
        binding.tvShowError.setCompoundDrawablesWithIntrinsicBounds(
            if (showWrongOnly) R.mipmap.ic_select_blue else R.mipmap.ic_unselect, 0, 0, 0
        )
        // Builds a new list of the rows whose isRight is false. For example, rows A (right) and B
        // (wrong) leave only B. items itself is untouched, so turning the filter off restores
        // every row.
        if (showWrongOnly) {
            val list = arrayListOf<HolderData>()
            items.forEach {
                if (!(it as EnHearingExamItemModel).isRight) {
                    list.add(it)
                }
            }
            adapter.setNewData(list)
        } else {
            adapter.setNewData(items)
        }
    }

    /**
     * Flips isPlaying and applies it. Resuming also starts or resumes the elapsed timer, and
     * pausing holds it, so pausing the audio from this button stops the clock too.
     */
    private fun togglePlay() {
        isPlaying = !isPlaying
        logE("visionText ivPlay isPlaying $isPlaying")
        if (isPlaying) {
            exoPlayer.resume()
            activity.pauseFragment(0)
            startTimer()
            // The play icon goes with the playing state and the pause icon with the paused state,
            // the same mapping as showPlaybackState.
            binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_play)
        } else {
            exoPlayer.pause()
            timer?.pause()
            binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
        }
    }

    /**
     * Reads the player position after the jump and updates the seek bar, the time label and the
     * highlight at once, instead of waiting for the next progress report. A position of 65300 ms
     * puts the seek bar at 65.
     */
    private fun onSeekForwardClick() {
        exoPlayer.seekForward()
        val position = exoPlayer.position
        val sec = (position / 1000).toInt()
        binding.seekbarWord.progress = sec
        binding.tvCurTime.text = TimeUtils.getDataFormatMinsSecs().format(Date(position))
        updateReadingByTime(sec)
    }

    /**
     * Backward counterpart of onSeekForwardClick. A backward jump can move the highlight to an
     * earlier row, because updateReadingByTime then searches the sections before the current
     * selection.
     */
    private fun onSeekBackClick() {
        exoPlayer.seekBack()
        val position = exoPlayer.position
        val sec = (position / 1000).toInt()
        binding.seekbarWord.progress = sec
        binding.tvCurTime.text = TimeUtils.getDataFormatMinsSecs().format(Date(position))
        updateReadingByTime(sec)
    }

    /**
     * Changes the toggle's background and rebinds every row, because each holder reads
     * isTranslateOpen on bind to decide whether its translation line shows.
     */
    private fun toggleTranslate() {
        isTranslateOpen = !isTranslateOpen
        binding.dvTranslate.setBackgroundResource(
            if (isTranslateOpen) R.mipmap.ic_en_hearing_translate_open
            else R.mipmap.ic_en_hearing_translate_close
        )
        // A full rebind is used because translation lines can change on any row.
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens PreviewPDFActivity with the exam title and pdfUrl. The PDF button is shown in initView
     * only when pdfUrl is not blank.
     */
    private fun openPdf() {
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf("isLimit" to false, "title" to title, "isEn" to true, "url" to pdfUrl)
        go2Next(PreviewPDFActivity::class.java, flag)
    }

    // Start second of the first following item that has one, or Int.MAX_VALUE if none
    private fun getNextStartSec(position: Int): Int {
        // Start second 0 means an untimed row, so those rows are skipped. If the following rows
        // have starts 0, 0 and 40, the result is 40. The last row, and any row with no timed row
        // after it, falls through to Int.MAX_VALUE, so its section runs to the end of the audio.
        if (position < adapter.data.size - 1) {
            for (index in position + 1 until adapter.data.size) {
                val model = adapter.data.safeGet(index) as? EnHearingExamItemModel
                if (model != null && model.start_sec != 0) {
                    return model.start_sec
                }
            }
        }
        return Int.MAX_VALUE
    }

    /**
     * Data that is not an EnHearingExamItemModel reads as 0, the same value as a row without
     * timing, so buildSections treats both alike.
     */
    private fun getStartSec(data: HolderData): Int {
        return (data as? EnHearingExamItemModel)?.start_sec ?: 0
    }

    /**
     * Tapping a row seeks the passage to that row's section start, except in review mode. Position
     * 0 always seeks to the very beginning. A section whose start is 0 is ignored, and a timed row
     * moves the highlight at once instead of waiting for playback to reach it.
     */
    private fun onSecItemClick(position: Int) {
        if (isReviewMode) return
        if (position == 0) {
            exoPlayer.seekTo(0L)
            return
        }
        val model = secModels.safeGet(position) ?: return
        println("time0:$model")
        if (model.startSec != 0) {
            exoPlayer.seekTo(model.startSec * 1000L)
            updateReadingByTime(model.startSec)
        }
    }

    /**
     * Pauses from outside the fragment. The timer is paused even when audio was not playing, so
     * the elapsed clock always stops after this call.
     */
    fun pausePlayback() {
        if (isPlaying) {
            exoPlayer.pause()
            isPlaying = false
            binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
        }
        timer?.pause()
    }

    /**
     * Only an exam in progress asks before leaving, meaning the mode-mask state is off and review
     * mode is off. In that case audio and timer pause and the dialog either finishes the activity
     * or resumes through handleExamExit(false). In every other state the screen goes back
     * directly.
     */
    fun showExitDialog() {
        if (!isMaskShown && !isReviewMode) {
            exoPlayer.pause()
            timer?.pause()
            // The dialog's flag is true for types 1 and 2, matching the type styling used
            // elsewhere.
            EnHearingOutExamDialog(typeId == 1 || typeId == 2) { exit ->
                if (exit) {
                    activity.finish()
                } else {
                    handleExamExit(false)
                }
            }.show(childFragmentManager, "EnHearingOutExamDialog")
            return
        }
        back2Pre()
    }

    /**
     * Loads voiceFile into the player and pauses at once, so that a later resume starts it from
     * the beginning. A null or empty voiceUrl loads nothing. voiceFile must already have been set
     * by prepareVoice.
     */
    fun readyVoiceUrl() {
        voiceUrl?.let { url ->
            if (url.isEmpty())
                return@let
            lifecycleScope.launch {
                exoPlayer.playFile(voiceFile)
                exoPlayer.pause()
            }
        }
    }

    /**
     * Has the same effect as setReviewMode: both write isReviewMode, which holders read for
     * instant feedback.
     */
    fun setLocked(locked: Boolean) {
        isReviewMode = locked
    }

    fun setMaskShown(maskShown: Boolean) {
        isMaskShown = maskShown
    }

    /**
     * Posts the not-sure mark for one question with the current uid and childId. Success is only
     * logged and the error callback does nothing, so a failed post leaves the local mark as the
     * user set it.
     */
    private fun markNotSure(opId: Int, mark: Int) {
        val params =
            markParams(DictationApplication.uid, DictationApplication.childId, 3, opId, mark)
        val observable = getApi().mark(params)
        // The loading indicator is shown on the host activity while the request runs.
        observable.withActionLoading(activity).subscribe({
            logE("markNotSure opId:$opId mark:$mark")
        }, {
        }).removeOnDestroy(activity)
    }

    /**
     * Moves the isReading highlight to the row whose section contains secondTime, where a section
     * runs from its startSec up to but not including its endSec. Second 0 is ignored. Only the old
     * and new rows are rebound, each offset by the header count, and the list scrolls to the new
     * row.
     */
    fun updateReadingByTime(secondTime: Int) {
        if (secondTime == 0) return
        // 第一个开始时间不早于当前播放时间的片段
        var endSec = secModels.firstOrNull {
            it.startSec >= secondTime
        }
        endSec ?: return
        // With no row highlighted yet, the first highlight happens only when playback sits exactly
        // on a section start. With sections starting at 5 and 20, second 3 finds the section at 5
        // and returns because 5 > 3, while second 5 highlights that row.
        if (selectedIndex == -1) {
            val item = adapter.data.safeGet(endSec.index)
            item ?: return
            if (item is EnHearingExamItemModel) {
                if (item.start_sec > secondTime) return
                item.isReading = true
                selectedIndex = endSec.index
                adapter.notifyItemChanged(selectedIndex + adapter.headerLayoutCount)
                binding.rv.scrollToPosition(selectedIndex)
            }
        } else {
            val selectedEnd = secModels.safeGet(selectedIndex)
            selectedEnd ?: return
            // Nothing changes while playback is still inside the current section, or when the
            // current section is the last one.
            if (selectedEnd.startSec <= secondTime && selectedEnd.endSec > secondTime) return
            if (selectedIndex >= secModels.size - 1) return
            var start = 0
            var end = secModels.size
            // If the selection lies after the next upcoming section, playback went backward, so
            // only the sections before the selection are searched; otherwise only those after it.
            // Example: sections 1 = 5..20, 2 = 0..0 and 3 = 20..end, with row 1 selected. At
            // second 20 the search covers 2 and 3 and picks 3.
            if (selectedIndex > endSec.index) {
                start = 0
                end = selectedIndex
            } else {
                start = selectedIndex + 1
            }
            var selected: EnHearingSecModel? = null
            for (index in start until end) {
                val secModel = secModels[index]
                if (secModel.startSec <= secondTime && secModel.endSec > secondTime) {
                    selected = secModel
                    var i = 0
                    var count = 0
                    // Walks adapter.data once, clearing isReading on the old row and setting it on
                    // the new row, and stops as soon as both have been visited.
                    for (item in adapter.data) {
                        if (i == selectedIndex) {
                            count++
                            if (item is EnHearingExamItemModel) {
                                item.isReading = false
                            }
                        } else if (i == secModel.index) {
                            count++
                            if (item is EnHearingExamItemModel) {
                                item.isReading = true
                            }
                        }
                        if (count == 2) break
                        i++
                    }
                    break
                }
            }
            // The old row is rebound even when no section matched. In that case its isReading is
            // still true, so it keeps its highlight.
            adapter.notifyItemChanged(selectedIndex + adapter.headerLayoutCount)
            if (selected != null) {
                adapter.notifyItemChanged(selected.index + adapter.headerLayoutCount)
                selectedIndex = selected.index
                binding.rv.scrollToPosition(selectedIndex)
            }
        }
    }

    /**
     * Exposed to Java as setReviewModeOn. The practice-mode button calls it with true before
     * starting the exam.
     */
    @JvmName("setReviewModeOn")
    fun setReviewMode(reviewMode: Boolean) {
        isReviewMode = reviewMode
    }

    /**
     * The first call builds a three-hour countdown with one-second ticks, of which only the tick
     * count is used. Later calls resume that same instance, so elapsed time carries over across
     * pauses.
     */
    fun startTimer() {
        if (timer == null) {
            timer = CountDownTimer2(3 * 60 * 60 * 1000L, 1000L)
            timer?.setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks become elapsed seconds: after 125 ticks the label formats 125000 ms
                    // with the minutes-and-seconds format from TimeUtils.
                    answerCount++
                    val timeFormat = TimeUtils.getDataFormatMinsSecs()
                    val date = Date(answerCount * 1000L)
                    // The label update is posted, and it is skipped once the host activity is
                    // finishing, so a late tick does not touch a view that is being torn down.
                    postRunnable {
                        if (activity.isFinishing) return@postRunnable
                        binding.tvTiming.text = "用时：${timeFormat.format(date)}"
                    }
                }

                override fun onFinish() {
                }

                override fun onCancel() {
                }

            })
            timer?.start()
        } else {
            timer?.resume()
        }
    }

    /**
     * Tallies the whole items list, plays the overall effect and posts the result. isSubmitted
     * turns true before anything else, so holders refuse taps while the request runs and keep
     * refusing them once it succeeds.
     */
    fun submitAnswers(submitAnswer: Int, submitId: Int, callback: (Boolean) -> Unit) {
        isSubmitted = true
        var correctIds = arrayListOf<Int>()
        var correctBlankCount = 0
        var wrongSelectCount = 0
        var correctScore = 0.0
        var wrongIds = arrayListOf<Int>()
        var nullIds = arrayListOf<Int>()
        var wrongItems = arrayListOf<HolderData>()
        items.forEach {
            val model = it as EnHearingExamItemModel
            // Rows with score -1 are left out of every count and every id list.
            if (model.score == -1)
                return@forEach
            // Answered rows are split by isRight. Blank questions add totalScore (correct blanks
            // times score) instead of the single score. Rows never answered go only to nullIds.
            if (model.commit) {
                if (model.isRight) {
                    correctBlankCount++
                    if (it is EnHearingBlankQuestionModel)
                        correctScore += it.totalScore
                    else
                        correctScore += model.score
                    correctIds.add(model.id)
                } else {
                    wrongSelectCount++
                    wrongIds.add(model.id)
                    wrongItems.add(it)
                }
            } else {
                nullIds.add(model.id)
            }
        }
        //答对数大于答错数与未答数之和
        if (correctBlankCount > wrongSelectCount + nullIds.size) {
            // Example: 6 right, 2 wrong and 3 unanswered gives 6 > 5, so success3 plays; with only
            // 5 right it would be 5 > 5, which is false, so fail3 plays.
            playEffectSound(R.raw.success3)
        } else {
            playEffectSound(R.raw.fail3)
        }

        val user = DictationApplication.curUser
        // Nothing is sent without a logged-in user. The callback only runs on success; on error the
        // answers unlock so they can be submitted again.
        if (user != null) {
            // The child id falls back to 0 when there is no current child. The score is truncated
            // to an Int, answerCount supplies the seconds spent, and the three id lists carry the
            // right, wrong and unanswered questions.
            ApiClient.getApi().hearingResult(SubmitHearingResultParams(user.uid, DictationApplication.curUser?.curChild?.child_id
                    ?: 0, submitAnswer, submitId, typeId, answerCount, correctScore.toInt(), wrongIds, correctIds, nullIds))
                    .withActionLoading(mActivity as? IActionLoading)
                    .subscribe({
                        logE("submit result $correctBlankCount $wrongSelectCount $correctScore ${nullIds.size}")
                        callback(true)
                    }, {
                        it.printStackTrace()
                        // Clearing isSubmitted on failure reopens the answers so the user can
                        // submit again.
                        isSubmitted = false
                    })
                    .removeOnDestroy(this)
        }
    }

    /**
     * Collects the word_id of every question with a positive id, across all blocks, and asks for
     * their voices in a single request. When there is no such id, no request is made. The sound
     * source id comes from the default MMKV store and falls back to 0.
     */
    fun loadVoices() {
        var cnIds = arrayListOf<Int>()
        examBlocks?.forEach {
            it.exam_list?.forEach {
                if (it.word_id > 0)
                    cnIds.add(it.word_id)
            }
        }
        logE("cnIdList $cnIds")
        if (cnIds.isNotEmpty())
            ApiClient.getApi().voice(VoiceParams(DictationApplication.uid, DictationApplication.childId, 0, 0, 0, 0L, 170, arrayListOf(MMKV.defaultMMKV().getInt("sound_source_id", 0)), cnIds))
                    .withActionLoading(mActivity as? IActionLoading)
                    .subscribe({
                        logE("voices ${it.data}")
                        onVoicesLoaded(it)
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)

    }

    /**
     * Copies marks from DictationApplication.hearingDictLog onto the raw beans by matching an
     * entry's wid against the bean id. Beans without an entry keep their mark. setData calls it
     * before initData, so loadQuestions copies the updated mark into the row models.
     */
    fun updateMarks() {
        examBlocks?.forEach {
            it.exam_list?.forEach { bean ->
                val words = DictationApplication.hearingDictLog
                val item = words?.items?.firstOrNull {
                    it.wid == bean.id
                }
                if (item != null) {
                    logE("updateMark $item")
                    bean.mark = item.m
                }
            }
        }
    }

    /**
     * Applies only to types other than 1 and 2: the sheet and submit buttons take the cn stroke
     * color and the sheet takes the light cn background. initData calls it for those types, and
     * prepareVoice calls it again in test mode.
     */
    fun applyTypeColors() {
        if (typeId != 1 && typeId != 2) {
            binding.rtvSheet.delegate.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.cn_color))
            binding.rtvSheet.delegate.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cn_color_light))
            binding.rtvSubmit.delegate.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.cn_color))
        }
    }

    /**
     * Adds preText as a plain TextView header. Headers shift adapter positions, which is why
     * notifyItemChanged calls elsewhere add headerLayoutCount.
     */
    fun addPreTextHeader() {
        var preTextView = TextView(mContext)
        preTextView.setPadding(getDp(10), getDp(16), getDp(9), getDp(8))
        preTextView.textSize = 14.0F
        preTextView.setTextColor(ContextCompat.getColor(App.instance, R.color.black))
        preTextView.text = preText
        adapter.addHeaderView(preTextView)
    }

    /**
     * Pauses audio and timer, then counts the non-header rows not yet committed. If any are open,
     * it asks before submitting early; declining leaves audio and timer paused. For example, 2
     * open questions put the number 2 into the dialog text.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun confirmSubmit(submitAnswer: Int, submitId: Int, callback: (Boolean) -> Unit) {
        exoPlayer.pause()
        timer?.pause()
        var nullCount = 0
        adapter.data.forEach {
            if (it !is EnHearingBlockModel) {
                val itemModel = it as EnHearingExamItemModel
                if (!itemModel.commit)
                    nullCount++
            }
        }
        if (nullCount > 0) {
            CommonDialog2("提示", "你还有${nullCount}道题未答，是否提前交卷！", "", "提前交卷", "继续答题") {
                if (it) {
                    submitAnswers(submitAnswer, submitId, callback)
                }
            }.show(childFragmentManager, "CommonDialog2")
            return
        }
        submitAnswers(submitAnswer, submitId, callback)
    }

    /**
     * Inflates the binding without attaching it to container and keeps it in _binding until the
     * fragment is torn down.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = FmEnHearingExamBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Uses the cached voice file, or downloads it into the cache first.
    fun prepareVoice() {
        voiceUrl?.let {
            val url = voiceUrl!!
            // The cached file is named by the last path segment only. A URL ending in /unit3.mp3
            // caches to audio/unit3.mp3, so URLs with the same file name share one cache entry.
            val index = url.indexOfLast { it == '/' }
            val fileName = url.substring(index + 1)
            voiceFile = File(activity.cacheDir, "audio/${fileName}")
            // With a cached file the download is skipped and the screen goes straight to the ready
            // state.
            if (voiceFile.exists()) {
                activity.hideActionLoading()
                readyVoiceUrl()
                // isTest 1 shows the mode panel and waits for a choice. Otherwise the exam starts
                // at once: the mask state is set, tab 1 is selected, the controls show and the
                // timer and audio start.
                if (isTest == 1) {
                    binding.rclSelectMode.setGone(true)
                    applyTypeColors()
                } else {
                    isMaskShown = true
                    activity.setCurrentTab(1)
                    binding.flMask.setGone(false)
                    binding.rclControl.setGone(!voiceUrl.isNullOrEmpty())
                    if (!voiceUrl.isNullOrEmpty()) {
                        autoPlay = true
                        startTimer()
                        exoPlayer.resume()
                        activity.pauseFragment(0)
                    }
                }
            } else {
                // Shows the download progress panel while fetching. The downloader makes up to 3
                // automatic retries and writes straight to voiceFile's path, so a finished
                // download is found by the exists check next time.
                binding.rllDownloadVoice.setGone(true)
                FileDownloader.getImpl().create(url)
                    .setAutoRetryTimes(3)
                    .setPath(voiceFile.absolutePath)
                    .addHeader(
                        "Referer",
                        "www.app.example"
                    )
                    .setListener(object : FileDownloadSampleListener() {
                        override fun completed(task: BaseDownloadTask) {
                            super.completed(task)
                            // The listener can fire after the user has left the screen, so a
                            // missing or finishing activity skips all view work.
                            if (mActivity == null) return
                            if (mActivity?.isFinishing == true) return
                            binding.rllDownloadVoice.setGone(false)
                            activity.hideActionLoading()
                            readyVoiceUrl()
                            logE("visionText voiceFile $voiceFile")
                            // The same ready-state branching as the cached path above, run once
                            // the file is complete.
                            if (isTest == 1) {
                                binding.rclSelectMode.setGone(true)
                                applyTypeColors()
                            } else {
                                isMaskShown = true
                                activity.setCurrentTab(1)
                                binding.flMask.setGone(false)
                                binding.rclControl.setGone(!voiceUrl.isNullOrEmpty())
                                if (!voiceUrl.isNullOrEmpty()) {
                                    autoPlay = true
                                    startTimer()
                                    exoPlayer.resume()
                                    activity.pauseFragment(0)
                                }
                            }
                        }

                        // On failure only the progress panel is hidden. There are no retries
                        // beyond the downloader's own, and the player stays without a loaded file.
                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            super.error(task, e)
                            e.printStackTrace()
                            binding.rllDownloadVoice.setGone(false)
                        }

                        override fun progress(task: BaseDownloadTask, current: Int, total: Int) {
                            if (mActivity == null) return
                            if (mActivity?.isFinishing == true) return
                            // The progress bar's max and progress take the counts exactly as the
                            // downloader reports them.
                            binding.pb.max = total
                            binding.pb.progress = current
                            super.progress(task, current, total)
                        }

                        override fun started(task: BaseDownloadTask) {
                            super.started(task)
                        }

                        override fun warn(task: BaseDownloadTask) {
                            super.warn(task)
                        }
                    }).start()
            }
        }
    }

    /**
     * 加载题目数据
     */
    private fun loadQuestions() {
        // Each block with a non-blank title adds a header row, then one row per question chosen by
        // type_id; unknown types become error rows. Rows are appended to items in server order,
        // then handed to the adapter and divided into sections.
        examBlocks?.forEach { examBlockBean ->
            // 块的title
            if (!examBlockBean.title.isNullOrBlank()) {
                items.add(
                    EnHearingBlockModel(
                        examBlockBean.id,
                        examBlockBean.pre_cn,
                        examBlockBean.pre_text,
                        examBlockBean.start_sec,
                        examBlockBean.title,
                        examBlockBean.title_cn,
                        examBlockBean.title_img,
                        examBlockBean.voice_url,
                    )
                )
            }
            examBlockBean.exam_list?.forEach { examQuestionBean ->
                when (examQuestionBean.type_id) {
                    // Type 1 marks each choice right when its 1-based position equals right_index,
                    // so a right_index of 3 marks the third choice.
                    1 -> {
                        // 单项选择
                        for (index in examQuestionBean.exam_choice.orEmpty().withIndex()) {
                            index.value.isRight = index.index + 1 == examQuestionBean.right_index
                        }
                        items.add(
                            EnHearingChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_index,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                examQuestionBean.red,
                                examQuestionBean.word_id,
                                examQuestionBean.right_indexs,
                            )
                        )
                    }

                    // Type 2 keeps right_words for the per-blank check in BlankQuestionHolder,
                    // where totalScore is later worked out.
                    2 -> {
                        // 填空题目
                        items.add(
                            EnHearingBlankQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.right_words,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                0,
                            )
                        )
                    }

                    // Type 3 keeps right_index, which the holder compares against selectAnswer (1
                    // for true, -1 for false).
                    3 -> {
                        // 正误判断
                        items.add(
                            EnHearingTrueOrFalseQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_index,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    // Type 4 uses the same right_index marking as type 1, applied to picture
                    // choices.
                    4 -> {
                        // 图片选择
                        for (index in  examQuestionBean.exam_choice.orEmpty().withIndex()) {
                            index.value.isRight = index.index + 1 == examQuestionBean.right_index
                        }
                        items.add(
                            EnHearingPictureChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_index,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    // Type 5 keeps right_words; PictureBlankQuestionHolder checks the typed text
                    // against its first entry.
                    5 -> {
                        // 图片填空
                        items.add(
                            EnHearingPictureBlankQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.right_words,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    // Type 6 is the picture version of the true/false check, also judged against
                    // right_index.
                    6 -> {
                        // 图片判断
                        items.add(
                            EnHearingPictureTrueOrFalseQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_index,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    // right_indexs is a comma list of 1-based positions, so "1,3" marks the first
                    // and third choices right. A null list leaves every choice marked wrong.
                    7 -> {
                        val groups = examQuestionBean.right_indexs?.split(",")
                        // 多项选择
                        for (index in examQuestionBean.exam_choice.orEmpty().withIndex()) {
                            index.value.isRight = groups?.contains((index.index + 1).toString()) == true
                        }
                        items.add(
                            EnHearingMultipleChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_indexs,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                null,
                            )
                        )
                    }

                    // Type 8 stores right_indexs as given. Correctness is worked out later from
                    // the user's tap order in SortChoiceQuestionHolder.
                    8 -> {
                        // 排序选择
                        items.add(
                            EnHearingSortChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_indexs,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                null,
                            )
                        )
                    }

                    // Type 9 parses right_indexs the same way as type 7 to flag its choices.
                    9 -> {
                        val groups = examQuestionBean.right_indexs?.split(",")
                        // 单项选择
                        for (index in examQuestionBean.exam_choice.orEmpty().withIndex()) {
                            index.value.isRight = groups?.contains((index.index + 1).toString()) == true
                        }
                        items.add(
                            EnHearingSingleChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_indexs,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                null,
                            )
                        )
                    }

                    // Type 10 shuffles the first list of choice_words into the words the user
                    // picks from. shuffle_words keeps that order, and selectIndexs later refer
                    // into it by 1-based position.
                    10 -> {
                        // 排序句子
                        val choiceWords = examQuestionBean.choice_words?.get(0)?.toMutableList() as ArrayList<String>
                        // shuffled() gives a new random order on every load, so the word order
                        // differs each time the exam is opened.
                        val newChoice = choiceWords.shuffled()
                        val choices = newChoice.map {
                            EnHearingExamChoiceBean("", it, "")
                        }
                        items.add(
                            SortSentencesQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                choices,
                                examQuestionBean.choice_words,
                                newChoice.toList(),
                                ArrayList(),
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    // Type 11 shuffles right_words the same way. OrderChoiceQuestionHolder later
                    // compares the picked words against right_words.
                    11 -> {
                        // 排序连词成句
                        val rightWords = examQuestionBean.right_words?.toMutableList() as ArrayList<String>
                        val newChoice = rightWords.shuffled()
                        val choices = newChoice.map {
                            EnHearingExamChoiceBean("", it, "")
                        }
                        items.add(
                            OrderChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                choices,
                                examQuestionBean.right_words,
                                newChoice.toList(),
                                examQuestionBean.word_id,
                                ArrayList(),
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )

                        )
                    }

                    else -> {
                        // Unknown types still get a row, so the list keeps one entry per question
                        // and the sections stay aligned with it.
                        items.add(
                            EnHearingErrorQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.start_sec,
                                examQuestionBean.explain,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.question_voice_url,
                            )
                        )
                    }
                }
            }
        }
        // buildSections has to follow setNewData because it walks adapter.data.
        adapter.setNewData(items)
        buildSections()
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_en_hearing_exam
    }

    /** After the rows are built: the seek bar, the word voices and the passage audio. */
    private fun afterInitData() {
        // The seek bar listener is set before any audio is prepared. loadVoices and prepareVoice
        // each start their own network work independently.
        setupSeekBar()
        loadVoices()
        prepareVoice()
    }

    /** The play button shows the state the player is in. */
    private fun showPlaybackState() {
        // Play icon while playing, pause icon while paused.
        binding.ivPlay.setImageResource(if (isPlaying) R.mipmap.ic_en_hearing_play else R.mipmap.ic_en_hearing_pause)
    }

    /**
     * Loads the six effects into a new SoundPool, builds the rows, then sets up the seek bar and
     * fetches audio. SoundPool loads asynchronously, so an effect requested before its load
     * completes may not sound.
     */
    override fun initData() {
        // Types 1 and 2 keep the default colors and need no extra step here.
        when(typeId) {
            1 -> {}
            2 -> {}
            else -> {
                applyTypeColors()
            }
        }
        soundPool = SoundPool.Builder().build()
        upSoundId = soundPool.load(context, R.raw.up, 1)
        waterDownSoundId = soundPool.load(context, R.raw.water_down, 1)
        success2SoundId = soundPool.load(context, R.raw.success2, 1)
        fail2SoundId = soundPool.load(context, R.raw.fail2, 1)
        success3SoundId = soundPool.load(context, R.raw.success3, 1)
        fail3SoundId = soundPool.load(context, R.raw.fail3, 1)
        loadQuestions()
        afterInitData()
    }

    /**
     * Every tap goes through delayClick. flMask consumes its own taps, so they do not fall through
     * to views behind it.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.flMask.delayClick {
            consumeClick(it)
        }
        binding.rtvExamMode.delayClick {
            // 考试模式
            onStartExam(it)
        }
        binding.rtvPracticeMode.delayClick {
            // 练习模式
            onPracticeModeClick(this, it)
        }
        binding.ivPlay.delayClick {
            togglePlay()
        }
        binding.ivAdd5s.delayClick {
            onSeekForwardClick()
        }
        binding.ivDel5s.delayClick {
            onSeekBackClick()
        }
        binding.dvTranslate.delayClick {
            toggleTranslate()
        }
        binding.ivDownloadPDF.delayClick {
            // 下载pdf
            openPdf()
        }
        binding.tvShowError.delayClick {
            // 查看错题
            toggleWrongOnly(it)
        }
    }

    /**
     * The player and the word-voice cache are created first, before the host check, so onDestroy
     * finds exoPlayer even when the method returns early. The adapter, the holder registry, the
     * footer and the header are set up only for an EnHearingDetailActivity host.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(mContext!!)
        val cacheDir = File(mContext!!.cacheDir, "audio")
        player = DownloadCacheManager(cacheDir)
        setupPlayer()
        // When the host is not an EnHearingDetailActivity, everything after this line is skipped
        // and the adapter is never created.
        activity = mActivity as? EnHearingDetailActivity ?: return
        binding.rv.layoutManager = LinearLayoutManager(mContext)
        // With no item animator, the frequent notifyItemChanged calls from highlighting rebind
        // rows without a change animation.
        binding.rv.itemAnimator = null
        // The adapter is built with this fragment. Holders cast their mBaseV to
        // EnHearingExamFragment to read its flags and fall back to false when the cast fails.
        adapter = BaseAdapter(this)
        // Map each holder's data type to its holder class
        ReflectUtils.getTypeClass(BlockTitleHolder::class.java, HolderData::class.java)?.let {
            // The key is the hash of the data class name, so each row data type maps to one
            // holder. The option holders are registered separately, in each question's inner
            // adapter.
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = BlockTitleHolder::class.java
        }
        ReflectUtils.getTypeClass(ChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = ChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(BlankQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = BlankQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(TrueOrFalseQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = TrueOrFalseQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(PictureChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = PictureChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(PictureBlankQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = PictureBlankQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(PictureTrueOrFalseQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = PictureTrueOrFalseQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(MultipleChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = MultipleChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(SortChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = SortChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(SingleChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = SingleChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(SortSentencesQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = SortSentencesQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(OrderChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = OrderChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(HearingErrorQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = HearingErrorQuestionHolder::class.java
        }
        binding.rv.adapter = adapter
        // Row taps seek the passage through onSecItemClick.
        adapter.setOnItemClickListener { adapter, view, position ->
            onSecItemClick(position)
        }
        // A 50dp white footer view is added after the last row.
        val footer = View(context).apply {
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 50.dp
            )
        }
        adapter.addFooterView(footer)
        // The header is added only for non-blank preText, so with no preText headerLayoutCount
        // stays 0.
        if (!preText.isNullOrBlank()) {
            addPreTextHeader()
        }
        binding.ivDownloadPDF.setGone(!pdfUrl.isNullOrBlank())
    }

    /**
     * Stops and releases the player, releases the sound pool and stops the timer before the
     * superclass teardown runs.
     */
    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()
        soundPool.release()
        timer?.stop()
        super.onDestroy()
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
    }

    /**
     * Builds one section per row and appends it to secModels. A row other than row 0 with start 0
     * gets a 0..0 section, which never matches. Other rows are built with their start and the next
     * timed start, so row starts 0, 5, 0 and 20 give the arguments (0,5), (5,20), (0,0) and (20,
     * Int.MAX_VALUE).
     */
    fun buildSections() {
        adapter.data.forEachIndexed { index, data ->
            val startSec = getStartSec(data!!)
            if (startSec == 0 && index != 0) {
                secModels.add(EnHearingSecModel(index, 0, 0))
            } else {
                secModels.add(EnHearingSecModel(index, startSec, getNextStartSec(index)))
            }
        }
    }

    /**
     * Stores the blocks and applies saved marks. Call it before initData so that loadQuestions
     * sees the blocks.
     */
    fun setData(dataList: List<EnHearingExamBlockBean>) {
        examBlocks = dataList
        updateMarks()
    }

    /**
     * Only user drags are handled here. The time label follows the finger, and the player seeks
     * once when the drag ends: releasing at 90 seeks to 90000 ms.
     */
    fun setupSeekBar() {
        binding.seekbarWord.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress from the player callbacks is ignored, so only a real drag
                // changes playPosition.
                if (!fromUser) return
                playPosition = progress
                val format = TimeUtils.getDataFormatMinsSecs()
                binding.tvCurTime.text = format.format(Date(playPosition * 1000L))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                exoPlayer.seekTo(playPosition * 1000L)
            }
        })
    }

    /**
     * Binds a fill-in-the-blank row. The fill view's text, right words and input listener are set
     * once per question; later binds only update the answer line, the explanation and the lock
     * state from the fragment flags.
     */
    class BlankQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingBlankQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_blank) {

        override fun convert(c: EnHearingBlankQuestionModel) {
            // isExam holds the fragment's isSubmitted and isReviewMode holds its review flag.
            // Without the fragment, both read false.
            val isExam = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
            val isShowTranslation = (mBaseV as? EnHearingExamFragment)?.isTranslateOpen ?: false
            val isReviewMode = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)

            // The image view is passed true exactly when there is a title image URL to load.
            ivTitleImg.setGone(!c.title_img.isNullOrBlank())
            if (!c.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(c.title_img, 0, 0, 0, false)
            }

            tvTitle.text = c.title
            tvTitleCn.text = "译：${c.title_cn}"

            tvExplain.text = c.explain

            // The translation line needs both the toggle and non-blank text.
            tvTitleCn.setGone(isShowTranslation && !c.title_cn.isNullOrBlank())

            // The reading row gets the voice icon, when it has a title, and the en_color2 title
            // color.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(if (c.isReading && !c.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0, 0, 0, 0)
            tvTitle.setTextColor(ContextCompat.getColor(App.instance, if (c.isReading) R.color.en_color2 else R.color.black))

            val fillTextView = itemView.findViewById<FillTextView>(R.id.ftv)
            val word = c.exam_choice?.safeGet(0)?.w

            // Text, right words and the listener are set while the view has no fill texts or was
            // last set up for another question, so a recycled view follows the question it shows.
            if (fillTextView.fillTexts.isEmpty() || fillTextView.tag !== c) {
                // The tag is compared by identity, so a different model object, even with equal
                // content, triggers a fresh setup of the recycled fill view.
                fillTextView.tag = c
                // Turn "(1)"-style markers into fill slots
                val word2 = word?.replace("\\((\\d+)\\)".toRegex(), "<fill>")
                fillTextView.setUnderlineColor(ContextCompat.getColor(App.instance, R.color.en_color2))
                c.right_words?.let {
                    fillTextView.setRightText(it)
                }
                word2?.let { fillTextView.text = it}
                // The listener rereads isSubmitted and the review flag on every change, because it
                // outlives this bind.
                fillTextView.setInputTextListener(object : InputTextListener {
                    override fun textChange() {
                        val isExam =
                            (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
                        val isReviewMode =
                            (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false

                        val fillTexts = fillTextView.fillTexts
                        // The row counts as answered only once every blank is filled. It then
                        // shows the full answer line, with each right word followed by three
                        // spaces.
                        if (fillTexts.size == (c.right_words?.size ?: 0)) {
                            c.commit = true
                            if (isExam || fillTextView.fillTexts.size == (c.right_words?.size ?: 0)) {
                                val sb = StringBuilder()
                                sb.append("答案：")
                                c.right_words?.forEach {
                                    sb.append(it)
                                    sb.append("   ")
                                }
                                tvAnswer.text = sb.toString()
                            }
                            tvExplain.setGone((isReviewMode || isExam) && !c.explain.isNullOrBlank())
                            vLine.setGone((isReviewMode || isExam) && !c.explain.isNullOrBlank())
                        }

                        // Counts blanks whose text equals the right word at the same index,
                        // case-sensitive. isRight is true once any single blank matches, and
                        // totalScore is the number of matches times score: 2 of 3 blanks right at
                        // score 2 gives isRight true and totalScore 4.
                        var count = 0
                        fillTexts.forEachIndexed { index, s ->
                            if(s ==  c.right_words?.safeGet(index)) {
                                count++
                            }
                        }

                        c.isRight = count > 0
                        c.totalScore = count * c.score
                        // In review mode each change plays the right or wrong effect immediately,
                        // based on the updated isRight.
                        if (isReviewMode) {
                            if (c.isRight == true) {
                                (mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.success2)
                            } else {
                                (mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.fail2)
                            }
                        }
                    }
                })
            }

            // After submit the fill view is disabled, so answers cannot change while or after the
            // result is posted.
            if (isExam) {
                fillTextView.isEnabled = false
            }
            // The answer line is filled after submit or once every blank has an entry.
            if (isExam || fillTextView.fillTexts.size == (c.right_words?.size ?: 0)) {
                val sb = StringBuilder()
                sb.append("答案：")
                c.right_words?.forEach {
                    sb.append(it)
                    sb.append("   ")
                }
                tvAnswer.text = sb.toString()
            }

            // The fill view shows its own result marking after submit or in review mode.
            fillTextView.setShowResult(isExam || isReviewMode)

            // The explanation and divider show only after submit or in review, for an answered row
            // with explanation text.
            tvExplain.setGone((isReviewMode || isExam) && c.commit && !c.explain.isNullOrBlank())
            vLine.setGone((isReviewMode || isExam) && c.commit && !c.explain.isNullOrBlank())

            // Types other than 1 and 2 get the hearing_cn_bg row background.
            when ((mBaseV as? EnHearingExamFragment)?.typeId) {
                1, 2 -> {

                }
                else -> {
                    val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                    llParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
                }
            }

        }
    }

    /**
     * 视听说标题行
     */
    class BlockTitleHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingBlockModel>(viewGroup, R.layout.item_en_hearing_exam_block) {

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val title: TextView = itemView.findViewById(R.id.tvBlockTitle)
        val titleCn: TextView = itemView.findViewById(R.id.tvBlockTitleCn)
        val preText: TextView = itemView.findViewById(R.id.tvBlockPreText)
        val preTextCn: TextView = itemView.findViewById(R.id.tvBlockPreTextCn)
        val titleImg: AppCompatImageView = itemView.findViewById(R.id.ivBlockTitleImg)

        /**
         * Binds a block header: title, translation, intro text with its <<...>> parts highlighted,
         * and an optional image.
         */
        override fun convert(model: EnHearingBlockModel) {
            val fragment = mBaseV as? EnHearingExamFragment
            val isShowCn = (fragment?.isTranslateOpen == true)
            val typeId = fragment?.typeId
            val isList = (typeId == 1 || typeId == 2)

            title.text = model.title
            titleCn.text = "译：${model.title_cn}"
            titleCn.setGone(isShowCn && !model.title_cn.isNullOrBlank())
            val preTextIndex1 = model.pre_text?.indexOf("<<", 0) ?: -1
            val preTextIndex2 = model.pre_text?.indexOf(">>", 0) ?: -1
            // With no marker pair, or an empty pair where >> follows << directly, pre_text is
            // shown plainly and the view is passed false when the text is blank.
            if (preTextIndex1 < 0 || preTextIndex2 < 0 || preTextIndex2 <= preTextIndex1 + 2) {
                preText.text = model.pre_text
                preText.setGone(!model.pre_text.isNullOrBlank())
            } else {
                val colorSpan = UnderlineSpan()
                // The highlight color is en_color2 for types 1 and 2 and cn_color otherwise.
                val colorId = ContextCompat.getColor(mContext, if (isList) R.color.en_color2 else R.color.cn_color)
                // Starts with the text before the first << plus the first marked part, so the
                // first span below covers exactly that part.
                val builder = SpannableStringBuilder(model.pre_text?.substring(0, preTextIndex1)).append(
                    model.pre_text?.substring(
                        (preTextIndex1 + 2),
                        preTextIndex2
                    ) ?: ""
                )
                var nextIndex = preTextIndex1
                var nextIndex2 = preTextIndex2
                var spanStart = preTextIndex1
                // Text between "<<" and ">>" is underlined and colored; the rest after the last marker is appended
                while (nextIndex >= 0 && nextIndex2 >= 0 && nextIndex2 > nextIndex + 2) {
                    // Each pass colors and underlines from spanStart to the end of the builder,
                    // then appends the text up to the next << and the next marked part, or else
                    // the remaining text. For example, "Say <<hello>> and <<bye>> now" becomes
                    // "Say hello and bye now" with hello and bye highlighted.
                    builder.setSpan(ForegroundColorSpan(colorId), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(UnderlineSpan(), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    nextIndex = model.pre_text?.indexOf("<<", nextIndex2 + 2) ?: -1
                    val endIndex = if (nextIndex < 0) -1 else model.pre_text?.indexOf(">>", nextIndex + 2) ?: -1
                    if (nextIndex >= 0 && endIndex > nextIndex + 2) {
                        builder.append(model.pre_text?.substring(nextIndex2 + 2, nextIndex))
                        spanStart = builder.length
                        builder.append(model.pre_text?.substring(nextIndex + 2, endIndex))
                    } else {
                        builder.append(model.pre_text?.substring(nextIndex2 + 2, model.pre_text?.length ?: 0))
                    }
                    // Carrying endIndex forward ends the loop once no further pair exists, because
                    // it is -1 then.
                    nextIndex2 = endIndex
                }
                preText.text = builder
            }
            // The intro translation shows only with the toggle on and non-blank text.
            preTextCn.text = model.pre_cn
            preTextCn.setGone(isShowCn && !model.pre_cn.isNullOrBlank())
            title.setCompoundDrawablesWithIntrinsicBounds(
                if (model.isReading && !model.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0,
                0,
                0
            )
            title.setTextColor(ContextCompat.getColor(App.instance, if (model.isReading) R.color.en_color2 else R.color.black))
            titleImg.setGone(!model.title_img.isNullOrBlank())
            if (!model.title_img.isNullOrBlank()) titleImg.loadUrl(model.title_img, 0, 0, 0, false)
            // Other types get the light cn background on the whole header.
            if (!isList) itemView.findViewById<LinearLayoutCompat>(R.id.llParent).setBackgroundColor(ContextCompat.getColor(mContext, R.color.cn_color_light))
        }

    }

    /**
     * Binds one option inside a choice question's inner list. ChoiceQuestionHolder,
     * MultipleChoiceQuestionHolder and SingleChoiceQuestionHolder register it, and the fragment
     * flags decide whether a selected option looks merely selected or shows its verdict.
     */
    class ChoiceItemHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingExamChoiceBean>(viewGroup, R.layout.item_en_hearing_choice) {
        override fun convert(data: EnHearingExamChoiceBean) {
            val fragment = mBaseV as? EnHearingExamFragment
            // isRight here holds the fragment's review flag and isClicked holds isSubmitted.
            val isRight = fragment?.isReviewMode ?: false
            val isShowCn = fragment?.isTranslateOpen ?: false
            val isClicked = fragment?.isSubmitted ?: false
            // The option letter comes from the option's first index in the inner list, passed
            // 1-based into numberIndexToEnIndex.
            val index = mBaseAdapter?.data?.indexOf(data) ?: 0
            val rtvIndex = itemView.findViewById<RadiusTextView>(R.id.rtvIndex)
            val tvChoice = itemView.findViewById<TextView>(R.id.tvChoice)
            val tvChoiceCn = itemView.findViewById<TextView>(R.id.tvChoiceCn)
            val ivResult = itemView.findViewById<ImageView>(R.id.ivResult)
            rtvIndex.text = StringUtils.numberIndexToEnIndex(index + 1)
            var isContainsPinyin = false
            // Text containing both ≤ and ≥ is split by TextUtil().splitLines into its two parts
            // and shown through the pinyin view instead of tvChoice.
            if (data.w?.contains("≤") == true && data.w?.contains("≥") == true) {
                isContainsPinyin = true
            }
            if (isContainsPinyin) {
                val textSegmentParse = TextUtil().splitLines(data.w ?: "")
                val tvPinyinTextView = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                tvPinyinTextView.apply {
                    pinyin = textSegmentParse.first
                    hanzi = textSegmentParse.second
                    maxWidth = screenWidth() - getDp(100)
                }
                tvPinyinTextView.setGone(true)
                tvChoice.setGone(false)
            } else {
                tvChoice.text = data.w
            }
            // Keeps the option text 100dp narrower than the screen.
            tvChoice.maxWidth = screenWidth() - getDp(100)
            tvChoiceCn.text = "译：${data.w_cn}"
            tvChoiceCn.setGone(isShowCn && !data.w_cn.isNullOrBlank())
            val delegate = rtvIndex.delegate
            // An unselected choice never shows a result icon and gets black text, with a
            // transparent background and a black stroke.
            if (!data.select) {
                ivResult.setVisible(false)
                delegate.setBackgroundColor(Color.parseColor("#00000000"))
                delegate.setStrokeColor(Color.parseColor("#000000"))
                rtvIndex.setTextColor(Color.parseColor("#000000"))
                tvChoice.setTextColor(Color.parseColor("#000000"))
                if (isContainsPinyin) {
                    itemView.findViewById<PinyinTextView>(R.id.tvPy).setColor(Color.parseColor("#000000"))
                }
            } else {
                rtvIndex.setTextColor(Color.parseColor("#FFFFFF"))
                // A selected option after submit or in review gets its icon and colors from the
                // option's isRight. A selected option before that gets only the plain selected
                // color, with no verdict.
                if (isClicked || isRight) {
                    if (isContainsPinyin) {
                        // Pulls the result icon 4dp closer when it sits next to the pinyin view.
                        val errLay = ivResult.layoutParams as ConstraintLayout.LayoutParams
                        errLay.marginStart = -getDp(4)
                        ivResult.layoutParams = errLay
                        itemView.findViewById<PinyinTextView>(R.id.tvPy).setColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    }
                    ivResult.setVisible(true)
                    ivResult.setImageResource(if (data.isRight) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error)
                    delegate.setBackgroundColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    delegate.setStrokeColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    tvChoice.setTextColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                } else {
                    delegate.setBackgroundColor(Color.parseColor("#68BBC9"))
                    delegate.setStrokeColor(Color.parseColor("#68BBC9"))
                    tvChoiceCn.setTextColor(Color.parseColor("#68BBC9"))
                    tvChoice.setTextColor(Color.parseColor("#68BBC9"))
                    if (isContainsPinyin) {
                        itemView.findViewById<PinyinTextView>(R.id.tvPy).setColor(Color.parseColor("#68BBC9"))
                    }
                }
            }
        }
    }

    /**
     * Binds a type-1 choice question: mark button, word-voice button, title (optionally as
     * per-character tags or pinyin), the inner option list, answer and explanation. selectIndex
     * here is the 0-based position tapped, and -1 means unanswered.
     */
    class ChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_choice) {

        override fun convert(data: EnHearingChoiceQuestionModel) {
            val mId = data.id
            val mWordId = data.word_id

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val rvChoices = itemView.findViewById<RecyclerView>(R.id.rvChoices)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            val ivSound = itemView.findViewById<AppCompatImageView>(R.id.ivSound)
            val rtvMark = itemView.findViewById<TextView>(R.id.rtvNotSure)
            val fragment = mBaseV as? EnHearingExamFragment
            val type = fragment?.typeId
            // 类型为1或2时用英文样式，否则用中文样式
            val isCR = type == 1 || type == 2
            // isCR is true for types 1 and 2, which use the en drawables; other types use the cn
            // ones.
            logE("updateMark ChoiceQuestionHolder id:$mId mark:${data.mark}")

            // A question marked earlier shows the marked background in its type's style when
            // bound.
            if (data.mark == 1) {
                if (isCR) {
                    rtvMark.setBackgroundResource(R.drawable.rounded_textview_en)
                } else {
                    rtvMark.setBackgroundResource(R.drawable.rounded_textview_cn)
                }
                rtvMark.requestLayout()
            }
            // Other types tint the sound icon with cn_color. The drawable is mutated first, so the
            // tint does not spill into other users of the same resource.
            if (!isCR) {
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
                val color = ContextCompat.getColor(mContext, R.color.cn_color)
                val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                val drawable = ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.mipmap.ic_hearing_sound,
                    null
                )?.mutate()
                drawable?.colorFilter = colorFilter
                ivSound.setImageDrawable(drawable)
            }

            // The voice button appears only for a positive word_id and plays through the
            // fragment's play method, which finds a URL only when loadVoices returned a voice with
            // that id.
            if (mWordId > 0) {
                ivSound.setGone(true)
                ivSound.delayClick {
                    (mBaseV as? EnHearingExamFragment)?.play(data.word_id)
                }
            }
            // Toggles mark between 0 and 1, restyles the button and posts the new value through
            // markNotSure.
            rtvMark.delayClick {
                //选中时更改显示效果
                if (data.mark == 1) {
                    //点击取消
                    data.mark = 0
                    rtvMark.setBackgroundResource(R.drawable.rounded_textview)
                } else {
                    //点击标记
                    data.mark = 1
                    if (isCR) {
                        rtvMark.setBackgroundResource(R.drawable.rounded_textview_en)
                    } else {
                        rtvMark.setBackgroundResource(R.drawable.rounded_textview_cn)
                    }
                }
                (mBaseV as? EnHearingExamFragment)?.markNotSure(data.id, data.mark)
            }

            //题目图
            ivTitleImg.setGone(!data.title_img.isNullOrBlank())

            if (!data.title_img.isNullOrBlank()) ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)

            // When red is 1, each title character becomes a tag, flagged when its 1-based position
            // is listed in right_indexs. For example, title "abcd" with "2,4" flags b and d.
            if (data.red == 1) {
                val rightIndexs = data.right_indexs
                if (rightIndexs != null) {
                    val rights = data.title?.toCharArray()
                    val wordList = arrayListOf<StringModel>()
                    val right2List = rightIndexs.split(",").map { it.toInt() }
                    var index = 0
                    rights?.forEach {
                        index += 1
                        wordList.add(StringModel(it.toString(), right2List.contains(index)))
                    }
                    val rvTitle = itemView.findViewById<RecyclerView>(R.id.rvTitle)
                    rvTitle.run {
                        layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                        adapter = createBaseAdapter {
                            val typeClass = ReflectUtils.getTypeClass(WordHolder::class.java, HolderData::class.java)
                            if (typeClass != null) {
                                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), WordHolder::class.java)
                            }
                            setNewData(wordList as List<HolderData>?)
                        }
                    }

                    val tvPy = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                    rvTitle.setGone(true)
                    tvPy.setGone(false)
                    tvTitle.setGone(false)
                }
            } else {
                // Otherwise a title holding both ≤ and ≥ goes through the pinyin view, and any
                // other title is shown as plain text.
                if (data.title?.contains("\u2264") == true) {
                    if (data.title?.contains("\u2265") == true) {
                        val matchResult = TextUtil().splitLines(data.title ?: "")
                        val tvPy = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                        tvPy.setPinyin(matchResult.first)
                        tvPy.setHanzi(matchResult.second)
                        tvPy.requestLayout()
                        tvPy.setGone(true)
                        tvTitle.setGone(false)
                    } else {
                        tvTitle.text = data.title
                    }
                } else {
                    tvTitle.text = data.title
                }
            }
            tvTitleCn.text = "译：" + data.title_cn
            //解析
            tvExplain.text = data.explain
            //翻译
            val isInChoice = fragment?.isTranslateOpen == true
            tvTitleCn.setGone(isInChoice && !data.title_cn.isNullOrBlank())

            //标题在播放,图标变色
            val resId = if (data.isReading && !data.title.isNullOrBlank())
                R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) R.color.en_color2 else R.color.black
                )
            )

            // The explanation and divider show only after submit or in review, once an option has
            // been picked and there is explanation text.
            val needExplain = (fragment?.isReviewMode == true || fragment?.isSubmitted == true) &&
                    data.selectIndex != -1 && !data.explain.isNullOrBlank()
            tvExplain.setGone(needExplain)

            val needShowLine = (fragment?.isReviewMode == true || fragment?.isSubmitted == true) &&
                    data.selectIndex != -1 && !data.explain.isNullOrBlank()
            vLine.setGone(needShowLine)

            // The right answer letter from right_index shows under the same condition.
            if ((fragment?.isReviewMode == true || fragment?.isSubmitted == true) && data.selectIndex != -1) {
                tvAnswer.text = "答案：${StringUtils.numberIndexToEnIndex(data.right_index)}"
                tvAnswer.setGone(true)
            } else {
                tvAnswer.setGone(false)
            }
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            rvChoices.adapter = createBaseAdapter {
                val typeClass = ReflectUtils.getTypeClass(ChoiceItemHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ChoiceItemHolder::class.java)
                }
                setNewData(data.exam_choice)
                // The tap handler rereads the flags on every tap. Here isReviewMode holds
                // isSubmitted and isEnCRMode holds the review flag. Taps are ignored after submit
                // and on the option that is already selected.
                setOnItemClickListener { _, _, position ->
                    val hostFragment = this@ChoiceQuestionHolder.mBaseV as? EnHearingExamFragment
                    val isReviewMode = hostFragment?.isSubmitted ?: false
                    val isEnCRMode =
                        (this@ChoiceQuestionHolder.mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false
                    if (!isReviewMode) {
                        val choiceItem = getItem(position) as? EnHearingExamChoiceBean
                            ?: return@setOnItemClickListener
                        if (choiceItem.select) return@setOnItemClickListener
                        // Records the answer: commit, the 0-based position and the option's
                        // isRight.
                        data.commit = true
                        data.selectIndex = position
                        data.isRight = choiceItem.isRight
                        if (isEnCRMode) {
                            if (data.isRight) {
                                (this@ChoiceQuestionHolder.mBaseV as? EnHearingExamFragment)
                                    ?.playEffectSound(R.raw.success2)
                            } else {
                                (this@ChoiceQuestionHolder.mBaseV as? EnHearingExamFragment)
                                    ?.playEffectSound(R.raw.fail2)
                            }
                        }
                        //选中对应的选项
                        data.exam_choice?.forEachIndexed { index, choice ->
                            when (index != position && choice.select) {
                                // Deselects any other selected option and selects the tapped one,
                                // rebinding only the options that changed.
                                true -> {
                                    choice.select = false
                                    notifyItemChanged(index)
                                }

                                false -> {
                                    if (index == position) {
                                        choice.select = true
                                        notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                        //展示答案&解析
                        if (isEnCRMode) {
                            // Review mode reveals the answer and the explanation directly in this
                            // row, without a full rebind.
                            tvAnswer.text = "答案：${StringUtils.numberIndexToEnIndex(data.right_index)}"
                            tvAnswer.setGone(true)
                            tvExplain.setGone(data.explain.isNullOrBlank().not())
                        }
                    }
                }
            }
            // 下一项存在且不是模块标题时显示虚线
            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            // Finds this row by indexOf and looks at the next row. The dotted divider shows only
            // when a next row exists and is not a block header.
            val posOfCurrentHD = mBaseAdapter?.data?.indexOf(data)
            val nextHolderData = posOfCurrentHD?.plus(1)?.let {
                mBaseAdapter?.data?.safeGet(it)
            }
            val showDottedLine = nextHolderData != null && nextHolderData !is EnHearingBlockModel
            vDottedLine.setGone(showDottedLine)
        }
    }

    /**
     * Renders one title character tag for the red-title layout of ChoiceQuestionHolder.
     */
    class WordHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(
        viewGroup,
        R.layout.item_en_hearing_title_word
    ) {
        override fun convert(data: StringModel) {
            itemView.findViewById<TextView>(R.id.tvWordSingle).text = data.text
            val vTitleIndex = itemView.findViewById<View>(R.id.rtvMarkIndex)
            // The marker view shows for characters whose position was listed in right_indexs.
            vTitleIndex.setVisible(data.select)
        }

    }

    // Binds one wrong-question row: title, translation, explanation and divider lines
    class HearingErrorQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingErrorQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_error) {
        override fun convert(data: EnHearingErrorQuestionModel) {
            // showAnswer holds the review flag, showTranslation the toggle and showExplain
            // isSubmitted.
            val showAnswer = (mBaseV as? EnHearingExamFragment)?.isReviewMode?:false
            val showTranslation = (mBaseV as? EnHearingExamFragment)?.isTranslateOpen?:false
            val showExplain = (mBaseV as? EnHearingExamFragment)?.isSubmitted?:false

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            //解析
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            itemView.findViewById<ImageView>(R.id.ivTitleImg).apply {
                setGone(!data.title_img.isNullOrBlank())
                if (!data.title_img.isNullOrBlank()) {
                    loadUrl(data.title_img, 0, 0, 0, false)
                }
            }
            tvTitle.text = data.title
            tvTitleCn.text = "译：${data.title_cn}"
            tvExplain.text = data.explain

            tvTitleCn.setGone(showTranslation && !data.title_cn.isNullOrBlank())
            val drawable = if (data.isReading && !data.title.isNullOrBlank()) {
                R.mipmap.ic_voice_en
            } else {
                0
            }
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                drawable, 0, 0, 0
            )
            val color = ContextCompat.getColor(
                App.instance,
                if (data.isReading) R.color.en_color2 else R.color.black
            )
            tvTitle.setTextColor(color)

            // The explanation shows after submit or in review even when it is empty, while the
            // divider also needs non-blank text.
            tvExplain.setGone(showExplain||showAnswer)
            vLine.setGone((showExplain||showAnswer)&&!data.explain.isNullOrBlank())

            val dotView = itemView.findViewById<View>(R.id.vDottedLine)
            // The dotted line hides before a block header or at the end of the list.
            val position = mBaseAdapter?.data?.indexOf(data) ?: 0
            val nextData = mBaseAdapter?.data?.safeGet(position + 1)
            if (nextData == null || nextData is EnHearingBlockModel) {
                // 最后一个item
                dotView.setGone(false)
            } else {
                dotView.setGone(true)
            }

        }

    }

    /**
     * 多选题列表项
     */
    class MultipleChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingMultipleChoiceQuestionModel>(
            viewGroup,
            R.layout.item_en_hearing_exam_question_choice
        ) {
        /**
         * Binds a type-7 multiple choice question. selectIndexs holds the 1-based positions
         * currently chosen, in tap order.
         */
        override fun convert(model: EnHearingMultipleChoiceQuestionModel) {
            val vFragment = mBaseV as? EnHearingExamFragment
            val commited = vFragment?.isSubmitted ?: false
            val isExpanded = vFragment?.isTranslateOpen ?: false
            val isReviewMode = vFragment?.isReviewMode ?: false
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val rvChoices = itemView.findViewById<RecyclerView>(R.id.rvChoices)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitlePic = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            ivTitlePic.setGone(!model.title_img.isNullOrBlank())
            if (!model.title_img.isNullOrBlank()) {
                ivTitlePic.loadUrl(model.title_img, 0, 0, 0, false)
            }
            tvTitle.text = model.title
            tvTitleCn.text = "译：${model.title_cn}"
            tvExplain.text = model.explain
            tvTitleCn.setGone(isExpanded && !model.title_cn.isNullOrBlank())
            val drawable =
                if (model.isReading && !model.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                0,
                0,
                0
            )
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (model.isReading) R.color.en_color2 else R.color.black
                )
            )
            // The explanation and divider need submit or review, at least one pick and explanation
            // text.
            tvExplain.setGone((isReviewMode || commited) && (model.selectIndexs?.size ?: 0) > 0 && !model.explain.isNullOrBlank())
            vLine.setGone((isReviewMode || commited) && (model.selectIndexs?.size ?: 0) > 0 && !model.explain.isNullOrBlank())

            val correctAnswers = model.right_indexs?.split(",")

            // 已作答时显示正确答案
            if ((isReviewMode || commited) && (model.selectIndexs?.size ?: 0) > 0) {
                // Lists the right letters from right_indexs, skipping parts that are not numbers,
                // so "1,3" gives the letters for 1 and 3.
                val selectList = StringBuilder()
                selectList.append("答案：")
                correctAnswers?.forEach {
                    it.toIntOrNull()?.let { it1 ->
                        selectList.append(StringUtils.numberIndexToEnIndex(it1))
                    }
                }
                tvAnswer.text = selectList.toString()
                tvAnswer.setGone(true)
            } else {
                tvAnswer.setGone(false)
            }

            // A local extension that fills the inner adapter: it registers ChoiceItemHolder, shows
            // the choices and installs the toggle handler.
            fun BaseAdapter.bindChoiceAdapter() {
                // 注册选项的 holder 类型
                val typeClass = ReflectUtils.getTypeClass(ChoiceItemHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    this.holderManager.mItemType2Holder.put(
                        typeClass.name.hashCode(), ChoiceItemHolder::class.java
                    )
                }
                this.setNewData(model.exam_choice)
                // 点击事件切换选项的选中状态
                this.setOnItemClickListener { _, _, position ->
                    // 已提交后不允许修改选择
                    val committed = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
                    val isReviewMode = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false

                    // Taps are ignored after submit, reading the flag at tap time.
                    if (!committed) {
                        // 将当前 item 转为 EnHearingExamChoiceBean
                        val currentItem = this.getItem(position) as? EnHearingExamChoiceBean
                        if (currentItem != null) {
                            // 统一为多选，若当前未选中，则设为选中；若已选中，则取消选择
                            currentItem.select = !currentItem.select

                            if (model.selectIndexs == null) {
                                model.selectIndexs = ArrayList()
                            }
                            if (currentItem.select) {
                                // Adds or removes the 1-based position. remove takes the value,
                                // not an index.
                                model.selectIndexs?.add(position + 1)
                            } else {
                                model.selectIndexs?.remove(position + 1)
                            }
                            // 更新提交状态（至少选择一个）
                            model.commit = (model.selectIndexs?.size ?: 0) > 0
                            // 计算当前选择是否正确（若当前有选中任何错误选项，则为错误）
                            var hasWrongSelection = false
                            // isRight is true when no chosen position lies outside right_indexs,
                            // so a subset of the right options already counts. With "1,3", picking
                            // 1 alone is right and picking 1 and 2 is wrong. A null right_indexs
                            // makes any pick right.
                            model.selectIndexs?.forEach {
                                if (correctAnswers != null && !correctAnswers.contains(it.toString())) {
                                    hasWrongSelection = true
                                    return@forEach
                                }
                            }
                            model.isRight = !hasWrongSelection
                            // Only the tapped option is rebound, since the others keep their
                            // state.
                            this.notifyItemChanged(position)

                            // 回顾模式下立即播放对错音效并显示答案
                            if (isReviewMode) {
                                // Review mode plays the effect and reveals the answer and the
                                // explanation at once.
                                if (model.isRight) {
                                    (mBaseV as? EnHearingExamFragment)?.let {
                                        it.playEffectSound(
                                            R.raw.success2
                                        )
                                    }
                                } else {
                                    (mBaseV as? EnHearingExamFragment)?.let {
                                        it.playEffectSound(
                                            R.raw.fail2
                                        )
                                    }
                                }
                                if ((model.selectIndexs?.size ?: 0) > 0) {
                                    val selectList = StringBuilder()
                                    selectList.append("答案：")
                                    correctAnswers?.forEach {
                                        it.toIntOrNull()?.let { it1 ->
                                            selectList.append(StringUtils.numberIndexToEnIndex(it1))
                                        }
                                    }
                                    tvAnswer.text = selectList.toString()
                                    tvAnswer.setGone(true)
                                    tvExplain.setGone(!model.explain.isNullOrBlank())
                                }
                            }
                        }
                    }
                }
            }
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            rvChoices.adapter = createBaseAdapter { bindChoiceAdapter() }

            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)

            // The dotted line shows before any next row that is not a block header.
            val nextItem = mBaseAdapter?.data?.safeGet((mBaseAdapter?.data?.indexOf(model) ?: 0) + 1) as? HolderData
            vDottedLine.setGone(nextItem !is EnHearingBlockModel && nextItem != null)

            val typeId2 = vFragment?.typeId
            if (!(typeId2 == 1 || typeId2 == 2)) {
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent).setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.hearing_cn_bg)
                )
            }
        }
    }

    /**
     * Binds a type-11 word-order question. The title's (n) markers become slots filled with the
     * words picked from the shuffled list, in pick order. selectIndexs holds 1-based positions
     * into shuffle_words in that same order.
     */
    class OrderChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<OrderChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_choice) {
        /**
         * The binding is created once per holder over its itemView.
         */
        private val binding = ItemEnHearingExamQuestionChoiceBinding.bind(itemView)
        override fun convert(data: OrderChoiceQuestionModel) = with(data) {
            var isImmediatelyItem = false
            var isHideExplain = false
            mBaseV?.let {
                val fragment = (it as? EnHearingExamFragment)
                // isImmediatelyItem holds isSubmitted and isHideExplain holds the translation
                // toggle.
                isImmediatelyItem = fragment?.isSubmitted ?: false
                isHideExplain = fragment?.isTranslateOpen ?: false
            }
            val isReview = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false
            val tvTitle = binding.tvTitle
            val tvTitleCn = binding.tvTitleCn
            val rvChoices = binding.rvChoices
            val tvUseAnswer = binding.tvUseAnswer
            val tvAnswer = binding.tvAnswer
            val vLine = binding.vLine
            val tvExplain = binding.tvExplain
            val ivTitleImg = binding.ivTitleImg
            ivTitleImg.setGone(!title_img.isNullOrBlank())
            if (!title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(title_img, 0, 0, 0, false)
            }
            // 题目中的 (数字) 替换为填空占位
            val fillTitle = title?.replace("\\((\\d+)\\)".toRegex(), "【fill】")
            // Draws the title with its slots filled from the current picks.
            holderView(fillTitle ?: "", data, tvTitle)
            val ivSound = binding.ivSound
            val rtvNotSure = binding.rtvNotSure
            val responseType = (mBaseV as? EnHearingExamFragment)?.typeId
            val isIdentify = responseType == 1 || responseType == 2
            // A marked question shows the marked background in its type's style.
            if (mark == 1) {
                if (isIdentify)
                    rtvNotSure.setBackgroundResource(R.drawable.rounded_textview_en)
                else rtvNotSure.setBackgroundResource(R.drawable.rounded_textview_cn)
            }
            if (!isIdentify) {
                binding.llParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
                val mutate = ContextCompat.getColor(mContext, R.color.cn_color)
                val colorFilter = PorterDuffColorFilter(mutate, PorterDuff.Mode.SRC_IN)
                val drawable = ResourcesCompat.getDrawable(mContext.resources, R.mipmap.ic_hearing_sound, null)?.mutate()
                drawable?.colorFilter = colorFilter
                ivSound.setImageDrawable(drawable)
            }
            if (word_id > 0) {
                ivSound.setGone(true)
                ivSound.delayClick { (mBaseV as? EnHearingExamFragment)?.play(word_id) }
            }
            // Toggles mark between 0 and 1 and posts it through markNotSure, as in
            // ChoiceQuestionHolder.
            rtvNotSure.delayClick {
                if (mark == 1) {
                    mark = 0
                    rtvNotSure.setBackgroundResource(R.drawable.rounded_textview)
                } else {
                    mark = 1
                    if (isIdentify) rtvNotSure.setBackgroundResource(R.drawable.rounded_textview_en)
                    else rtvNotSure.setBackgroundResource(R.drawable.rounded_textview_cn)
                }
                (mBaseV as? EnHearingExamFragment)?.markNotSure(this.id, mark)
            }
            tvTitleCn.text = "译：" + title_cn
            tvExplain.text = explain
            tvTitleCn.setGone(isHideExplain && !title_cn.isNullOrBlank())
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (isReading && !title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0, 0, 0
            )
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (isReading) R.color.en_color2 else R.color.black
                )
            )
            tvExplain.setGone(
                (isReview || isImmediatelyItem) && (selectIndexs?.size ?: 0) > 0 && !explain.isNullOrBlank()
            )
            vLine.setGone((isReview || isImmediatelyItem) && (selectIndexs?.size ?: 0) > 0 && !explain.isNullOrBlank())
            // Recomputes commit and isRight for the current picks on every bind, without any
            // sound.
            updateResult(isReview, isImmediatelyItem, this, tvAnswer, tvUseAnswer, tvExplain, false)
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            // No item animator, so renumbering several options rebinds them without animation.
            rvChoices.itemAnimator = null

            rvChoices.adapter = createBaseAdapter {
                // 注册选项对应的 holder
                val typeClass = ReflectUtils.getTypeClass(SortChoiceItemHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), SortChoiceItemHolder::class.java)
                }
                setNewData(exam_choice)
                setOnItemClickListener { _, _, position ->
                    val fragment = this@OrderChoiceQuestionHolder.mBaseV as? EnHearingExamFragment
                    val isImmediatelyItem = fragment?.isSubmitted ?: false
                    val isReview = fragment?.isReviewMode ?: false
                    // Taps are ignored after submit.
                    if (isImmediatelyItem) return@setOnItemClickListener
                    val item = getItem(position) as? EnHearingExamChoiceBean ?: return@setOnItemClickListener
                    item.select = !(item.select)
                    if (selectIndexs == null) {
                        selectIndexs = arrayListOf()
                    }
                    // A newly picked choice gets the next order number.
                    if (item.select) {
                        selectIndexs?.add(position + 1)
                        item.selectIndex = selectIndexs?.size
                    } else {
                        // 如果用户取消选择，移除该项并更新序号
                        selectIndexs?.remove(position + 1)
                        // On unpick, the value is removed and the remaining picked choices are
                        // renumbered by their place in selectIndexs. Picks [2,3,1] minus 3 leave
                        // [2,1], so the choice at position 2 becomes number 1 and the one at
                        // position 1 becomes number 2.
                        exam_choice?.forEachIndexed { index, choice ->
                            //判断是否选择,获取对应的角标
                            if (selectIndexs?.contains(index + 1) == true) {
                                choice.selectIndex = selectIndexs?.indexOf(index + 1).let { it?.plus(1) }
                                notifyItemChanged(index)
                            }
                        }
                    }

                    // Redraws the title slots, then updates the result with sound allowed, since
                    // this is a tap.
                    holderView(fillTitle ?: "", data, tvTitle)
                    item.isRight = true
                    notifyItemChanged(position)
                    // 更新提交状态
                    commit = (selectIndexs?.size ?: 0) > 0
                    updateResult(isReview, false, data, tvAnswer, tvUseAnswer, tvExplain, true)
                }
            }

            val vDottedLine = binding.vDottedLine
            val lastItem = mBaseAdapter?.getData()?.indexOf(this) ?: 0
            val lastData: HolderData? = mBaseAdapter?.getData()?.safeGet(lastItem + 1)
            if (lastData == null || lastData is EnHearingBlockModel) {
                vDottedLine.setGone(false)
            } else {
                vDottedLine.setGone(true)
            }
        }

        private fun updateResult(
            isReview: Boolean,
            isImmediatelyItem: Boolean,
            item: OrderChoiceQuestionModel,
            tvAnswer: TextView,
            tvUseAnswer: TextView,
            tvExplain: TextView,
            isFromClick: Boolean,
        ) {
            if (item.selectIndexs?.size != item.right_words?.size) {
                tvAnswer.setGone(false)
                tvUseAnswer.setGone(false)
                tvExplain.setGone(false)
                item.commit = false
                return
            }
            item.commit = true
            // 构建正确答案字符串
            val answer = StringBuilder()
            item.right_words?.forEach {
                if (answer.isNotEmpty()) {
                    answer.append(" ") // 添加空格
                }
                answer.append(it)
            }

            // 构建用户选择的答案字符串
            val userAnswer = StringBuilder()
            item.selectIndexs?.forEach {
                val index = it.toInt()
                if (userAnswer.isNotEmpty()) {
                    userAnswer.append(" ") // 添加空格
                }
                userAnswer.append(item.shuffle_words?.get(index.minus(1)))
            }
            item.isRight = answer.toString() == userAnswer.toString()
            // The effect plays only for a tap in review mode, never on bind.
            if (isFromClick && isReview) {
                (mBaseV as? EnHearingExamFragment)?.apply {
                    if (item.isRight) {
                        playEffectSound(R.raw.success2)
                    } else
                        playEffectSound(R.raw.fail2)
                }
            }
            // 显示正确答案和用户答案,解析
            if ((isReview || isImmediatelyItem) && (item.selectIndexs?.size ?: 0) > 0) {
                // After submit or in review, the verdict icon, both answer lines and the
                // explanation show.
                val drawableRes = if (item.isRight) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                tvUseAnswer.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, drawableRes, 0
                )
                tvAnswer.text = "答案：$answer"
                tvAnswer.setGone(true)
                tvUseAnswer.text = "用户答案：$userAnswer"
                tvUseAnswer.setGone(true)
                tvExplain.setGone(!item.explain.isNullOrBlank())
            } else {
                tvAnswer.setGone(false)
                tvUseAnswer.setGone(false)
                tvExplain.setGone(false)
            }
        }

        // 按作答情况为每个填空着色：未答完为提示色，答完后对为正确色、错为错误色
        private fun holderView(title: String?, item: OrderChoiceQuestionModel, textView: TextView) {
            // Splits the title at its slots. Slot k shows the k-th picked word in brackets, or its
            // number k+1 while still unpicked. Only once every slot is picked does each slot get
            // the right or wrong color, by comparing with right_words at that index; before that,
            // all slots use the hint color.
            val res = ContextCompat.getColor(mContext, R.color.hint_text)
            val answerRes = ContextCompat.getColor(mContext, R.color.word_right_color)
            val errorRes = ContextCompat.getColor(mContext, R.color.word_error_color)

            val spannableString = SpannableStringBuilder()
            val parts = title?.split("【fill】") ?: arrayListOf<String>()
            var startIndex = 0
            // parts has one more element than there are slots, so the last part is appended after
            // the loop. A title without slots is shown unchanged.
            for (index in 0 until parts.size - 1) {
                spannableString.append(parts[index])
                startIndex += parts[index].length

                // 替换中括号中的数字
                val word = if ((item.selectIndexs?.size ?: 0) >= index + 1) {
                    val index1 = item.selectIndexs?.get(index) ?: 1
                    "【${item.shuffle_words?.get(index1.minus(1))}】"
                } else
                    "【${index + 1}】"
                spannableString.append(word)
                if (item.selectIndexs?.size == item.right_words?.size) {
                    val index1 = item.selectIndexs?.get(index) ?: 1
                    if (item.right_words?.get(index) == item.shuffle_words?.get(index1.minus(1))) {
                        // 答对的填空用正确色
                        spannableString.setSpan(
                            ForegroundColorSpan(answerRes), startIndex, spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannableString.setSpan(
                            ForegroundColorSpan(errorRes), startIndex, spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    spannableString.setSpan(
                        ForegroundColorSpan(res), startIndex, spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // startIndex follows the builder's length, so the next span starts right after
                // this slot.
                startIndex += word.length
            }
            spannableString.append(parts.last())
            textView.text = spannableString
        }
    }

    class PictureBlankQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingPictureBlankQuestionModel>(
            viewGroup,
            R.layout.item_en_hearing_exam_question_picture_blank
        ) {
        /**
         * Binds a type-5 picture blank: one EditText answer, checked against the first right word
         * with case ignored.
         */
        override fun convert(model: EnHearingPictureBlankQuestionModel) {
            val baseV = mBaseV as? EnHearingExamFragment
            val isAnswerMode = baseV?.isSubmitted ?: false
            val isTranslationShown = baseV?.isTranslateOpen ?: false
            val isSoundOn = baseV?.isReviewMode ?: false

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            val etAnswer = itemView.findViewById<EditText>(R.id.etAnswer)
            val rflPicture = itemView.findViewById<RadiusFrameLayout>(R.id.rflPicture)
            val ivPicture = itemView.findViewById<ImageView>(R.id.ivPicture)
            val ivResult = itemView.findViewById<ImageView>(R.id.ivResult)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)

            // 标题图
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            ivTitleImg.setGone(!(model.title_img == null || model.title_img?.isBlank() == true))
            if (model.title_img?.isBlank() == false)
                ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)

            tvTitle.text = model.title
            tvTitleCn.text = "译：${model.title_cn}"
            tvExplain.text = model.explain

            // The answer line always holds the first right word and is shown only under the
            // condition below.
            tvAnswer.text = "答案：${model.right_words?.safeGet(0)}"

            tvTitleCn.setGone(isTranslationShown && model.title_cn?.isBlank() == false)

            // The answer shows after submit or in review once something has been typed.
            tvAnswer.setGone((isSoundOn || isAnswerMode) && !model.userAnswer.isBlank())

            val resId = if (model.isReading && model.title?.isBlank() == false) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (model.isReading) R.color.en_color2 else R.color.black
                )
            )

            (etAnswer.tag as? TextWatcher)?.let { etAnswer.removeTextChangedListener(it) }
            // The previous watcher, kept in the tag, is removed first, so writing this model's
            // text into a recycled view does not update the model that view showed before.
            etAnswer.setText(model.userAnswer)
            // 需要判断对错
            if ((isAnswerMode || isSoundOn) && model.userAnswer.isBlank().not()) {
                // The comparison ignores case, so "Apple" against "apple" counts as right.
                val right = model.right_words?.safeGet(0).orEmpty().lowercase() == model.userAnswer.lowercase()
                val radiusColor = Color.parseColor(if (right) "#7BCC8C" else "#F26C6C")
                rflPicture.delegate.setStrokeColor(radiusColor)
                ivResult.setVisible(true)
                ivResult.setImageResource(
                    if (right) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                )
            }

            val exam_choice = model.exam_choice?.safeGet(0)
            ivPicture.setGone(!(exam_choice?.url == null || exam_choice?.url?.isBlank() == true))
            if (exam_choice?.url?.isBlank() == false) {
                // 加载图片
                ivPicture.loadUrl(exam_choice?.url, 0, 0, 0, false)
            }

            // The new watcher is kept in the tag for the next bind to remove.
            etAnswer.tag = etAnswer.doAfterTextChanged afterTextChanged@{
                val txt = etAnswer.text.toString()
                model.userAnswer = txt
                // Clearing the text marks the row as unanswered and removes any verdict styling.
                if (txt.isBlank()) {
                    model.commit = false
                    model.isRight = false
                    ivResult.setVisible(false)
                    rflPicture.delegate.setStrokeColor(Color.parseColor("#00000000"))
                } else {
                    // Without right words the text is stored, but commit and isRight stay as they
                    // were.
                    val right_words = model.right_words ?: return@afterTextChanged
                    val x = right_words.safeGet(0) ?: return@afterTextChanged
                    val fragment = mBaseV as? EnHearingExamFragment
                    val isAnswerMode = fragment?.isSubmitted ?: false
                    val isSoundOn = fragment?.isReviewMode ?: false
                    val right = x.lowercase() == txt.lowercase()
                    model.commit = true
                    model.isRight = right
                    // Review mode plays the effect on every change to non-blank text.
                    if (isSoundOn) {
                        if (model.isRight) {
                            fragment?.playEffectSound(R.raw.success2)
                        } else {
                            fragment?.playEffectSound(R.raw.fail2)
                        }
                    }
                    // Verdict styling and the answer appear after submit or in review; otherwise
                    // only the plain answered stroke shows.
                    if (isSoundOn || isAnswerMode) {
                        val radiusColor = Color.parseColor(if (right) "#7BCC8C" else "#F26C6C")
                        rflPicture.delegate.setStrokeColor(radiusColor)
                        ivResult.setVisible(true)
                        ivResult.setImageResource(
                            if (right) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                        )
                        // 显示解析
                        tvAnswer.setGone(true)
                        tvExplain.setGone(!model.explain.isNullOrBlank())
                    } else {
                        rflPicture.delegate.setStrokeColor(Color.parseColor("#68BBC9"))
                    }

                }
            }

            tvExplain.setGone(
                (isSoundOn || isAnswerMode) &&
                        !model.userAnswer.isBlank() &&
                        model.explain?.isBlank() == false
            )

            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            val index = mBaseAdapter?.data?.run {
                indexOf(model)
            } ?: 0
            val nextItem =
                mBaseAdapter?.data?.run { this.safeGet(index + 1) as HolderData? }
            // The dotted line shows before any next row that is not a block header.
            if (nextItem != null && nextItem !is EnHearingBlockModel) {
                vDottedLine.setGone(true)
            } else {
                vDottedLine.setGone(false)
            }

            val typeId = baseV?.typeId
            if (typeId != 1 && typeId != 2) {
                val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                llParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
            }
        }

    }

    /**
     * One picture option in a picture choice question. A selected option shows its verdict only in
     * review mode; otherwise it shows the plain selected color.
     */
    class PictureChoiceItemHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingExamChoiceBean>(viewGroup, R.layout.item_en_hearing_picture_choice) {
        override fun convert(model: EnHearingExamChoiceBean) {
            val baseV = mBaseV as? EnHearingExamFragment
            val isSoundOn = baseV?.isReviewMode ?: false
            val index = mBaseAdapter?.data?.run {
                indexOf(model)
            } ?: 0

            val rtvIndex = itemView.findViewById<RadiusTextView>(R.id.rtvIndex)
            val rflChoice = itemView.findViewById<RadiusFrameLayout>(R.id.rflChoice)
            val ivPicture = itemView.findViewById<ImageView>(R.id.ivChoice)
            val ivResult = itemView.findViewById<ImageView>(R.id.ivResult)

            // The option letter comes from the option's first index in the inner list.
            rtvIndex.text = StringUtils.numberIndexToEnIndex(index + 1)

            // 加载图片
            ivPicture.setGone(!(model.url == null || model.url?.isBlank() == true))
            if (model.url?.isBlank() == false) {
                // 加载图片
                ivPicture.loadUrl(model.url, 0, 0, 0, false)
            }
            val radiusDelegate = rtvIndex.delegate
            if (model.select) {
                // 已选择 选中后固定一种颜色
                rtvIndex.setTextColor(Color.parseColor("#FFFFFF"))
                val radiusColor: Int
                // Only the review flag decides whether the verdict icon appears, so after submit
                // outside review mode a selected picture keeps the plain color.
                if (isSoundOn) {
                    val isRight = model.isRight
                    radiusColor = Color.parseColor(if (isRight) "#7BCC8C" else "#F26C6C")
                    ivResult.setVisible(true)
                    ivResult.setImageResource(
                        if (isRight) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                    )
                } else {
                    radiusColor = Color.parseColor("#68BBC9")
                }
                radiusDelegate.setBackgroundColor(radiusColor)
                radiusDelegate.setStrokeColor(radiusColor)
                rflChoice.delegate.setStrokeColor(radiusColor)
            } else {
                // 未选择
                ivResult.setVisible(false)
                // An unselected option shows a transparent frame and the black index style.
                radiusDelegate.setBackgroundColor(Color.parseColor("#00000000"))
                radiusDelegate.setStrokeColor(Color.parseColor("#000000"))
                rtvIndex.setTextColor(Color.parseColor("#000000"))
                rflChoice.delegate.setStrokeColor(Color.parseColor("#00000000"))
            }

        }

    }

    /**
     * 图片选择题
     */
    class PictureChoiceQuestionHolder(viewGroup : ViewGroup) : BaseHolder<EnHearingPictureChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_choice) {
        /**
         * Binds a type-4 picture choice question, where selectIndex is the 0-based position tapped
         * and -1 means unanswered. Of the flags, readAll holds isSubmitted, withAnswer holds the
         * translation toggle and showAnswer holds the review flag.
         */
        @SuppressLint("SetTextI18n")
        @Suppress("kotlin:S3776")
        override fun convert(model : EnHearingPictureChoiceQuestionModel) {
            val readAll = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
            val withAnswer = (mBaseV as? EnHearingExamFragment)?.isTranslateOpen ?: false
            val showAnswer = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val rvChoices = itemView.findViewById<RecyclerView>(R.id.rvChoices)
            val tvAnswer : TextView = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain : TextView = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            ivTitleImg.setGone(!model.title_img.let { it.isNullOrBlank() })
            if (!model.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
            }
            // A title containing both ≤ and ≥ goes through the pinyin view; otherwise it is shown
            // as plain text.
            if (model.title?.contains("≤") == true && model.title?.contains("≥") == true) {
                val pair = TextUtil().splitLines(model.title ?: "")
                val tvPy = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                tvPy.setPinyin(pair.first)
                tvPy.setHanzi(pair.second)
                tvPy.requestLayout()

                tvPy.setGone(true)
                tvTitle.setGone(false)
            } else {
                tvTitle.text = model.title
            }
            tvTitleCn.text = "译：${model.title_cn}"
            tvExplain.text = model.explain
            tvTitleCn.setGone(withAnswer && !model.title_cn.isNullOrBlank())

            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (model.isReading && !model.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0, 0, 0, 0
            )
            tvTitle.setTextColor(ContextCompat.getColor(App.instance,
                if (model.isReading) R.color.en_color2 else R.color.black))
            // The explanation and divider need submit or review, a pick and explanation text.
            tvExplain.setGone((showAnswer || readAll) && model.selectIndex != -1 && !model.explain.isNullOrBlank())
            vLine.setGone((showAnswer || readAll) && model.selectIndex != -1 && !model.explain.isNullOrBlank())
            // The answer letter stays hidden unless the row is submitted or in review and an
            // option has been picked.
            if (!showAnswer && !readAll || model.selectIndex == -1) {
                tvAnswer.setGone(false)
            } else {
                tvAnswer.text = "答案：${StringUtils.numberIndexToEnIndex(model.right_index)}"
                tvAnswer.setGone(true)
            }

            rvChoices.layoutManager = LinearLayoutManager(mContext)
            rvChoices.adapter = createBaseAdapter {
                // register the option holder under the hash of its data class name
                val typeClass = ReflectUtils.getTypeClass(PictureChoiceItemHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), PictureChoiceItemHolder::class.java)
                }
                setNewData(model.exam_choice)
                // Taps after submit do nothing, and a tap on the already selected picture is
                // ignored.
                setOnItemClickListener { _, _, position ->
                    val readAll = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
                    val showAnswer = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false
                    if (!readAll) {
                        val item = getItem(position) ?: return@setOnItemClickListener
                        if (item is EnHearingExamChoiceBean) {
                            if (!item.select) {
                                // Records commit, the 0-based position and the option's isRight.
                                model.commit = true
                                model.selectIndex = position
                                item.let {
                                    model.isRight = it.isRight
                                }

                                if (showAnswer) {
                                    if (model.isRight) {
                                        ((mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.success2))
                                    } else {
                                        ((mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.fail2))
                                    }
                                }

                                // Keeps exactly one option selected, rebinding the old and the new
                                // option.
                                model.exam_choice?.forEachIndexed { index, d ->
                                    val re = d.let {

                                        it as EnHearingExamChoiceBean
                                    }
                                    if (index != position && re.select) {
                                        re.select = false
                                        notifyItemChanged(index)
                                    } else if (index == position) {
                                        re.select = true
                                        notifyItemChanged(index)
                                    }
                                }

                                // Review mode also reveals the answer letter and the explanation
                                // at once.
                                if (showAnswer) {
                                    model.exam_choice?.safeGet(position)?.let {
                                        it.select = true
                                    }
                                    notifyItemChanged(position)
                                    tvAnswer.text = "答案：${StringUtils.numberIndexToEnIndex(model.right_index)}"
                                    tvAnswer.setGone(true)
                                    tvExplain.setGone(!model.explain.isNullOrBlank())
                                }
                            }
                        }
                    }
                }
            }

            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            val currentIndex = mBaseAdapter?.data?.indexOf(model) ?: 0
            val nextItem = mBaseAdapter?.data?.safeGet(currentIndex + 1) as? HolderData
            if (nextItem == null || nextItem is EnHearingBlockModel) {
                vDottedLine.setGone(false)
            } else {
                vDottedLine.setGone(true)
            }

            // Types other than 1 and 2 get the hearing_cn_bg row background.
            val typeId = (mBaseV as? EnHearingExamFragment)?.typeId

            if (typeId == 1 || typeId == 2){

            }else{
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
            }
        }
    }

    /**
     * Binds a type-6 picture true/false question. selectAnswer is 1 for true, -1 for false and 0
     * while unanswered, and the answer is right when selectAnswer equals right_index.
     */
    class PictureTrueOrFalseQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingPictureTrueOrFalseQuestionModel>(
            viewGroup,
            R.layout.item_en_hearing_exam_question_true_or_false
        ){

        companion object {
            /**
             * Selecting true is ignored after submit or when true is already chosen. Otherwise it
             * stores 1, refreshes the holder, marks the row answered and judges it against
             * right_index. Review mode also plays the effect.
             */
            fun onTrueClick(
                holder: PictureTrueOrFalseQuestionHolder,
                model: EnHearingPictureTrueOrFalseQuestionModel,
                view: View
            ) {
                val timeup = holder.mBaseV as? EnHearingExamFragment
                if ((timeup?.isSubmitted ?: false) || model.selectAnswer == 1) return
                model.selectAnswer = 1
                holder.refresh()
                model.commit = true
                model.isRight = model.selectAnswer == model.right_index
                if ((holder.mBaseV as? EnHearingExamFragment)?.isReviewMode == true) {
                    if (model.isRight) {
                        (holder.mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.success2)
                    } else {
                        (holder.mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.fail2)
                    }
                }
            }

            /**
             * The false counterpart of onTrueClick, stored as -1.
             */
            fun onFalseClick(
                holder: PictureTrueOrFalseQuestionHolder,
                model: EnHearingPictureTrueOrFalseQuestionModel,
                view: View
            ) {
                val timeup = holder.mBaseV as? EnHearingExamFragment
                if ((timeup?.isSubmitted ?: false) || model.selectAnswer == -1) return
                model.selectAnswer = -1
                holder.refresh()
                model.commit = true
                model.isRight = model.selectAnswer == model.right_index

                if ((holder.mBaseV as? EnHearingExamFragment)?.isReviewMode == true) {
                    if (model.isRight) {
                        (holder.mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.success2)
                    } else {
                        (holder.mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.fail2)
                    }
                }
            }
        }

        /**
         * timeup holds isSubmitted, isCnVisible holds the translation toggle and isSubmit holds
         * the review flag.
         */
        override fun convert(model: EnHearingPictureTrueOrFalseQuestionModel) {
            val timeup = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
            val isCnVisible = (mBaseV as? EnHearingExamFragment)?.isTranslateOpen ?: false
            val isSubmit = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false

            // 获取界面元素
            val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            val tvTitleCn: TextView = itemView.findViewById(R.id.tvTitleCn)
            val tvExplain: TextView = itemView.findViewById(R.id.tvExplain)
            val rtvTrue: RadiusTextView = itemView.findViewById(R.id.rtvTrue)
            val rtvFalse: RadiusTextView = itemView.findViewById(R.id.rtvFalse)

            val ivTrueRight: ImageView = itemView.findViewById(R.id.ivTrueRight)
            val ivFalseRight: ImageView = itemView.findViewById(R.id.ivFalseRight)
            val ivPicture: ImageView = itemView.findViewById(R.id.ivPicture)
            val ivTitleImg: ImageView = itemView.findViewById(R.id.ivTitleImg)

            val titleImg = model.title_img

            ivTitleImg.setGone(!(titleImg.isNullOrBlank()))

            titleImg?.let {
                if (it.isNotBlank()) {
                    ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
                }

            }

            tvTitle.text = model.title

            // 翻译
            tvTitleCn.text = "译：${model.title_cn}"
            // 解析
            tvExplain.text = model.explain

            // The picture comes from the first choice's url and is shown only when that url is not
            // blank.
            val imgUrl = model.exam_choice?.safeGet(0)?.url
            ivPicture.setGone(!imgUrl.isNullOrBlank())
            imgUrl?.let {
                if (it.isNotBlank()) {
                    ivPicture.loadUrl(it, 0, 0, 0, false)
                }
            }

            // 判断中文是否显示
            val isTitleCnVisible = isCnVisible && !model.title_cn.isNullOrBlank()
            tvTitleCn.setGone(isTitleCnVisible)

            val titleEn = model.title
            val resId = if (model.isReading && !titleEn.isNullOrBlank()) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (model.isReading) R.color.en_color2 else (R.color.black),
                )
            )

            // 选择对错的点击事件
            rtvTrue.setOnClickListener {
                // The listeners are replaced on every bind, so they always act on the model this
                // row currently shows.
                onTrueClick(this, model, it)
            }
            rtvFalse.setOnClickListener {
                onFalseClick(this, model, it)
            }

            val hintColor = ContextCompat.getColor(App.instance, R.color.hint_text)
            // After submit or in review, the chosen button takes the right or wrong color and
            // icon, and the other button returns to the hint color. Before that, the chosen side
            // is only highlighted, with no verdict.
            if (model.selectAnswer != 0) {
                if (isSubmit || timeup) {
                    // 显示对错
                    val answerColor = Color.parseColor(
                        if (model.selectAnswer == model.right_index) "#7BCC8C"
                        else "#F26C6C"
                    )
                    if (model.selectAnswer == 1) {
                        rtvTrue.delegate.setStrokeColor(answerColor)
                        rtvTrue.setTextColor(answerColor)
                        ivTrueRight.setImageResource(
                            if (model.selectAnswer == model.right_index) R.mipmap.ic_choice_right
                            else R.mipmap.ic_choice_error
                        )

                        rtvFalse.delegate.setStrokeColor(hintColor)
                        rtvFalse.setTextColor(hintColor)
                        ivTrueRight.setGone(true)
                        ivFalseRight.setGone(false)
                    } else {
                        rtvFalse.delegate.setStrokeColor(answerColor)
                        rtvFalse.setTextColor(answerColor)
                        ivFalseRight.setImageResource(
                            if (model.selectAnswer == model.right_index) R.mipmap.ic_choice_right
                            else R.mipmap.ic_choice_error
                        )

                        rtvTrue.delegate.setStrokeColor(hintColor)
                        rtvTrue.setTextColor(hintColor)
                        ivTrueRight.setGone(false)
                        ivFalseRight.setGone(true)

                    }

                } else {
                    // 只显示所选项
                    val answerColor = ContextCompat.getColor(
                        App.instance,
                        if (model.selectAnswer == 1) R.color.en_color2 else R.color.hint_text
                    )
                    val falseColor = Color.parseColor(
                        if (model.selectAnswer == -1) "#68BBC9" else "#999999"
                    )
                    rtvTrue.delegate.setStrokeColor(answerColor)
                    rtvTrue.setTextColor(answerColor)

                    rtvFalse.delegate.setStrokeColor(falseColor)
                    rtvFalse.setTextColor(falseColor)
                }
            } else {
                // 未选过
                rtvTrue.delegate.setStrokeColor(hintColor)
                rtvTrue.setTextColor(hintColor)
                rtvFalse.delegate.setStrokeColor(hintColor)
                rtvFalse.setTextColor(hintColor)
            }

            // 设置解析是否显示
            val hasSelectedAnswer = model.selectAnswer != 0
            // The explanation needs submit or review, an answer and explanation text.
            val isExpanableVisible = (isSubmit || timeup) && hasSelectedAnswer && !model.explain.isNullOrBlank()
            tvExplain.setGone(isExpanableVisible)
            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            val index = mBaseAdapter?.data?.indexOf(model) ?: 0
            val nextData = mBaseAdapter?.data?.safeGet(index + 1)
            if (nextData != null && nextData !is EnHearingBlockModel) { // 后面是下一环节或没有题目时不显示虚线
                vDottedLine.setGone(true)
            } else {
                vDottedLine.setGone(false)
            }

            val examId = (mBaseV as? EnHearingExamFragment)?.typeId
            if (examId == 1 || examId == 2) {

            } else {
                val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                llParent.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.hearing_cn_bg)
                )
            }

        }

    }

    /**
     * Binds a type-9 choice question. selectIndex here is 1-based, with 0 or null meaning
     * unanswered, and answers are judged against the comma list right_indexs.
     */
    class SingleChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingSingleChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_choice) {
        override fun convert(model: EnHearingSingleChoiceQuestionModel) {
            // viewMode holds the review flag and correctMode holds isSubmitted.
            val viewMode = (mBaseV as? EnHearingExamFragment)?.isReviewMode == true
            val showCn = (mBaseV as? EnHearingExamFragment)?.isTranslateOpen == true
            val correctMode = (mBaseV as? EnHearingExamFragment)?.isSubmitted == true
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val rvChoices = itemView.findViewById<RecyclerView>(R.id.rvChoices)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val explain = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)

            ivTitleImg.setGone(!model.title_img.isNullOrBlank())
            if (!model.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
            }

            tvTitle.text = model.title// 朗读题干
            tvTitleCn.text = "译：" + model.title_cn//中文
            explain.text = model.explain// 解析
            tvTitleCn.setGone(showCn && !model.title_cn.isNullOrBlank())
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (model.isReading && !model.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0,
                0,
                0
            )//判空处理
            tvTitle.setTextColor(if (model.isReading) ContextCompat.getColor(App.instance, R.color.en_color2) else ContextCompat.getColor(App.instance, R.color.black))

            // The explanation shows only after submit or in review, for a picked option with
            // explanation text.
            if ((correctMode || viewMode) && (model.selectIndex ?: 0) > 0 && !model.explain.isNullOrBlank()) {
                explain.setGone(true)// 显示解析
            } else {
                explain.setGone(false)
            }

            if ((correctMode || viewMode) && (model.selectIndex ?: 0) > 0 && !model.explain.isNullOrBlank()) {
                vLine.setGone(true)// 显示分界线
            } else {
                vLine.setGone(false)
            }

            // Split once per bind and handed to the tap handler, so both use the same list.
            val rightIndexStrs = model.right_indexs?.split(",")

            //------------开始 选择题的答案显示
            if ((correctMode || viewMode) && (model.selectIndex ?: 0) > 0) {
                // Lists every right letter, skipping parts that are not numbers.
                val answerSb = StringBuilder()
                answerSb.append("答案：")
                rightIndexStrs?.forEach {
                    val index = it.toIntOrNull()
                    if (index != null) {
                        answerSb.append(StringUtils.numberIndexToEnIndex(index))
                    }
                }
                tvAnswer.text = answerSb.toString()
                tvAnswer.setGone(true)
            } else {
                tvAnswer.setGone(false)// 隐藏答案
            }
            //------------结束
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            // The inner adapter is rebuilt on every bind with the current choices and handler.
            rvChoices.adapter = createBaseAdapter {
                setupChoiceAdapter(model, rightIndexStrs, tvAnswer, explain)
            }

            val v = itemView.findViewById<View>(R.id.vDottedLine)
            // The dotted line shows before any next row that is not a block header.
            val nextItemM = this.mBaseAdapter?.data?.safeGet(this.mBaseAdapter!!.data.indexOf(model) + 1)
            if (nextItemM != null && nextItemM !is EnHearingBlockModel) {
                v.setGone(true)
            } else {
                v.setGone(false)
            }

            val id = (mBaseV as? EnHearingExamFragment)?.typeId
            if (id != 1 && id != 2) {
                val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                llParent.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.hearing_cn_bg
                    )
                )
            }
        }

        /***设置选择题的选择adapter**/
        private fun BaseAdapter.setupChoiceAdapter(
                model: EnHearingSingleChoiceQuestionModel,
                rightIndexStrs: List<String>?,
                tvAnswer: TextView,
                explainText: TextView,
        ) {
            // Registers ChoiceItemHolder for the options, keyed by the hash of the data class
            // name.
            ReflectUtils.getTypeClass(ChoiceItemHolder::class.java, HolderData::class.java)?.let {
                this.holderManager.mItemType2Holder.put(it.name.hashCode(), ChoiceItemHolder::class.java)
            }
            this.setNewData(model.exam_choice)
            //选择题选中
            this.setOnItemClickListener { adapter, _, position ->
                onChoiceClicked(this, model, rightIndexStrs, tvAnswer, explainText, adapter, position)
            }
        }

        /***选择题点击**/
        private fun onChoiceClicked(
                adapter: BaseAdapter,
                model: EnHearingSingleChoiceQuestionModel,
                rightIndexStrs: List<String>?,
                tvAnswer: TextView,
                explainText: TextView,
                adapter1: BaseQuickAdapter<*, *>,
                position: Int,
        ) {
            // Both flags are read at tap time.
            val viewMode = (mBaseV as? EnHearingExamFragment)?.isReviewMode == true//是否查看模式
            val correctMode = (mBaseV as? EnHearingExamFragment)?.isSubmitted == true//是否批改模式
            val choiceBean = adapter.getItem(position) as? EnHearingExamChoiceBean ?: return
            // Ignore taps in correct mode and taps on the already selected choice, so the sound and
            // commit are not repeated.
            if (correctMode || choiceBean.select) return// 已有选项
            // 非已有选项
            model.selectIndex = position + 1
            // Records commit together with the 1-based selectIndex set just above.
            model.commit = true
            // Right when right_indexs contains the chosen 1-based position as text. With
            // right_indexs "2", a tap on the third option gives selectIndex 3 and a wrong answer.
            // A null right_indexs makes any pick right.
            model.isRight = !(rightIndexStrs != null && !rightIndexStrs.contains(model.selectIndex.toString()))
            // Keeps exactly one option selected, rebinding only the options that changed.
            model.exam_choice?.forEachIndexed { index, bean ->

                if (index != position && bean.select) {
                    bean.select = false
                    adapter.notifyItemChanged(index)
                } else if (index == position) {
                    bean.select = true
                    adapter.notifyItemChanged(index)
                }
            }
            // Only view mode gives instant feedback here. In correct mode, convert shows the
            // answer and explanation on the next bind.
            if (viewMode) {
                (mBaseV as? EnHearingExamFragment)?.playEffectSound(if (model.isRight) {
                    R.raw.success2
                } else {
                    R.raw.fail2
                })
                //------------开始 选择题的答案显示
                if ((model.selectIndex ?: 0) > 0) {
                    // Review mode shows the answer letters and the explanation directly in this
                    // row.
                    val answerSb = StringBuilder()
                    answerSb.append("答案：")
                    rightIndexStrs?.forEach {
                        val index = it.toIntOrNull()
                        if (index != null) {
                            answerSb.append(StringUtils.numberIndexToEnIndex(index))
                        }
                    }
                    tvAnswer.text = answerSb.toString()
                    tvAnswer.setGone(true)
                    explainText.setGone(!model.explain.isNullOrBlank())
                }
                //------------结束
            }

        }
    }

    /**
     * Option row for the sort and word-order questions. A selected option shows its pick order
     * taken from selectIndex.
     */
    class SortChoiceItemHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingExamChoiceBean>(viewGroup, R.layout.item_en_hearing_sort_choice) {
        override fun convert(data: EnHearingExamChoiceBean) {
            val showCn = (mBaseV as? EnHearingExamFragment)?.isTranslateOpen == true
            // The option letter comes from the option's first index in the inner list.
            val dataIndex = mBaseAdapter?.data?.indexOf(data) ?: 0
            val rtvIndex = itemView.findViewById<RadiusTextView>(R.id.rtvIndex) //序号
            val tvChoice = itemView.findViewById<TextView>(R.id.tvChoice) //单词
            val tvChoiceCn = itemView.findViewById<TextView>(R.id.tvChoiceCn) //翻译
            val rtvSelectIndex =
                    itemView.findViewById<RadiusTextView>(R.id.rtvSelectIndex) //选中序号
            rtvIndex.text = StringUtils.numberIndexToEnIndex(dataIndex + 1)
            tvChoice.text = data.w
            tvChoice.maxWidth = screenWidth() - 100.dp
            tvChoiceCn.text = "译：${data.w_cn}"
            tvChoiceCn.setGone(showCn && data.w_cn?.isNotBlank() == true)
            val delegate = rtvIndex.delegate
            if (!data.select) {
                delegate.setBackgroundColor(Color.parseColor("#00000000"))
                delegate.setStrokeColor(Color.parseColor("#000000"))
                rtvIndex.setTextColor(Color.parseColor("#000000"))
                tvChoice.setTextColor(Color.parseColor("#000000"))
                rtvSelectIndex.setVisible(false)
            } else {
                // A selected option takes en_color2 and shows its order badge.
                rtvIndex.setTextColor(Color.parseColor("#FFFFFF"))
                val color = ContextCompat.getColor(App.instance, R.color.en_color2)
                delegate.setBackgroundColor(color)
                delegate.setStrokeColor(color)
                tvChoice.setTextColor(color)
                rtvSelectIndex.setVisible(true)
                rtvSelectIndex.text = data.selectIndex?.toString()
            }
        }
    }

    /**
     * Binds a type-8 sort question. Options are tapped in order, selectIndexs keeps their 1-based
     * positions in tap order, and the answer is right when the picked letters equal right_indexs'
     * letters in the same order.
     */
    class SortChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingSortChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_sort_question_choice) {
        override fun convert(model: EnHearingSortChoiceQuestionModel) {
            // isReadMode holds isSubmitted, isReview holds the translation toggle and isShowAnswer
            // holds the review flag.
            val isReadMode = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
            val isReview = (mBaseV as? EnHearingExamFragment)?.isTranslateOpen ?: false
            val isShowAnswer = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false
            val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            val tvTitleCn: TextView = itemView.findViewById(R.id.tvTitleCn)
            val rvChoices: RecyclerView = itemView.findViewById(R.id.rvChoices)
            val tvUseAnswer: TextView = itemView.findViewById(R.id.tvUseAnswer)
            val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)
            val vLine: View = itemView.findViewById(R.id.vLine)
            val tvExplain: TextView = itemView.findViewById(R.id.tvExplain)

            val ivTitleImg: ImageView = itemView.findViewById(R.id.ivTitleImg)
            ivTitleImg.setGone(!model.title_img.isNullOrBlank())
            if (!model.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
            }

            tvTitle.text = model.title
            tvTitleCn.text = "译：${model.title_cn}"
            tvExplain.text = model.explain
            // The translation shows only with the toggle on and non-blank title_cn.
            var hasTitleCn = isReview
            hasTitleCn = if (model.title_cn == null) {
                false
            } else {
                hasTitleCn && model.title_cn!!.isNotBlank()
            }
            tvTitleCn.setGone(hasTitleCn)
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (model.isReading && model.title != null && model.title!!.isNotBlank()) {
                    R.mipmap.ic_voice_en
                } else {
                    0
                }, 0, 0, 0
            )
            tvTitle.setTextColor(
                when {
                    model.isReading -> ContextCompat.getColor(App.instance, R.color.en_color2)
                    else -> ContextCompat.getColor(App.instance, R.color.black)
                }
            )

            // 设置选择题答案显示
            var needExpain = (isShowAnswer || isReadMode) && model.selectIndexs?.size ?: 0 > 0
            // The explanation and divider need submit or review, at least one pick and explanation
            // text.
            needExpain = needExpain && (model.explain != null && model.explain!!.isNotBlank())
            tvExplain.setGone(needExpain)
            vLine.setGone(needExpain)

            // Recomputes isRight on every bind, without any sound.
            bindAnswerState(isShowAnswer, isReadMode, model, tvAnswer, tvUseAnswer, tvExplain, false)

            rvChoices.layoutManager = LinearLayoutManager(mContext)
            rvChoices.itemAnimator = null
            rvChoices.adapter = createBaseAdapter {
                val adapter = this
                val holderManager = adapter.holderManager
                ReflectUtils.getTypeClass(
                    SortChoiceItemHolder::class.java, HolderData::class.java
                )?.let { typeClass ->
                    holderManager.mItemType2Holder[typeClass.name.hashCode()] = SortChoiceItemHolder::class.java
                }
                adapter.setNewData(model.exam_choice)
                adapter.setOnItemClickListener { _, _, position ->
                    val isReadMode = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
                    val isShowAnswer = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false
                    // Taps do nothing after submit.
                    if (isReadMode) {
                        return@setOnItemClickListener
                    }

                    (adapter.getItem(position) as? EnHearingExamChoiceBean)?.apply {
                        select = !select
                        if (model.selectIndexs == null) {
                            model.selectIndexs = ArrayList()
                        }
                        // 排序是有顺序的，去掉排序的单纯判断是否在数组中被点击
                        if (select) {
                            // A new pick takes the next order number; an unpick removes the value
                            // and renumbers the remaining picks by their place in the list.
                            model.selectIndexs?.add(position + 1)
                            selectIndex = model.selectIndexs?.size
                        } else {
                            model.selectIndexs?.remove(position + 1)
                            model.exam_choice?.forEachIndexed { index, hearingExamChoiceBean ->
                                if (model.selectIndexs?.contains(index + 1) == true) {
                                    hearingExamChoiceBean.selectIndex = model.selectIndexs?.indexOf(index + 1)?.plus(1)
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        adapter.notifyItemChanged(position)

                        // The row counts as answered as soon as one option is picked, unlike the
                        // word-order question, which needs every word.
                        model.commit = (model.selectIndexs?.size ?: 0) > 0

                        bindAnswerState(isShowAnswer, false, model, tvAnswer, tvUseAnswer, tvExplain, true)
                    }
                }
            }

            val vDottedLine: View = itemView.findViewById(R.id.vDottedLine)
            val itemViewIndex = (mBaseAdapter?.data?.indexOf(model) ?: 0)
            // The dotted line hides when there is no next row, since a missing row is not
            // HolderData, or when the next row is a block header.
            if (mBaseAdapter?.data?.safeGet(itemViewIndex + 1) !is HolderData
                || mBaseAdapter?.data?.safeGet(itemViewIndex + 1) is EnHearingBlockModel
            ) {
                vDottedLine.setGone(false)
            } else {
                vDottedLine.setGone(true)
            }
            when ((mBaseV as? EnHearingExamFragment)?.typeId) {
                1, 2 -> {
                    // 不变色
                }
                else -> {
                    itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
                }
            }
        }

        /**
         * Builds the right letters from right_indexs, skipping parts that are not numbers, and the
         * picked letters from selectIndexs, then compares the two strings. With "2,1,3", picks
         * [2,1,3] are right while [2,1] alone are wrong. isRight is set on every call, so it is
         * false while nothing has been picked.
         */
        fun bindAnswerState(
            isShowAnswer: Boolean,
            isReadMode: Boolean,
            model: EnHearingSortChoiceQuestionModel,
            tvAnswer: TextView,
            tvUseAnswer: TextView,
            tvExplain: TextView,
            isCallApi: Boolean,
        ) {
            val answers = model.right_indexs?.split(",")
            val answerTxts = StringBuilder()
            answers?.forEach { index ->
                index.toIntOrNull()?.let { answerIndex ->
                    answerTxts.append(StringUtils.numberIndexToEnIndex(answerIndex))
                }
            }
            val userAnswers = StringBuilder()
            model.selectIndexs?.forEach { index ->
                userAnswers.append(StringUtils.numberIndexToEnIndex(index))
            }
            model.isRight = answerTxts.toString() == userAnswers.toString()
            // The effect plays only for a tap in review mode.
            if (isShowAnswer && isCallApi) {
                if (model.isRight) {
                    (mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.success2)
                } else {
                    (mBaseV as? EnHearingExamFragment)?.playEffectSound(R.raw.fail2)
                }
            }
            // The verdict icon, both answer lines and the explanation show after submit or in
            // review once something has been picked.
            if ((isShowAnswer || isReadMode) && (model.selectIndexs?.size ?: 0) > 0) {
                tvUseAnswer.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (answerTxts.toString() == userAnswers.toString()) {
                        R.mipmap.ic_choice_right
                    } else {
                        R.mipmap.ic_choice_error
                    },
                    0
                )
                tvAnswer.text = "答案：$answerTxts"
                tvAnswer.setGone(true)
                tvUseAnswer.text = "用户答案：$userAnswers"
                tvUseAnswer.setGone(true)
                tvExplain.setGone(!model.explain.isNullOrBlank())
            } else {
                tvAnswer.setGone(false)
                tvUseAnswer.setGone(false)
                tvExplain.setGone(false)
            }
        }
    }

    // Part of the hearing exam fragment: the holders for sort-sentence and true/false
    // questions, which render their views and handle taps and answer checks.
    // Members used here and declared elsewhere in the class:
    //   EnHearingExamFragment:
    //     private fun typeId: Int
    //     private fun playEffectSound(index: Int)
    //     fun isAnswerRevealed(): Boolean
    //     fun isCommitted(): Boolean
    //     fun isCnVisible(): Boolean
    //   SortSentencesQuestionHolder:
    //     fun removeSelection(model: SortSentencesQuestionModel, layout: TagFlowLayout, layout1: TagFlowLayout, view: TextView, view1: TextView, view2: TextView, view3: View, position: Int, parent: FlowLayout): Boolean
    //     fun toggleSelection(model: SortSentencesQuestionModel, layout: TagFlowLayout, layout1: TagFlowLayout, view: TextView, view1: TextView, view2: TextView, view3: View, position: Int, parent: FlowLayout): Boolean
    //     fun refreshResult(isCommitted: Boolean, isAnswerRevealed: Boolean, model: SortSentencesQuestionModel, view: TextView, view1: TextView, view2: TextView, flag: Boolean)
    class SortSentencesQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<SortSentencesQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_type10_choice) {

        // Click on a chosen word: take it back out of the answer
        private fun createChosenWordClickListener(
            model: SortSentencesQuestionModel,
            worldLay: TagFlowLayout?,
            optionLay: TagFlowLayout?,
            answerTv: TextView?,
            resultTv: TextView?,
            explainTv: TextView?
        ) = TagFlowLayout.OnTagClickListener { _, position, _ ->
            val isSubmitted = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
            // The chosen row lists selectIndexs in order, so tapping a tag there takes that value
            // out and returns the word to the unchosen state.
            val selectIndex = model.selectIndexs?.get(position)
            model.selectIndexs?.remove(selectIndex)
            refreshSelection(model, worldLay!!, optionLay!!, false)
            // The review flag, read at tap time, decides instant checking and sound.
            val isCheckImmediately = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false
            refreshResult(isCheckImmediately, isSubmitted, model, answerTv!!, resultTv, explainTv!!, true)
            true
        }

        // Click on a shuffled word: toggle whether it is part of the answer
        private fun createWordClickListener(
            model: SortSentencesQuestionModel,
            worldLay: TagFlowLayout?,
            optionLay: TagFlowLayout?,
            answerTv: TextView?,
            resultTv: TextView?,
            explainTv: TextView?
        ) = TagFlowLayout.OnTagClickListener { _, position, _ ->
            val isSubmitted = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
            // A tapped shuffled word is chosen or unchosen; isSelected and addSelected are the
            // model's own methods.
            if (model.isSelected(position)) {
                model.selectIndexs?.remove(position + 1)
                refreshSelection(model, worldLay!!, optionLay!!, false)
            } else {
                model.addSelected(position)
                refreshSelection(model, worldLay!!, optionLay!!, true)
            }
            val isCheckImmediately = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false
            refreshResult(isCheckImmediately, isSubmitted, model, answerTv!!, resultTv, explainTv!!, true)
            true
        }

        /**
         * Judges a sort-sentence answer and shows or hides the answer, the verdict and the
         * explanation. The effect plays only when playEffect and isCheckImmediately are both true.
         */
        fun refreshResult(
            isCheckImmediately: Boolean,
            isSubmitted: Boolean,
            question: SortSentencesQuestionModel,
            answerTv: TextView,
            resultTv: TextView?,
            explainTv: TextView,
            playEffect: Boolean
        ) {
            // The answer is judged only when every shuffled word has been chosen; otherwise the
            // answer, verdict and explanation hide and commit is cleared.
            if (question.selectIndexs?.size != question.shuffle_words?.size) {
                answerTv.setGone(false)
                resultTv?.setVisible(false)
                explainTv.setGone(false)
                question.commit = false
                return
            }
            question.commit = true
            // Each accepted order in choice_words is joined with no separator, and the answer text
            // lists these sentences one per line.
            val select = ArrayList<String>()
            var answer = ""
            question.choice_words?.forEach { list ->
                var sentence = ""
                list.forEach {
                    sentence += it
                }
                select.add(sentence)
                answer += if (answer.isEmpty()) sentence else "\n$sentence"
            }

            // selectIndexs holds 1-based positions in shuffle_words
            var userAnswer = ""
            question.selectIndexs?.forEach {
                userAnswer += question.shuffle_words?.get(it - 1)
            }
            question.isRight = false
            select.forEach {
                if (it == userAnswer) {
                    question.isRight = true
                    return@forEach
                }
            }

            // Sound only comes from a tap in review mode, never from a bind.
            if (playEffect && isCheckImmediately) {
                if (question.isRight) {
                    (mBaseV as? EnHearingExamFragment)?.apply { playEffectSound(R.raw.success2) }
                } else {
                    (mBaseV as? EnHearingExamFragment)?.apply { playEffectSound(R.raw.fail2) }
                }
            }

            // The verdict and answer show after submit or in review.
            if ((isCheckImmediately || isSubmitted) && question.selectIndexs?.isNotEmpty() == true) {
                resultTv?.setVisible(true)
                if (question.isRight) {
                    resultTv?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ic_choice_right,
                        0
                    )
                } else {
                    resultTv?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.mipmap.ic_choice_error, 0
                    )
                }
                answerTv.text = "答案：$answer"
                answerTv.setGone(true)
                explainTv.setGone(!question.explain.isNullOrBlank())
            } else {
                answerTv.setGone(false)
                explainTv.setGone(false)
            }
        }

        /**
         * Plays up when a word is chosen and water_down when one is taken out. It then restyles
         * every word in the shuffled layout from the model and refreshes the chosen row's adapter.
         */
        fun refreshSelection(
            data: SortSentencesQuestionModel,
            tagFlow0: TagFlowLayout,
            tagFlow: TagFlowLayout,
            isSelected: Boolean,
        ) {
            if (isSelected) {
                val fragment = mBaseV as? EnHearingExamFragment
                fragment?.playEffectSound(R.raw.up)
            } else {
                val fragment = mBaseV as? EnHearingExamFragment
                fragment?.playEffectSound(R.raw.water_down)
            }

            var view: View?

            val childCount: Int =
                tagFlow.getChildCount()
            for (i in 0 until childCount) {
                //更新背景色
                //tagFlow中对应位置的View
                view = tagFlow.getChildAt(i)
                //对应holder中的UI组件
                val tvWord =
                    view.findViewById<TextView>(R.id.tvWord)
                //对应索引项的model
                if (data.isSelected(i)) {
                    //选中状态的背景色
                    tvWord?.setBackgroundResource(R.drawable.bg_question_type10_selected)
                    //选中状态的文字色
                    tvWord?.setTextColor(Color.WHITE)
                } else {
                    //非选中状态的背景色
                    tvWord?.setBackgroundResource(R.drawable.bg_question_type10)
                    //非选中状态的文字色
                    tvWord?.setTextColor(Color.BLACK)
                }
            }
            //通知
            tagFlow0.adapter.notifyDataChanged()
        }

        override fun convert(data: SortSentencesQuestionModel) {
            // isAnswerRevealed holds isSubmitted and isCommitted holds the review flag. They reach
            // refreshResult as its review argument and its submit argument, in that order.
            val isAnswerRevealed = (mBaseV as? EnHearingExamFragment)?.isSubmitted ?: false
            val isCnVisible = (mBaseV as? EnHearingExamFragment)?.isTranslateOpen ?: false
            val isCommitted = (mBaseV as? EnHearingExamFragment)?.isReviewMode ?: false

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val tvCheck = itemView.findViewById<TextView>(R.id.tvCheck)
            val tvResult = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)

            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            ivTitleImg.setGone(!data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)
            }

            tvTitle.text = data.title
            tvTitleCn.text = "译：${data.title_cn}"
            tvExplain.text = data.explain

            tvTitleCn.setGone(isCnVisible && !data.title_cn.isNullOrBlank())

            val drawable =
                if (data.isReading && !data.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) R.color.en_color2 else R.color.black
                )
            )

            // The explanation and divider need submit or review, at least one pick and explanation
            // text.
            tvExplain.setGone(
                (isCommitted || isAnswerRevealed) && ((data.selectIndexs?.size ?: 0) > 0 && !data.explain.isNullOrBlank())
            )

            vLine.setGone(
                (isCommitted || isAnswerRevealed) && ((data.selectIndexs?.size ?: 0) > 0 && !data.explain.isNullOrBlank())
            )

            val tagFlow0 = itemView.findViewById<TagFlowLayout>(R.id.tagFlow0)
            val tagFlow = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)

            // The chosen row has one tag per chosen value, each showing the shuffled word at that
            // 1-based position.
            tagFlow0.adapter = object : TagAdapter<Int>(data.selectIndexs) {

                override fun getView(parent: FlowLayout, position: Int, t: Int): View {
                    return createView(parent, position, t)
                }

                private fun createView(parent: FlowLayout, position: Int, t: Int): View {
                    val menu = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_en_hearing_type10_single, null, false)
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    // A 1dp end margin between chosen tags.
                    lp.setMargins(0.dp, 0.dp, 1.dp + 0, 0)
                    menu.layoutParams = lp
                    menu.findViewById<TextView>(R.id.tvWord).text = data.shuffle_words?.get(t - 1)
                    return menu
                }
            }

            // The shuffled row holds every word, styled as chosen when its 1-based position is in
            // selectIndexs.
            tagFlow.adapter = object : TagAdapter<String>(data.shuffle_words) {

                override fun getView(parent: FlowLayout, position: Int, t: String): View {

                    val menu = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_en_hearing_type10_single, null, false)
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0.dp, 8.dp, 7.dp, 0)
                    menu.layoutParams = lp
                    val tvWord = menu.findViewById<TextView>(R.id.tvWord)
                    tvWord.text = t
                    if (data.selectIndexs?.contains(position + 1) == true) {
                        //选中状态的背景色
                        tvWord.setBackgroundResource(R.drawable.bg_question_type10_selected)
                        //选中状态的文字色
                        tvWord.setTextColor(Color.WHITE)
                    } else {
                        //非选中状态的背景色
                        tvWord.setBackgroundResource(R.drawable.bg_question_type10)
                        //非选中状态的文字色
                        tvWord.setTextColor(Color.BLACK)
                    }
                    return menu
                }
            }

            // The bind-time check runs without sound.
            refreshResult(isCommitted, isAnswerRevealed, data, tvResult, tvCheck, tvExplain, false)

            // Both rows get listeners bound to this row's model and views.
            tagFlow0.setOnTagClickListener(
                createChosenWordClickListener(data, tagFlow0, tagFlow, tvResult, tvCheck, tvExplain)
            )

            tagFlow.setOnTagClickListener(
                createWordClickListener(data, tagFlow0, tagFlow, tvResult, tvCheck, tvExplain)
            )

            // The dotted line shows before any next row that is not a block header.
            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            val thisIndex = mBaseAdapter?.data?.indexOf(data) ?: 0
            val itemData = mBaseAdapter?.data?.safeGet(thisIndex + 1)
            if (itemData != null && itemData !is EnHearingBlockModel) {
                vDottedLine.setGone(true)
            } else {
                vDottedLine.setGone(false)
            }
            val typeId = (mBaseV as? EnHearingExamFragment)?.typeId
            if (!(typeId == 1 || typeId == 2)) {
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent).setBackgroundColor(
                    ContextCompat.getColor(
                        mContext, R.color.hearing_cn_bg
                    )
                )
            }
        }
    }

    /**
     * true/false题型
     */
    class TrueOrFalseQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingTrueOrFalseQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_true_or_false) {
        /**
         * Binds a type-3 true/false question with the same selectAnswer coding as the picture
         * version: 1, -1, or 0 while unanswered. submitted and instantFeedback are read once per
         * bind.
         */
        override fun convert(data: EnHearingTrueOrFalseQuestionModel) {

            val submitted: Boolean = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).isSubmitted
            } else {
                false
            }
            val instantFeedback: Boolean = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).isReviewMode
            } else {
                false
            }
            val showTranslation: Boolean = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).isTranslateOpen
            } else {
                false
            }

            val title = itemView.findViewById<TextView>(R.id.tvTitle)
            val titleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val explain = itemView.findViewById<TextView>(R.id.tvExplain)
            val trueTxt = itemView.findViewById<RadiusTextView>(R.id.rtvTrue)
            val falseTxt = itemView.findViewById<RadiusTextView>(R.id.rtvFalse)
            val trueRight = itemView.findViewById<ImageView>(R.id.ivTrueRight)
            val falseRight = itemView.findViewById<ImageView>(R.id.ivFalseRight)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)

            ivTitleImg.setGone(!data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)
            }
            // A title containing both ≤ and ≥ goes through the pinyin view; otherwise it is shown
            // as plain text.
            if (data.title?.contains("≤") == true && data.title?.contains("≥") == true) {
                val r = TextUtil().splitLines(data.title ?: "")
                val pyTxt = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                pyTxt.setPinyin(r.first)
                pyTxt.setHanzi(r.second)
                pyTxt.setGone(true)
                title.setGone(false)
            } else {
                title.text = data.title
            }
            titleCn.text = "译：${data.title_cn}"
            explain.text = data.explain
            titleCn.setGone(
                showTranslation && !data.title_cn.isNullOrBlank()
            )
            title.setCompoundDrawablesWithIntrinsicBounds(
                if (data.isReading && !data.title.isNullOrBlank()) {
                    R.mipmap.ic_voice_en
                } else {
                    0
                },
                0,
                0,
                0
            )
            title.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) {
                        R.color.en_color2
                    } else {
                        R.color.black
                    }
                )
            )

            // The handlers receive the submitted value read at this bind.
            trueTxt.setOnClickListener {
                onAnswerSelected(data, submitted, this, it)
            }
            falseTxt.setOnClickListener {
                onFalseClick(
                    data, submitted, this, it
                )
            }

            // The hint color styles whichever side is not chosen, and both sides while unanswered.
            val defColor = ContextCompat.getColor(
                App.instance,
                R.color.hint_text
            )

            //完成样式
            if (data.selectAnswer != 0) {
                // With instant feedback or after submit, the chosen side shows its verdict and the
                // other side turns to the hint color. Otherwise only the chosen side is
                // highlighted.
                if (instantFeedback || submitted) {
                    val color =
                        Color.parseColor(if (data.selectAnswer == data.right_index) "#7BCC8C" else "#F26C6C")
                    if (data.selectAnswer == 1) {
                        trueTxt.delegate.setStrokeColor(color)
                        trueTxt.setTextColor(color)
                        trueRight.setImageResource(
                            if (data.selectAnswer == data.right_index) {
                                R.mipmap.ic_choice_right
                            } else {
                                R.mipmap.ic_choice_error
                            }
                        )
                        falseTxt.delegate.setStrokeColor(defColor)
                        falseTxt.setTextColor(defColor)
                        trueRight.setGone(true)
                        falseRight.setGone(false)
                    } else {
                        falseTxt.delegate.setStrokeColor(color)
                        falseTxt.setTextColor(color)
                        falseRight.setImageResource(
                            if (data.selectAnswer == data.right_index) {
                                R.mipmap.ic_choice_right
                            } else {
                                R.mipmap.ic_choice_error
                            }
                        )

                        trueTxt.delegate.setStrokeColor(defColor)
                        trueTxt.setTextColor(defColor)
                        trueRight.setGone(false)
                        falseRight.setGone(true)
                    }
                } else {
                    val stroke =
                        ContextCompat.getColor(
                            App.instance,
                            if (data.selectAnswer != 1) {
                                R.color.hint_text
                            } else {
                                R.color.en_color2
                            }
                        )

                    val stroke2 =
                        Color.parseColor(if (data.selectAnswer == -1) "#68BBC9" else "#999999")

                    trueTxt.delegate.setStrokeColor(stroke)
                    trueTxt.setTextColor(stroke)
                    falseTxt.delegate.setStrokeColor(stroke2)
                    falseTxt.setTextColor(stroke2)
                }
            } else {
                trueTxt.delegate.setStrokeColor(defColor)
                trueTxt.setTextColor(defColor)
                falseTxt.delegate.setStrokeColor(defColor)
                falseTxt.setTextColor(defColor)
            }

            // The explanation needs an answer, feedback or submit, and explanation text.
            val questionDone = data.selectAnswer != 0
            explain.setGone(
                (instantFeedback || submitted)
                        && questionDone && !data.explain.isNullOrBlank()
            )

            // The dotted line shows only when the next item is not a new block
            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            val index = mBaseAdapter?.data?.indexOf(data) ?: 0
            val next = mBaseAdapter?.data?.safeGet(index + 1) as HolderData?
            vDottedLine.setGone(next != null && next !is EnHearingBlockModel)

            // Types other than 1 and 2 get the hearing_cn_bg row background.
            val typeId = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).typeId
            } else {
                null
            }

            if (typeId != 1 && typeId != 2)
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
        }

        /**
         * Chooses true. The tap is ignored when true is already chosen or when submitted was true
         * at bind. Otherwise it stores 1, refreshes the holder, commits and judges against
         * right_index, and review mode plays the effect.
         */
        private fun onAnswerSelected(
            data: EnHearingTrueOrFalseQuestionModel,
            submitted: Boolean,
            holder: TrueOrFalseQuestionHolder,
            rtvAnswer: View,
        ) {
            if (data.selectAnswer == 1 || submitted) {
                return
            }
            data.selectAnswer = 1
            holder.refresh()
            data.commit = true
            data.isRight = data.right_index == data.selectAnswer
            val instantFeedback = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).isReviewMode
            } else {
                false
            }
            if (instantFeedback) {
                if (data.isRight) {
                    if (mBaseV is EnHearingExamFragment) {
                        (mBaseV as EnHearingExamFragment).playEffectSound(R.raw.success2)
                    }
                } else {
                    if (mBaseV is EnHearingExamFragment) {
                        (mBaseV as EnHearingExamFragment).playEffectSound(R.raw.fail2)
                    }
                }
            }
        }

        companion object {
            /**
             * The false counterpart of onAnswerSelected, stored as -1. It lives in the companion
             * object and reaches the row through its holder argument.
             */
            private fun onFalseClick(
                data: EnHearingTrueOrFalseQuestionModel,
                submitted: Boolean,
                holder: TrueOrFalseQuestionHolder,
                view: View,
            ) {
                if (data.selectAnswer == -1 || submitted) {
                    return
                }
                data.selectAnswer = -1
                holder.refresh()
                data.commit = true
                data.isRight = data.right_index == data.selectAnswer
                val instantFeedback = if (holder.mBaseV is EnHearingExamFragment) {
                    (holder.mBaseV as EnHearingExamFragment).isReviewMode
                } else {
                    false
                }
                if (instantFeedback) {
                    if (data.isRight) {
                        if (holder.mBaseV is EnHearingExamFragment) {
                            (holder.mBaseV as EnHearingExamFragment).playEffectSound(R.raw.success2)
                        }
                    } else {
                        if (holder.mBaseV is EnHearingExamFragment) {
                            (holder.mBaseV as EnHearingExamFragment).playEffectSound(R.raw.fail2)
                        }
                    }
                }

            }
        }
    }
}
