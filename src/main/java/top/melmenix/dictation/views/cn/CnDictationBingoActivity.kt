/*
 * Runs a timed Chinese word dictation on a bingo grid, where each spoken word must be found among
 * shuffled cells. initView calls buildBatches, which turns the homework's lessons into a flat
 * reading-order word list plus shuffled fixed-size batches, and sizes the grid once the first
 * layout pass finishes. initData asks the voice API for audio URLs; when that response arrives,
 * the first word is shown and its countdown starts. Each answer or timeout passes through
 * onAnswer, which records the word id in one of three result sets, moves wordIndex and progress
 * on, switches to the next batch when one fills, and finally hands everything to the result screen
 * through goToResult. initView must run before initData and initListener, because it creates the
 * adapters both of them use.
 */
package top.melmenix.dictation.views.cn

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.media.SoundPool
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.network.getApi
import com.tencent.mmkv.MMKV
import timer.CountDownListener
import timer.CountDownTimer2
import imageloader.UrlUtils2
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import java.io.File
import java.util.Collections
import java.util.Date
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationCnBingoBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.BingoWord
import top.melmenix.dictation.models.CnDictationWord
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.DayModel
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.SecondsAdapter
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog

class CnDictationBingoActivity : SimpleActivity() {

    /**
     * Backing field set in createContentView; the binding getter uses !! and throws if it is read
     * before then.
     */
    private var _binding: ActDictationCnBingoBinding? = null

    val binding: ActDictationCnBingoBinding
        get() = _binding!!

    /**
     * Homework detail whose lessons feed buildBatches and whose id keys the API calls and the
     * stored progress entry; several methods dereference it with !!, so it must be set before
     * initView.
     */
    @ArgName
    private var cnHwDetail: CnHwDetailBean? = null

    /**
     * Chooses how exitDictation leaves the screen and is passed through to the result screen.
     */
    @ArgName
    private var isTest: Boolean = false

    data class FlowWord(val letter: String = "", var s: Int = 0)

    /**
     * Created in initView and released in onDestroy; calling any method that touches it before
     * initView throws an uninitialised-property error.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    private lateinit var bingoAdapter: BaseAdapter
    private lateinit var secondsAdapter: SecondsAdapter

    private var voiceUser: VoiceUserBean? = null
    /**
     * Maps a word id to its full audio URL. playWordVoice returns without playing when an id has
     * no entry, so words stay silent until a voice response fills this map.
     */
    private var voiceUrls: MutableMap<Int, String> = HashMap()

    var urlPrefix: String = ""
    /**
     * Every dictation word in reading order, with nested words following their parent. wordIndex
     * points into this list, while the grid shows the same words shuffled.
     */
    private var words: MutableList<CnDictationWord> = ArrayList()
    var currentWord: CnDictationWord? = null
    private var wordIndex = 0

    // 每一批的词，key 为第几批
    val bingoBatches = SparseArray<ArrayList<BingoWord>>()

    // 第几批 从 1 开始
    var currentBatch = 1
    /**
     * Number of stored batches, which equals the highest key in bingoBatches. For example, 20
     * words with a batch size of 9 give batches 1, 2 and 3, so this is 3.
     */
    var totalRounds = 0

    // 每一行买几个 默认三个
    var columnCount = 3

    // 每一批买几个 默认九个
    var batchSize = 9

    // 每个格子的大小 默认75 dp
    var cellSize = getDp(75)

    // 显示模式 是否小图模式 默认小图模式
    var isSmallMode = true

    // 是否还未切换过图片模式
    var isIntro = true

    // 显示拼音：1，显示汉字：2，不显示：3
    var displayMode = 1

    // 当前进度
    private var progress = 0
    /**
     * Countdown length in seconds for each word; the default matches the 15-second item that
     * initData preselects in the seconds list.
     */
    var baseDuration = 15
    var remainingSeconds = 0
    /**
     * Counts up by 1000 for each tick of the elapsed timer, so time spent paused is not counted;
     * it is sent to the result screen in milliseconds.
     */
    private var elapsedMillis = 0L
    private var elapsedTimer: CountDownTimer2? = null
    private var roundTimer: CountDownTimer2? = null
    /**
     * Seconds chosen in the seconds list; the value is only applied to baseDuration when the
     * bottom panel is shown again.
     */
    var pendingDuration = 0
    /**
     * When true, both timers stay paused, including across onResume.
     */
    private var isBottomHidden = false

    /**
     * Word ids by outcome; as sets, they keep each id once even if a word is marked again.
     */
    private var rightIds = HashSet<Int>()
    private var errorIds = HashSet<Int>()
    private var timeoutIds = HashSet<Int>()

    private var colors = ArrayList<Int>()
    private var errorColor = 0
    private var rightColor = 0

    private var hasStarted = false

    /**
     * Loaded with the three feedback clips in initData and released in onDestroy.
     */
    private lateinit var soundPool: SoundPool
    private var successSoundId = 0
    private var failSoundId = 0
    private var missSoundId = 0

    private var batchCounter = 0

    /**
     * Returns without navigating unless wordIndex has reached the last word; with 20 words it only
     * proceeds once wordIndex is 19 or more.
     */
    private fun goToResult() {
        if (wordIndex < words.size - 1) {
            return
        }
        val mmkv = MMKV.defaultMMKV()
        // Resets the stored entry for this homework id to 0 before leaving.
        mmkv.putInt("homework_id_${cnHwDetail!!.id}", 0)
        val bundle = bundleOf(
            "homeworkBean" to cnHwDetail,
            "errorIdList" to ArrayList(errorIds),
            "isTest" to isTest,
            "dictType" to 3,
            "rightIdList" to ArrayList(rightIds),
            "timeoutIdList" to ArrayList(timeoutIds),
            "secs" to elapsedMillis
        )
        // The result bundle travels on the flag object handed to go2Next.
        val flag = ActivityFlag.JUST_FINISH
        flag.bundle = bundle
        go2Next(CnDictationResultActivity::class.java, flag)
    }

    /**
     * Reloads audio after the user picks another voice. A user recording sends its uid in the
     * voiceUid slot; any other source sends the item's uid as the only entry of the voice cid
     * list. The reply goes to handleVoiceResponse, and the subscription is disposed with the
     * activity.
     */
    private fun updateVoice(item: VoiceListItem) {
        logE("visionText updateVoice voiceUserBean $voiceUser")
        // 如果 is_user 等于 1 表示是用户录制 传递 uid ，否则传递 voice_cid
        val voiceCid: MutableList<Int> = ArrayList()
        var voiceUid = 0
        if (item.is_user == 1) {
            voiceUid = item.uid
        } else {
            voiceCid.add(item.uid)
        }

        // Word ids are collected only when the homework has a positive haus_id. Only each line's
        // top-level words are included, not their nested words.
        val hauWordIds: MutableList<Int> = ArrayList()
        if ((cnHwDetail?.haus_id ?: 0) > 0) {
            cnHwDetail?.lessons?.forEach { cnLesson ->
                cnLesson.lines?.forEach { cnLine ->
                    cnLine.words.forEach {
                        hauWordIds.add(it.id)
                    }
                }
            }
        }

        val disposable = getApi().voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    voiceUid,
                    cnHwDetail?.is_dub,
                    cnHwDetail!!.id,
                    170,
                    voiceCid,
                    hauWordIds,
                    cnHwDetail?.round_review_id
                )
            ).withActionLoading().subscribe({
            this@CnDictationBingoActivity.handleVoiceResponse(it)
        }, {
            handleVoiceError(it)
        })

        disposable.removeOnDestroy(this)
    }

    /**
     * Takes the first entry of voice_list; a null list leaves voiceUser null, but an empty list
     * makes get(0) throw.
     */
    private fun handleVoiceResponse(response: BaseResponse<VoicesBean>) {
        val data: VoicesBean? = response.data
        this.voiceUser = data?.voice_list?.get(0)
        binding.tvVoice.text = this.voiceUser?.title
        val requests: MutableList<DownloadRequest> = ArrayList()
        // Clearing first lets the new voice replace every URL. The containsKey check keeps the
        // first URL when one id appears twice, and blank URLs are never stored.
        voiceUrls.clear()
        val bean = voiceUser
        if (bean != null) {
            bean.voices?.forEach { voice ->
                val url = voice.url?.let { UrlUtils2.fullUrl(it, voiceUser?.prefix) } ?: ""
                if (!voiceUrls.containsKey(voice.id) && url.isNotBlank()) {
                    voiceUrls[voice.id] = url
                    requests.add(DownloadRequest(url))
                }
            }
        }
        logD("visionText CnDictationBingoActivity tasks ${requests.size}")
        // Downloads run in lifecycleScope, so they are cancelled with the activity; the completion
        // callback receives a finished count.
        cacheManager.downloadVoices(lifecycleScope, requests) { finishedCount ->
            onPrefetchDone(
                finishedCount
            )
        }
        // Replays the current word in the new voice without restarting its countdown.
        playWordVoice(currentWord?.id ?: 0)
    }

    private fun onPrefetchDone(finishedCount: Int) {
    }

    /**
     * Starts the first voice request. When the homework has no voice_cid (null or 0), the locally
     * saved sound_source_id, or 0 if none is saved, is sent as the only cid.
     */
    private fun loadVoices() {
        val voiceCid: MutableList<Int> = ArrayList()
        if ((cnHwDetail?.voice_cid ?: 0) == 0) {
            val defaultVoiceId = MMKV.defaultMMKV().getInt("sound_source_id", 0)
            voiceCid.add(defaultVoiceId)
        }

        val hauWordIds: MutableList<Int> = ArrayList()
        if ((cnHwDetail?.haus_id ?: 0) > 0) {
            cnHwDetail?.lessons?.forEach { cnLesson ->
                cnLesson.lines?.forEach { cnLine ->
                    cnLine.words.forEach {
                        hauWordIds.add(it.id)
                    }
                }
            }
        }

        val disposable = getApi().voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    cnHwDetail?.voice_cid ?: 0,
                    cnHwDetail?.is_dub,
                    cnHwDetail!!.id,
                    170,
                    voiceCid,
                    hauWordIds,
                    cnHwDetail?.round_review_id
                )
            ).withActionLoading().subscribe({
            this@CnDictationBingoActivity.handleRoundVoices(it)
        }, {
            handleRoundError(it)
        })

        disposable.removeOnDestroy(this)
    }

    /**
     * Unlike handleVoiceResponse, this does not clear voiceUrls first. It ends by calling
     * showCurrentWord, so the first word and its countdown start only after this response arrives;
     * on an error, handleRoundError only prints the stack trace and no word is shown.
     */
    private fun handleRoundVoices(response: BaseResponse<VoicesBean>) {
        val data: VoicesBean? = response.data
        this.voiceUser = data?.voice_list?.get(0)
        binding.tvVoice.text = this.voiceUser?.title
        val requests: MutableList<DownloadRequest> = ArrayList()
        voiceUser?.voices?.forEach { voice ->
            val url = voice.url?.let { UrlUtils2.fullUrl(it, voiceUser?.prefix) } ?: ""
            if (!voiceUrls.containsKey(voice.id) && url.isNotBlank()) {
                voiceUrls[voice.id] = url
                requests.add(DownloadRequest(url))
            }
        }
        logD("visionText CnDictationBingoActivity tasks ${requests.size}")
        cacheManager.downloadVoices(lifecycleScope, requests) { finishedCount ->
            onRoundPrefetchDone(
                finishedCount
            )
        }
        showCurrentWord()
    }

    private fun onRoundPrefetchDone(finishedCount: Int) {
    }

    private fun handleRoundError(error: Throwable) {
        error.printStackTrace()
    }

    private fun handleVoiceError(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * Only item errors reach the user, as a bottom tip; the other callbacks just log.
     */
    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onItemError(errorType: Int) {
                logE("visionText onLoadFailed $errorType")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15))
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.ivLeft.setOnClickListener {
            // Asks for confirmation only after at least one word has been passed; on the first
            // word it exits at once.
            if (wordIndex > 0) {
                CommonDialog("提示", "是否退出当前听写", "结束听写") {
                    exitDictation()
                }.show(supportFragmentManager, "CommonDialog")
            } else {
                exitDictation()
            }
        }

        // Replays the current word without resetting its countdown.
        binding.ivSound.delayClick {
            playWordVoice(currentWord?.id ?: 0)
        }

        // Hiding the bottom panel pauses both timers, and showing it again resumes them. If
        // another duration was picked meanwhile, it becomes baseDuration and the current word
        // restarts; for example, picking 20 restarts the count at 21 and replays the audio.
        binding.ivSetting.delayClick {
            isBottomHidden = !isBottomHidden
            binding.clBottom.setGone(isBottomHidden)
            if (isBottomHidden) {
                binding.ivSetting.setImageResource(R.mipmap.ic_dictation_setting_on)
                elapsedTimer?.pause()
                roundTimer?.pause()
            } else {
                binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
                elapsedTimer?.resume()
                roundTimer?.resume()
                if (pendingDuration > 0 && pendingDuration != baseDuration) {
                    baseDuration = pendingDuration
                    pendingDuration = 0
                    startCountdown(currentWord?.id ?: 0)
                }
            }
        }

        // 切换小图模式
        binding.tvPhotoFirst.delayClick {
            isIntro = false
            // 是否是小图模式
            isSmallMode = !isSmallMode
            binding.tvPhotoFirst.setCompoundDrawablesWithIntrinsicBounds(
                if (isSmallMode) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect, 0, 0, 0
            )
            refreshDisplayMode()
        }

        // 显示拼音/汉字/不显示
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbPy2Cn -> {
                    displayMode = 1
                }

                R.id.rbCn2Py -> {
                    displayMode = 2
                }

                R.id.rbVoice -> {
                    displayMode = 3
                }
            }
            refreshDisplayMode()
        }

        // Deselects whichever item was selected and selects the tapped one. Tapping the item that
        // is already selected clears its mark, but pendingDuration is still set to that item's
        // seconds.
        secondsAdapter.setOnItemClickListener { _, _, position ->
            for ((itemIndex, value) in secondsAdapter.data.withIndex()) {
                val item = value as DayModel
                if (item.select) {
                    item.select = false
                    secondsAdapter.notifyItemChanged(itemIndex)
                } else if (position == itemIndex) {
                    item.select = true
                    secondsAdapter.notifyItemChanged(itemIndex)
                }
            }
            // Falls back to 10 seconds when there is no item at the position.
            pendingDuration = (secondsAdapter.getItem(position) as DayModel?)?.day ?: 10
        }

        // A null choice from the dialog is ignored; a real one triggers updateVoice.
        binding.tvVoice.delayClick {
            val dialog = SelectVoicesSourceDialog("开始听写", "", 11, null) {
                logE("visionText voiceItem $it")
                if (it != null) {
                    updateVoice(it)
                }
            }
            dialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
        }

    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActDictationCnBingoBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    /**
     * Runs after initView, so totalRounds is already filled by buildBatches when the round label
     * is set. The elapsed timer starts here, before the voice response arrives and before the
     * first countdown begins.
     */
    override fun initData() {
        errorColor = ContextCompat.getColor(baseContext, R.color.word_error_color)
        rightColor = ContextCompat.getColor(baseContext, R.color.word_right_color)
        colors.add(Color.parseColor("#C8F7FF"))
        colors.add(Color.parseColor("#DFF4FA"))
        colors.add(Color.WHITE)
        colors.add(Color.parseColor("#D9DDFF"))
        colors.add(Color.parseColor("#92DAFF"))
        colors.add(Color.parseColor("#BEFFED"))
        colors.add(Color.parseColor("#DDFFE2"))

        // Clips are loaded asynchronously, and playSound refers to them by the ids returned here.
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        missSoundId = soundPool.load(baseContext, R.raw.miss, 1)

        loadVoices()

        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }

        binding.tvRound.text = "第$currentBatch/${totalRounds}轮"
        startElapsedTimer()

        val secondsList = ArrayList<DayModel>()
        secondsList.add(DayModel(10, false))
        secondsList.add(DayModel(15, true))
        secondsList.add(DayModel(20, false))
        secondsAdapter.setNewData(secondsList)
    }

    /**
     * A test run simply finishes; otherwise the app returns to the tab pages with an empty bundle.
     */
    private fun exitDictation() {
        if (isTest) {
            ActivityUtils.finish(this)
        } else {
            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
        }
    }

    /**
     * buildBatches must run before the grid layout manager is created, because it sets columnCount
     * from the difficulty.
     */
    override fun initView() {
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()

        binding.tvHomeworkTitle.text = cnHwDetail?.title

        buildBatches()

        binding.rvBingo.layoutManager = GridLayoutManager(baseContext, columnCount)
        binding.rvBingo.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                outRect.right = getDp(0)
                outRect.bottom = getDp(0)
            }
        })

        val bingoAdapter = BaseAdapter(this)
        val holderManager = bingoAdapter.holderManager
        // Registers BingoWordHolder under the hash of the type name that ReflectUtils returns; if
        // that lookup gives null, no holder is registered for the cells.
        val type = ReflectUtils.getTypeClass(BingoWordHolder::class.java, HolderData::class.java)
        if (type != null) {
            holderManager.mItemType2Holder.put(type.name.hashCode(), BingoWordHolder::class.java)
        }
        binding.rvBingo.adapter = bingoAdapter
        bingoAdapter.setOnItemClickListener { _, _, position ->
            (bingoAdapter.getItem(position) as? BingoWord)?.let {
                toast(it.w)
            }
        }

        this.bingoAdapter = bingoAdapter
        binding.rvBingo.adapter = this.bingoAdapter
        // Requires the homework to yield at least one word: with no batch 1, this cast and the !!
        // below throw.
        this.bingoAdapter.setNewData(bingoBatches.get(1) as List<HolderData>)
        // Counts only real words, skipping padding cells and header cells, whose id is 0. For
        // example, 7 words at difficulty 1 give a 9-cell batch with 2 blanks, so the label reads
        // 1/7.
        var count = 0
        bingoBatches[1]!!.forEach {
            if (it.id > 0) {
                count++
            }
        }
        binding.pbWord.max = count
        binding.pbWord.progress = progress + 1
        binding.tvTotalCount.text = "${progress + 1}/$count"
        // Turning off change animations lets the selection updates from notifyItemChanged redraw
        // without a cross-fade.
        val itemAnimator = binding.rvTimes.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvTimes.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        secondsAdapter = SecondsAdapter(null)
        binding.rvTimes.adapter = this.secondsAdapter
        // Runs once, since it removes itself, after the grid's first layout, when its measured
        // width is known.
        binding.rvBingo.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Uses the screen width less a 16dp margin, capped at half the screen height when
                // the grid measures wider than that. cellSize then subtracts one dp per gap: at
                // density 3 with 3 columns, 1080 px gives 1032, and (1032 − 12) / 3 = 340.
                var bingoWidth = screenWidth() - (this@CnDictationBingoActivity.dpToPx(16) ?: 32)
                // 如果宽度太宽 则限制宽度
                if (binding.rvBingo.width > screenHeight() / 2) {
                    bingoWidth = screenHeight() / 2
                }
                cellSize =
                    (bingoWidth - (this@CnDictationBingoActivity.dpToPx(columnCount + 1) ?: 16)) / columnCount
                val layoutParams = binding.rvBingo.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = bingoWidth
                // For 5 columns, the header row gets extra height of cellSize × 46 / 71; a
                // cellSize of 200 adds 129 px.
                if (columnCount == 5) { // 五个字的表格的宽高比
                    layoutParams.height = bingoWidth + cellSize * 46 / 71
                } else {
                    layoutParams.height = bingoWidth
                }
                binding.rvBingo.layoutParams = layoutParams
                this@CnDictationBingoActivity.bingoAdapter.notifyDataSetChanged()
                binding.rvBingo.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Sets the same prompt text as showCurrentWord but keeps the running countdown, then rebinds
     * every cell so each holder draws in the current mode.
     */
    fun refreshDisplayMode() {
        when (displayMode) {
            1 -> {
                binding.tvWord.text = currentWord?.py
            }

            2 -> {
                binding.tvWord.text = currentWord?.w
            }

            3 -> {
                binding.tvWord.text = "~~~"
            }
        }
        bingoAdapter.notifyDataSetChanged()
    }

    /**
     * Ignores an out-of-range wordIndex. Otherwise it shows the word in the current display mode,
     * and startCountdown both restarts the timer and plays the audio.
     */
    private fun showCurrentWord() {
        if (wordIndex < 0 || wordIndex > words.size - 1) {
            return
        }
        currentWord = words[wordIndex]
        when (displayMode) {
            1 -> {
                binding.tvWord.text = currentWord?.py
            }

            2 -> {
                binding.tvWord.text = currentWord?.w
            }

            3 -> {
                binding.tvWord.text = "~~~"
            }
        }
        startCountdown(currentWord?.id ?: 0)
    }

    private fun setElapsedText() {
        binding.tvSecs.text = TimeUtils.getDataFormatMinsSecs().format(Date(elapsedMillis))
    }

    /**
     * A 24-hour timer used as a stopwatch: each one-second tick adds 1000 ms rather than reading
     * the remaining time, so a pause freezes the clock.
     */
    private fun startElapsedTimer() {
        elapsedTimer = CountDownTimer2(86400000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onTick(t: Long) {
                    if (isFinishing) {
                        return
                    }
                    elapsedMillis += 1000
                    setElapsedText()
                }

                override fun onCancel() {
                }

                override fun onFinish() {
                }
            })
        }
        elapsedTimer?.start()
    }

    /**
     * Stops any previous countdown first, so only one runs at a time. It starts at baseDuration +
     * 1, so 15 shows 16 first, and reaching 0 records a timeout for wordId through onAnswer with
     * status -2.
     */
    fun startCountdown(wordId: Int) {
        roundTimer?.stop()
        remainingSeconds = baseDuration + 1
        binding.tvTimer.text = remainingSeconds.toString()
        playWordVoice(wordId)

        roundTimer = CountDownTimer2(remainingSeconds * 1000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onTick(t: Long) {
                    remainingSeconds -= 1
                    if (remainingSeconds <= 0) {
                        roundTimer?.stop()
                        playSound(R.raw.miss)
                        onAnswer(0, -2, wordId)
                    }
                    binding.tvTimer.text = remainingSeconds.toString()
                }

                override fun onCancel() {
                }

                override fun onFinish() {
                    playSound(R.raw.miss)
                    onAnswer(0, -2, wordId)
                }
            })
        }
        roundTimer?.start()
    }

    /**
     * Has no effect for ids missing from voiceUrls. For a blank URL it shows a tip and, 3 seconds
     * later, shows the word again, but only if wordIndex has not moved in the meantime.
     */
    fun playWordVoice(wordId: Int) {
        val voiceUrl = voiceUrls[wordId] ?: return
        if (voiceUrl.isBlank()) {
            showBottomTipsView(
                getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, binding.ivSetting.height + getDp(15)
            )
            val index = wordIndex
            App.post(3000L) {
                if (index == wordIndex) {
                    this@CnDictationBingoActivity.showCurrentWord()
                }
            }
        }
        // Resolves the URL through the download cache manager inside lifecycleScope, then passes
        // the file to the player.
        lifecycleScope.launch {
            val audioFile = cacheManager.resolveFile(voiceUrl)
            exoPlayer.playFile(audioFile)
        }
    }

    /**
     * Maps a raw resource id to the SoundPool id loaded in initData and plays it once at full
     * volume and normal rate; any other id is ignored.
     */
    fun playSound(soundResId: Int) {
        when (soundResId) {
            R.raw.success -> {
                soundPool.play(successSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
            }

            R.raw.fail -> {
                soundPool.play(failSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
            }

            R.raw.miss -> {
                soundPool.play(missSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
            }
        }
    }

    /**
     * Difficulty 2 gives a 4×4 grid of 16 and difficulty 3 a 5×5 grid of 25; anything else keeps
     * 3×3 and 9. Each word, then its nested words, is appended both to words and to the open
     * batch, and a batch that reaches batchSize is shuffled and stored. The cellSize set here is
     * replaced once the grid's first layout completes.
     */
    fun buildBatches() {
        val difficultyType = cnHwDetail?.difficult_type ?: 1
        when (difficultyType) {
            2 -> {
                this.columnCount = 4
                this.batchSize = 16
            }

            3 -> {
                this.columnCount = 5
                this.batchSize = 25
            }
        }

        val bingoWidth = screenWidth() - (this.dpToPx(19) ?: 32)
        cellSize = bingoWidth / columnCount
        var list = ArrayList<BingoWord>() // 每一批的词
        urlPrefix = cnHwDetail?.prefix ?: ""

        // This local counter numbers the batches from 1.
        var batchCounter = 1

        cnHwDetail!!.lessons!!.forEach { lesson ->
            lesson.lines?.forEach { line ->
                line.words?.forEach { dictationWord ->
                    words.add(CnDictationWord(dictationWord.id, dictationWord.w, dictationWord.py))
                    list.add(
                        BingoWord(
                            0,
                            dictationWord.id,
                            dictationWord.w ?: "",
                            "",
                            dictationWord.py ?: "",
                            difficultyType,
                            dictationWord.img_list?.toList() ?: ArrayList()
                        )
                    )
                    if (list.size >= batchSize) {
                        Collections.shuffle(list)
                        bingoBatches.put(batchCounter, list)
                        batchCounter++
                        list = ArrayList()
                    }

                    dictationWord.words?.forEach { dictationWord2 ->
                        words.add(
                            CnDictationWord(
                                dictationWord2.id, dictationWord2.w, dictationWord2.py
                            )
                        )
                        list.add(
                            BingoWord(
                                0,
                                dictationWord2.id,
                                dictationWord2.w ?: "",
                                "",
                                dictationWord2.py ?: "",
                                difficultyType
                            )
                        )
                        if (list.size >= batchSize) {
                            Collections.shuffle(list)
                            bingoBatches.put(batchCounter, list)
                            batchCounter++
                            list = ArrayList()
                        }
                    }
                }
            }
        }

        // Shuffles and pads a partial last batch with empty words. With 20 words and a size of 9,
        // batches 1 and 2 are full and the 2 leftovers get 7 blanks as batch 3, so totalRounds is
        // 3. With exactly 18 words the list ends empty, so totalRounds is 2.
        if (list.size > 0 && list.size < batchSize) {
            Collections.shuffle(list)
            repeat(batchSize - list.size) {
                list.add(BingoWord())
            }
            bingoBatches.put(batchCounter, list)
            totalRounds = batchCounter
        } else {
            totalRounds = batchCounter - 1
        }

        // Each letter is inserted at index 0 in reverse order, so every 5×5 batch starts with the
        // b, i, n, g, o header row. This shifts word positions by 5, and because its ids are 0,
        // the header is left out of every count.
        if (columnCount == 5) {
            // 每一批前面插入 B I N G O 表头
            for (i in 0 until bingoBatches.size()) {
                val currentList = bingoBatches.valueAt(i)
                currentList.add(0, BingoWord(0, 0, "o"))
                currentList.add(0, BingoWord(0, 0, "g"))
                currentList.add(0, BingoWord(0, 0, "n"))
                currentList.add(0, BingoWord(0, 0, "i"))
                currentList.add(0, BingoWord(0, 0, "b"))
            }
        }

    }

    /**
     * Uses the system density and adds 0.5 to round to nearest: 19dp at density 1.5 is 28.5 + 0.5,
     * which gives 29. The result is never null.
     */
    fun dpToPx(dp: Int): Int? {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5).toInt()
    }

    /**
     * s is -2 for a timeout, -1 for a wrong tap and 1 for a right tap. A timeout marks the cell
     * holding wordId. Otherwise position is the tapped cell in the current batch, and if that word
     * is still at or after wordIndex in words, it is flagged error so the skip loop below passes
     * over it later.
     */
    fun onAnswer(position: Int, s: Int, wordId: Int) {
        val currentList = bingoBatches[currentBatch]
        if (s == -2) {
            for (index in 0..currentList!!.size - 1) {
                val item = currentList[index]
                if (item != null && item.id == wordId) {
                    item.s = -2
                    bingoAdapter.notifyItemChanged(index)
                    timeoutIds.add(wordId)
                    break
                }
            }
        } else {
            val bingoWord = currentList?.get(position)
            // 同时把朗读表格里的词也标记为错误 不管是不是表格展示的词
            for (x in wordIndex..words.size - 1) {
                val dictationWord = words[x]
                if (bingoWord != null && dictationWord.id == bingoWord.id) {
                    dictationWord.error = true
                    break
                }
            }

            // A wrong tap also marks the current word's cell as -1 and counts it in progress. With
            // the increment further down, a wrong answer moves progress on by two cells, from 3 to
            // 5 for example.
            when (s) {
                -1 -> {
                    errorIds.add(bingoWord?.id ?: 0)
                    val wordId = currentWord?.id ?: 0
                    for (index in 0..currentList!!.size - 1) {
                        val item = currentList[index]
                        if (item != null && item.id == wordId) {
                            item.s = -1
                            bingoAdapter.notifyItemChanged(index)
                            errorIds.add(wordId)
                            currentWord?.error = true
                            progress++
                            break
                        }
                    }
                }

                1 -> {
                    rightIds.add(bingoWord?.id ?: 0)
                }
            }
            bingoWord?.s = s
            bingoAdapter.notifyItemChanged(position)
        }
        roundTimer?.stop()

        // The last word in words ends the dictation whatever the batch state.
        if (wordIndex >= words.size - 1) {
            goToResult()
            return
        }

        this.wordIndex++
        if (progress >= this.batchSize - 1) {
            progress = 0
            this.currentBatch++
            if (currentBatch > totalRounds) {
                goToResult()
                return
            }
            binding.tvRound.text = "第" + this.currentBatch + "/" + totalRounds + "轮"
            bingoAdapter.setNewData(bingoBatches[currentBatch] as List<HolderData>)
            bingoAdapter.notifyDataSetChanged()
        } else {
            progress++
        }
        currentWord = words[wordIndex]
        // Skips words already flagged error by earlier taps, and goes to the result if the skip
        // runs past the end of the list.
        while (currentWord != null && currentWord!!.error) {
            wordIndex++
            if (wordIndex > words.size - 1) {
                goToResult()
                return
            }
            currentWord = words[wordIndex]
        }
        // Recounts the real words in the current batch so the bar and label match a padded last
        // batch; 2 words plus 7 blanks give a maximum of 2.
        var maxValue = 0;
        bingoBatches[currentBatch]!!.forEach {
            if (it.id > 0) {
                maxValue++
            }
        }
        binding.pbWord.max = maxValue
        binding.pbWord.progress = progress + 1
        binding.tvTotalCount.text = "${progress + 1}/${maxValue}"
        showCurrentWord()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dictation_cn_bingo
    }

    /**
     * Transparent status bar with light icons; the layout is not inset for system windows.
     */
    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    /**
     * Stops and drops both timers before the player and sound pool are released.
     */
    override fun onDestroy() {
        elapsedTimer?.stop()
        roundTimer?.stop()
        elapsedTimer = null
        roundTimer = null
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    /**
     * Keeps the timers paused while the bottom panel is hidden, so returning to the app does not
     * undo that pause.
     */
    override fun onResume() {
        super.onResume()
        if (!isBottomHidden) {
            elapsedTimer?.resume()
            roundTimer?.resume()
        }
        exoPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        elapsedTimer?.pause()
        roundTimer?.pause()
        exoPlayer.pause()
    }
}
