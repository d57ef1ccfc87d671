/*
 * Shows a lesson's words as a follow-reading list, plays each word's audio in turn and moves to
 * the next word after a pause whose length the user picks. initData reads the cached lesson, the
 * saved settings and the saved position, then requests fresh data. Its result callback builds the
 * list rows, the map of audio URLs and the progress maximum, then starts at the restored word.
 * Playback runs as a loop: playWordAt calls playWordAudio, the player's onFinished calls
 * startCountDown, and the timer's onFinish calls playNext, which calls playWordAt again. The
 * loop's shared state is currentIndex, autoPlay, reachedEnd, currentPlayKey and countDownTimer,
 * and the callback needs wordsAdapter and exoPlayer, which initView creates.
 */
package top.melmenix.dictation.views.cn

import app.ads.ADLoad
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mmkv.MMKV
import imageloader.UrlUtils2
import java.io.File
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import navigation.ActivityUtils
import app.network.api
import app.storage.SpConstants
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnFollowReadingBinding
import top.melmenix.dictation.models.CnRepeatWordsBean
import top.melmenix.dictation.models.CnRepeatWordsParams
import top.melmenix.dictation.utils.ExoAudioPlayer

/**
 * Suppressed because the progress text and the position tip are built by joining strings.
 */
@SuppressLint("SetTextI18n")
class CnFollowReadingActivity : SimpleActivity() {

    private lateinit var binding: ActCnFollowReadingBinding
    private var toolbarBg: View? = null
    /**
     * Set in configToolbar; the request callback later puts the lesson title in it.
     */
    private lateinit var tvTitle: TextView

    /**
     * Both ids must be non-null: initData finishes the activity without them, and onPause
     * dereferences them with !!.
     */
    @ArgName
    private var courseId: Int? = null

    @ArgName
    private var tId: Int? = null

    private lateinit var wordsAdapter: BaseAdapter
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Key of the most recently requested word audio; delayed callbacks compare against it, so a
     * late file resolve or a delayed skip does nothing once the user has moved to another word.
     */
    private var currentPlayKey: String? = null
    /**
     * Maps "wordId_voice" to a full URL; for example "42_1" holds word 42's url2. Words whose URL
     * cannot be resolved have no entry.
     */
    private val audioCache = HashMap<String, String>()

    /**
     * Adapter position of the highlighted word; restored from the saved learn rate and saved again
     * in onPause.
     */
    private var currentIndex = 0
    /**
     * Flipped by the play button; when false, no countdown is started after a word and words with
     * no audio are not skipped.
     */
    private var autoPlay = true
    private var repeatWordsBean: CnRepeatWordsBean? = null
    /**
     * 0 picks the url1 entries, 1 the url2 entries; kept in MMKV.
     */
    private var voiceType: Int = 0
    /**
     * Values 1 to 4 choose the pause length in startCountDown.
     */
    private var intervalType = 1
    /**
     * Length of the last audio the player reported; null until the first onTotalDuration.
     */
    private var totalDurationMs: Long? = null
    private var countDownTimer: CountDownTimer2? = null
    /**
     * Set when next or previous runs past either end of the list; the play button then restarts
     * from the first word.
     */
    private var reachedEnd = false

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) { toolbar ->
            toolbarBg = toolbar.bg
            tvTitle = toolbar.title
            toolbar.title.text = title
            toolbar.title.textSize = 20f
            toolbar.title.setTextColor(Color.parseColor("#000000"))
            toolbar.ivLeft.setOnClickListener {
                ActivityUtils.finish(this)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActCnFollowReadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.act_cn_follow_reading

    override fun initData() {
        // Each missing precondition finishes the activity and returns before any request is sent.
        val uid = DictationApplication.curUser?.uid ?: run { ActivityUtils.finish(this); return }
        val childId = DictationApplication.curUser?.curChild?.child_id ?: run { ActivityUtils.finish(this); return }
        val curTId = tId ?: run { ActivityUtils.finish(this); return }
        val curCourseId = courseId ?: run { ActivityUtils.finish(this); return }
        // The cached lesson is shown first, and its ver (0 when nothing is cached) is sent with
        // the request.
        val beans = SpConstants.getCnFollowReadingWords(curTId, curCourseId)
        repeatWordsBean = beans
        val version = beans?.ver ?: 0
        // Saved choices override the field defaults; the two update calls redraw the radio icons
        // to match.
        voiceType = MMKV.defaultMMKV().getInt("cn_follow_reading_voice", voiceType)
        intervalType = MMKV.defaultMMKV().getInt("cn_follow_reading_interval_type", intervalType)
        currentIndex = SpConstants.getCnFollowReadingLearnRate(curTId, curCourseId)
        updateVoiceOptions()
        updateIntervalOptions()

        val params = CnRepeatWordsParams(
            uid,
            childId,
            curTId,
            curCourseId,
            version
        )
        api.cnRepeatWords(params).withActionLoading()
            .subscribe({ result ->
                val newBeans = result.data
                if (newBeans != null) {
                    // With not_modify or no lesson, the cached bean is kept and only its prefix is
                    // refreshed, because audio URLs are built from the prefix. If nothing was
                    // cached, the bean stays null and the list is empty. Otherwise the new bean is
                    // saved and replaces the old one.
                    if (newBeans.not_modify == 1 || newBeans.lesson == null) {
                        repeatWordsBean?.prefix = newBeans.prefix
                    } else {
                        SpConstants.saveCnFollowReadingWords(curTId, curCourseId, newBeans)
                        this.repeatWordsBean = newBeans
                    }
                }
                tvTitle.text = repeatWordsBean?.lesson?.title
                buildWordsList()
                buildWordAudioCache()
                // Counts only word rows: with 12 items of which 2 are footers (translation and
                // notes) and no headers, max is 10.
                binding.pbRate.max = wordsAdapter.itemCount - wordsAdapter.headerLayoutCount - wordsAdapter.footerLayoutCount
                // A saved position on the last word starts over: with max 10, saved index 9 gives
                // 10 >= 10, so the list plays from 0.
                if (currentIndex + 1 >= binding.pbRate.max) {
                    currentIndex = 0
                }
                // setGone(true) shows a view here and setGone(false) hides it, so the tip stays
                // for 3 s with a 1-based position.
                if (currentIndex != 0) {
                    binding.tvTipsRate.text = "已为您定位到第${currentIndex + 1}个"
                    binding.rllRateTips.setGone(true)
                    App.post(3000L) {
                        if (isFinishing) return@post
                        binding.rllRateTips.setGone(false)
                    }
                }
                playWordAt(currentIndex)
            }, { it.printStackTrace() }).removeOnDestroy(this)
        // The banner loads only when Chinese content is enabled.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }

    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        // Downloaded audio files are stored under the app cache in an "audio" folder.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()
        wordsAdapter = BaseAdapter(this)
        // register WordsHolder under the hash of its data class name
        val typeClass = ReflectUtils.getTypeClass(WordsHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            // Lets the adapter create a WordsHolder for each WordsModel item; if the data class
            // cannot be resolved, no holder is registered.
            wordsAdapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), WordsHolder::class.java)
        }
        binding.rvWords.layoutManager = LinearLayoutManager(this)
        binding.rvWords.adapter = wordsAdapter
    }

    override fun initListener() {
        // No headers are added, so the clicked adapter position is also the word index.
        wordsAdapter.setOnItemClickListener { _, _, position -> playWordAt(position) }
        binding.ivCloseTips.delayClick {
            binding.rllRateTips.setGone(false)
        }
        binding.ivReStart.delayClick {
            restart()
        }
        binding.tvReStart.delayClick {
            restart()
        }
        // An open settings panel is closed first, which may resume audio, and then the previous
        // word starts.
        binding.rflPre.setOnClickListener {
            if (binding.flSetting.visibility == View.VISIBLE) {
                toggleSettingPanel()
            }
            playPrevious()
        }
        binding.rflNext.setOnClickListener {
            if (binding.flSetting.visibility == View.VISIBLE) {
                toggleSettingPanel()
            }
            playNext()
        }
        binding.rtvPlay.setOnClickListener {
            togglePlayPause()
        }
        binding.ivSetting.setOnClickListener {
            toggleSettingPanel()
        }
        binding.tvFollowMan.setOnClickListener {
            // The new voice applies from the next playWordAudio call, since the key is built when
            // playback starts; the current audio keeps playing.
            voiceType = 0
            MMKV.defaultMMKV().putInt("cn_follow_reading_voice", voiceType)
            updateVoiceOptions()
        }
        binding.tvFollowWoman.setOnClickListener {
            voiceType = 1
            MMKV.defaultMMKV().putInt("cn_follow_reading_voice", voiceType)
            updateVoiceOptions()
        }
        // The interval is read only when the next countdown starts.
        binding.rbInterval1.setOnClickListener {
            intervalType = 1
            MMKV.defaultMMKV().putInt("cn_follow_reading_interval_type", intervalType)
            updateIntervalOptions()
        }
        binding.rbInterval2.setOnClickListener {
            intervalType = 2
            MMKV.defaultMMKV().putInt("cn_follow_reading_interval_type", intervalType)
            updateIntervalOptions()
        }
        binding.rbInterval3.setOnClickListener {
            intervalType = 3
            MMKV.defaultMMKV().putInt("cn_follow_reading_interval_type", intervalType)
            updateIntervalOptions()
        }
        binding.rbInterval4.setOnClickListener {
            intervalType = 4
            MMKV.defaultMMKV().putInt("cn_follow_reading_interval_type", intervalType)
            updateIntervalOptions()
        }
    }

    /**
     * Stops the current audio and any pending countdown, moves the highlight, scrolls the word to
     * the top, shows 1-based progress and plays the word. The old row must be cleared before
     * currentIndex is overwritten.
     */
    private fun playWordAt(index: Int) {
        if (isFinishing) return
        exoPlayer.stopPlayback()
        countDownTimer?.stop()
        (wordsAdapter.getItem(currentIndex) as? WordsModel)?.reading = false
        wordsAdapter.notifyItemChanged(currentIndex)
        val newModel = wordsAdapter.getItem(index) as? WordsModel
        newModel?.reading = true
        wordsAdapter.notifyItemChanged(index)
        currentIndex = index
        (binding.rvWords.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(currentIndex, 0)
        updateProgress(index + 1)
        newModel?.let { playWordAudio(it.id) }
    }

    /**
     * A new word clears reachedEnd and shows the playing icon; the key uses the same format as
     * audioCache.
     */
    private fun playWordAudio(wordId: Int) {
        if (isFinishing) return
        reachedEnd = false
        binding.ivPlay.setImageResource(R.mipmap.ic_play)
        val playKey = "${wordId}_${voiceType}"
        currentPlayKey = playKey
        val audioUrl = audioCache[playKey]
        if (audioUrl != null) {
            // resolveFile may need to fetch the file first, so the key is checked again
            // afterwards; this stops a quick tap from playing a stale word.
            lifecycleScope.launch {
                val localFile = cacheManager.resolveFile(audioUrl)
                if (isFinishing || currentPlayKey != playKey) return@launch
                exoPlayer.playFile(localFile)
            }
        } else {
            // With no URL for this voice and autoPlay on, the word is skipped after 1 s, unless
            // the user has picked another word by then.
            if (autoPlay) {
                App.post(1000L) {
                    if (!isFinishing && autoPlay && currentPlayKey == playKey) {
                        playNext()
                    }
                }
            }
        }
    }

    /**
     * Footers are added before the rows: the explanation goes at footer index 0, and the notes go
     * at index 1 when there is an explanation (else 0), so the explanation always stays above the
     * notes.
     */
    private fun buildWordsList() {
        val explanation = repeatWordsBean?.lesson?.explain
        val explanationOffset = if (!explanation.isNullOrBlank()) {
            addFooterText(0, "译文：", explanation, 8.dp.toFloat())
            1
        } else 0
        val notes = repeatWordsBean?.lesson?.notes
        if (!notes.isNullOrBlank()) {
            addFooterText(explanationOffset, "注释：", notes, 8.dp.toFloat())
        }
        val adapterItems = ArrayList<HolderData>()
        // Each block is a paragraph: its first word gets top padding, its last gets bottom
        // padding, and a divider follows the last word of every block except the final one. Blocks
        // of 3 and 2 words put a line under the third word only.
        repeatWordsBean?.lesson?.block_list?.forEachIndexed { blockIndex, block ->
            val isLastBlock = blockIndex == repeatWordsBean!!.lesson!!.block_list!!.size - 1
            block?.forEachIndexed { wordIndex, word ->
                val isLastWord = wordIndex == block.size - 1
                adapterItems.add(
                    WordsModel(
                        id = word.id,
                        words = word.w ?: "",
                        reading = false,
                        paddingTop = if (wordIndex == 0) 16.dp else 0,
                        paddingBottom = if (isLastWord) 16.dp else 0,
                        showLine = isLastWord && !isLastBlock
                    )
                )
            }
        }
        wordsAdapter.setNewData(adapterItems)
    }

    /**
     * Resetting the player and clearing the map stops URLs from earlier data from surviving. Each
     * word gets up to two entries: url1 for voice 0 and url2 for voice 1.
     */
    private fun buildWordAudioCache() {
        exoPlayer.reset()
        audioCache.clear()
        val urlPrefix = repeatWordsBean?.prefix
        repeatWordsBean?.lesson?.block_list?.forEach { block ->
            block?.forEach { word ->
                cacheWordAudio(urlPrefix, this, word.id, 0, word.url1)
                cacheWordAudio(
                    urlPrefix,
                    this,
                    word.id,
                    1,
                    word.url2
                )
            }
        }
    }

    /**
     * A null raw or resolved URL leaves no entry, which playWordAudio treats as missing audio and
     * skips.
     */
    private fun cacheWordAudio(urlPrefix: String?, activity: CnFollowReadingActivity, wordId: Int, manPlaybackType: Int, rawUrl: String?) {
        rawUrl?.let { rawUrl ->
            val resolvedUrl = UrlUtils2.fullUrl(rawUrl, urlPrefix)
            resolvedUrl?.let {
                activity.audioCache["${wordId}_${manPlaybackType}"] = it
            }
        }
    }

    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 0L, true, true)
        // onTotalDuration supplies the length that intervals 2 to 4 scale, and onFinished starts
        // the pause before the next word.
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                startCountDown()
            }

            override fun onTotalDuration(durationMs: Long) {
                logE("visionText totalDurationMs $durationMs")
                totalDurationMs = durationMs
            }

            override fun onItemError(errorIndex: Int) {
                logE("visionText onLoadFailed $errorIndex")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)
            }

        })

    }

    /**
     * There is no wrap-around: at index 9 of 10 words, next marks the end instead of playing.
     */
    private fun playNext() {
        val totalCount = binding.pbRate.max
        val nextIndex = currentIndex + 1
        if (nextIndex >= totalCount) {
            onReachedEnd()
            return
        }
        if (isFinishing) return
        exoPlayer.stopPlayback()
        countDownTimer?.stop()
        playWordAt(nextIndex)
    }

    /**
     * Stepping back before the first word also marks the end, so the play button then restarts
     * from 0.
     */
    private fun playPrevious() {
        val previousIndex = currentIndex - 1
        if (previousIndex < 0) {
            onReachedEnd()
            return
        }
        exoPlayer.stopPlayback()
        countDownTimer?.stop()
        playWordAt(previousIndex)
    }

    /**
     * Also hides the resume-position tip.
     */
    private fun restart() {
        exoPlayer.stopPlayback()
        countDownTimer?.stop()
        binding.rllRateTips.setGone(false)
        playWordAt(0)
    }

    private fun onReachedEnd() {
        binding.ivPlay.setImageResource(R.mipmap.ic_en_pause2)
        reachedEnd = true
    }

    /**
     * Pause lengths: type 1 is 1 s, type 2 is the audio length, type 3 is 1.5 times it and type 4
     * is twice it, each using 1000 ms when the length is unknown. For example, 2400 ms audio with
     * type 3 gives 3600 ms. The timer ticks every 100 ms.
     */
    private fun startCountDown() {
        if (autoPlay) {
            countDownTimer = CountDownTimer2(
                when (intervalType) {
                    1 -> 1000L
                    2 -> totalDurationMs ?: 1000L
                    3 -> {
                        ((totalDurationMs ?: 1000L) * 1.5).toLong()
                    }

                    4 -> {
                        (totalDurationMs ?: 1000L) * 2
                    }

                    else -> 1000L
                }, 100L
            )
            countDownTimer?.setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    if (isFinishing) return
                    playNext()
                }

                override fun onCancel() {

                }

            })
            countDownTimer?.start()
            // If the settings panel is open when a word finishes, the new countdown is paused at
            // once; closing the panel resumes it.
            if (binding.flSetting.visibility == View.VISIBLE || !autoPlay) {
                exoPlayer.pause()
                countDownTimer?.pause()
            }
        }
    }

    private fun addFooterText(index: Int, titleText: String, content: String, lineSpace: Float) {
        // The footer is inflated with the list as its parent for layout params but is not
        // attached; addFooterView adds it at the given index.
        val inflate = layoutInflater.inflate(R.layout.view_cn_follow_reading, binding.rvWords, false)
        val tvTitle = inflate.findViewById<TextView>(R.id.tvTitle)
        val tvContent = inflate.findViewById<TextView>(R.id.tvContent)
        tvContent.setLineSpacing(lineSpace, 1f)
        tvTitle.text = titleText
        tvContent.text = content
        wordsAdapter.addFooterView(inflate, index)
    }

    /**
     * readCount is 1-based: the first word shows "1/max".
     */
    private fun updateProgress(readCount: Int) {
        if (isFinishing) return
        binding.pbRate.progress = readCount
        binding.tvRate.text = "$readCount/${binding.pbRate.max}"
    }

    /**
     * Opening the panel pauses audio and countdown, squares the bottom corners and shows progress.
     * Closing it reverses the layout, and resumes only when not at the end and autoPlay is on.
     */
    private fun toggleSettingPanel() {
        if (binding.flSetting.visibility == View.VISIBLE) {
            binding.flSetting.setGone(false)
            binding.rclBottom.delegate.setTopLeftRadius(8.dp)
            binding.rclBottom.delegate.setTopRightRadius(8.dp)
            binding.tvRate.setGone(true)
            binding.pbRate.setGone(true)
            binding.ivSetting.setImageResource(R.mipmap.ic_dictation_setting_off)
            // At the end of the list, or with auto-play off, closing the panel does not resume playback.
            if (reachedEnd || !autoPlay) return
            exoPlayer.resume()
            countDownTimer?.resume()
            binding.ivPlay.setImageResource(R.mipmap.ic_play)
        } else {
            exoPlayer.pause()
            countDownTimer?.pause()
            binding.ivPlay.setImageResource(R.mipmap.ic_en_pause2)
            binding.flSetting.setGone(true)
            binding.rclBottom.delegate.setTopLeftRadius(0)
            binding.rclBottom.delegate.setTopRightRadius(0)
            binding.tvRate.setGone(false)
            binding.pbRate.setGone(false)
            binding.ivSetting.setImageResource(R.mipmap.ic_dictation_setting_on)
        }
    }

    /**
     * While the panel is open, the button only closes it; at the end it restarts. Otherwise it
     * flips autoPlay and pauses or resumes both audio and countdown.
     */
    private fun togglePlayPause() {
        if (binding.flSetting.visibility == View.VISIBLE) {
            toggleSettingPanel()
            return
        }
        if (reachedEnd) {
            restart()
            binding.ivPlay.setImageResource(R.mipmap.ic_play)
            return
        }
        autoPlay = !autoPlay
        if (autoPlay) {
            exoPlayer.resume()
            countDownTimer?.resume()
            binding.ivPlay.setImageResource(R.mipmap.ic_play)
        } else {
            exoPlayer.pause()
            countDownTimer?.pause()
            binding.ivPlay.setImageResource(R.mipmap.ic_en_pause2)
        }
    }

    /**
     * The selected voice gets the checked radio icon and the other gets the unchecked one;
     * updateIntervalOptions does the same for the four intervals.
     */
    private fun updateVoiceOptions() {
        binding.tvFollowMan.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (voiceType == 0) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
        binding.tvFollowWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (voiceType == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
    }

    private fun updateIntervalOptions() {
        binding.rbInterval1.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
        binding.rbInterval2.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 2) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
        binding.rbInterval3.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 3) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
        binding.rbInterval4.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 4) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
    }

    /**
     * The player is stopped and released, and any timer stopped, so no callback can reach the
     * destroyed activity.
     */
    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()
        countDownTimer?.stop()
        ADLoad.onPause()
        super.onDestroy()
    }

    override fun onPause() {
        // The position is saved on each pause, so initData can restore it when the lesson is
        // reopened.
        SpConstants.saveCnFollowReadingLearnRate(tId!!, courseId!!, currentIndex)
        super.onPause()
        exoPlayer.pause()
        countDownTimer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only under the same conditions that allow playback elsewhere: autoPlay on and
        // settings panel closed.
        if (autoPlay && binding.flSetting.visibility != View.VISIBLE) {
            exoPlayer.resume()
            countDownTimer?.resume()
        }
    }

    /**
     * One list row; reading is mutable so that playWordAt can flip the highlight in place and then
     * refresh only that row.
     */
    data class WordsModel(
        val id: Int,
        val words: String,
        var reading: Boolean,
        val paddingTop: Int,
        val paddingBottom: Int,
        val showLine: Boolean
    ) : HolderData

    /**
     * Binds a row: padding from the model, bold dark text while the word is being read, and a
     * divider shown when showLine is true.
     */
    class WordsHolder(viewGroup: ViewGroup) : BaseHolder<WordsModel>(viewGroup, R.layout.item_cn_follow_reading) {

        val tvWords: TextView = itemView.findViewById(R.id.tvWords)
        val vLine: View = itemView.findViewById(R.id.vLine)

        override fun convert(data: WordsModel) {
            tvWords.setPadding(0, data.paddingTop, 0, data.paddingBottom)
            tvWords.text = data.words
            tvWords.setTextColor(Color.parseColor(if (data.reading) "#332E20" else "#666666"))
            tvWords.typeface = if (data.reading) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            vLine.setGone(data.showLine)
        }
    }

}
