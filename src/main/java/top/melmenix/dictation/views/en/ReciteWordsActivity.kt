/*
 * Plays a word list aloud one word at a time and keeps a centred RecyclerView selection in step
 * with the audio. Startup runs in a fixed order: loadVoiceList makes sure all 26 letter clips
 * exist in a per-sound-source folder and fetches any that are missing, submitRecitation then
 * requests the word voice URLs, bindVoiceUrls turns them into two playlists per word id, and
 * playCurrentWord queues the current word's clips into ExoAudioPlayer, downloading any clip that
 * is not cached. When the player listener reports a finished playlist or a failed item,
 * scrollToWord moves the selection to the next word and plays it, so playback advances by itself.
 * currentIndex, isPaused and settingsVisible are the state shared by the buttons, the settings
 * panel and the drag-to-browse timeline, while repeat count, interval and speed are persisted in
 * MMKV.
 */
package top.melmenix.dictation.views.en

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.ads.ADLoad
import app.network.getApi
import navigation.ActivityUtils
import imageloader.UrlUtils2
import java.io.File
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.*
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnReciteWordsBinding
import top.melmenix.dictation.databinding.ItemReciteWordsBinding
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnVoice2Params
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CenterLayoutManager
import top.melmenix.dictation.views.homepage.TabPagesActivity

/**
 * 背单词页面
 */
@UnstableApi
class ReciteWordsActivity: SimpleActivity() {
    private var binding: ActEnReciteWordsBinding? = null

    /**
     * Created in initView and released in onDestroy; startPlaybackLoop sets its repeat
     * configuration and listener, and both seek bars update that configuration live.
     */
    lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Caches word audio under cacheDir/audio; playCurrentWord looks each URL up here before
     * deciding whether it must be downloaded.
     */
    lateinit var cacheManager: DownloadCacheManager

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as one Runnable instance so that the touch listener and the ivPlayCurIndex click can
     * cancel a pending postDelayed of it with removeCallbacks.
     */
    private val hideTimelineTask = Runnable {
        restoreTimeline()
    }

    /**
     * Throws if called before createContentView has inflated the layout; nearly every method here
     * reaches the views through it.
     */
    fun getBinding() = binding!!

    @ArgName
    private var pressId: Int? = null
    @ArgName
    private var bookId: Int? = null
    @ArgName
    private var enWordsItem: EnWordList? = null

    /**
     * Ranges from 1 to 10 through the seek bar (progress + 1). It is stored in MMKV, and initView
     * treats a stored 0 as unset and uses 3.
     */
    var repeatCount = 3
    /**
     * Seconds between repeats, from 2 to 8 through the seek bar (progress + 2). It is passed to
     * the player multiplied by 1000, so 3 becomes 3000 ms.
     */
    var playInterval = 2
    /**
     * Set once in initView from the list size; the end-of-list checks and the "n/total" labels
     * compare against it.
     */
    var wordCount = 0

    var wordList: ArrayList<EnWordItem>? = null
    /**
     * Position in wordList of the word being played and shown as selected; only scrollToWord
     * changes it.
     */
    var currentIndex = 0
    private var isPaused = false
    var isFirstLoad = false
    var isAutoPlay = false
    var playSpeed = 1f

    // 缓存两份不同的语音配置
    val primaryVoiceUrls = SparseArray<List<String>>()
    /**
     * Both arrays are keyed by word id and filled by bindVoiceUrls. The primary list holds the
     * Chinese clip, the word's letters as single uppercase strings, the Chinese clip again and
     * then the English clip. The secondary list holds only the Chinese and English clips.
     */
    val secondaryVoiceUrls = SparseArray<List<String>>()

    // 外部语音文件路径
    val letterFilePaths = hashMapOf<String, String>()

    /**
     * True while the repeat/interval/speed panel is open. Playback is paused during that time, and
     * the play, skip, drag and jump handlers either do nothing or close the panel first.
     */
    var settingsVisible = false
    /**
     * Counts letter download rounds across repeated loadVoiceList calls; downloadVoiceFiles gives
     * up after the fourth round.
     */
    var retryCount = 0
    /**
     * Makes playCurrentWord use primaryVoiceUrls, which spells out the letters, instead of
     * secondaryVoiceUrls; tvAlphaBet toggles it.
     */
    var alphabetEnabled = false

    var lastTimestamp = 0L
    var firstWordId = 0

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActEnReciteWordsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_en_recite_words
    }

    /**
     * loadVoiceList starts the loading chain that ends in the first playCurrentWord. The early
     * return only skips the banner when isEnEnabled is false.
     */
    override fun initData() {
        loadVoiceList()
        if (!DictationApplication.isEnEnabled) return
        //横幅广告
        ADLoad.showBanner(this, getBinding().flAD, DictationApplication.adHengfuId, screenWidth())
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        getBinding().ivBack.setOnClickListener {
            ActivityUtils.finish(this)
        }

        getBinding().sbRepeatCount.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0..9 maps to 1..10 repeats. The value is saved and pushed to the player
                // at once, so it applies without restarting the word.
                repeatCount = progress + 1
                getBinding().tvRepeatCount.text = getString(R.string.word_repeat_count, repeatCount)
                MMKV.defaultMMKV().putInt("en_dictation_word_repeat_count2", repeatCount)
                exoPlayer.setRepeatConfig(
                    repeatCount,
                    (playInterval * 1000).toLong(),
                    true,
                    false
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        getBinding().sbPlayInterval.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0..6 maps to 2..8 seconds; for example, progress 1 gives 3 s, which
                // reaches the player as 3000 ms.
                playInterval = progress + 2
                MMKV.defaultMMKV().putInt("en_dictation_play_interval2", playInterval)
                getBinding().tvPlayInterval.text =
                    getString(R.string.word_play_interval, playInterval)
                exoPlayer.setRepeatConfig(
                    repeatCount,
                    (playInterval * 1000).toLong(),
                    true,
                    false
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        getBinding().ivSetting.delayClick {
            // Opening the panel pauses playback and closing it resumes playback. skipWord and
            // rflPlay call performClick on this button to close the panel and resume in one step.
            settingsVisible = !settingsVisible
            getBinding().rclSeekbar.setGone(settingsVisible)
            if (settingsVisible) {
                getBinding().ivSetting.setImageResource(R.mipmap.ic_en_setting_dark_on)
                setPlaying(false)
            } else {
                getBinding().ivSetting.setImageResource(R.mipmap.ic_en_setting_dark_off)
                setPlaying(true)
            }
        }
        getBinding().rflPre.setOnClickListener {
            skipWord(false)
        }
        getBinding().rflNext.setOnClickListener {
            skipWord(true)
        }
        getBinding().rflPlay.setOnClickListener {
            // While the panel is open, this button only closes it, which also resumes playback.
            // Otherwise setPlaying(isPaused) toggles: it resumes when paused and pauses when
            // playing.
            if (settingsVisible) {
                getBinding().ivSetting.performClick()
                return@setOnClickListener
            }
            setPlaying(isPaused)
        }
        getBinding().tvSpeed1.setOnClickListener {
            // Speed changes only the stored value and the radio icons here. It takes effect the
            // next time playCurrentWord builds a queue, where it is passed for letter clips.
            playSpeed = 1f
            MMKV.defaultMMKV().putFloat("en_dictation_recite_words_speed", playSpeed)
            updateSpeedRadios()
        }
        getBinding().tvSpeed2.setOnClickListener {
            playSpeed = 1.25f
            MMKV.defaultMMKV().putFloat("en_dictation_recite_words_speed", playSpeed)
            updateSpeedRadios()
        }
        getBinding().tvSpeed3.setOnClickListener {
            playSpeed = 1.5f
            MMKV.defaultMMKV().putFloat("en_dictation_recite_words_speed", playSpeed)
            updateSpeedRadios()
        }
        getBinding().tvSpeed4.setOnClickListener {
            playSpeed = 2f
            MMKV.defaultMMKV().putFloat("en_dictation_recite_words_speed", playSpeed)
            updateSpeedRadios()
        }
        getBinding().tvAlphaBet.delayClick {
            // After the flag flips, playCurrentWord resets the player and rebuilds the current
            // word's queue from the other playlist.
            alphabetEnabled = !alphabetEnabled
            getBinding().tvAlphaBet.setCompoundDrawablesWithIntrinsicBounds(
                if (alphabetEnabled) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
                0,
                0,
                0
            )
            playCurrentWord()
        }

        // A drag calls setGone(true) on llTimeLine and cancels any pending restore, and lifting
        // the finger schedules restoreTimeline 3 s later. Returning false leaves the event to the
        // RecyclerView so it still scrolls.
        getBinding().rvWords.setOnTouchListener { v, event ->
            if (settingsVisible) {
                return@setOnTouchListener false
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                getBinding().llTimeLine.setGone(true)
                mainHandler.removeCallbacks(hideTimelineTask)
            } else if (event.action == MotionEvent.ACTION_UP) {
                // 松手3秒后恢复时间线并回到当前单词
                mainHandler.postDelayed(hideTimelineTask, 3000)
            }
            false
        }

        getBinding().rvWords.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // While llTimeLine is visible, each scroll shows the 1-based position of the word
                // under it; for example, index 4 of 20 shows "5/20".
                if (getBinding().llTimeLine.visibility == View.VISIBLE) {
                    // 检测视图是否滚动到指定位置
                    val index = getCenteredPosition()
                    if (index != -1) {
                        getBinding().tvRate2.text = "${index + 1}/$wordCount"
                    }
                }
            }
        })

        getBinding().ivPlayCurIndex.setOnClickListener {
            if (settingsVisible) {
                return@setOnClickListener
            }
            // The pending restore is cancelled and the word found under llTimeLine is selected and
            // played by scrollToWord. If no word is found, only the setGone call takes effect.
            getBinding().llTimeLine.setGone(false)
            mainHandler.removeCallbacks(hideTimelineTask)
            val centerItemPosition = getCenteredPosition()
            if (centerItemPosition != -1) {
                scrollToWord(centerItemPosition)
            }
        }
    }

    /**
     * Runs 3 s after a drag ends. Because currentIndex is unchanged, scrollToWord only scrolls
     * back and nothing is replayed.
     */
    private fun restoreTimeline() {
        if (isFinishing) return
        getBinding().llTimeLine.setGone(false)
        scrollToWord(currentIndex)
    }

    /**
     * Finds the word under llTimeLine by comparing the global screen rectangles of the visible
     * rows with the timeline's rectangle. The first row that contains it, is contained by it, or
     * covers more than half of its area wins. Adapter positions include the one header view, so
     * the result is shifted down by one: row 5 is word index 4, and a match on the header itself
     * yields -1, the same as no match.
     */
    private fun getCenteredPosition(): Int {
        val layoutManager = binding!!.rvWords.layoutManager as? LinearLayoutManager ?: return -1
        // 时间线所在区域
        val timeLineRect = Rect()
        binding!!.llTimeLine.getGlobalVisibleRect(timeLineRect)
        val firstVisibleItemPos: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPos: Int = layoutManager.findLastVisibleItemPosition()
        // With no rows laid out, both positions are -1; findViewByPosition then returns null and
        // the method falls through to -1.
        for (i in firstVisibleItemPos..lastVisibleItemPos) {
            val itemView: View? = layoutManager.findViewByPosition(i)
            if (itemView != null) {
                val itemRect = Rect()
                itemView.getGlobalVisibleRect(itemRect)
                // 检查item与时间线区域是否互相包含
                if (timeLineRect.contains(itemRect) || itemRect.contains(timeLineRect)) {
                    return i - 1
                }

                // 如果item与时间线区域有交集，可以认为是居中或居中对齐的
                if (Rect.intersects(timeLineRect, itemRect)) {
                    // The ratio is the share of the timeline's area covered by this row. For
                    // example, a 1000x40 timeline overlapped 25 px high gives 25000 / 40000 =
                    // 0.625, which counts as centred.
                    val ratio = calcVisibleRatio(timeLineRect, itemRect)
                    if (ratio > 0.5f) {
                        // 当前项的可见比例超过 50%，认为是中间项
                        return i - 1
                    }
                }
            }
        }
        return -1
    }

    @SuppressLint("CheckResult")
    private fun calcVisibleRatio(childRect: Rect, parentRect: Rect): Float {
        // An empty rectangle has zero area, and returning early avoids dividing by it.
        if (childRect.isEmpty) return 0f
        val visibleRectArr = Rect(childRect.left, childRect.top, childRect.right, childRect.bottom)
        val originArea = visibleRectArr.width() * visibleRectArr.height()
        visibleRectArr.intersect(parentRect)
        // 计算交集后的面积比例
        return visibleRectArr.width() * visibleRectArr.height() * 1f / originArea
    }

    /**
     * Order matters here. The player and the persisted settings must exist before
     * startPlaybackLoop applies them, and the list data reaches the adapter only after the layout
     * has a measured height.
     */
    override fun initView() {
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        val audioDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(audioDir)
        // Seek bars start at 0, so max 9 gives ten repeat steps and max 6 gives seven interval
        // steps, matching the offsets used in the listeners.
        getBinding().sbRepeatCount.max = 10 - 1
        getBinding().sbPlayInterval.max = 7 - 1

        repeatCount = MMKV.defaultMMKV().getInt("en_dictation_word_repeat_count2", 3)
        // A stored 0 is treated as unset and replaced by the default.
        if (repeatCount == 0) repeatCount = 3
        playInterval = MMKV.defaultMMKV().getInt("en_dictation_play_interval2", 2)
        if (playInterval == 0) playInterval = 2
        playSpeed = MMKV.defaultMMKV().getFloat("en_dictation_recite_words_speed", 1f)
        getBinding().tvRepeatCount.text = getString(R.string.word_repeat_count, repeatCount)
        getBinding().tvPlayInterval.text = getString(R.string.word_play_interval, playInterval)
        // Progress is the inverse of the listener mappings: 3 repeats is progress 2, and an
        // interval of 2 s is progress 0.
        getBinding().sbRepeatCount.progress = repeatCount - 1

        getBinding().sbPlayInterval.progress = playInterval - 2

        wordList = enWordsItem?.list
        wordCount = wordList?.size ?: 0
        // The bar's max equals wordCount, and skipWord reads it back to find the last valid index.
        getBinding().pbWord.max = wordCount

        startPlaybackLoop()
        updateSpeedRadios()

        getBinding().rvWords.layoutManager = CenterLayoutManager(this)
        val adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // 以数据类型的类名哈希作为 itemType 注册 Holder
        val typeClass = ReflectUtils.getTypeClass(WordsHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), WordsHolder::class.java)
        }
        getBinding().rvWords.adapter = adapter
        // Waits for the first layout so that rvWords has a real height. A header and a footer,
        // each half that height, let the first and last word scroll to the vertical middle. The
        // listener removes itself, so the padding views are added only once.
        binding!!.flContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val headerView = View(this@ReciteWordsActivity)
                val footerView = View(this@ReciteWordsActivity)
                val headerParams = ViewGroup.LayoutParams(
                    screenWidth(),
                    getBinding().rvWords.height / 2
                )
                headerView.layoutParams = headerParams
                footerView.layoutParams = headerParams
                (getBinding().rvWords.adapter as? BaseAdapter)?.addHeaderView(headerView)
                (getBinding().rvWords.adapter as? BaseAdapter)?.addFooterView(footerView)
                // Clears select flags left on the items before marking the first one, so only the
                // first row starts expanded.
                wordList?.forEach {
                    it.select = false
                }
                wordList?.getOrNull(0)?.select = true
                (getBinding().rvWords.adapter as? BaseAdapter)?.setNewData(wordList as List<HolderData>?)

                binding!!.flContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Releases the player after pausing the ad; this requires initView to have set the lateinit
     * exoPlayer.
     */
    override fun onDestroy() {
        ADLoad.onPause()
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Builds the per-word playlists from the server reply. The voice_list entry with cn 0 and the
     * one with cn 1 are each matched to a word by id and made absolute with their own prefix.
     * Letter paths are indexed from the same folder that loadVoiceList filled. Words after the
     * first are queued for background download here, while the first word is fetched by
     * playCurrentWord itself.
     */
    fun bindVoiceUrls(list: VoicesBean) {
        val chMan = list.voice_list?.firstOrNull { it.cn == 0 }
        val chPrefix = chMan?.prefix
        val enMan = list.voice_list?.firstOrNull { it.cn == 1 }
        val enPrefix = enMan?.prefix
        val soundId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val voiceDir = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$soundId")
        // Keys are file names without extension, so A.mp3 becomes "A", which is what
        // playCurrentWord looks up for single-character entries.
        voiceDir.listFiles()?.forEach {
            letterFilePaths[it.nameWithoutExtension] = it.absolutePath
        }
        val requests = mutableListOf<DownloadRequest>()
        wordList?.forEachIndexed { index, item ->
            val primaryList = arrayListOf<String>()
            val secondaryList = arrayListOf<String>()

            val chVoice = chMan?.voices?.firstOrNull { item.id == it.id }
            if (chVoice != null) {
                val chPrim = chVoice.url?.let { UrlUtils2.fullUrl(it, chPrefix) } ?: ""
                // Index 0 is skipped because submitRecitation calls playCurrentWord right after
                // this, and that call downloads the first word's clips.
                if (index > 0 && !primaryList.contains(chPrim)) {
                    requests.add(DownloadRequest(chPrim))
                }
                primaryList.add(chPrim)
                secondaryList.add(chPrim)
            }

            // Words whose b is 2 get no spelled letters. split("") yields one string per character
            // plus empty strings at both ends, and both the empty strings and non-letters fail
            // isAlphabetLetter. For "cat" with both voices, the primary list becomes [ch, "C",
            // "A", "T", ch, en] and the secondary list [ch, en].
            if (item.b != 2) {
                item.w?.split("")?.forEach {
                    if (it.isAlphabetLetter()) {
                        primaryList.add(it.uppercase())
                    }
                }
                if (chVoice != null) {
                    primaryList.add(UrlUtils2.fullUrl(chVoice.url ?: "", chPrefix))
                }
            }

            val enVoice = enMan?.voices?.firstOrNull { item.id == it.id }
            if (enVoice != null) {
                val enPrim = enVoice.url?.let { UrlUtils2.fullUrl(it, enPrefix) } ?: ""
                // The English request is skipped when its URL equals one already in this word's
                // list.
                if (index > 0 && !primaryList.contains(enPrim)) {
                    requests.add(DownloadRequest(enPrim))
                }
                primaryList.add(enPrim)
                secondaryList.add(enPrim)
            }

            primaryVoiceUrls.put(item.id, primaryList)
            secondaryVoiceUrls.put(item.id, secondaryList)
        }
        logD("visionText tasks ${requests.size}")
        // The completion callback is empty, so nothing waits for these prefetches.
        cacheManager.downloadVoices(lifecycleScope, requests) {
        }

        firstWordId = wordList?.getOrNull(0)?.id ?: 0
    }

    /**
     * Compares strings lexicographically. For the one-character pieces from split, this is true
     * only for A-Z and a-z, and an empty string sorts before both "a" and "A", so it fails.
     */
    fun String.isAlphabetLetter(): Boolean {
        return this >= "a" && this <= "z" || this >= "A" && this <= "Z"
    }

    /**
     * Marks the radio whose speed equals playSpeed exactly. A stored value other than 1, 1.25, 1.5
     * or 2 leaves all four unchecked.
     */
    fun updateSpeedRadios() {
        getBinding().tvSpeed1.setCompoundDrawablesWithIntrinsicBounds(
            if (playSpeed == 1f) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
        getBinding().tvSpeed2.setCompoundDrawablesWithIntrinsicBounds(
            if (playSpeed == 1.25f) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
        getBinding().tvSpeed3.setCompoundDrawablesWithIntrinsicBounds(
            if (playSpeed == 1.5f) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
        getBinding().tvSpeed4.setCompoundDrawablesWithIntrinsicBounds(
            if (playSpeed == 2f) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgressText() {
        // Returns early when the activity is closing, when the index is past the end, or when
        // safeGet finds no word. Otherwise it shows the 1-based position: index 0 of 12 becomes
        // "1/12", with the bar at 1.
        if (isFinishing) return
        // 确保当前索引在有效范围内
        if (currentIndex > wordCount - 1) return
        val word  = wordList.safeGet(currentIndex) ?: return
        getBinding().tvTotalCount.text = "${currentIndex + 1}/$wordCount"
        getBinding().pbWord.progress = currentIndex + 1
    }

    /**
     * Keeps isPaused, the player and the play/pause icon in step. The new drawable is started when
     * it is Animatable.
     */
    private fun setPlaying(play: Boolean) {
        if (play) {
            isPaused = false
            exoPlayer.resume()
        } else {
            isPaused = true
            exoPlayer.pause()
        }

        getBinding().ivPlay.setImageResource(if (isPaused) R.drawable.icon_play_anim else R.drawable.icon_pause_anim)

        val drawable = getBinding().ivPlay.drawable
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    /**
     * Queues the current word's clips and prepares playback. Single-character entries are letters
     * played from the local folder and are skipped when no file exists for them. Longer entries
     * are URLs, played from the cache or collected for download.
     */
    fun playCurrentWord(download: Boolean = false) {
        // Past the last word, the summary overlay is shown instead of playing.
        if (currentIndex > wordCount - 1) {
            showCommitView()
            return
        }
        exoPlayer.reset()
        // downloadedUrls ensures each missing URL is requested once, even though the Chinese clip
        // appears twice in the primary list.
        val tasks = mutableListOf<DownloadRequest>()
        val downloadedUrls = mutableListOf<String>()
        val word = wordList.safeGet(currentIndex)
        val urls = if (word == null) {
            null
        } else if (alphabetEnabled) {
            primaryVoiceUrls[word.id]
        } else {
            secondaryVoiceUrls[word.id]
        }

        urls?.forEachIndexed { index, item ->
            if (item.length == 1) {
                val filePath = letterFilePaths[item] ?: return@forEachIndexed
                // Letter clips are added with playSpeed and 2f, while cached URL clips are added
                // with their path only.
                exoPlayer.addItem(index, filePath, playSpeed, 2f)
            } else {
                val file = cacheManager.findCachedFile(item)
                if (file == null) {
                    if (!downloadedUrls.contains(item)) {
                        tasks.add(DownloadRequest(item))
                        downloadedUrls.add(item)
                    }
                } else {
                    exoPlayer.addItem(index, file.absolutePath)
                }
            }
        }

        // 若所有文件都在本地，直接播放
        if (tasks.isEmpty()) {
            // No download is pending, which also covers a word with no playlist: the progress text
            // is updated and the queued items are prepared.
            logI("visionText 所有文件都在本地 $download")
            updateProgressText()
            exoPlayer.prepare()
            return
        }

        // download = true marks the pass after a download. Anything still missing then skips to
        // the next word rather than downloading again, which bounds each word to one download
        // attempt.
        if (download) {
            logE("visionText 未找到音频的文件 tasks $tasks")
            //要跳过这个错误
            skipWord(true)
            return
        }
        // The player is reset before downloading, and the callback rebuilds the whole queue with
        // download = true.
        exoPlayer.reset()
        cacheManager.downloadVoices(lifecycleScope, tasks) {
            playCurrentWord(true)
        }
    }

    /**
     * Applies the saved repeat count and interval (seconds converted to ms) and installs the
     * listener that drives auto-advance. Both a finished playlist and an item error move to
     * currentIndex + 1, and scrollToWord wraps past the end to the first word.
     */
    private fun startPlaybackLoop() {
        logE("visionText repeatCount $repeatCount playInterval $playInterval")
        exoPlayer.setRepeatConfig(repeatCount, (playInterval * 1000).toLong(), true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            // A not-found tip is shown, offset by the settings icon's height plus 15 dp, and then
            // the word is left exactly as a finished one would be.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(
                    this@ReciteWordsActivity.getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    this@ReciteWordsActivity.getBinding().ivSetting.height + getDp(15))
                scrollToWord(currentIndex + 1)
            }
            override fun onFinished() {
                logE("visionText onPlaylistComplete")
                scrollToWord(currentIndex + 1)
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                // 单位毫秒
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
        })
    }

    /**
     * 检查本地字母语音文件，缺失时从服务端获取
     */
    fun loadVoiceList() {
        // The sound source id defaults to 0. The folder en_alphabet_voice_<id> keeps each source's
        // letters apart, and bindVoiceUrls reads the same folder.
        val soundId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val voiceDir = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$soundId")
        // Starts with all 26 letters missing, and each one found on disk is removed.
        val remainLetter = ('A'..'Z').map { it.toString() }.toHashSet()
        if (voiceDir.exists() && voiceDir.isDirectory) {
            // 保留 .mp3, .opus 格式的字母语音，删除其余文件
            val targetExtensions = listOf("mp3", "opus")
            // A file is kept only if its extension is mp3 or opus and its base name is a letter
            // still in the set; every other file is deleted. If both A.mp3 and A.opus exist, the
            // first one listed removes "A" and the second is deleted, so each letter keeps one
            // file.
            voiceDir.listFiles()?.forEach {
                if (it.extension.lowercase() in targetExtensions &&
                    it.nameWithoutExtension.uppercase() in remainLetter) {
                    remainLetter.remove(it.nameWithoutExtension.uppercase())
                } else {
                    logD("visionText ${it.nameWithoutExtension} ${it.extension} it.name ${it.name} it.absolutePath ${it.absolutePath}")
                    it.delete()
                }
            }
            // With all 26 letters present, no letter request is made and the word request follows
            // directly.
            if (remainLetter.isEmpty()) {
                submitRecitation()
                return
            }
        }
        
        if (!voiceDir.exists()) {
            voiceDir.mkdirs()
        }
        // Otherwise the letter list is fetched. A null data field or an error both hide the loader
        // and show a failure tip, and the word request is then never sent.
        showActionLoading()
        getApi().enAlphabetVoice(EnAlphabetVoiceParams(
            DictationApplication.uid,
            DictationApplication.childId,
            soundId
        )).subscribe({ response ->
            response.data?.let { data ->
                downloadVoiceFiles(voiceDir, data, remainLetter)
            } ?: run {
                hideActionLoading()
                showBottomTipsView("语音下载失败，请检查网络状况后再尝试")
            }
        }, {
            it.printStackTrace()
            hideActionLoading()
            showBottomTipsView("语音下载失败，请检查网络状况后再尝试")
        }).removeOnDestroy(this)
    }

    /**
     * Downloads only the letters still missing into voiceDir, naming each file
     * <letter>.<extension>. The extension is taken after the last dot of the URL, or mp3 when the
     * URL has no dot.
     */
    private fun downloadVoiceFiles(
        voiceDir: File,
        data: EnAlphabetVoiceBean,
        remainLetter: HashSet<String>
    ) {
        // retryCount is checked before it is incremented, so rounds run with counts 0 through 3,
        // four in all, before the failure tip is shown.
        if (retryCount > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
        } else {
            retryCount++

            val thirdPartyPrefix = data.prefix
            // A separate cache manager rooted at the letter folder, allowing up to 9 downloads at
            // once.
            val downloadCacheManager = DownloadCacheManager(voiceDir, maxConcurrency = 9)
            val requests = data.voices
                .mapNotNull {
                    if (!remainLetter.contains(it.l)) {
                        return@mapNotNull null
                    }
                    val url = it.url ?: return@mapNotNull null
                    val fileExtension = url.substringAfterLast(".", "mp3")
                    DownloadRequest(UrlUtils2.fullUrl(url, thirdPartyPrefix), "${it.l}.${fileExtension}")
                }
            // When the round ends, a count of 26 passed to the callback proceeds to
            // submitRecitation. Any other count reruns loadVoiceList, which rescans the folder and
            // then either submits or fetches again.
            downloadCacheManager.downloadVoices(
                lifecycleScope,
                requests
            ) { failedCount ->
                hideActionLoading()
                if (failedCount == 26) {
                    submitRecitation()
                } else {
                    loadVoiceList()
                }
            }
        }
    }

    /**
     * Requires pressId, bookId and wordList; without any of them, no request is sent and no word
     * plays. The id list holds each word's sentence ids followed by the word's own id, and the
     * voice types are the English and then the Chinese source ids from MMKV. On success, the
     * remaining count is stored globally, the playlists are built, and the current word plays.
     */
    private fun submitRecitation() {
        if (pressId == null || bookId == null || wordList == null) return
        val enVoiceTypes = arrayListOf<Int>()
        enVoiceTypes.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
        enVoiceTypes.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
        val enWordIds = arrayListOf<Int>()
        wordList?.forEach {
            it.sentences?.forEach { sentence ->
                enWordIds.add(sentence.id)
            }
            enWordIds.add(it.id)
        }
        getApi().enVoice2(EnVoice2Params(pressId!!, bookId!!, enWordIds, enVoiceTypes)).withActionLoading().subscribe({ response ->
            response.data?.let { data ->
                DictationApplication.dictRemainTimes = data.dict_remain_times
                bindVoiceUrls(data)
                playCurrentWord()
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * 跳转至上一个或下一个单词，或选中单词并播放
     *
     * @param forward 是否向前跳转（true为下一个，false为上一个）
     */
    private fun skipWord(forward: Boolean) {
        // 切换单词前先收起设置面板
        if (settingsVisible) {
            // performClick closes the panel and, through setPlaying(true), resumes the player.
            getBinding().ivSetting.performClick()
        }
        // Only the flag and icon change here; the audio restarts because scrollToWord calls
        // playCurrentWord. The exception is a target equal to currentIndex, such as going back
        // from the first word, where scrollToWord returns before playing.
        if (isPaused) {
            isPaused = false
            getBinding().ivPlay.setImageResource(R.drawable.icon_pause_anim)
            val drawable = getBinding().ivPlay.drawable
            if (drawable is Animatable) {
                drawable.start()
            }
        }

        // pbWord.max is wordCount, so going forward from the last word wraps to index 0, and going
        // back from index 0 stays at 0.
        if (forward) {
            if (currentIndex + 1 > getBinding().pbWord.max - 1) {
                scrollToWord(0)
                return
            }
            scrollToWord(currentIndex + 1)
        } else {
            if (currentIndex - 1 < 0) {
                scrollToWord(0)
                return
            }
            scrollToWord(currentIndex - 1)
        }
    }

    /**
     * Scrolls the row into view, offset by the header count. When the index changes, it moves the
     * select flag, refreshes both rows so WordsHolder restyles them, updates currentIndex and
     * plays the new word. Negative targets are ignored.
     */
    private fun scrollToWord(targetIndex: Int) {
        if (isFinishing) return
        (getBinding().rvWords.adapter as? BaseAdapter)?.let { adapter ->
            if (targetIndex < 0) {
                return
            }

            // A target past the end wraps to the first word. The targetIndex != 0 guard stops
            // recursion on an empty list, where 0 >= 0 would otherwise call scrollToWord(0) again
            // and again.
            if (targetIndex >= adapter.data.size) {
                // 超出末尾时回到第一个
                if (targetIndex != 0) {
                    scrollToWord(0)
                }
                return
            }

            getBinding().rvWords.smoothScrollToPosition(adapter.headerLayoutCount + targetIndex)

            // For the same index, the method only scrolls and does not replay; restoreTimeline
            // relies on this.
            if (currentIndex == targetIndex) {
                return
            }

            adapter.getItem(currentIndex)?.run {
                (this as? EnWordItem)?.select = false
            }
            adapter.notifyItemChanged(currentIndex + adapter.headerLayoutCount)

            adapter.getItem(targetIndex)?.run {
                (this as? EnWordItem)?.select = true
            }
            adapter.notifyItemChanged(targetIndex + adapter.headerLayoutCount)

            currentIndex = targetIndex

            playCurrentWord()
        }
    }

    /**
     * Lets the screen turn off again and adds a full-size overlay on clParent that reports how
     * many words were in the list, with a button back to the home tabs.
     */
    private fun showCommitView() {
        if (isFinishing) return

        getBinding().clParent.keepScreenOn = false
        val commitView = layoutInflater.inflate(R.layout.view_commit_en_dictation2, getBinding().clParent, false)
        commitView.findViewById<TextView>(R.id.tvCommitCount).text =
            "这次一共背了${wordList?.size}个单词！\n你真棒！"
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.topToTop = R.id.clParent
        layoutParams.startToStart = R.id.clParent
        getBinding().clParent.addView(commitView, layoutParams)
        commitView.findViewById<View>(R.id.rtvBack).delayClick {
            goToHomePage(it)
        }
        commitView.delayClick { }
    }

    /**
     * Opens TabPagesActivity with the CLEAR_TOP_UN_CREATE flag and an empty bundle.
     */
    private fun goToHomePage(v: View) {
        //返回主页
        go2Next(
            TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(
                Bundle()
            )
        )
    }

    /**
     * Row holder registered in initView. convert runs each time scrollToWord notifies a row, and
     * the item's select flag decides how the row looks. The second line joins the phonetic and the
     * meaning with a line break.
     */
    class WordsHolder(parent: ViewGroup) : BaseHolder<EnWordItem>(parent, R.layout.item_recite_words) {

        private var binding: ItemReciteWordsBinding? = ItemReciteWordsBinding.bind(itemView)

        fun getBinding(): ItemReciteWordsBinding = binding!!

        override fun convert(item: EnWordItem) {
            getBinding().firstText.text = item.w
            getBinding().secondText.text = "${item.ph}\n${item.cn}"

            // A selected row gets more padding, a 32 sp word, and its second line animated open
            // from 0 to getSp(22) * 2 + 32 px; with getSp(22) at 66, that is 164 px.
            val animator = if (item.select) {
                getBinding().parent.setPadding(0, getDp(12), 0, getDp(12))
                getBinding().firstText.textSize = 32f
                ValueAnimator.ofInt(0, getSp(22) * 2 + 32)
            } else {
                getBinding().parent.setPadding(0, getDp(4), 0, getDp(4))
                getBinding().firstText.textSize = 18f
                // An unselected row whose second line already has zero height gets no animator, so
                // it is not collapsed again on every bind.
                if (getBinding().secondText.height != 0) {
                    ValueAnimator.ofInt(getSp(22) * 2 + 32, 0)
                } else {
                    null
                }
            }

            // 展开或收起释义的高度动画
            animator?.let {
                // Each frame writes the animated value into the layout height and requests a
                // layout, so the row resizes over the 500 ms.
                it.addUpdateListener { valueAnimator ->
                    val layoutParams = getBinding().secondText.layoutParams
                    layoutParams.height = valueAnimator.animatedValue as Int
                    getBinding().secondText.requestLayout()
                }
                it.duration = 500
                it.start()
            }
            getBinding().firstText.setTextColor(
                Color.parseColor(if (item.select) "#FFFFFF" else "#999999"))
        }
    }
}
