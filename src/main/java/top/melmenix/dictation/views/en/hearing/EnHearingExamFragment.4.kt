package top.melmenix.dictation.views.en.hearing

import android.media.SoundPool
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.o_2
import java.io.File
import m7.a_2
import m7.q_2
import m7.v_2
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.databinding.FmEnHearingExamBinding
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.utils.ExoAudioPlayer

class EnHearingExamFragment : SimpleFragment() {

    private lateinit var voiceFile: File
    private lateinit var activity: EnHearingDetailActivity
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var player: o_2
    @ArgName
    private var isTest: Int = 0
    private lateinit var soundPool: SoundPool

    private var currentBlock = 0
    private var questionIndex = 0
    private var answerIndex = 0
    private var autoPlay = false
    private var isPlaying = false

    @ArgName
    private var voiceUrl: String? = null

    private var secModels = arrayListOf<EnHearingSecModel>()

    var isMaskShown = false

    private var answers = hashMapOf<Int, String>()

    private var _binding: FmEnHearingExamBinding? = null
    /**
     * Throws if read before createContentView has run or while _binding is null.
     */
    val binding
        get() = _binding!!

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
            // The file name is everything after the last '/'; for ".../audio/a1.mp3" it is
            // "a1.mp3". With no '/', indexOfLast gives -1 and the whole URL is kept.
            val index = url.indexOfLast { it == '/' }
            val fileName = url.substring(index + 1)
            // The cache key is only that trailing name, so two URLs ending in the same name share
            // one file.
            voiceFile = File(activity.cacheDir, "audio/${fileName}")
            if (voiceFile.exists()) {
                activity.hideActionLoading()
                readyVoiceUrl()
                // Only isTest == 1 takes the test layout; any other value shows the mask, switches
                // to tab 1 and may start playback.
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
                // Shown again by both the first and the second callback below.
                binding.rllDownloadVoice.setGone(true)
                v_2.i().f(url)
                    .H(3)
                    .R(voiceFile.absolutePath)
                    .addHeader(
                        "Referer",
                        "www.app.example"
                    )
                    .a0(object : q_2() {
                        override fun b(task: a_2) {
                            super.b(task)
                            // These guards skip all UI work once the host activity is gone or
                            // finishing.
                            if (mActivity == null) return
                            if (mActivity?.isFinishing == true) return
                            binding.rllDownloadVoice.setGone(false)
                            activity.hideActionLoading()
                            // This repeats the cached-file branch step for step, so both paths
                            // leave the screen in the same state.
                            readyVoiceUrl()
                            logE("visionText voiceFile $voiceFile")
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

                        override fun d(task: a_2, e: Throwable) {
                            super.d(task, e)
                            e.printStackTrace()
                            binding.rllDownloadVoice.setGone(false)
                        }

                        override fun h(task: a_2, current: Int, total: Int) {
                            if (mActivity == null) return
                            if (mActivity?.isFinishing == true) return
                            // Max is set before progress because ProgressBar clamps progress to
                            // the current max.
                            binding.progressBar.max = total
                            binding.progressBar.progress = current
                            super.h(task, current, total)
                        }

                        override fun j(task: a_2) {
                            super.j(task)
                        }

                        override fun k(task: a_2) {
                            super.k(task)
                        }
                    }).start()
            }
        }
    }

}
