package top.melmenix.dictation.views.en.hearing

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import app.network.ApiClient
import java.io.File
import java.util.Date
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.postRunnable
import top.melmenix.common.extension.safeGet
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlankQuestionModel
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamItemModel
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.SubmitHearingResultParams
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.CommonDialog2

class EnHearingExamFragment : SimpleFragment() {
    private lateinit var voiceFile: File
    private lateinit var adapter: BaseAdapter
    private var examBlocks: List<EnHearingExamBlockBean>? = null
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var player: DownloadCacheManager

    private var correctCount = 0
    private var questionIndex = 0
    private var blockIndex2 = 0

    @ArgName
    private var preText: String? = null

    private var isPlaying = false
    private var isReviewMode: Boolean = false
    private var examStarted = false
    private var timer: CountDownTimer2? = null
    private var answerCount = 0

    @ArgName
    private var typeId: Int = 1

    private var secModels = arrayListOf<EnHearingSecModel>()

    //正在播放的题目Index
    private var selectedIndex = -1
    private var items = arrayListOf<HolderData>()

    fun updateReadingByTime(secondTime: Int) {
        // Zero means playback has not started yet, so nothing is highlighted.
        if (secondTime == 0) return
        // 第一个开始时间不早于当前播放时间的片段
        var endSec = secModels.firstOrNull {
            it.startSec >= secondTime
        }
        endSec ?: return
        // With nothing highlighted, a row is only marked once its own start time has been reached.
        if (selectedIndex == -1) {
            val item = adapter.data.safeGet(endSec.index)
            item ?: return
            if (item is EnHearingExamItemModel) {
                if (item.start_sec > secondTime) return
                item.isReading = true
                selectedIndex = endSec.index
                adapter.notifyItemChanged(selectedIndex + adapter.headerLayoutCount)
                getBinding().rvExam.scrollToPosition(selectedIndex)
            }
        } else {
            val selectedEnd = secModels.safeGet(selectedIndex)
            selectedEnd ?: return
            // Nothing changes while playback is still inside the highlighted segment. Once the
            // last segment is highlighted, the highlight never moves again.
            if (selectedEnd.startSec <= secondTime && selectedEnd.endSec > secondTime) return
            if (selectedIndex >= secModels.size - 1) return
            var start = 0
            var end = secModels.size
            // When playback has jumped back before the current segment, only earlier segments are
            // searched; otherwise only those after it.
            if (selectedIndex > endSec.index) {
                start = 0
                end = selectedIndex - 1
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
                    // One pass over the adapter data clears the old highlight and sets the new
                    // one. It stops as soon as both positions have been seen.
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
            // The old row is refreshed even when no new segment matched. Adapter positions are
            // offset by the header count, because the pre-text header sits above the data.
            adapter.notifyItemChanged(selectedIndex + adapter.headerLayoutCount)
            if (selected != null) {
                adapter.notifyItemChanged(selected.index + adapter.headerLayoutCount)
                selectedIndex = selected.index
                getBinding().rvExam.scrollToPosition(selectedIndex)
            }
        }
    }

    fun setReviewMode(reviewMode: Boolean) {
        isReviewMode = reviewMode
    }

    fun startTimer() {
        if (timer == null) {
            // The timer runs for at most 3 hours and ticks once per second. Each tick adds one
            // second to answerCount, which is also sent as the time used.
            timer = CountDownTimer2(3 * 60 * 60 * 1000L, 1000L)
            timer?.setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    answerCount++
                    val timeFormat = TimeUtils.getDataFormatMinsSecs()
                    // The elapsed seconds are shown as a time value. For example, 75 ticks give
                    // Date(75000), shown as 1 minute 15 seconds.
                    val date = Date(answerCount * 1000L)
                    postRunnable {
                        // The tick is handled on the UI thread, and it is skipped once the
                        // activity is finishing.
                        if (activity.isFinishing) return@postRunnable
                        getBinding().tvUseTime.text = "用时：${timeFormat.format(date)}"
                    }
                }

                override fun onFinish() {
                }

                override fun onCancel() {
                }

            })
            timer?.start()
        } else {
            // An existing timer is resumed rather than recreated, so elapsed time carries over
            // across pauses.
            timer?.resume()
        }
    }

    fun submitAnswers(submitAnswer: Int, submitId: Int, callback: (Boolean) -> Unit) {
        examStarted = true
        var correctIds = arrayListOf<Int>()
        var correctBlankCount = 0
        var wrongSelectCount = 0
        var correctScore = 0.0
        var wrongIds = arrayListOf<Int>()
        var nullIds = arrayListOf<Int>()
        var wrongItems = arrayListOf<HolderData>()
        items.forEach {
            // Every entry must be an exam item, or this cast throws.
            val model = it as EnHearingExamItemModel
            // Items with a score of -1 are left out of every count and list, including unanswered.
            if (model.score == -1)
                return@forEach
            if (model.commit) {
                if (model.isRight) {
                    correctBlankCount++
                    if (it is EnHearingBlankQuestionModel)
                        // Blank questions count their total score, and other items count their
                        // single score. The sum is truncated by toInt when sent.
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
            playEffectSound(R.raw.success3)
        } else {
            playEffectSound(R.raw.fail3)
        }

        val user = DictationApplication.getUserBean()
        // Nothing is sent without a logged-in user. The callback only runs on success, so on error
        // or when no user is present the caller is never notified.
        if (user != null) {
            ApiClient.getApi().submitEnHearingResult(SubmitHearingResultParams(user.uid, DictationApplication.getUserBean()?.curChild?.child_id
                    ?: 0, submitAnswer, submitId, typeId, answerCount, correctScore.toInt(), wrongIds, correctIds, nullIds))
                    .withActionLoading(mActivity as? IActionLoading)
                    .subscribe({
                        logE("submit result $correctBlankCount $wrongSelectCount $correctScore ${nullIds.size}")
                        callback(true)
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)
        }
    }

    fun loadVoices() {
        var cnIds = arrayListOf<Int>()
        examBlocks?.forEach {
            it.exam_list?.forEach {
                // Only positive word ids are requested, and the call is skipped entirely when
                // there are none.
                if (it.word_id > 0)
                    cnIds.add(it.word_id)
            }
        }
        logE("cnIdList $cnIds")
        if (cnIds.isNotEmpty())
            ApiClient.getApi().getVoices(VoiceParams(DictationApplication.getUserId(), DictationApplication.getChildId(), 0, 0, 0, 0L, 170, arrayListOf(MMKV.defaultMMKV().getInt("sound_source_id", 0)), cnIds))
                    .withActionLoading(mActivity as? IActionLoading)
                    .subscribe({
                        logE("voices ${it.data}")
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)

    }

    fun updateMarks() {
        examBlocks?.forEach {
            it.exam_list?.forEach { bean ->
                val words = DictationApplication.getHearingDictLog()
                val item = words?.items?.firstOrNull {
                    it.wid == bean.id
                }
                if (item != null) {
                    logE("updateMark $item")
                    // Beans with no matching log entry keep their current mark.
                    bean.mark = item.m
                }
            }
        }
    }

    fun applyTypeColors() {
        // Types 1 and 2 keep the default colors.
        if (typeId != 1 && typeId != 2) {
            getBinding().rtvSheet.delegate.z(ContextCompat.getColor(requireContext(), R.color.cn_color))
            getBinding().rtvSheet.delegate.q(ContextCompat.getColor(requireContext(), R.color.cn_color_light))
            getBinding().rtvSubmit.delegate.z(ContextCompat.getColor(requireContext(), R.color.cn_color))
        }
    }

    fun addPreTextHeader() {
        var preTextView = TextView(mContext)
        preTextView.setPadding(getDp(10), getDp(16), getDp(9), getDp(8))
        preTextView.textSize = 14.0F
        preTextView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black))
        preTextView.text = preText
        adapter.addHeaderView(preTextView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun confirmSubmit(submitAnswer: Int, submitId: Int, callback: (Boolean) -> Unit) {
        // Audio and the timer are paused first, so time stops while the dialog is open. If the
        // user keeps answering, both stay paused until started again.
        exoPlayer.pause()
        timer?.pause()
        var nullCount = 0
        adapter.data.forEach {
            // Block headers are not questions, so they are not counted as unanswered.
            if (it !is EnHearingBlockModel) {
                val itemModel = it as EnHearingExamItemModel
                if (!itemModel.commit)
                    nullCount++
            }
        }
        if (nullCount > 0) {
            CommonDialog2("提示", "你还有${nullCount}道题未答，是否提前交卷！", "", "提前交卷", "继续答题") {
                // Submission only goes ahead when the dialog reports false.
                if (!it) {
                    submitAnswers(submitAnswer, submitId, callback)
                }
            }.show(childFragmentManager, "CommonDialog2")
            return
        }
        submitAnswers(submitAnswer, submitId, callback)
    }

}
