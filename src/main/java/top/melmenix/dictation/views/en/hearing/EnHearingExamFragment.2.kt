package top.melmenix.dictation.views.en.hearing

import android.media.SoundPool
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import fa.b_2
import app.media.o_2
import kotlinx.coroutines.launch
import network.getApi
import java.io.File
import java.util.Date
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmEnHearingExamBinding
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamItemModel
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.markParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.widgets.EnHearingOutExamDialog

class EnHearingExamFragment : SimpleFragment() {
    private var _binding: FmEnHearingExamBinding? = null
    private lateinit var voiceFile: File
    private lateinit var adapter: BaseAdapter
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var activity: EnHearingDetailActivity
    private lateinit var loader: o_2
    private var questionIndex = 0
    private var blockIndex = 0
    private var blockIndex2 = 0
    private var currentBlock = 0
    private var correctCount = 0
    private var totalCount = 0
    private var timer: b_2? = null
    private lateinit var soundPool: SoundPool
    private var autoPlay = false
    private var isPlaying = false
    private var isTranslateOpen = false

    @ArgName
    private var voiceUrl: String? = null

    @ArgName
    private var title: String? = null

    @ArgName
    private var pdfUrl: String? = null

    private var examBlocks: List<EnHearingExamBlockBean>? = null

    private var secModels = ArrayList<EnHearingSecModel>()

    private var textMap = HashMap<Int, String>()

    @ArgName
    private var typeId: Int = 1

    private var isMaskShown: Boolean = false
    private var isReviewMode: Boolean = false


    //是否显示中文音频翻译 0不显示 1 显示
    @ArgName
    private var showTranslate: Int = 0

    private fun startExam() {
        isMaskShown = true
        activity.setExamState(1)
        getBinding().flMask.setGone(false)
        getBinding().rclControl.setGone(!voiceUrl.isNullOrEmpty())
        getBinding().dvTranslate.setGone(showTranslate == 1)
        if (!voiceUrl.isNullOrEmpty()) {
            exoPlayer.resume()
            activity.setPlayState(0)
        }
        isPlaying = true
        startTimer()
    }

    private fun togglePlay() {
        isPlaying = !isPlaying
        logE("visionText ivPlay isPlaying $isPlaying")
        if (isPlaying) {
            exoPlayer.resume()
            activity.setPlayState(0)
            startTimer()
            getBinding().ivPlay.setImageResource(R.mipmap.ic_en_hearing_play)
        } else {
            exoPlayer.pause()
            timer?.pause()
            getBinding().ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
        }
    }

    private fun onSeekForwardClick() {
        exoPlayer.seekForward()
        val position = exoPlayer.getCurrentPosition()
        // Whole seconds only: 65400 ms gives 65, which drives both the seek bar and the
        // current-section lookup.
        val sec = (position / 1000).toInt()
        getBinding().wordSeekBar.progress = sec
        // The millisecond position is formatted as minutes and seconds, e.g. 65400 ms shows one
        // minute five.
        getBinding().curTimeText.text = TimeUtils.getDataFormatMinsSecs().format(Date(position))
        updateCurrentSec(sec)
    }

    private fun onSeekBackClick() {
        exoPlayer.seekBack()
        val position = exoPlayer.getCurrentPosition()
        val sec = (position / 1000).toInt()
        getBinding().wordSeekBar.progress = sec
        getBinding().curTimeText.text = TimeUtils.getDataFormatMinsSecs().format(Date(position))
        updateCurrentSec(sec)
    }

    private fun toggleTranslate() {
        isTranslateOpen = !isTranslateOpen
        getBinding().dvTranslate.setBackgroundResource(
            if (isTranslateOpen) R.mipmap.ic_en_hearing_translate_open
            else R.mipmap.ic_en_hearing_translate_close
        )
        // Every row is rebound so each one picks up the new translation state.
        adapter.notifyDataSetChanged()
    }

    private fun openPdf() {
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf("isLimit" to false, "title" to title, "isEn" to true, "url" to pdfUrl)
        go2Next(PreviewPDFActivity::class.java, flag)
    }

    // Start second of the first following item that has one, or Int.MAX_VALUE if none
    private fun getNextStartSec(position: Int): Int {
        if (position < adapter.data.size - 1) {
            for (index in position + 1 until adapter.data.size) {
                val model = adapter.data.safeGet(index) as? EnHearingExamItemModel
                // A start_sec of 0 is treated as unset and skipped, so an item at second zero
                // never ends the range of an earlier one.
                if (model != null && model.start_sec != 0) {
                    return model.start_sec
                }
            }
        }
        return Int.MAX_VALUE
    }

    private fun getStartSec(data: HolderData): Int {
        return (data as? EnHearingExamItemModel)?.start_sec ?: 0
    }

    private fun onSecItemClick(position: Int) {
        // Section clicks do nothing in review mode.
        if (isReviewMode) return
        // The first item always seeks to the very start, because elsewhere a start second of 0
        // means "unset" and would be ignored.
        if (position == 0) {
            exoPlayer.seekTo(0L)
            return
        }
        val model = secModels.safeGet(position) ?: return
        println("time0:$model")
        // A startSec of 0 means the item has no timestamp, so the click is ignored; seconds become
        // milliseconds as a Long, e.g. 75 -> 75000L.
        if (model.startSec != 0) {
            exoPlayer.seekTo(model.startSec * 1000L)
            updateCurrentSec(model.startSec)
        }
    }

    fun pausePlayback() {
        if (isPlaying) {
            exoPlayer.pause()
            isPlaying = false
            getBinding().ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
        }
        // The timer is paused even when playback was already stopped, so calling this twice is
        // harmless.
        timer?.pause()
    }

    fun showExitDialog() {
        // The exit dialog appears only while neither the mask nor review mode is active; playback
        // and timer are paused first.
        if (!isMaskShown && !isReviewMode) {
            exoPlayer.pause()
            timer?.pause()
            // The dialog flag is true only for typeId 1 or 2.
            EnHearingOutExamDialog(typeId == 1 || typeId == 2) { exit ->
                if (exit) {
                    activity.finish()
                }
            }.show(childFragmentManager, "EnHearingOutExamDialog")
            return
        }
        back2Pre()
    }

    fun readyVoiceUrl() {
        voiceUrl?.let { url ->
            if (url.isEmpty())
                return@let
            // Playing and then pausing at once loads the file ready for startExam; voiceFile must
            // be set before this runs.
            lifecycleScope.launch {
                exoPlayer.playFile(voiceFile)
                exoPlayer.pause()
            }
        }
    }

    fun setLocked(locked: Boolean) {
        isReviewMode = locked
    }

    fun setMaskShown(maskShown: Boolean) {
        isMaskShown = maskShown
    }

    private fun markNotSure(opId: Int, mark: Int) {
        val params =
            markParams(DictationApplication.uid, DictationApplication.childId, 3, opId, mark)
        val observable = getApi().mark(params)
        // Failures are silently ignored; the subscription is disposed when the activity is
        // destroyed.
        observable.withActionLoading(activity).subscribe({
            logE("markNotSure opId:$opId mark:$mark")
        }, {
        }).removeOnDestroy(activity)
    }
}
