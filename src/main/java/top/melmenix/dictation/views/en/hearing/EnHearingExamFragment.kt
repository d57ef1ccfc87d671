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
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamItemModel
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer

class EnHearingExamFragment :
    SimpleFragment() {

    private var _binding: FmEnHearingExamBinding? = null

    private lateinit var activity: EnHearingDetailActivity

    private val items = arrayListOf<HolderData>()
    private lateinit var adapter: BaseAdapter

    private var answers = hashMapOf<Int?, String>() // 语音 id -> url

    private var examBlocks: List<EnHearingExamBlockBean>? = null

    @ArgName
    private var typeId: Int = 1

    @ArgName
    private var title: String? = null

    @ArgName
    private var preText: String? = null

    @ArgName
    private var pdfUrl: String? = null

    @ArgName
    private var isTest: Int = 0

    @ArgName
    private var voiceUrl: String? = null

    @ArgName
    private var showTranslate = 0

    private var autoPlay = false
    private var isPlaying = false
    private var isMaskShown = false
    private var isReviewMode = false
    private var secModels: ArrayList<EnHearingSecModel> = arrayListOf()

    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    private lateinit var voiceFile: File

    private var examStarted = false
    private var currentBlock = 0
    private var questionIndex = 0

    private var timer: CountDownTimer2? = null

    private var selectedIndex = -1
    private var answerCount = 0
    private var totalCount = 0


    private var correctCount = 0
    private lateinit var soundPool: SoundPool
    private var fail3SoundId = 0
    private var blockIndex = 0
    private var blockIndex2 = 0

    private fun playEffectSound(resId: Int) {
        when (resId) {
            R.raw.success2 -> soundPool.play(
                correctCount, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.fail2 -> soundPool.play(
                questionIndex, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.up -> soundPool.play(
                currentBlock, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.water_down -> soundPool.play(
                blockIndex, 1.0f, 1.0f, 1, 0, 1.0f
            )

            // The arguments are sound id, left and right volume 1.0, priority 1, loop 0 (play
            // once) and rate 1.0.
            R.raw.fail3 -> soundPool.play(
                fail3SoundId, 1.0f, 1.0f, 1, 0, 1.0f
            )

            R.raw.success3 -> soundPool.play(
                blockIndex2, 1.0f, 1.0f, 1, 0, 1.0f
            )

            else -> Unit
        }
    }

    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 0L, true, true)
        exoPlayer.setListener(object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                // Whole seconds, truncated: 95,400 ms gives 95, so the seek bar max and its
                // progress both count in seconds.
                val totalSeconds = (totalDurationMs / 1000).toInt()
                binding.wordSeekBar.max = totalSeconds
                showPlaybackState()
                val sdf = TimeUtils.getDataFormatMinsSecs()
                // Multiply as Long so large second counts cannot overflow Int; 95 seconds becomes
                // Date(95,000).
                val result = Date(totalSeconds * 1000L)
                binding.totalTimeText.text = sdf.format(result)
            }

            override fun onProgressUpdate(
                currentPositionMs: Long, durationMs: Long
            ) {
                logE("visionText onProgressUpdate currentPositionMs:${currentPositionMs} durationMs:${durationMs}")
                // Same truncation as the total, so the progress stays within the seek bar max and
                // updateReadingByTime gets whole seconds.
                val minTime = (currentPositionMs / 1000).toInt()
                binding.wordSeekBar.progress = minTime
                val sdf = TimeUtils.getDataFormatMinsSecs()
                val result = Date(currentPositionMs)
                binding.curTimeText.text = sdf.format(result)
                updateReadingByTime(minTime)
            }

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

    private fun play(index: Int) {
        // Keys are voice ids filled by onVoicesLoaded; an id with no loaded URL plays nothing.
        val url = answers[index] ?: return
        lifecycleScope.launch {
            // resolveFile is a suspend call, so it runs in lifecycleScope and is cancelled with
            // the fragment lifecycle.
            val file = cacheManager.resolveFile(url)
            exoPlayer.playFile(file)
        }
    }

    private fun startExam() {
        isMaskShown = false
        activity.setCurrentTab(2)
        binding.flMask.setGone(false)
        // The control row's visibility follows whether a voiceUrl argument was given.
        binding.rclControl.setGone(voiceUrl.isNullOrEmpty().not())
        // 3. 开始播放
        if (voiceUrl.isNullOrEmpty().not()) {
            // Continuing the exam always means resuming the player, calling pauseFragment(0), then
            // restarting the timer; the exit and confirm handlers repeat this order.
            exoPlayer.resume()
            activity.pauseFragment(0)
        }
        autoPlay = true

        startTimer()
    }

    /**
     * 处理退出
     */
    private fun handleExamExit(finishAll: Boolean) = if (finishAll) {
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
        // Only a confirmed choice submits; otherwise playback and the timer go on.
        submitAnswers(currentBlock, maxBlock, callback)
    } else {
        exoPlayer.resume()
        activity.pauseFragment(0)
        startTimer()
    }

    private fun onVoicesLoaded(response: BaseResponse<VoicesBean>) {
        // Only the first voice list entry is used; a voice with a null url throws here, and a
        // repeated id overwrites the earlier URL.
        if (!response.data?.voice_list.isNullOrEmpty()) {
            val voiceUser = response.data?.voice_list?.get(0)
            voiceUser?.voices?.forEach {
                answers[it.id] = UrlUtils2.fullUrl(it.url!!, voiceUser.prefix)
            }
        }
    }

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
        binding.rclControl.setGone(false)
        binding.clResult.setGone(true)

        // Every entry left in examList counts as unanswered, so that count is shown only when the
        // list is not empty.
        if (examList.isNotEmpty()) {
            binding.resultText.text =
                "正确${ansCorrectNum.element}，错误${ansWrongNum.element}，未答${examList.size}"
        } else {
            binding.resultText.text = "正确${ansCorrectNum.element}，错误${ansWrongNum.element}"
        }

        // The score is divided by ten before formatting, so 850.0 becomes 85.0.
        binding.scoreText.text = StringUtils.subZeroAndDot((score.element / 10.0).toString()) + "分！"
        adapter.notifyDataSetChanged()
        callback(true)
    }

    // 开始答题
    private fun onStartExam(it: View) {
        startExam()
    }

    // 点击不做处理
    private fun consumeClick(it: View) = Unit

    private fun toggleWrongOnly(it: View) {
        // isPlaying serves here as the wrong-only filter flag and is flipped on each click.
        isPlaying = !isPlaying
        binding.showErrorText.setCompoundDrawablesWithIntrinsicBounds(
            if (isPlaying) R.mipmap.ic_select_blue else R.mipmap.ic_unselect, 0, 0, 0
        )
        if (isPlaying) {
            val list = arrayListOf<HolderData>()
            items.forEach {
                // Every item must be an EnHearingExamItemModel, or this cast throws.
                if (!(it as EnHearingExamItemModel).isRight()) {
                    list.add(it)
                }
            }
            adapter.setNewData(list)
        } else {
            // The full list is restored by passing items itself.
            adapter.setNewData(items)
        }
    }

}
