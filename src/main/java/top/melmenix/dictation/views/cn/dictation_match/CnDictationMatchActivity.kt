/*
 * Runs a timed Chinese dictation match screen. When a dictId argument and a current user exist, it
 * loads the match, then shows one word at a time with its pinyin, type label and one grid cell per
 * character. Each word's audio is played from the cache or downloaded first. When the audio
 * finishes, a 60-second countdown starts, and when it runs out the screen moves on to the next
 * word. An elapsed timer, the audio player and the countdown are paused and resumed together.
 * After the last word, the title, ids, words and elapsed seconds are handed to the result screen.
 */
package top.melmenix.dictation.views.cn.dictation_match

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.network.getApi
import timer.CountDownListener
import timer.CountDownTimer2
import imageloader.UrlUtils2
import java.io.File
import java.util.Date
import navigation.ActivityUtils
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnDictationMatchBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnDictMatchParams
import top.melmenix.dictation.models.CnDictationMatchBean
import top.melmenix.dictation.models.CnDictationMatchWordBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.TianZiGeView

/**
 * 中文听写比赛
 */
class CnDictationMatchActivity : SimpleActivity() {

    /**
     * Only forwarded to the result screen in goToResult.
     */
    @ArgName
    private var matchId: Int? = null

    private var _binding: ActCnDictationMatchBinding? = null
    /**
     * Non-null view accessor; valid only after createContentView has assigned _binding.
     */
    val binding: ActCnDictationMatchBinding
        get() = _binding!!
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var tzgAdapter: BaseAdapter
    private lateinit var cacheManager: DownloadCacheManager

    /**
     * Null until onDataLoaded runs, so word navigation and playback return early before the data
     * arrives.
     */
    private var wordList: List<CnDictationMatchWordBean>? = null

    /**
     * Zero-based position in wordList, moved only by nextWord and previousWord.
     */
    private var wordIndex = 0
    /**
     * Joined with each word's audio paths through UrlUtils2.fullUrl.
     */
    private var prefix: String? = ""
    /**
     * Grows by a fixed 100 per elapsed-timer tick rather than being read from the timer's tick
     * argument.
     */
    private var elapsedMs: Long = 0
    /**
     * Whole seconds derived from elapsedMs just before leaving, e.g. 125400 ms gives 125.
     */
    private var secs = 0
    /**
     * Tracks whether the screen is running or paused, toggled by the play button and set by
     * onPause and onResume.
     */
    private var playing = true
    private var elapsedTimer: CountDownTimer2? = null
    private var countdownTimer: CountDownTimer2? = null
    private var playPosition = 0

    private var voiceGender = 0 // 0-男声，1-女声

    @ArgName
    private var detailBean: CnDictationMatchBean? = null

    @ArgName
    private var title: String? = null

    /**
     * When this argument is absent, initData sends no request and no words are ever shown.
     */
    @ArgName
    private var dictId: Int? = null

    override fun createContentView(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): View? {
        _binding = ActCnDictationMatchBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.act_cn_dictation_match

    override fun initData() {
        // The request needs a signed-in user; a missing current child is sent as child id 0.
        dictId?.let { id ->
            val curUser = DictationApplication.curUser ?: return
            val request = CnDictMatchParams(curUser.uid, curUser.curChild?.child_id ?: 0, id)
            // Success goes to onDataLoaded and failure only prints the stack trace; the
            // subscription is tied to this activity's destruction.
            getApi().cnDictDetail(request).withActionLoading().subscribe(::onDataLoaded, ::printError)
                .removeOnDestroy(this)
        }

        // The banner is shown only when isCnEnabled is set.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this@CnDictationMatchActivity, binding.flAD, DictationApplication.adHengfuId, screenWidth()
            )
        }
    }

    /**
     * A response with null data leaves the screen empty. pbWord.max also serves as the word count
     * that nextWord checks: with 5 words, max is 5, and at wordIndex 4 the check 4 + 1 >= 5 ends
     * the match.
     */
    private fun onDataLoaded(response: BaseResponse<CnDictationMatchBean>) {
        response.data?.let { data ->
            prefix = data.prefix
            wordList = data.word_list
            showCurrentWord()
            startElapsedTimer()
            binding.pbWord.max = data.word_list?.size ?: 0
        }
    }

    private fun printError(t: Throwable) {
        t.printStackTrace()
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        binding.ivBack.delayClick { ActivityUtils.finish(this) }
        binding.ivSound.delayClick { playCurrentWord() }
        binding.ivPre.delayClick { previousWord() }
        binding.ivNext.delayClick { nextWord() }
        // Switching voice only changes voiceGender and the icons; the new order of audio takes
        // effect the next time playCurrentWord runs.
        binding.tvManVoice.delayClick {
            if (voiceGender == 0) return@delayClick // 已经是男声
            voiceGender = 0
            binding.tvManVoice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_voice_man1, 0, 0)
            binding.tvWomanVoice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_voice_woman0, 0, 0)
            binding.tvManVoice.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
            binding.tvWomanVoice.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        }
        binding.tvWomanVoice.delayClick {
            if (voiceGender == 1) return@delayClick // 已经是女声
            voiceGender = 1
            binding.tvManVoice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_voice_man0, 0, 0)
            binding.tvWomanVoice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_voice_woman1, 0, 0)
            binding.tvManVoice.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            binding.tvWomanVoice.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
        }
        // Pauses or resumes the elapsed timer, the audio and the countdown in one step so that the
        // timed session stays consistent.
        binding.rtvPlay.setOnClickListener {
            playing = !playing // 切换播放状态
            if (playing) {
                elapsedTimer?.resume()
                exoPlayer.resume()
                countdownTimer?.resume()
                binding.ivPlay.setImageResource(R.mipmap.ic_play) // 切换为播放图标
            } else {
                elapsedTimer?.pause()
                exoPlayer.pause()
                countdownTimer?.pause()
                binding.ivPlay.setImageResource(R.mipmap.ic_en_pause2) // 切换为暂停图标
            }
        }
    }

    override fun initView() {
        logE("visionText CnDictationMatchActivity detailBean $detailBean")
        setEnableGesture(false)
        // Must be created before initPlayer attaches the listener.
        exoPlayer = ExoAudioPlayer(baseContext)

        val cacheRoot = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(cacheRoot)
        initPlayer()

        binding.tvTitle.text = title
        binding.ivBack.setColorFilter(ContextCompat.getColor(this, R.color.black))
        binding.rvTzg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Adds 4dp on both sides of every grid cell, so neighbouring cells end up 8dp apart.
        binding.rvTzg.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                outRect.left = getDp(4)
                outRect.right = getDp(4)
            }
        })
        val adapter = BaseAdapter(this)
        binding.rvTzg.adapter = adapter
        val holderManager = adapter.holderManager
        // 以数据类型名的哈希作为 itemType 注册田字格 holder
        val typeClass = ReflectUtils.getTypeClass(TzgHolder::class.java, HolderData::class.java)
        // If no type class is resolved, no holder is registered for TzgModel items.
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), TzgHolder::class.java)
        }
        tzgAdapter = adapter
    }

    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000, true, false)

        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE(
                    "visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs"
                )
            }

            // A countdown is started only when none exists, so replaying a word with the sound
            // button does not restart a running countdown.
            override fun onFinished() {
                // 本词汇 播放完毕
                logE("visionText onPlaylistComplete")
                if (countdownTimer == null) {
                    startCountdown()
                }
            }

            // Shows a bottom tip for a playlist entry that failed to load.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15)
                )
            }
        })
    }

    /**
     * On the last word, this ends the match instead of advancing. Otherwise it stops the audio and
     * discards the countdown, so that the next word's onFinished can start a fresh one.
     */
    private fun nextWord() {
        if (wordIndex + 1 >= binding.pbWord.max) {
            goToResult()
            return
        }
        exoPlayer.stopPlayback()
        countdownTimer?.stop()
        countdownTimer = null
        wordIndex++
        showCurrentWord()
    }

    /**
     * Does nothing on the first word.
     */
    private fun previousWord() {
        if (wordIndex - 1 < 0) return
        exoPlayer.stopPlayback()
        countdownTimer?.stop()
        countdownTimer = null
        wordIndex--
        showCurrentWord()
    }

    /**
     * Uses a 24-hour timer with 100 ms ticks as an open-ended stopwatch. For example, 650 ticks
     * make elapsedMs 65000, which is shown through the minutes-and-seconds formatter.
     */
    private fun startElapsedTimer() {
        elapsedTimer?.stop()
        elapsedTimer = CountDownTimer2(24 * 1000 * 60 * 60L, 100)
        elapsedTimer?.setListener(object : CountDownListener {
            override fun onTick(ms: Long) {
                // Skips view updates once the activity is finishing.
                if (isFinishing) {
                    return
                }
                elapsedMs += 100
                binding.tvSecs.text = TimeUtils.getDataFormatMinsSecs().format(Date(elapsedMs))
            }

            override fun onFinish() {

            }

            override fun onCancel() {

            }
        })
        elapsedTimer?.start()
    }

    /**
     * Playback starts before the labels are filled. Each character of word.w becomes one grid
     * cell, so a two-character word gives two TzgModel items. The counter reads "3/10" at
     * wordIndex 2 of 10 words.
     */
    private fun showCurrentWord() {
        playPosition = 0
        val word = wordList?.safeGet(wordIndex) ?: return
        playCurrentWord()
        binding.tvType.text = when (word.type_id) {
            1 -> "常用易错"
            2 -> "应知应会"
            3 -> "难度字词"
            else -> ""
        }
        binding.tvPy.text = word.py
        val list = ArrayList<TzgModel>().apply {
            word.w?.forEach {
                add(TzgModel(it.toString()))
            }
        }
        tzgAdapter.setNewData(list)
        binding.tvTotalCount.text = "${wordIndex + 1}/${wordList?.size}"
        binding.pbWord.progress = wordIndex + 1 // 更新进度条
    }

    /**
     * Builds a playlist whose order depends on the voice: url1, url2, url11 for the male voice, or
     * url2, url1, url22 for the female voice. Null URLs are skipped. Cached files are added at
     * their playlist index, and missing ones become download requests.
     */
    private fun playCurrentWord(countTime: Boolean = false) {
        val word = wordList?.safeGet(wordIndex) ?: return
        exoPlayer.stopPlayback()
        exoPlayer.reset()
        val tasks = ArrayList<DownloadRequest>() // 网络下载任务
        val url1 = word.url1?.let { UrlUtils2.fullUrl(it, prefix) }
        val url2 = word.url2?.let { UrlUtils2.fullUrl(it, prefix) }
        val url11 = word.url11?.let { UrlUtils2.fullUrl(it, prefix) }
        val url22 = word.url22?.let { UrlUtils2.fullUrl(it, prefix) }
        val playList = ArrayList<String>()
        if (voiceGender == 0) { // 男声
            url1?.let { playList.add(it) }
            url2?.let { playList.add(it) }
            url11?.let { playList.add(it) }
        } else { // 女声
            url2?.let { playList.add(it) }
            url1?.let { playList.add(it) }
            url22?.let { playList.add(it) }
        }
        playList.forEachIndexed { index, url ->
            val cache = cacheManager.findCachedFile(url)
            if (cache == null) {
                tasks.add(DownloadRequest(url))
            } else {
                exoPlayer.addItem(index, cache.absolutePath)
            }
        }
        // When every file is already cached, playback starts at once.
        if (tasks.isEmpty()) { // 没有下载任务，直接播放
            logI("visionText 所有文件都在本地 $countTime")
            exoPlayer.prepare()
            exoPlayer.play()
            return
        }
        // The second pass, after the downloads, plays whatever is cached even if some files are
        // still missing. This keeps the download callback from starting another round of
        // downloads.
        if (countTime) { // 下载完成后直接播放
            logE("visionText 未找到音频的文件 tasks $tasks")
            exoPlayer.prepare()
            exoPlayer.play()
            return
        }
        // Clears the partly filled player so that the complete playlist is rebuilt in the second
        // pass. For example, if url1 is cached and url2 is not, url2 is downloaded and the rerun
        // then finds both files cached.
        exoPlayer.reset()
        // Runs in lifecycleScope, so these downloads are cancelled when the activity is destroyed.
        cacheManager.downloadVoices(lifecycleScope, tasks) {
            playCurrentWord(true)
        }
    }

    /**
     * Draws one character in a TianZiGeView, using an empty string when the value is null.
     */
    class TzgHolder(parent: ViewGroup) : BaseHolder<TzgModel>(parent, R.layout.item_cn_dictation_match_tzg) {
        override fun convert(data: TzgModel) {
            itemView.findViewById<TianZiGeView>(R.id.tzg).withText(data.w ?: "").refreshAll()
        }
    }

    /**
     * Holds a single character as a String for one grid cell.
     */
    data class TzgModel(val w: String?) : HolderData

    /**
     * Stops both timers before releasing the player, so no tick or finish callback starts playback
     * on a released player.
     */
    override fun onDestroy() {
        elapsedTimer?.stop()
        countdownTimer?.stop()
        exoPlayer.stopPlayback()
        exoPlayer.release()
        playThread = null
        ADLoad.onPause()
        super.onDestroy()
    }

    private var playThread: Thread? = null

    /**
     * Pauses all three together when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        playing = false
        elapsedTimer?.pause()
        exoPlayer.pause()
        countdownTimer?.pause()
    }

    /**
     * Resumes all three and marks the screen as playing.
     */
    override fun onResume() {
        super.onResume()
        playing = true
        elapsedTimer?.resume()
        exoPlayer.resume()
        countdownTimer?.resume()
    }

    /**
     * Counts down 60 seconds in 1-second steps after a word's audio ends.
     */
    private fun startCountdown() {
        countdownTimer = CountDownTimer2(60000L, 1000L)
        binding.tvCountdown.setGone(true)
        countdownTimer?.setListener(object : CountDownListener {
            override fun onTick(ms: Long) {
                if (isFinishing) {
                    return
                }
                // Converts the remaining time to whole seconds and pads it to two digits, e.g.
                // 9000 ms shows "00:09".
                val ms = ms / 1000
                binding.tvCountdown.text = "00:${if (ms >= 10) ms.toString() else "0" + ms}"
            }

            override fun onCancel() {
                binding.tvCountdown.setGone(false)
            }

            // When time runs out, the countdown is cleared and the screen advances. On the last
            // word, nextWord ends the match instead.
            override fun onFinish() {
                if (isFinishing) {
                    return
                }
                binding.tvCountdown.setGone(false)
                countdownTimer?.stop()
                countdownTimer = null
                nextWord()
            }
        })
        countdownTimer?.start()
    }

    /**
     * The words are copied into an ArrayList for the bundle, and the list is empty when no data
     * was loaded.
     */
    private fun goToResult() {
        secs = (elapsedMs / 1000).toInt()
        val bundle = bundleOf(
            "title" to title,
            "matchId" to matchId,
            "dictId" to dictId,
            "wordList" to ArrayList<CnDictationMatchWordBean>().apply {
                wordList?.let { addAll(it) }
            },
            "secs" to secs,
        )
        val flag = ActivityFlag.JUST_FINISH
        flag.bundle = bundle
        go2Next(CnDictationMatchResultActivity::class.java, flag)
    }
}
