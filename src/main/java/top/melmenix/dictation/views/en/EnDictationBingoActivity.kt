/*
 * Runs an English bingo dictation. The homework's words are dealt into shuffled square boards, one
 * board per round, and the player is prompted with one word at a time while a per-word countdown
 * runs. initView builds the boards and adapters, and initData loads the sounds, starts the overall
 * timer and requests voice data. The voice request's callbacks show the first word, which starts
 * the question timer and plays the word's audio. Each tap or timeout goes through recordAnswer,
 * which marks the cell, files the word id as right, error or timeout, advances the indices, swaps
 * boards when a round fills and finally passes the sets to the result screen.
 */
package top.melmenix.dictation.views.en

import app.ads.ADLoad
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
import androidx.core.util.forEach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.network.getApi
import com.tencent.mmkv.MMKV
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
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
import top.melmenix.dictation.databinding.ActDictationEnBingoBinding
import top.melmenix.dictation.models.BingoWord
import top.melmenix.dictation.models.DayModel
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.SecondsAdapter
import top.melmenix.dictation.views.cn.CnDictationResultActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import imageloader.UrlUtils2

/**
 * 英语宾果听写
 */
class EnDictationBingoActivity : SimpleActivity() {

    private var _binding: ActDictationEnBingoBinding? = null
    /**
     * Throws if read before createContentView has set _binding, so every view access in this class
     * depends on that call having run first.
     */
    val binding: ActDictationEnBingoBinding
        get() = _binding!!
    /**
     * Counts total time with a 24-hour CountDownTimer2 that ticks each second; it is started once
     * in initData and after that only paused and resumed.
     */
    private var elapsedTimer: CountDownTimer2? = null
    /**
     * Replaced for every word by startQuestionTimer, which stops the previous instance first, so
     * only one per-word countdown is live at a time.
     */
    private var questionTimer: CountDownTimer2? = null
    private lateinit var soundPool: SoundPool
    /**
     * Ids returned by SoundPool.load in initData; playSound maps the raw resource ids to these.
     */
    private var successSoundId = 0
    private var failSoundId = 0
    private var missSoundId = 0

    /**
     * Grows by 1000 on each elapsed-timer tick rather than being read from a clock, so pausing the
     * timer also stops it. For example, 75 ticks give 75000, which is shown by updateElapsedLabel
     * and sent as "secs" to the result screen.
     */
    private var elapsedMillis = 0L          // 累计用时（毫秒）
    private lateinit var exoPlayer: ExoAudioPlayer

    private lateinit var cacheManager: DownloadCacheManager
    private var errorColor = 0
    private var rightColor = 0

    // 数据
    private var voiceUser: VoiceUserBean? = null

    @ArgName
    private var enHwDetail: EnHwDetailBean? = null
    /**
     * Set by setupBoards to the highest board key; initData shows it in the round label, which is
     * why initView has to run before initData.
     */
    var roundCount = 0 //总轮数

    @ArgName
    private var isTest = false
    /**
     * The word being asked; the sound button, refreshPrompt and the wrong-answer branch of
     * recordAnswer all read it.
     */
    var currentWord: EnWordItem? = null
    /**
     * The user's pause from the settings button; onResume leaves both timers paused while this is
     * true.
     */
    private var paused = false //是否暂停
    private lateinit var secondsAdapter: SecondsAdapter
    /**
     * 0 means nothing is pending. For example, picking 20 while secondsPerWord is 15 stores 20
     * here; on unpause secondsPerWord becomes 20, this resets to 0 and the current word's timer
     * restarts.
     */
    var pendingSeconds = 0 //设置面板中选择的每题秒数，关闭面板时生效
    /**
     * The value on the countdown label; startQuestionTimer sets it to secondsPerWord + 1 and each
     * tick subtracts one.
     */
    var remainingSeconds = 0
    private lateinit var bingoAdapter: BaseAdapter

    /**
     * When this reaches cellsPerBoard - 1, recordAnswer resets it to 0 and moves to the next
     * round. For example, with 9 cells it runs from 0 to 8 and then round 2 starts.
     */
    private var roundIndex = 0 //当前轮次内的题目序号，从0计数
    /**
     * Index into words, which is the order prompts are asked in (lesson order, not the shuffled
     * board order).
     */
    private var wordIndex = 0 //从0计数，第1个单词的index就是0
    private var counter = 0
    /**
     * Key into bingoBoards for the board on screen.
     */
    var currentRound = 1 //轮次，从1计数
    var gridColumns = 3 //表格列数
    /**
     * Set together with gridColumns by setupBoards: difficulty 2 gives 16 cells in 4 columns, 3
     * gives 25 in 5, and any other value keeps 9 in 3.
     */
    var cellsPerBoard = 9 //每个轮次的单词数

    /**
     * Recomputed in setupBoards from the screen width, then again in the first layout pass from
     * the measured width.
     */
    var cellSize = 75.dp //格子尺寸
    /**
     * Flipped by the picture-first button, which then rebinds every cell through refreshPrompt.
     */
    var photoFirstOn = true //图片优先开关
    var autoPlayEnabled = true
    /**
     * The prompt follows the mode: 1 shows the Chinese text, 2 and 4 show the English word, 3
     * shows the phonetic, and 5 shows a "~~~" placeholder so only the audio identifies the word.
     */
    var questionMode = 2 //题型 1 中译英，2 英译中，3 音标选英文，4 英文选音标，5 听音选词
    var secondsPerWord = 15 //每题的时间
    var audioPrefix: String = "" //作业前缀
    /**
     * Audio URL per voice item id, filled from the voice response; playWordAudio looks it up by
     * word id and plays nothing when there is no entry.
     */
    private var audioUrlById: HashMap<Int, String> = HashMap()
    private var words: ArrayList<EnWordItem> = arrayListOf() //单词列表
    /**
     * Boards keyed by round number starting at 1. In 5-column mode each list starts with five
     * letter header cells, so list positions match adapter positions.
     */
    val bingoBoards: SparseArray<ArrayList<BingoWord>> = SparseArray()
    /**
     * Sets, so a word recorded twice with the same outcome is stored once; goToResult copies them
     * into the result bundle.
     */
    private val rightIds = HashSet<Int>()
    private val errorIds = HashSet<Int>()
    private val timeoutIds = HashSet<Int>()

    private var cellColors = arrayListOf<Int>() //格子颜色

    /**
     * Keeps the inflated binding for the binding getter.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActDictationEnBingoBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_dictation_en_bingo

    /**
     * Uses secondsAdapter, which initView creates, so initView must have run before this.
     */
    override fun initData() {
        errorColor = ContextCompat.getColor(baseContext, R.color.word_error_color)
        rightColor = ContextCompat.getColor(baseContext, R.color.word_right_color)
        cellColors.add(Color.parseColor("#C8F7FF"))
        cellColors.add(Color.parseColor("#DFF4FA"))
        cellColors.add(Color.WHITE)
        cellColors.add(Color.parseColor("#D9DDFF"))
        cellColors.add(Color.parseColor("#92DAFF"))
        cellColors.add(Color.parseColor("#BEFFED"))
        cellColors.add(Color.parseColor("#DDFFE2"))
        // SoundPool.load is asynchronous, so a sound played before its load completes may be
        // silent.
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        missSoundId = soundPool.load(baseContext, R.raw.miss, 1)

        // The request's success and error callbacks both call showCurrentWord, which is what
        // starts the first question and its timer.
        requestVoices()
        if (DictationApplication.isShowAd()) {
            val container =
                binding.flAD
            ADLoad.showBanner(this, container, DictationApplication.adHengfuId, screenWidth())
        }

        // roundCount comes from setupBoards; with no words at all this reads "1/0".
        binding.tvRound.text = "第${currentRound}/${roundCount}轮"

        //启动累计计时器
        startElapsedTimer()

        // The seconds-per-word choices are 10, 15 and 20; the click handler reads their day field
        // as the seconds value.
        val list = ArrayList<DayModel>()
        list.add(DayModel(10, false, true))
        list.add(DayModel(15, true, true))
        list.add(DayModel(20, false, true))
        secondsAdapter.setNewData(list)
    }

    override fun initImmersionBar() {
        // Transparent status bar with light icons, and content is not fitted to the system
        // windows.
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        val activity = this

        // Once the dictation has moved past the first word, leaving asks for confirmation; before
        // that it leaves at once. A test run just finishes, while other runs go back to
        // TabPagesActivity with CLEAR_TOP_UN_CREATE.
        binding.ivBack.setOnClickListener {
            if (wordIndex > 0) {
                CommonDialog("提示", "是否退出当前听写", "结束听写") {
                    if (isTest) {
                        ActivityUtils.finish(activity)
                    } else {
                        go2Next(
                            TabPagesActivity::class.java,
                            ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                        )
                    }
                }.show(supportFragmentManager, "CommonDialog")
            } else {
                if (isTest) {
                    ActivityUtils.finish(activity)
                } else {
                    go2Next(
                        TabPagesActivity::class.java,
                        ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                    )
                }
            }
        }

        binding.ivSound.delayClick {
            //播放音频
            activity.playWordAudio(currentWord?.id ?: 0)
        }

        binding.ivSetting.delayClick {
            //暂停
            paused = !paused
            binding.clBottom.setGone(paused)

            if (paused) {
                binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on)
                elapsedTimer?.pause()
                questionTimer?.pause()
            } else {
                binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
                elapsedTimer?.resume()
                questionTimer?.resume()
                if (pendingSeconds > 0 && pendingSeconds != secondsPerWord) {
                    secondsPerWord = pendingSeconds
                    pendingSeconds = 0
                    // Restarting replays the current word's audio and gives the word the full new
                    // time, not the time it had left.
                    startQuestionTimer(currentWord?.id ?: 0)
                }
            }
        }

        binding.tvPhotoFirst.delayClick {
            //切换图片优先
            activity.autoPlayEnabled = false
            activity.photoFirstOn = !activity.photoFirstOn
            binding.tvPhotoFirst.setCompoundDrawablesWithIntrinsicBounds(
                if (activity.photoFirstOn) R.mipmap.ic_select_small_en
                else R.drawable.filter_unselect, 0, 0, 0
            )
            activity.refreshPrompt()
        }

        // Changing the mode rewrites the current prompt immediately without restarting the timer.
        binding.rgType.setOnCheckedChangeListener { _, id ->
            //选项改变事件
            when (id) {
                R.id.rbEn2Cn -> {
                    activity.questionMode = 2
                }

                R.id.rbVoice -> {
                    activity.questionMode = 5
                }

                R.id.rbCn2En -> {
                    activity.questionMode = 1
                }

                R.id.rbPh2En -> {
                    activity.questionMode = 3
                }

                R.id.rbEn2Ph -> {
                    activity.questionMode = 4
                }
            }
            activity.refreshPrompt()
        }

        secondsAdapter.setOnItemClickListener { _, _, position ->
            //选中点击的秒数
            for ((index, item) in secondsAdapter.data.withIndex()) {
                if (item.select && position != index) {
                    item.select = false
                    secondsAdapter.notifyItemChanged(index)
                } else if (position == index) {
                    item.select = true
                    secondsAdapter.notifyItemChanged(index)
                }
            }
            // Falls back to 10 if the item is missing; the value is only stored here and is
            // applied on unpause.
            pendingSeconds = secondsAdapter.getItem(position)?.day ?: 10
        }
    }

    /**
     * Uses the same mode-to-prompt mapping as showCurrentWord, but also rebinds every board cell.
     */
    private fun refreshPrompt() {
        when (questionMode) {
            5 -> {
                //听音选词
                binding.tvQuestion.text = "~~~"
            }

            1 -> {
                //中译英
                binding.tvQuestion.text = currentWord?.cn
            }

            2 -> {
                //英译中
                binding.tvQuestion.text = currentWord?.w
            }

            3 -> {
                //音标选英文
                binding.tvQuestion.text = currentWord?.ph
            }

            4 -> {
                //英文选音标
                binding.tvQuestion.text = currentWord?.w
            }
        }
        bingoAdapter.notifyDataSetChanged()
    }

    /**
     * Builds everything later steps read: the player, the audio cache, the boards and both
     * adapters.
     */
    override fun initView() {
        setEnableGesture(false)

        exoPlayer = ExoAudioPlayer(baseContext)
        val audioCacheDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(audioCacheDir)
        setupAudioPlayer()

        binding.tvTitle.text = enHwDetail?.title

        // Must come before the GridLayoutManager line, because it sets gridColumns from the
        // difficulty.
        setupBoards()
        binding.rvBingo.layoutManager = GridLayoutManager(baseContext, gridColumns)
        // Zero offsets let the cells sit edge to edge, so cellSize times the column count fills
        // the list's width.
        binding.rvBingo.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                //各项之间不留间隔
                outRect.right = 0.dp
                outRect.bottom = 0.dp
            }
        })

        //当前轮次的点阵图
        val adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // Registers BingoWordHolder under the hash code of the class name that ReflectUtils
        // reports for it; if that lookup returns null, nothing is registered.
        val typeClass = ReflectUtils.getTypeClass(BingoWordHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), BingoWordHolder::class.java)
        }

        binding.rvBingo.adapter = adapter

        val activity = this
        // Tapping a board cell only shows its word as a toast; answers are recorded through
        // recordAnswer.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position) ?: return@setOnItemClickListener
            if (data is BingoWord) {
                activity.toast(data.w)
            }
        }
        bingoAdapter = adapter

        binding.rvBingo.adapter = bingoAdapter
        // Round 1 is shown first, or an empty list if no board exists.
        bingoAdapter.setNewData((bingoBoards.get(1) ?: arrayListOf()) as List<HolderData>)
        //当前轮次大小，是计算进度条的分母
        val count = bingoBoards.get(1)?.count {
            it.id > 0
        } ?: 0
        binding.pbProgress.max = count
        binding.pbProgress.progress = roundIndex + 1

        binding.tvProgress.text = "${roundIndex + 1}/$count"

        (binding.rvSeconds.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvSeconds.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        secondsAdapter = SecondsAdapter(null)
        binding.rvSeconds.adapter = secondsAdapter

        //按屏幕尺寸调整点阵大小
        binding.rvBingo.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs after the first layout, once the list's width is known. For example, on a
                // 1080-pixel-wide screen at density 3, w = 1080 - 48 = 1032, and with 3 columns
                // cellSize = (1032 - 12) / 3 = 340.
                val w = screenWidth() - (dpToPx(16) ?: 32)
                val width = if (binding.rvBingo.width > screenHeight() / 2) {
                    screenHeight() / 2
                } else {
                    w
                }
                cellSize = (width - (dpToPx(gridColumns + 1) ?: 16)) / gridColumns
                val layoutParams = binding.rvBingo.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = width
                // The extra height is about 46/71 of a cell, for the header row. For example,
                // width 1032 in 5 columns gives cellSize (1032 - 18) / 5 = 202 and adds 202 * 46 /
                // 71 = 130.
                if (gridColumns == 5) {
                    //5列时顶部多一行“bingo”字样
                    layoutParams.height = width + cellSize * 46 / 71
                } else
                    layoutParams.height = width
                binding.rvBingo.layoutParams = layoutParams
                bingoAdapter.notifyDataSetChanged()
                // Removing the listener stops this from running again on later layout passes.
                binding.rvBingo.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Words are taken in lesson and line order and added both to words and to the current board;
     * lessons without lines and lines without words are skipped.
     */
    private fun setupBoards() {
        //按难度确定行列数
        val difficultType = enHwDetail?.difficult_type ?: 1
        if (difficultType == 2) {
            cellsPerBoard = 16
            gridColumns = 4
        } else if (difficultType == 3) {
            cellsPerBoard = 25
            gridColumns = 5
        }
        // A provisional size from the screen width, replaced after layout.
        cellSize = (screenWidth() - (dpToPx(19) ?: 32)) / gridColumns
        var currentBoard = ArrayList<BingoWord>()
        var boardIndex = 1
        audioPrefix = enHwDetail?.prefix ?: ""
        //填充轮次列表
        enHwDetail?.lessons?.let { lessons ->
            for (lesson in lessons) {
                if (lesson.lines.isNullOrEmpty()) {
                    continue
                }
                for (data in lesson.lines!!) {
                    if (data.words.isEmpty()) {
                        continue
                    }
                    words.addAll(data.words)
                    for (word in data.words) {
                        currentBoard.add(
                            BingoWord(
                                0,
                                word.id,
                                word.w ?: "",
                                word.cn ?: "",
                                word.ph ?: "",
                                difficultType,
                                word.img_list?.toList() ?: arrayListOf()
                            )
                        )
                        // Each full board is shuffled before it is stored, so its cell layout
                        // differs from the question order.
                        if (currentBoard.size >= cellsPerBoard) {
                            currentBoard.shuffle()
                            bingoBoards.put(boardIndex, currentBoard)
                            currentBoard = ArrayList()
                            boardIndex++
                        }
                    }
                }
            }
        }

        // 剩余不足一轮的单词用空格补齐
        if (currentBoard.size in 1 until cellsPerBoard) {
            currentBoard.shuffle()
            val blankCount = cellsPerBoard - currentBoard.size
            for (i in 1..blankCount) {
                currentBoard.add(BingoWord())
            }
            bingoBoards.put(boardIndex, currentBoard)
            roundCount = boardIndex
        } else {
            roundCount = boardIndex - 1
        }

        if (gridColumns == 5) {
            //每轮前加一行 BINGO 字样
            bingoBoards.forEach { _, board ->
                board.add(0, BingoWord(0, 0, "o"))
                board.add(0, BingoWord(0, 0, "g"))
                board.add(0, BingoWord(0, 0, "n"))
                board.add(0, BingoWord(0, 0, "i"))
                board.add(0, BingoWord(0, 0, "b"))
            }
        }
    }

    /**
     * Rounds to the nearest pixel using the system display density; for example, 16 dp at density
     * 2.75 gives 44. It never returns null.
     */
    fun dpToPx(dp: Int): Int? {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5).toInt()
    }

    private fun startElapsedTimer() {
        //累计计时器
        elapsedTimer = CountDownTimer2(24 * 60 * 60 * 1000L, 1000L)
        elapsedTimer?.setListener(object : CountDownListener {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                elapsedMillis += 1000
                updateElapsedLabel()
            }

            override fun onCancel() {
            }

        })
        elapsedTimer?.start()
    }

    private fun startQuestionTimer(id: Int) {
        //每题计时器
        questionTimer?.stop()
        // The extra second makes the label start at 16 for a 15-second setting, and the timeout
        // fires when the 16th tick brings it to 0.
        remainingSeconds = secondsPerWord + 1
        binding.tvSeconds.text = "$remainingSeconds"
        // Audio plays every time the timer starts, so both a new word and a changed duration
        // replay it.
        playWordAudio(id)
        val seconds = remainingSeconds
        questionTimer = CountDownTimer2(seconds * 1000L, 1000L)
        questionTimer?.setListener(object : CountDownListener {
            // Both this callback and a tick that reaches 0 record a timeout by calling
            // recordAnswer with result -2 for this word id.
            override fun onFinish() {
                //超时提示音
                playSound(R.raw.miss)
                //记为超时
                recordAnswer(0, -2, id)
            }

            override fun onTick(millisUntilFinished: Long) {
                remainingSeconds -= 1
                if (remainingSeconds <= 0) {
                    questionTimer?.stop()
                    //超时提示音
                    playSound(R.raw.miss)
                    //记为超时
                    recordAnswer(0, -2, id)
                }
                binding.tvSeconds.text = "$remainingSeconds"
            }

            override fun onCancel() {
            }
        })
        questionTimer?.start()
    }

    private fun setupAudioPlayer() {
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onItemError(errorIndex: Int) {
                logE(
                    "visionText onLoadFailed $errorIndex"
                )
                // A failed item only logs and shows a bottom tip; the question timer keeps
                // running.
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }
        })
    }

    /**
     * Sends the locally stored English sound source (default 1) only when the homework has no
     * voice_cid. Word ids are sent only when haus_id is positive, and enHwDetail must be non-null
     * because of the !! on its id.
     */
    private fun requestVoices() {
        val cnSoundSourceId = enHwDetail?.voice_cid ?: 0
        val soundSourceId = arrayListOf<Int>()
        if (cnSoundSourceId == 0) {
            soundSourceId.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
        }
        val wordIds = ArrayList<Int>()
        if ((enHwDetail?.haus_id ?: 0) > 0) {
            enHwDetail?.lessons?.forEach { lesson ->
                lesson.lines?.forEach { line ->
                    line.words.forEach { word -> wordIds.add(word.id) }
                }
            }
        }
        // Of the returned voice list, the last entry whose cn is 0 becomes voiceUser.
        getApi().enVoice(
            EnVoiceParams(
                DictationApplication.uid,
                DictationApplication.childId,
                0,
                cnSoundSourceId,
                enHwDetail?.is_dub,
                enHwDetail!!.id,
                170,
                soundSourceId,
                wordIds,
                enHwDetail?.round_review_id
            )
        ).withActionLoading().subscribe({ response ->
            response.data?.let { voicesBean ->
                voicesBean.voice_list?.forEach { voiceBean ->
                    if (voiceBean.cn == 0) {
                        // 取 cn 为 0 的音源
                        voiceUser = voiceBean
                    }
                }
            }
            // Queues one download per new, non-blank URL; voice ids already mapped keep their
            // first URL. The downloads run in lifecycleScope with an empty completion callback,
            // and playWordAudio later resolves the file through the cache manager.
            val tasks = mutableListOf<DownloadRequest>()
            voiceUser?.voices?.forEach { vocalsItem ->
                val audioUrl = vocalsItem.url?.let { UrlUtils2.fullUrl(it, voiceUser?.prefix) } ?: ""
                if (!audioUrlById.containsKey(vocalsItem.id) && audioUrl.isNotBlank()) {
                    audioUrlById[vocalsItem.id] = audioUrl
                    tasks.add(DownloadRequest(audioUrl))
                }
            }
            logD("visionText EnDictationPairGameActivity tasks ${tasks.size}")
            cacheManager.downloadVoices(
                lifecycleScope,
                tasks
            ) { }
            // Success and error both show the first word, so the dictation starts even without
            // audio; with no URLs, playWordAudio simply returns.
            showCurrentWord()
        }, { error ->
            error.printStackTrace() // 处理错误
            showCurrentWord()
        }).removeOnDestroy(this@EnDictationBingoActivity)
    }


    /**
     * Only the three raw ids below play anything; any other value is ignored.
     */
    fun playSound(type: Int) {
        when (type) {
            R.raw.success -> soundPool.play(successSoundId, 1f, 1f, 1, 0, 1f)
            R.raw.fail -> soundPool.play(failSoundId, 1f, 1f, 1, 0, 1f)
            R.raw.miss -> soundPool.play(missSoundId, 1f, 1f, 1, 0, 1f)
        }
    }

    /**
     * Timers are stopped and cleared before the players are released.
     */
    override fun onDestroy() {
        elapsedTimer?.stop()
        questionTimer?.stop()
        elapsedTimer = null
        questionTimer = null
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        elapsedTimer?.pause()
        questionTimer?.pause()
        exoPlayer.pause()
    }

    /**
     * The user's pause wins over the lifecycle: the timers resume only if the settings pause is
     * off, while the player resumes either way.
     */
    override fun onResume() {
        super.onResume()
        if (!paused) {
            elapsedTimer?.resume()
            questionTimer?.resume()
        }
        exoPlayer.resume()
    }

    private fun showCurrentWord() {
        // An out-of-range index does nothing, so an empty word list leaves the screen with no
        // prompt and no timer.
        if (wordIndex < 0 || wordIndex > (words.size - 1)) {
            return
        }
        currentWord = words[wordIndex]
        when (questionMode) {
            1 -> binding.tvQuestion.text = currentWord?.cn
            2, 4 -> binding.tvQuestion.text = currentWord?.w
            3 -> binding.tvQuestion.text = currentWord?.ph
            5 -> binding.tvQuestion.text = "~~~"
        }
        startQuestionTimer(currentWord?.id ?: 0)
    }

    /**
     * Looks the URL up by word id and returns silently if there is none; otherwise it resolves the
     * file through the cache manager in a coroutine and plays it.
     */
    private fun playWordAudio(id: Int) {
        val url = audioUrlById[id] ?: ""
        var audioUrl = ""
        if (url.isNotEmpty()) {
            audioUrl = url
        }
        if (audioUrl.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(audioUrl)
            exoPlayer.playFile(file)
        }
    }

    private fun updateElapsedLabel() {
        // The elapsed milliseconds are formatted as a Date through the app's minutes-and-seconds
        // pattern.
        val dataFormatMinsSecs = TimeUtils.getDataFormatMinsSecs()
        val date = Date(elapsedMillis)
        binding.tvTime.text = dataFormatMinsSecs.format(date)
    }

    /**
     * row is the tapped adapter position (not used for timeouts), result is -2, -1 or 1, and id
     * names the word for timeouts. A timeout marks the matching cell -2. An answer marks the
     * tapped cell with the result and flags the tapped word among the remaining words, so it is
     * never asked later.
     */
    fun recordAnswer(row: Int, result: Int, id: Int) {
        //result：-2 超时，-1 答错，1 答对
        val activeBoard = bingoBoards.get(currentRound)
        when (result) {
            -2 -> {
                for (index in 0 until activeBoard.size) {
                    val item = activeBoard[index]
                    if (item != null && item.id == id) {
                        item.s = -2
                        bingoAdapter.notifyItemChanged(index)
                        timeoutIds.add(id)
                        break
                    }
                }
            }

            else -> {
                val wordData = activeBoard?.get(row)
                //点到的单词之后不再出题
                for (index in wordIndex..(words.size - 1)) {
                    val stage = words[index]
                    if (wordData != null && stage.id == wordData.id) {
                        stage.error = true
                        break
                    }
                }

                when (result) {
                    1 -> {
                        rightIds.add(wordData?.id ?: 0)
                    }

                    -1 -> {
                        // On a wrong tap, both the tapped word and the word being asked go into
                        // errorIds. The asked word's cell shows -1, and roundIndex gets one extra
                        // step on top of the normal advance below.
                        errorIds.add(wordData?.id ?: 0)
                        val word = currentWord?.id ?: 0
                        for (index in 0 until activeBoard.size) {
                            val item = activeBoard[index]
                            if (item != null && item.id == word) {
                                item.s = -1
                                bingoAdapter.notifyItemChanged(index)
                                errorIds.add(word)
                                currentWord?.error = true
                                roundIndex += 1
                                break
                            }
                        }
                    }
                }
                // Applied last, so the tapped cell ends up holding this answer's result even if
                // the loop above marked it.
                wordData?.s = result
                bingoAdapter.notifyItemChanged(row)
            }
        }

        questionTimer?.stop()
        // Reaching the last word ends the dictation before any index moves.
        if (wordIndex >= (words.size - 1)) {
            goToResult()
            return
        }
        wordIndex += 1
        //本轮题目已满则进入下一轮
        if (roundIndex >= (cellsPerBoard - 1)) {
            roundIndex = 0
            currentRound += 1
            if (currentRound > roundCount) {
                //跳转结果页面
                goToResult()
                return
            }
            binding.tvRound.text = "第${currentRound}/${roundCount}轮"
            bingoAdapter.setNewData(bingoBoards.get(currentRound) as List<HolderData>)
            bingoAdapter.notifyDataSetChanged()
        } else {
            roundIndex += 1
        }
        currentWord = words[wordIndex]
        //发现后续有已经答过的题，就继续跳
        while (currentWord?.error == true) {
            wordIndex += 1
            if (wordIndex > (words.size - 1)) {
                //跳转结果页面
                goToResult()
                return
            }
            currentWord = words[wordIndex]
        }

        //刷新当前轮次的进度信息
        val currentCount = bingoBoards.get(currentRound)!!.count { it.id > 0 }
        binding.pbProgress.max = currentCount
        binding.pbProgress.progress = roundIndex + 1
        binding.tvProgress.text = "${roundIndex + 1}/$currentCount"
        showCurrentWord()
    }

    /**
     * Navigates only once wordIndex has reached the last word; otherwise the call does nothing.
     * The three id sets are copied into ArrayLists for the bundle, and the screen is opened with
     * JUST_FINISH.
     */
    private fun goToResult() {
        if (wordIndex >= (words.size - 1)) {
            // 全部单词作答完毕才进入结果页
            val flag = ActivityFlag.JUST_FINISH
            flag.bundle = bundleOf(
                "enHomeworkBean" to enHwDetail,
                "errorIdList" to ArrayList(errorIds),
                "isTest" to isTest,
                "dictType" to 3,
                "rightIdList" to ArrayList(rightIds),
                "timeoutIdList" to ArrayList(timeoutIds),
                "secs" to elapsedMillis
            )
            go2Next(CnDictationResultActivity::class.java, flag)
        }
    }

    data class FlowWord(val letter: String = "", var s: Int = 0)

    private var stringIndexMap: HashMap<String, Int> = hashMapOf<String, Int>()
    var flowWords = arrayListOf<FlowWord>()
    var letterList = ArrayList<String>()
    var spellingList = ArrayList<String>()
}
