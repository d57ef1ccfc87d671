/*
 * Runs a timed matching game in which the player pairs each word in a left list with its
 * counterpart in a right list. The words come from the lessons of the homework passed in.
 * loadWords splits all words into a visible round of up to six pairs plus a pending queue, adds up
 * to two decoys to the right side and starts the audio request. The two adapters' click handlers
 * keep one selection per side and compare ids once both sides have one; each outcome updates the
 * shared counters and id sets. checkRoundProgress then either loads the next round through
 * refreshWordLists or opens the result screen with the collected ids and elapsed time, while a
 * ticking timer and the audio player pause and resume with the screen.
 */
package top.melmenix.dictation.views.en

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import navigation.ActivityUtils
import java.io.File
import java.util.Date
import java.util.Random
import kotlinx.coroutines.launch
import app.ads.ADLoad
import app.network.getApi
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationEnPairGameBinding
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn.CnDictationResultActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.common.extension.dp

class EnDictationPairGameActivity : SimpleActivity() {
    /**
     * Assigned in createContentView; every view access goes through requireBinding, which throws
     * while this is still null.
     */
    private var binding: ActDictationEnPairGameBinding? = null
    @ArgName
    private var enHwDetail: EnHwDetailBean? = null
    var voiceUser: VoiceUserBean? = null
    var countdown: CountDownTimer2? = null

    private lateinit var soundPool: SoundPool
    var upSoundId = 0
    var downSoundId = 0
    @ArgName
    private var isTest: Boolean = false
    var successSoundId = 0
    var failSoundId = 0
    /**
     * Count-up time shown in tvTime and passed to the result screen; it only grows on timer ticks,
     * so time spent paused isn't counted.
     */
    private var elapsedMs = 0L

    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    var errorColor = 0
    var rightColor = 0
    var errorBgColor = 0
    private var rightBgColor = 0

    lateinit var leftAdapter: BaseAdapter
    lateinit var rightAdapter: BaseAdapter

    /**
     * totalCount is every word across all lessons and doneCount is matched pairs; the game ends
     * once doneCount reaches totalCount.
     */
    var totalCount = 0
    var doneCount = 0

    /**
     * Maps a voice id to its full URL; only the first non-blank URL per id is kept, and playWord
     * looks entries up by word id.
     */
    var audioUrls = HashMap<Int, String>()

    /**
     * rightIds holds matched ids and errorIds holds the ids of left words involved in a mismatch;
     * an id can sit in both until goToResult removes the overlap.
     */
    val rightIds = HashSet<Int>()
    val errorIds = HashSet<Int>()

    /**
     * The current round; the right list holds separate copies, so selection state on one side
     * never changes the other, plus up to two decoys.
     */
    val leftList = ArrayList<EnPairGameWord>()
    val rightList = ArrayList<EnPairGameWord>()

    var pendingList = ArrayList<EnPairGameWord>() //待展示
    /**
     * Pool for right-side decoys: it starts with copies of the words not shown in round one, then
     * gains each matched left word and loses the words shown in a new round.
     */
    val confuseList = ArrayList<EnPairGameWord>() //混淆项

    /**
     * -1 and null mean nothing is selected on that side; the position is the adapter index used to
     * redraw the row.
     */
    var leftPosition: Int = -1
    var selectedLeft: EnPairGameWord? = null

    var rightPosition: Int = -1
    var selectedRight: EnPairGameWord? = null

    /**
     * Only an item load error reaches the player; it shows a bottom tip, and the other callbacks
     * just log.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(2, 1000, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(millis: Long) {
                logE("visionText totalDurationMs ${millis}"
                )
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete"
                )
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed ${index}"
                )
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    15.dp
                )
            }

            override fun onProgressUpdate(currentMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentMs durationMs:$durationMs"
                )
            }
        })
    }

    /**
     * Does nothing when the id has no URL or an empty one; the cached file is resolved inside
     * lifecycleScope, so the work is cancelled with the screen.
     */
    private fun playWord(wordId: Int) {
        val audioUrl = audioUrls[wordId] ?: return
        if (audioUrl.isEmpty()) return
        lifecycleScope.launch {
            val audioFile = cacheManager.resolveFile(audioUrl)
            exoPlayer.playFile(audioFile)
        }
    }

    /**
     * Plays a SoundPool id loaded in initData at full volume on both channels, once, at normal
     * speed.
     */
    private fun playSound(soundID: Int) {
        soundPool.play(
            soundID,
            1f,// 左声道最大
            1f,// 右声道最大
            1,// 优先级
            0,// 不循环
            1f// 播放速度，0.5到2.0
        )
    }

    /**
     * Wraps elapsedMs in a Date so the minutes-and-seconds formatter shows elapsed time; for
     * example 75000 ms is one minute fifteen seconds.
     */
    private fun updateTimeView() {
        val mDataFormat = TimeUtils.getDataFormatMinsSecs()
        val date = Date(elapsedMs)
        requireBinding().tvTime.text = mDataFormat.format(date)
    }

    /**
     * Used as a count-up clock: the remaining time is ignored, and each one-second tick adds 1000
     * ms and redraws the time. The long total keeps it ticking for the whole session, and finish
     * and cancel do nothing.
     */
    private fun startCountdown() {
        countdown = CountDownTimer2(86400000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onFinish() {
                }

                override fun onTick(millisUntilFinished: Long) {
                    elapsedMs += 1000
                    updateTimeView()
                }

                override fun onCancel() {

                }
            })
        }
        countdown?.start()
    }

    private fun goToResult() {
        // Only leaves once no words wait to be shown.
        if (pendingList.size > 0) return
        // A word mismatched at least once is reported only as an error; for example right {3, 5}
        // and error {5} leave right {3}.
        for (t in errorIds) {
            rightIds.remove(t)
        }
        val flag = ActivityFlag.JUST_FINISH
        flag.bundle = bundleOf(
            "enHomeworkBean" to enHwDetail,
            "errorIdList" to ArrayList(errorIds),
            "isTest" to isTest,
            "dictType" to 8,
            "rightIdList" to ArrayList(rightIds),
            "secs" to elapsedMs,
        )
        go2Next(CnDictationResultActivity::class.java, flag)
    }

    /**
     * Builds round one. With nine words, the first six go to both visible lists; the other three
     * go as left copies to pendingList and as right copies to confuseList. Two of those three are
     * then added as decoys, so the right side shows eight entries against six on the left.
     */
    private fun loadWords() {
        enHwDetail?.lessons?.forEach { lesson ->
            lesson.lines?.forEach { line ->
                line.words?.forEach { word ->
                    totalCount++
                    val leftWord = EnPairGameWord(
                        id = word.id,
                        en = word.w,
                        cn = word.cn,
                        voice_url = word.voiceUrl,
                        isLeft = true,
                        difficult_type = enHwDetail?.difficult_type
                    )
                    val rightWord = EnPairGameWord(
                        id = word.id,
                        en = word.w,
                        cn = word.cn,
                        voice_url = word.voiceUrl,
                        isLeft = false,
                        difficult_type = enHwDetail?.difficult_type
                    )
                    // Six pairs per round; every later word waits for refreshWordLists.
                    if (leftList.size < 6) {
                        leftList.add(leftWord)
                        rightList.add(rightWord)
                    } else {
                        pendingList.add(leftWord)
                        confuseList.add(rightWord)
                    }
                }
            }
        }

        // The sides are shuffled independently so matching rows don't line up.
        leftList.shuffle()
        rightList.shuffle()

        // 从混淆列表中增加到显示列表
        val confuseRandomSet = HashSet<Int>()
        val random = Random()

        // Picks distinct random indexes until two are taken or the pool is used up: a pool of one
        // gives one decoy and an empty pool gives none. Decoys are copies of words that aren't on
        // the left this round, so tapping one can only end in a mismatch.
        while (
            confuseList.size - confuseRandomSet.size > 0 &&
            confuseRandomSet.size < 2
        ) {
            val nextInt: Int = random.nextInt(confuseList.size)
            if (confuseRandomSet.contains(nextInt)) continue
            confuseRandomSet.add(nextInt)
            val it = confuseList[nextInt]
            rightList.add(
                EnPairGameWord(
                    id = it.id,
                    en = it.en,
                    cn = it.cn,
                    voice_url = it.voice_url,
                    isLeft = false,
                    difficult_type = enHwDetail?.difficult_type
                )
            )
        }
        // Shuffled again so the appended decoys don't always sit at the bottom.
        rightList.shuffle()

        logE("visionText confuseWordList ${confuseList.size}")

        // 默认进度
        requireBinding().progressBar.progress = 1
        requireBinding().progressBar.max = totalCount
        requireBinding().tvProgress.text = "1/$totalCount"

        // 请求下载音频
        requestVoices()
    }

    private fun requestVoices() {
        // Without a voice_cid on the homework, the locally saved sound source is sent instead,
        // defaulting to 1 when none was saved.
        val voiceCid = enHwDetail?.voice_cid ?: 0
        val voiceList = arrayListOf<Int>()
        if (voiceCid == 0) {
            MMKV.defaultMMKV()
                .getInt("en_sound_source_id", 1).also { voiceList.add(it) }
        }
        val wordIdList = arrayListOf<Int>()
        // Word ids are only sent when haus_id is positive; otherwise the list goes out empty.
        if ((enHwDetail?.haus_id ?: 0) > 0) {
            enHwDetail?.lessons?.forEach { lesson ->
                lesson.lines?.forEach { line ->
                    line.words.forEach {
                        wordIdList.add(it.id)
                    }
                }
            }
        }
        logE("voiceIdList $voiceList")
        getApi().enVoice(
            EnVoiceParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                voice_uid = 0,
                voiceCid,
                is_dub = enHwDetail?.is_dub,
                hw_id = enHwDetail!!.id,
                ver = 170,
                voice_ids = voiceList,
                w_ids = wordIdList,
                round_review_id = enHwDetail?.round_review_id
            )
        ).withActionLoading()
            .subscribe({
                // Keeps the voice_list entry whose cn is 0; if several match the last one wins,
                // and if none does voiceUser stays as it was, so nothing is queued for download.
                it.data?.apply {
                    voice_list?.forEach {
                        if (it.cn == 0)
                            voiceUser = it
                    }
                }

                val tasks = ArrayList<DownloadRequest>()
                voiceUser?.voices?.forEach {
                    // A null url, or a null result from fullUrl, becomes an empty string and is
                    // skipped by the blank check below.
                    val audioUrl = if (it.url != null) UrlUtils2.fullUrl(
                        it.url,
                        voiceUser?.prefix
                    ) ?: "" else ""
                    if (!audioUrls.containsKey(it.id) && !audioUrl.isBlank()) {
                        audioUrls[it.id] = audioUrl
                        tasks.add(DownloadRequest(audioUrl))
                    }
                }
                logD(
                    "visionText EnDictationPairGameActivity tasks ${tasks.size}"
                )

                // Fetches the files into the audio cache directory; playWord later resolves the
                // same URL through resolveFile.
                cacheManager.downloadVoices(
                    lifecycleScope,
                    tasks
                ) { finished ->
                }
            }, {
                it.printStackTrace()
                // On failure only a tip is shown; the game stays playable without audio.
                showBottomTipsView("语音下载失败，请检查网络状况后再尝试")
            }).removeOnDestroy(this)
    }

    /**
     * Starts the next round. Up to six pending words, taken in queue order, become the left list,
     * and a fresh right-side copy of each is made.
     */
    fun refreshWordLists() {
        leftList.clear()
        rightList.clear()
        // 从待展示取6个出来，待展示不够就拉倒
        for (it in pendingList) {
            leftList.add(it)

            rightList.add(
                EnPairGameWord(
                    id = it.id,
                    en = it.en,
                    cn = it.cn,
                    voice_url = it.voice_url,
                    isLeft = false,
                    difficult_type = enHwDetail?.difficult_type
                )
            )
            if (leftList.size >= 6) break
        }

        // 去除已展示单词
        for (left in leftList) {
            // 一个 id 移除对应对象
            pendingList.find {
                it.id == left.id
            }?.also {
                pendingList.remove(it)
            }
            confuseList.find {
                it.id == left.id
            }?.also {
                confuseList.remove(it)
            }
        }
        logE("visionText updateLeftRightData confuseWordList ${confuseList.size}")
        // For example, with three words left in the queue and six already matched, all three are
        // shown; the decoys then come from the six matched words, since those were appended to
        // confuseList.
        leftList.shuffle()
        rightList.shuffle()

        // 从混淆列表中增加到显示列表
        val confuseRandomSet = HashSet<Int>()
        val random = Random()

        while (
            confuseList.size - confuseRandomSet.size > 0 &&
            confuseRandomSet.size < 2
        ) {
            val nextInt: Int = random.nextInt(confuseList.size)
            if (confuseRandomSet.contains(nextInt)) continue
            confuseRandomSet.add(nextInt)
            val it = confuseList[nextInt]
            rightList.add(
                EnPairGameWord(
                    id = it.id,
                    en = it.en,
                    cn = it.cn,
                    voice_url = it.voice_url,
                    isLeft = false,
                    difficult_type = enHwDetail?.difficult_type
                )
            )
        }
        rightList.shuffle()

        // The adapters get the rebuilt lists; unmatched state starts fresh because every entry
        // here is either a pending object or a new copy.
        leftAdapter.setNewData(leftList as List<HolderData>?)
        rightAdapter.setNewData(rightList as List<HolderData>?)
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): View? {
        binding = ActDictationEnPairGameBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_dictation_en_pair_game

    override fun initData() {
        // The lists must be filled before the adapters are created from them.
        loadWords()

        requireBinding().rvLeft.layoutManager = LinearLayoutManager(baseContext)
        requireBinding().rvLeft.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                parent.getChildAdapterPosition(view)
            }
        })
        leftAdapter = BaseAdapter(this).apply {
            // Registers EnPairGameItemHolder under the hash of the class name that ReflectUtils
            // returns; when that is null, no holder is registered.
            ReflectUtils.getTypeClass(
                EnPairGameItemHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(),
                    EnPairGameItemHolder::class.java
                )
            }
            this.setNewData(leftList as List<HolderData>?)
            setOnItemClickListener { _, view, position ->
                val word = getItem(position) as? EnPairGameWord ?: return@setOnItemClickListener
                // Tapping the already-selected left word only replays its audio.
                if (position == leftPosition) {
                    playWord(word.id)
                    return@setOnItemClickListener
                }
                // Matched rows (s == 3) ignore taps.
                if (word.s != 3) {
                    // Un-highlights the previous left choice, so a new left tap moves the
                    // selection instead of adding a second one.
                    if (leftPosition != -1) {
                        selectedLeft?.s = 0
                        this@apply.notifyItemChanged(leftPosition)
                    }
                    // When a right word is waiting, the ids decide the outcome. A match marks both
                    // 3, records the id, appends the left word to confuseList as a future decoy
                    // and advances the progress. A mismatch records the left id as an error,
                    // counts a wrong try on both and resets both.
                    selectedRight?.also {
                        if (word.id == it.id) {
                            rightIds.add(word.id)
                            word.s = 3
                            it.s = 3
                            playSound(successSoundId)
                            confuseList.add(word)
                            doneCount++
                            checkRoundProgress()
                        } else {
                            errorIds.add(word.id)
                            word.wrongTimes++
                            it.wrongTimes++
                            word.s = 0
                            it.s = 0
                            playSound(failSoundId)
                        }
                        // Both selections are cleared whatever the outcome; the right row is
                        // redrawn here and the tapped left row by the notifyItemChanged call
                        // below.
                        rightAdapter.notifyItemChanged(rightPosition)
                        leftPosition = -1
                        selectedLeft = null
                        rightPosition = -1
                        selectedRight = null
                    } ?: run {
                        // With no right selection yet, the left word is highlighted and its audio
                        // plays.
                        word.s = 1
                        leftPosition = position
                        selectedLeft = word
                        playWord(word.id)
                    }
                    notifyItemChanged(position)
                }
            }
        }
        requireBinding().rvLeft.adapter = leftAdapter
        requireBinding().rvRight.layoutManager = LinearLayoutManager(baseContext)
        requireBinding().rvRight.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                parent.getChildAdapterPosition(view)
            }
        })
        rightAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(
                EnPairGameItemHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(),
                    EnPairGameItemHolder::class.java
                )
            }
            setNewData(rightList as List<HolderData>?)
            setOnItemClickListener { _, view, position ->
                if (position == rightPosition) return@setOnItemClickListener
                val word = getItem(position) as? EnPairGameWord ?: return@setOnItemClickListener
                if (word.s != 3) {
                    if (rightPosition != -1) {
                        selectedRight?.s = 0
                        this@apply.notifyItemChanged(rightPosition)
                    }
                    // Mirrors the left handler; on a mismatch the id recorded is still the left
                    // word's.
                    selectedLeft?.also {
                        if (it.id == word.id) {
                            rightIds.add(it.id)
                            it.s = 3
                            word.s = 3
                            playSound(successSoundId)
                            confuseList.add(it)
                            doneCount++
                            checkRoundProgress()
                        } else {
                            errorIds.add(it.id)
                            it.wrongTimes++
                            word.wrongTimes++
                            it.s = 0
                            word.s = 0
                            playSound(failSoundId)
                        }
                        leftAdapter.notifyItemChanged(leftPosition)
                        leftPosition = -1
                        selectedLeft = null
                        rightPosition = -1
                        selectedRight = null
                    } ?: run {
                        // A right selection on its own plays no audio.
                        word.s = 1
                        rightPosition = position
                        selectedRight = word
                    }
                    notifyItemChanged(position)
                }
            }
        }
        requireBinding().rvRight.adapter = rightAdapter

        errorColor = ContextCompat.getColor(
            baseContext, R.color.word_error_color
        )
        rightColor = ContextCompat.getColor(
            baseContext, R.color.word_right_color
        )
        errorBgColor = ContextCompat.getColor(
            baseContext, R.color.word_err_bg
        )
        rightBgColor = ContextCompat.getColor(
            baseContext, R.color.word_right_bg
        )

        // All four sounds are loaded up front; SoundPool loads asynchronously, so the returned ids
        // are stored before the sounds are ready.
        soundPool = SoundPool.Builder().build()
        upSoundId = soundPool.load(
            baseContext,
            R.raw.up,
            1
        )
        downSoundId = soundPool.load(
            baseContext,
            R.raw.down,
            1
        )
        successSoundId = soundPool.load(
            baseContext,
            R.raw.success,
            1
        )
        failSoundId = soundPool.load(
            baseContext,
            R.raw.fail,
            1
        )
        initPlayer()
        // The banner only appears when isCnEnabled is set.
        if (DictationApplication.isCnEnabled) ADLoad.showBanner(
            this,
            requireBinding().flAD,
            DictationApplication.adHengfuId,
            screenWidth()
        )
        // The clock starts only after the lists, adapters and sounds are set up.
        startCountdown()
    }

    override fun initImmersionBar() {
        getImmersionBar()
            ?.statusBarDarkFont(false)
            ?.statusBarColorInt(0)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Asks for confirmation before leaving. A test run just finishes this screen; otherwise
        // the tab pages screen is opened with the clear-top flag.
        requireBinding().ivBack.setOnClickListener {
            // 返回确认提示
            val confirmDialog = CommonDialog(
                title = "提示",
                content = "是否退出当前听写",
                determineText = "结束听写",
                callback = {
                    if (this.isTest) ActivityUtils.finish(this)
                    // 返回主页
                    else go2Next(
                        TabPagesActivity::class.java,
                        ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                    )
                }
            )
            confirmDialog.show(supportFragmentManager, "CommonDialog")
        }
    }

    /**
     * Creates the player and the cache that initPlayer and requestVoices' download callback use,
     * so this has to run before those.
     */
    override fun initView() {
        setEnableGesture(false)

        requireBinding().tvTitle.text = enHwDetail?.title
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
    }

    /**
     * Stops the clock and frees both audio players.
     */
    override fun onDestroy() {
        countdown?.stop()
        countdown = null
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    /**
     * Pausing the clock here keeps elapsedMs from growing while the screen is in the background.
     */
    override fun onPause() {
        super.onPause()
        countdown?.pause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        countdown?.resume()
        exoPlayer.resume()
    }

    /**
     * With nine words, six done and all six left rows matched, the next round is loaded and
     * progress shows "7/9"; at nine done the result screen opens instead.
     */
    fun checkRoundProgress() {
        if (doneCount >= totalCount) {
            goToResult()
            return
        }
        var matchedCount = 0
        leftList.forEach { if (it.s == 3) matchedCount++ }
        // A round ends when every left row is matched; leftover decoys on the right don't count.
        if (matchedCount == leftList.size) refreshWordLists()
        requireBinding().progressBar.progress = doneCount + 1
        requireBinding().tvProgress.text = "${doneCount + 1}/$totalCount"
    }

    fun requireBinding(): ActDictationEnPairGameBinding = binding!!

    /**
     * The click handlers change s and wrongTimes in place, and the holder reads them on each
     * rebind.
     */
    data class EnPairGameWord(
        val id: Int = 0,
        val en: String? = "",
        val cn: String? = "",
        val voice_url: String? = "",
        val isLeft: Boolean = false,
        val difficult_type: Int? = 0,
        var s: Int = 0, // 0 未选中，1 选中，3 已配对
        var wrongTimes: Int = 0
    ) : HolderData

    /**
     * Draws one row from its word's state, side and difficult_type.
     */
    class EnPairGameItemHolder(viewGroup: ViewGroup) :
        BaseHolder<EnPairGameWord>(
            viewGroup,
            R.layout.item_en_pair_game
        ) {
        override fun convert(data: EnPairGameWord) {
            val parent: RadiusConstraintLayout = itemView.findViewById(R.id.rclParent)
            val word: TextView = itemView.findViewById(R.id.tvWord)
            val llVoice: LinearLayoutCompat = itemView.findViewById(R.id.llVoice)
            val ivVoice: AppCompatImageView = itemView.findViewById(R.id.ivVoice)
            val ivVoice2: AppCompatImageView = itemView.findViewById(R.id.ivVoice2)
            // Each state sets the row background. A matched row's text is colored by whether it
            // was ever part of a mismatch, and its voice icons get the same tint unless
            // difficult_type is 2.
            when (data.s) {
                0 -> {
                    parent.delegate.setBackgroundColor(
                        Color.parseColor("#28FFFFFF")
                    )
                    word.setTextColor(Color.WHITE)
                }
                1 -> {
                    parent.delegate.setBackgroundColor(
                        Color.parseColor("#5AB5C5")
                    )
                    word.setTextColor(Color.WHITE)
                }
                3 -> {
                    parent.delegate.setBackgroundColor(
                        Color.parseColor("#E8FFED")
                    )
                    if (data.wrongTimes > 0)
                        word.setTextColor(Color.parseColor("#F26C6C"))
                    else word.setTextColor(Color.parseColor("#7BCC8C"))
                    if (data.difficult_type != 2) {
                        val colorFilter = PorterDuffColorFilter(
                            Color.parseColor(
                                if (data.wrongTimes > 0) "#F26C6C"
                                else "#7BCC8C"
                            ),
                            PorterDuff.Mode.MULTIPLY
                        )
                        ivVoice.colorFilter = colorFilter
                        ivVoice2.colorFilter = colorFilter
                    }
                }
                else -> {}
            }

            // A left row with difficult_type 2 shows the English text; any other left row toggles
            // word and llVoice through setGone with opposite flags and sets no text. A right row
            // shows the Chinese meaning, or the English when difficult_type is 1.
            if (data.isLeft) {
                if (data.difficult_type != 2) {
                    word.setGone(false)
                    llVoice.setGone(true)
                } else {
                    word.text = data.en
                }
            } else {
                if (data.difficult_type != 1) {
                    word.text = data.cn
                } else word.text = data.en
            }
        }
    }
}
