/*
 * Runs an English word dictation for one homework. It fetches the voice list from the server,
 * queues each distinct audio URL into a file cache, and flattens every lesson line into one word
 * list. It then plays each word through ExoAudioPlayer, followed by its example sentences, and
 * advances on its own. The startup order matters: initData calls loadVoices, then
 * selectDefaultVoice and initVoices, which ends in restoreState; restoreState configures the
 * player, starts the elapsed-time clock and plays the saved word. Shared state includes wordIndex,
 * persisted in MMKV per homework, and elapsedMs with the peeked-word set, saved to Room on pause.
 * Settings are edited into pending fields while the panel is open and are applied when it closes.
 */
package top.melmenix.dictation.views.en

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import timer.CountDownListener
import timer.CountDownStatus
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import navigation.ActivityUtils
import app.ads.ADLoad
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationEnHomeworkBinding
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnSentenceModel
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.HomeworkDictationRateModel
import top.melmenix.dictation.models.VoiceBean
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.WordDict
import top.melmenix.dictation.models.markParams
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.HomeworkDictationResultActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.RoundImageView
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import app.network.api
import imageloader.UrlUtils2
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Word dictation screen; all playback, settings, marking and timing state lives in the fields
 * below and is driven from the main thread callbacks.
 */
class EnDictationActivity : SimpleActivity() {
    private var _binding: ActDictationEnHomeworkBinding? = null
    /**
     * Non-null view of the binding set in createContentView; the !! throws NullPointerException if
     * it is read before inflation.
     */
    val binding: ActDictationEnHomeworkBinding get() = _binding!!

    /**
     * Created in initView; player and cache must not be touched before that runs.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Downloaded audio is stored under an "audio" folder inside the app cache directory.
     */
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Whether the Chinese meaning is shown; read from MMKV in initData with a default of true and
     * flipped by the translation button.
     */
    private var showCn = false

    /**
     * Loaded or created on the IO dispatcher in initData; saveRate does nothing while it is still
     * null.
     */
    private var rateModel: HomeworkDictationRateModel? = null

    private lateinit var rvAdapter: BaseAdapter

    /**
     * URL prefix of the chosen English voice user, combined with relative voice URLs by
     * UrlUtils2.fullUrl in initVoices, playCurrentAudio and selectSentence.
     */
    private var voicePrefix: String? = null
    /**
     * loadVoices keeps only entries with cn == 0 here, while requestVoice stores the server's
     * voice_list as returned.
     */
    private var voiceUsers: List<VoiceUserBean>? = null
    /**
     * Chinese voice user picked by id from the full voice_list in loadVoices; its voices fill
     * cnVoiceById.
     */
    private var cnVoiceUser: VoiceUserBean? = null

    /**
     * Image banner for the current word, fed with full image URLs in showWord.
     */
    private var bannerView: Banner<String, ImageAdapter>? = null

    @ArgName
    private var enHwDetail: EnHwDetailBean? = null

    /**
     * Chooses where the back button leads and is forwarded to the result screen.
     */
    @ArgName
    private var isTest = false

    // --- 播放状态 ---
    private var settingPanelVisible = false
    /**
     * Position in words; it may reach words.size, which playCurrentWord and updateWordView treat
     * as the end and use to call finishHomework.
     */
    private var wordIndex = 0
    /**
     * Index chosen while dragging the word seek bar; copied into wordIndex when the drag ends and
     * then reset to 0.
     */
    private var seekIndex = 0
    /**
     * Elapsed-time clock, replaced on every startTimer call; its running state also decides what
     * the play button toggles to.
     */
    private var countdownTimer: CountDownTimer2? = null
    private var pendingFlag = false
    /**
     * Voice of the word being played; cleared before each move so the next playCurrentWord picks
     * it up again.
     */
    private var currentVoice: VoiceBean? = null
    /**
     * Total dictation time in ms, restored from rateModel.sec and raised by 100 on each timer
     * tick.
     */
    private var elapsedMs = 0L

    // --- 单词标记 ---
    private var currentWordId = 0
    /**
     * Key used for marks: the word's sid when it is above 1, otherwise the word id.
     */
    private var currentSid = 0
    /**
     * Missing keys count as mark 0; loadMarks only puts entries whose m is 1.
     */
    private val markMap = HashMap<Int, Int>() // wordId -> mark

    // --- 数据 ---
    private val words = arrayListOf<EnWordItem>()

    // --- 播放设置 ---
    private var repeatCount = 3
    /**
     * Active settings are read by playback; the pending copies are written by the panel controls
     * and copied over in applySettingsChange.
     */
    private var playInterval = 2       // seconds
    private var language = 2           // 0=英, 1=中, 2=双
    private var pendingRepeatCount = 3
    private var pendingInterval = 2
    private var pendingLanguage = 2


    // --- 错词记录 ---
    private val errorWordIds = mutableSetOf<Int>()

    //--- 声音列表 ---
    private val voiceById = SparseArray<VoiceBean>()
    /**
     * Keyed by voice id, yet looked up with word ids in playCurrentWord and sentence ids in
     * selectSentence, so voice ids are expected to match those ids.
     */
    private val cnVoiceById = SparseArray<VoiceBean>()
    /**
     * Key is words.size right after a line's words were added, i.e. the exclusive end index of
     * that line; a line with no words gives the same key as the line before, and
     * SparseArray.append then replaces that title.
     */
    private val titleByIndex = SparseArray<String>()

    /**
     * Sentence rows for the current word, rebuilt by showWord and shown in rvS1.
     */
    private var sentenceItems = arrayListOf<HolderData>()
    /**
     * -1 means the sentences of the current word have not started; onFinished advances it.
     */
    private var sentenceIndex = -1
    /**
     * Chinese sentence URL waiting to be played after the English one in double mode; non-empty
     * tells onFinished and selectSentence to replay the same sentence's second half.
     */
    private var playingUrl = ""

    /**
     * Inflates the view binding and hands its root to the base class as the content view.
     */
    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = ActDictationEnHomeworkBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dictation_en_homework
    }

    /**
     * Transparent status bar with light icons, content drawn beneath it.
     */
    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(Color.TRANSPARENT)?.fitsSystemWindows(false)?.init()
    }

    /**
     * Builds the player, cache, seek bar ranges, image banner and sentence list; it runs before
     * initData, which the base class controls.
     */
    override fun initView() {
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        // Progress 0..9 maps through the listener's progress + 1 to repeat counts 1..10.
        binding.sbRepeatCount.max = 9
        // Progress 0..6 maps through the listener's progress + 2 to intervals of 2..8 seconds.
        binding.sbPlayInterval.max = 6
        binding.tvTitle.text = enHwDetail?.title
        bannerView = binding.bannerLayout as Banner<String, ImageAdapter>
        bannerView?.apply {
            addBannerLifecycleObserver(this@EnDictationActivity)
            setIndicator(CircleIndicator(this@EnDictationActivity))
            setPageTransformer(DepthPageTransformer())
            addPageTransformer(AlphaPageTransformer())
            setIndicatorSelectedColor(Color.RED)
            setAdapter(ImageAdapter(arrayListOf()))
        }
        binding.rvS1.layoutManager = LinearLayoutManager(this)
        val adapter = BaseAdapter(this)
        // 按数据类型注册例句条目的 Holder
        val holderManager = adapter.holderManager
        // The holder is registered under the hashCode of the class name found by
        // ReflectUtils.getTypeClass; if that lookup returns null, no holder is registered.
        val typeClass = ReflectUtils.getTypeClass(EnSentenceHolder2::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnSentenceHolder2::class.java)
        }
        adapter.setOnItemClickListener { _, _, _ -> }
        rvAdapter = adapter
        binding.rvS1.adapter = rvAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.ivReStart.delayClick {
            resetProgress()
        }
        binding.tvReStart.delayClick {
            resetProgress()
        }
        // A confirm dialog appears only after the first word; test runs just finish, others return
        // to TabPagesActivity with the clear-top flag.
        binding.ivBack.setOnClickListener {
            if (wordIndex > 0) {
                val dialog = CommonDialog("提示", "是否退出当前听写", "结束听写") {
                    if (isTest) {
                        ActivityUtils.finish(this)
                    } else {
                        go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                    }
                }
                dialog.show(supportFragmentManager, "CommonDialog")
            } else {
                if (isTest) {
                    ActivityUtils.finish(this)
                } else {
                    go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                }
            }
        }
        // Flips the meaning display, saves it and redraws the current word so the change shows at
        // once.
        binding.flTranslation.delayClick {
            showCn = !showCn
            MMKV.defaultMMKV().putBoolean("en_dictation_show_cn", showCn)
            binding.rtvTranslation.delegate.setBackgroundColor(Color.parseColor(if (showCn) "#5AB5C5" else "#9FD3DB"))
            showWord()
        }
        // Only the pending language changes here; playback keeps the old language until the
        // settings panel closes.
        binding.rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbEn -> pendingLanguage = 0
                R.id.rbCn -> pendingLanguage = 1
                R.id.rbDouble -> pendingLanguage = 2
            }
            MMKV.defaultMMKV().putInt("en_dictation_language", pendingLanguage)
        }

        binding.sbRepeatCount.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                // Example: progress 2 gives 3 repeats.
                pendingRepeatCount = progress + 1
                MMKV.defaultMMKV().putInt("en_dictation_word_repeat_count", pendingRepeatCount)
                binding.tvRepeatCount.text = getString(R.string.word_repeat_count, pendingRepeatCount)
                // The player's repeat config is updated immediately, not when the panel closes.
                exoPlayer.setRepeatConfig(pendingRepeatCount, pendingInterval * 1000L, true, true)
            }

            override fun onStartTrackingTouch(
                seekBar: SeekBar
            ) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.sbPlayInterval.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                // Example: progress 0 gives 2 s, progress 6 gives 8 s.
                pendingInterval = progress + 2
                MMKV.defaultMMKV().putInt("en_dictation_play_interval", pendingInterval)
                binding.tvPlayInterval.text = getString(R.string.word_play_interval, pendingInterval)
                exoPlayer.setRepeatConfig(pendingRepeatCount, pendingInterval * 1000L, true, true)
            }


            override fun onStartTrackingTouch(
                seekBar: SeekBar
            ) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        // Opening the panel pauses playback and closing it applies the pending settings (see
        // updateSettingUi); the panel and the total count take opposite visibility.
        binding.ivSetting.delayClick {
            settingPanelVisible = !settingPanelVisible
            binding.rclSettingPannel.setGone(settingPanelVisible)
            binding.tvTotalCount.setGone(!settingPanelVisible)
            updateSettingUi()
        }

        // --- 底部控制 ---
        binding.ivPre.delayClick {
            if (settingPanelVisible) {
                return@delayClick
            }
            if (wordIndex == 0) {
                return@delayClick
            }
            moveWordIndex(false)
        }
        // No upper bound here: stepping past the last word makes playCurrentWord finish the
        // homework.
        binding.ivNext.delayClick {
            if (settingPanelVisible) {
                return@delayClick
            }
            moveWordIndex(true)
        }

        // On press, if the parent has allowed answers, the word is revealed, the clock is paused
        // when the play label reads "暂停", and the word joins errorWordIds. On release or cancel
        // the word is hidden again; a paused clock resumes, and one in any other state is reset
        // and started again. Returning true consumes every event, so no click fires.
        binding.rtvSeeAnswer.setOnTouchListener { _, event -> // 显示答案（长按）
            if (!settingPanelVisible) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    binding.rtvShowAnswerTips.setGone(true)
                    if (enHwDetail?.is_hide == 1) {
                        binding.rtvShowAnswerTips.text = "家长设置不允许查看答案！"
                    } else {
                        binding.rtvShowAnswerTips.text = "偷看答案的字词将自动进入生字本"
                        showWord(true)
                        if (binding.tvPlay.text == "暂停") {
                            countdownTimer?.pause()
                        }
                        errorWordIds.add(currentWordId)
                    }
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    binding.rtvShowAnswerTips.setGone(false)
                    showWord()
                    if (binding.tvPlay.text == "暂停") {
                        if (countdownTimer?.getTimerState() == CountDownStatus.PAUSE) {
                            countdownTimer?.resume()
                        } else {
                            countdownTimer?.reset()
                            countdownTimer?.start()
                        }
                    }
                }
            }
            true
        }

        // Toggles the mark between 0 and 1; any other stored value is left unchanged but still
        // sent to the server.
        binding.llNotSure.delayClick {
            if (currentSid > 0) {
                var mark = markMap[currentSid] ?: 0
                mark = when (mark) {
                    0 -> 1
                    1 -> 0
                    else -> mark
                }
                markMap[currentSid] = mark
                markWord(currentSid, mark)
                updateMarkState()
            }
        }
        // While the panel is open a tap closes it instead; otherwise the timer's running state
        // decides whether to pause or resume.
        binding.pbCurWord.delayClick {
            if (settingPanelVisible) {
                binding.ivSetting.performClick()
                return@delayClick
            }
            logE("visionText globalWordTimer?.isStart ${countdownTimer?.isStart()}")
            val isPlaying = countdownTimer?.isStart() == true
            setPlaying(!isPlaying)
        }
        // A voice picked in the dialog is fetched through requestVoice.
        binding.tvVoice.delayClick {
            val selectVoicesSourceDialog = SelectVoicesSourceDialog("开始听写", "", 12, null) { voiceItem ->
                logE("visionText voiceItem $voiceItem")
                voiceItem?.let {
                    requestVoice(it)
                }
            }
            selectVoicesSourceDialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
        }
    }

    /**
     * Reloads voices for a newly picked speaker; picking the current one does nothing. The id list
     * starts with the stored Chinese source (default 3). A user voice is sent as the user id, any
     * other voice is added to the id list, and word ids are sent only when haus_id is above 0. On
     * success the whole list is kept and initVoices runs again, so the saved position is restored
     * and the clock is recreated.
     */
    private fun requestVoice(voiceItem: VoiceListItem) {
        if (voiceUserId == voiceItem.uid) {
            return
        }
        voiceUserId = voiceItem.uid
        val voiceCids = arrayListOf<Int>()
        voiceCids.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
        var voiceUid = 0
        if (voiceItem.is_user == 1) {
            voiceUid = voiceItem.uid
        } else {
            voiceCids.add(voiceItem.uid)
        }
        enHwDetail?.let { detail ->
            var wordIds: ArrayList<Int>? = null
            if (detail.haus_id > 0) {
                val ids = arrayListOf<Int>()
                enHwDetail?.lessons?.forEach { item ->
                    item.lines?.forEach { line ->
                        line.words.forEach {
                            ids.add(it.id)
                        }
                    }
                }
                wordIds = ids
            }
            val params = EnVoiceParams(
                DictationApplication.uid,
                DictationApplication.childId,
                0,
                voiceUid,
                detail.is_dub,
                detail.id,
                170,
                voiceCids,
                wordIds,
                enHwDetail?.round_review_id
            )
            api.enVoice(params).withActionLoading()
                .subscribe({
                    val data = it.data
                    if (data != null) {
                        voiceUsers = data.voice_list
                        initVoices()
                    }
                }, { error ->
                    error.printStackTrace()
                })
                .removeOnDestroy(this)
        }
    }

    /**
     * Reading this before loadVoices or requestVoice assigns it throws IllegalStateException.
     */
    private var voiceUserId: Int by Delegates.notNull()

    /**
     * Picks the voice user matching voiceUserId and indexes its voices and the Chinese voices by
     * id. Each distinct full URL is queued once for background download; a missing URL becomes ""
     * and is also queued only once. The download callback is empty, so playback does not wait
     * here: playCurrentAudio downloads any file still missing.
     */
    private fun initVoices() {
        val downloadRequests = arrayListOf<DownloadRequest>()
        val urls = arrayListOf<String>()
        var defaultVoiceUser = voiceUsers?.firstOrNull { it.uid == voiceUserId }
        voicePrefix = defaultVoiceUser?.prefix
        binding.tvVoice.text = defaultVoiceUser?.title
        defaultVoiceUser?.voices?.forEach { voice ->
            voiceById.append(voice.id, voice)
            val url = voice.url?.let { UrlUtils2.fullUrl(it, voicePrefix) } ?: ""
            if (!urls.contains(url)) {
                downloadRequests.add(DownloadRequest(url))
                urls.add(url)
            }
        }
        cnVoiceUser?.voices?.forEach { voice ->
            cnVoiceById.append(voice.id, voice)
            val url = voice.url?.let { UrlUtils2.fullUrl(it, cnVoiceUser?.prefix) } ?: ""
            if (!urls.contains(url)) {
                downloadRequests.add(DownloadRequest(url))
                urls.add(url)
            }
        }
        logD("visionText EnDictationActivity tasks ${downloadRequests.size}")
        cacheManager.downloadVoices(lifecycleScope, downloadRequests) {
        }

        // Cleared first because this runs again after each voice switch; otherwise words would be
        // duplicated.
        words.clear()
        titleByIndex.clear()
        enHwDetail?.lessons?.forEach { item ->
            item.lines?.forEach { line ->
                line.words?.let {
                    words.addAll(it)
                }
                titleByIndex.append(words.size, item.title + line.title)
            }
        }

        restoreState()
    }

    /**
     * First call asks the server for voices; later calls reuse voiceUsers. When the homework has
     * no voice_cid, the stored English source (default 1) decides: a value of 3 is sent as the
     * user id, anything else goes into the id list. voiceUserId takes the stored source either
     * way, and it is assigned before the early return when enHwDetail is null.
     */
    private fun loadVoices() {
        if (voiceUsers == null) {
            var voiceUid = enHwDetail?.voice_cid ?: 0
            val voiceCids = arrayListOf<Int>()

            val voiceCid = MMKV.defaultMMKV().getInt("en_sound_source_id", 1)
            if (voiceUid <= 0) {
                if (voiceCid == 3) {
                    voiceUid = 3
                } else {
                    voiceCids.add(voiceCid)
                }
            }
            voiceUserId = voiceCid

            val cnVoiceCid = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3)
            voiceCids.add(cnVoiceCid)

            val enHwDetail = enHwDetail ?: return
            var wordIds: ArrayList<Int>? = null
            if (enHwDetail.haus_id > 0) {
                val ids = arrayListOf<Int>()
                this.enHwDetail?.lessons?.forEach { item ->
                    item.lines?.forEach { line ->
                        line.words.forEach {
                            ids.add(it.id)
                        }
                    }
                }
                wordIds = ids
            }
            val params = EnVoiceParams(
                DictationApplication.uid,
                DictationApplication.childId,
                enHwDetail.voice_uid,
                voiceUid,
                enHwDetail.is_dub,
                enHwDetail.id,
                170,
                voiceCids,
                wordIds,
                this.enHwDetail?.round_review_id
            )
            api.enVoice(params).withActionLoading()
                .subscribe({
                    val data = it.data
                    if (data != null) {
                        // Stored values of -1 are replaced by the server defaults and saved, so
                        // later loads send concrete ids.
                        if (voiceCid == -1) {
                            voiceUserId = data.default_id
                            MMKV.defaultMMKV().putInt("en_sound_source_id", data.default_id)
                        }
                        var cnVoiceId = cnVoiceCid
                        if (cnVoiceCid == -1) {
                            cnVoiceId = data.cn_id
                            MMKV.defaultMMKV().putInt("en_cn_sound_source_id", data.cn_id)
                        }
                        cnVoiceUser = data.voice_list?.firstOrNull { voice ->
                            voice.uid == cnVoiceId
                        }
                        voiceUsers = data.voice_list?.filter {
                            it.cn == 0
                        }
                        selectDefaultVoice()
                        initVoices()
                    }
                }, { error ->
                    error.printStackTrace()
                })
                .removeOnDestroy(this)
        } else {
            selectDefaultVoice()
            initVoices()
        }
    }

    /**
     * Marks the entry whose uid equals voiceUserId as selected. If none matches, the first entry
     * becomes the voice, and it is saved as the English source only for type_id 1 or 4. The get(0)
     * calls expect a non-empty list; an empty list throws IndexOutOfBoundsException.
     */
    private fun selectDefaultVoice() {
        var select = false
        voiceUsers?.forEach { voice ->
            voice.select = voiceUserId == voice.uid
            if (voice.select) {
                voiceUserId = voice.uid
                select = true
            }
        }
        if (!select) {
            voiceUsers?.get(0)?.select = true
            val voiceUid = voiceUsers?.get(0)?.uid ?: 0
            voiceUserId = voiceUid
            if (enHwDetail?.type_id == 1||enHwDetail?.type_id == 4) {
                MMKV.defaultMMKV().putInt("en_sound_source_id", voiceUserId)
            }
        }
    }

    /**
     * Loads marks, then reads saved progress on the IO dispatcher; that read runs alongside
     * loadVoices, so elapsedMs and errorWordIds fill in whenever the query returns.
     */
    override fun initData() {
        loadMarks()
        enHwDetail?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val dao = DatabaseManager.instance.homeworkDictationRateDao()
                // A homework never saved gets a fresh model with isEn = 1; saveRate later inserts
                // or updates it by id.
                rateModel =
                    dao.getByIsEnAndHwId(1, it.id) ?: HomeworkDictationRateModel(isEn = 1, hwId = it.id)

                elapsedMs = rateModel?.sec ?: 0L
                rateModel?.errorWordList?.forEach { wordId ->
                    errorWordIds.add(wordId)
                }
            }
        }


        showCn = MMKV.defaultMMKV().getBoolean("en_dictation_show_cn", true)
        binding.rtvTranslation.delegate.setBackgroundColor(Color.parseColor(if (showCn) "#5AB5C5" else "#9FD3DB"))

        loadVoices()

        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this, binding.flAD, DictationApplication.adHengfuId, screenWidth()
            )
        }
    }

    /**
     * Only words marked 1 in the shared log are copied; unmarked words stay absent from markMap.
     */
    private fun loadMarks() {
        DictationApplication.wordDictLog?.en_words?.forEach {
            if (it.m == 1) {
                markMap[it.wid] = 1
            }
        }
    }

    /**
     * Restores the saved word index and settings, then starts the player, the clock and the first
     * word. Example: a saved index of 4 shows the tip "第5个" for 3 seconds. Stored counts or
     * intervals of 0 fall back to 3 and 2.
     */
    private fun restoreState() {
        wordIndex = MMKV.defaultMMKV().getInt("en_homework_id_${enHwDetail!!.id}", 0)
        if (wordIndex != 0) {
            binding.tvTipsRate.text = "已为您定位到第${wordIndex + 1}个"
            binding.rllRateTips.setGone(true)
            App.post(3000L) {
                if (!isFinishing) {
                    binding.rllRateTips.setGone(false)
                }
            }
        }

        // An index past the list leaves the ids unchanged; the playCurrentWord call below then
        // finishes the homework.
        val safeGet = words.safeGet(wordIndex)
        if (safeGet != null) {
            currentWordId = safeGet.id
            currentSid = if (safeGet.sid > 1) safeGet.sid else currentWordId
        }

        repeatCount = MMKV.defaultMMKV().getInt("en_dictation_word_repeat_count", 3)
        if (repeatCount == 0) {
            repeatCount = 3
        }
        pendingRepeatCount = repeatCount
        // Defaults to English only here, while the field itself starts at double.
        language = MMKV.defaultMMKV().getInt("en_dictation_language", 0)
        when (language) {
            0 -> binding.rbEn.isChecked = true
            1 -> binding.rbCn.isChecked = true
            2 -> binding.rbDouble.isChecked = true
        }
        pendingLanguage = language
        playInterval = MMKV.defaultMMKV().getInt("en_dictation_play_interval", 2)
        if (playInterval == 0) {
            playInterval = 2
        }
        pendingInterval = playInterval
        binding.tvRepeatCount.text = getString(R.string.word_repeat_count, repeatCount)
        binding.tvPlayInterval.text = getString(R.string.word_play_interval, playInterval)

        // Setting progress can fire the seek bar listener, which rewrites MMKV and the player
        // config with the same values; setupPlayer sets them again below.
        binding.sbRepeatCount.progress = repeatCount - 1
        // The position follows the listener's progress + 2 rule, so each interval maps to
        // interval - 2.
        binding.sbPlayInterval.progress = playInterval - 2

        // Max equals words.size although the last index is size - 1; the drag listener clamps the
        // extra position.
        binding.seekbarWord.max = words.size

        setupPlayer()
        startTimer()

        // Set again on every restoreState call, replacing the previous listener.
        binding.seekbarWord.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                if (fromUser) {
                    seekIndex = progress
                    if (seekIndex >= words.size) {
                        seekIndex = words.size - 1
                    }
                    val word = words[seekIndex]
                    binding.tvTips.text = word.ph
                    // Places the tip near the thumb. Example: seekIndex 4 of 10 words, bar width
                    // 500, tip width 60: 5/10*500 + 16 - 60 = 206, so the left margin is 206;
                    // results below 16 are raised to 16.
                    val x = (seekIndex + 1) * 1.0 / words.size * binding.seekbarWord.width + 16 - binding.tvTips.width
                    val layoutParams = binding.tvTips.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftMargin = (16).coerceAtLeast(x.toInt())
                    binding.tvTips.layoutParams = layoutParams

                    binding.tvTotalCount.text = "${seekIndex + 1}/${words.size}"
                }
            }

            override fun onStartTrackingTouch(
                seekBar: SeekBar
            ) {
                binding.tvTips.setGone(true)
            }

            // Releasing jumps to the dragged word and plays it; seekIndex is reset for the next
            // drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                currentVoice = null
                wordIndex = seekIndex
                seekIndex = 0
                playCurrentWord()
                binding.tvTips.setGone(false)
            }
        })

        playCurrentWord()
    }

    // ====== 播放逻辑 ======

    private fun playCurrentWord() {
        // Advances past the end of the list by finishing; otherwise it shows the word and plays
        // its voice. Without a voice URL a tip is shown and, after 3 s, the next word plays;
        // fetchIndex keeps this from skipping again if the user already moved in the meantime.
        if (wordIndex > words.size - 1) {
            finishHomework()
            return
        }
        val currentWord = words[wordIndex]
        val safeGet = voiceById[currentWord.id]

        updateWordView()
        if (safeGet?.url.isNullOrEmpty()) {
            showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, binding.ivSetting.height + getDp(15))

            val fetchIndex = wordIndex
            App.post(3000L) {
                if (fetchIndex == wordIndex) {
                    currentVoice = null
                    wordIndex++
                    playCurrentWord()
                }
            }
        } else {
            currentVoice = safeGet
            currentWordId = currentWord.id
            currentSid = if (currentWord.sid > 1) currentWord.sid else currentWordId
            playCurrentAudio()
        }

        updateMarkState()
    }

    /**
     * Paints the not-sure button from markMap and writes the mark into the shared log, updating an
     * existing entry or appending a new WordDict when none exists.
     */
    fun updateMarkState() {
        if (currentSid > 0) {
            val mark = markMap[currentSid] ?: 0
            if (mark == 1) {
                binding.llNotSure.setBackgroundResource(R.drawable.rounded_textview_en)
            } else {
                binding.llNotSure.setBackgroundResource(R.drawable.rounded_textview)
            }
            var wordDict =
                DictationApplication.wordDictLog?.en_words?.firstOrNull { it.wid == currentSid }
            wordDict?.let {
                it.m = mark
                return
            }
            DictationApplication.wordDictLog?.en_words?.add(
                WordDict(currentSid, 0, 0, mark, 0)
            )
        }
    }

    /**
     * Queues cached files for the active language: item 0 is English, item 1 is Chinese. If all
     * are cached it plays. Otherwise, on the first try it downloads the missing files and calls
     * itself once with retry = true; if files are still missing on the retry, it skips to the next
     * word. currentVoice being null means nothing plays.
     */
    private fun playCurrentAudio(retry: Boolean = false) {
        exoPlayer.reset()
        val tasks = arrayListOf<DownloadRequest>()
        currentVoice?.let {
            val enUrl = it.url?.let { url -> UrlUtils2.fullUrl(url, voicePrefix) } ?: ""
            val cnVoice = cnVoiceById[it.id]
            val cnUrl = cnVoice?.url?.let { url -> UrlUtils2.fullUrl(url, cnVoiceUser?.prefix) } ?: ""

            if (language == 0 || language == 2) {
                val localFile = cacheManager.findCachedFile(enUrl)
                if (localFile == null) {
                    tasks.add(DownloadRequest(enUrl))
                } else {
                    exoPlayer.addItem(0, localFile.absolutePath)
                }
            }
            if (language == 1 || language == 2) {
                val localFile = cacheManager.findCachedFile(cnUrl)
                if (localFile == null) {
                    tasks.add(DownloadRequest(cnUrl))
                } else {
                    exoPlayer.addItem(1, localFile.absolutePath)
                }
            }
            logE("visionText tasks ${tasks.size} language $language enUrl $enUrl cnUrl $cnUrl")

            if (tasks.isEmpty()) {
                logI("visionText 所有文件都在本地 $retry")
                exoPlayer.prepare()
                exoPlayer.play()
            } else {
                if (retry) {
                    logE("visionText 未找到音频的文件 tasks $tasks")
                    moveWordIndex(true)
                } else {
                    // Cleared before downloading because items may already have been added; the
                    // retry rebuilds the full list. Example: in double mode with only English
                    // cached, English is added, then dropped here, and both are added on the
                    // retry.
                    exoPlayer.reset()
                    cacheManager.downloadVoices(lifecycleScope, tasks) {
                        playCurrentAudio(true)
                    }
                }
            }
        }
    }

    /**
     * Clears tips and sentence progress and resumes a stopped clock, so skipping words while
     * paused restarts timing.
     */
    private fun moveWordIndex(next : Boolean) {
        removeBottomTips()
        sentenceIndex = -1
        if (countdownTimer?.isStart() == false) {
            countdownTimer?.resume()
        }
        currentVoice = null
        if (next) {
            wordIndex++
        } else {
            wordIndex--
        }
        playCurrentWord()
    }

    /**
     * Restarts from the first word with a fresh timer; elapsedMs is not reset, so total time keeps
     * growing.
     */
    private fun resetProgress() {
        binding.rllRateTips.setGone(false)
        currentVoice = null
        exoPlayer.stopPlayback()
        startTimer()
        wordIndex = 0
        playCurrentWord()
    }

    /**
     * Fills the word card: English visibility follows showAnswer, Chinese follows showCn, and the
     * phonetic only when show_ph is 1. Images go to the banner only when img_list is non-empty. It
     * then rebuilds the sentence rows and clears any queued Chinese sentence.
     */
    private fun showWord(showAnswer: Boolean = false) {
        if (isFinishing || wordIndex > words.size - 1) {
            return
        }
        val word = words[wordIndex]
        binding.tvEn.setGone(showAnswer)
        binding.tvPhoneticSymbol.setTextColor(Color.parseColor("#999999"))
        binding.tvCn.setGone(showCn)
        binding.tvEn.text = word.w
        if (enHwDetail != null && enHwDetail!!.show_ph == 1) {
            binding.tvPhoneticSymbol.text = word.ph
        } else {
            binding.tvPhoneticSymbol.text = "布置时选择不显示音标"
        }
        binding.tvCn.text = word.cn
        if (word.img_list != null) {
            if (word.img_list!!.size > 0) {
                binding.bannerLayout.setGone(true)
                val list = word.img_list!!.map {
                    UrlUtils2.fullUrl(it, enHwDetail?.prefix)
                }
                bannerView?.setDatas(list)
            } else {
                binding.bannerLayout.setGone(false)
            }
        } else {
            binding.bannerLayout.setGone(false)
        }

        sentenceItems.clear()
        playingUrl = ""
        val size = word.sentences?.size ?: 0
        if (size > 0) {
            word.sentences?.forEachIndexed { index, sentence ->
                val item = sentence.toHolderData()
                // w0 lets the holder mask the word inside its sentences.
                item.w0 = word.w
                item.select = false
                if (index == size -1) {
                    // Marks the last sentence row; the holder switches the divider on this value.
                    item.examing = 2
                }
                sentenceItems.add(item)
            }
            binding.rvS1.setGone(true)
            rvAdapter.setNewData(sentenceItems)
            rvAdapter.notifyDataSetChanged()
        } else {
            binding.rvS1.setGone(false)
        }
        binding.tvTotalCount.text = "${wordIndex + 1}/${words.size}"
        binding.seekbarWord.progress = wordIndex
    }

    /**
     * Saves the index before the end check, so the stored index can equal words.size until
     * finishHomework resets it to 0.
     */
    private fun updateWordView() {
        if (isFinishing) {
            return
        }
        MMKV.defaultMMKV().putInt("en_homework_id_${enHwDetail!!.id}", wordIndex)
        if (wordIndex > words.size - 1) {
            finishHomework()
            return
        }

        binding.tvPlay.setText(R.string.pause)
        binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_play, 0, 0, 0)

        showWord()

        // Shows the title of the first line whose end key is above wordIndex. Example: lines of 3
        // and 4 words give keys 3 and 7; wordIndex 5 fails 5 < 3, passes 5 < 7, so the second
        // title shows.
        for (i in 0 until titleByIndex.size()) {
            val key = titleByIndex.keyAt(i)
            val value = titleByIndex.valueAt(i)
            if (wordIndex < key) {
                binding.tvHomeworkTitle.text = value
                break
            }
        }
    }

    /**
     * Player and clock are always paused or resumed together; the label reads "pause" while
     * playing and "go on" while paused.
     */
    private fun setPlaying(playing: Boolean) {
        if (playing) {
            exoPlayer.resume()
            countdownTimer?.resume()
            binding.tvPlay.setText(R.string.pause)
            binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_play, 0, 0, 0)
        } else {
            exoPlayer.pause()
            countdownTimer?.pause()
            binding.tvPlay.setText(R.string.go_on)
            binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_pause, 0, 0, 0)
        }
    }

    /**
     * Opening the panel pauses playback; closing it restores the playing label and applies or
     * resumes.
     */
    fun updateSettingUi() {
        if (settingPanelVisible) {
            binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on)
            setPlaying(false)
        } else {
            binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off)
            binding.tvPlay.setText(R.string.pause)
            binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_play, 0, 0, 0)
            applySettingsChange()
        }
    }

    /**
     * Any changed setting is copied over and the current word restarts so the new language takes
     * effect; with no change, playback simply resumes.
     */
    private fun applySettingsChange() {
        if (language != pendingLanguage || repeatCount != pendingRepeatCount || playInterval != pendingInterval) {
            language = pendingLanguage
            repeatCount = pendingRepeatCount
            playInterval = pendingInterval
            playCurrentWord()
        } else {
            exoPlayer.resume()
            countdownTimer?.resume()
        }
    }

    /**
     * Updates the local map and any existing log entry, then reports to the server; the response
     * is only logged, and a failure does not roll back the local mark.
     */
    private fun markWord(opId: Int, mark: Int) {
        markMap.put(opId, mark)

        var wordDict = DictationApplication.wordDictLog?.en_words?.firstOrNull { it.wid == opId }
        wordDict?.m = mark

        api.mark(markParams(DictationApplication.uid, DictationApplication.childId, 2, opId, mark))
            .subscribe({
                logE("markNotSure opId:$opId mark:$mark")
            }, { error ->
                error.printStackTrace()
            })
            .removeOnDestroy(this)
    }


    /**
     * Stops any earlier clock and starts a new one of 86,400,000 ms (24 h) ticking every 100 ms.
     * Time is counted by adding 100 per tick rather than reading countDownTime, so time spent
     * paused is not counted.
     */
    private fun startTimer() {
        countdownTimer?.stop()
        countdownTimer = CountDownTimer2(86400000L, 100L).apply {
            setListener(object : CountDownListener {
                override fun onTick(countDownTime: Long) {
                    if (isFinishing) {
                        return
                    }
                    elapsedMs += 100
                    updateTimeText()
                }

                override fun onFinish() {
                }

                override fun onCancel() {
                }
            })
        }
        countdownTimer?.start()
    }

    /**
     * Formats elapsedMs as a Date with the minutes-and-seconds pattern from TimeUtils.
     */
    private fun updateTimeText() {
        val dataFormatMinsSecs = TimeUtils.getDataFormatMinsSecs()
        binding.tvSecs.text = dataFormatMinsSecs.format(Date(elapsedMs))
    }

    /**
     * Applies the active repeat settings and drives what follows each playlist: with sentences
     * present and sentence playback checked, it steps through them, otherwise it moves to the next
     * word. Example with two sentences in double mode: word ends, sentence 0 English, sentence 0
     * Chinese, sentence 1 English, sentence 1 Chinese, then the next word.
     */
    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(repeatCount, playInterval * 1000L, true, true)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, totalDurationMs: Long) {
                binding.pbCurWord.progress = currentPositionMs.toInt()
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                binding.pbCurWord.max = totalDurationMs.toInt()
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete sentencePosition $sentenceIndex")
                // The casts below expect each row to be an EnSentenceModel; any other type throws
                // ClassCastException.
                if (sentenceItems.isNotEmpty() && binding.rbPlay.isChecked) {
                    if (sentenceIndex >= 0) {
                        if (sentenceIndex < sentenceItems.size - 1 && binding.rbPlay.isChecked) {
                            if (playingUrl.isNotEmpty()) {
                                selectSentence(0, sentenceIndex)
                            } else {
                                sentenceIndex++
                                val enSentenceModel = sentenceItems[sentenceIndex] as EnSentenceModel
                                selectSentence(enSentenceModel.id, sentenceIndex)
                            }
                        } else {
                            if (playingUrl.isNotEmpty()) {
                                selectSentence(0, sentenceIndex)
                            } else {
                                sentenceIndex = -1
                                moveWordIndex(true)
                            }
                        }
                    } else {
                        sentenceIndex = 0
                        val enSentenceModel = sentenceItems[0] as EnSentenceModel
                        selectSentence(enSentenceModel.id, sentenceIndex)
                    }
                } else {
                    moveWordIndex(true)
                }
            }

            // Failed audio shows the missing-file tip and moves on to the next word.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                // Moving on removes the tips, so the tip is shown after the move.
                moveWordIndex(true)
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, binding.ivSetting.height + getDp(15))
            }
        })
    }


    /**
     * Resets the saved index so the next visit starts at the first word, then opens the result
     * screen with the homework, peeked word ids, test flag and elapsed time; the isFinishing check
     * stops a second call from opening it twice.
     */
    private fun finishHomework() {
        if (isFinishing) {
            return
        }
        val errorIdList = errorWordIds.toCollection(arrayListOf())
        MMKV.defaultMMKV().putInt("en_homework_id_${enHwDetail!!.id}", 0)
        val flag = ActivityFlag.JUST_FINISH
        flag.bundle = bundleOf(
            "enHomeworkBean" to enHwDetail,
            "errorIdList" to errorIdList,
            "isTest" to isTest,
            "secs" to elapsedMs
        )
        go2Next(HomeworkDictationResultActivity::class.java, flag)
    }

    /**
     * Copies time and peeked ids into the model and writes it on GlobalScope, which is not
     * cancelled when this activity's lifecycle ends; an id of 0 means the row was never stored, so
     * it is inserted. Nothing is written while rateModel is still null.
     */
    private fun saveRate() {
        rateModel?.apply {
            sec = elapsedMs
            errorWordList = errorWordIds.toCollection(arrayListOf())
            GlobalScope.launch(Dispatchers.IO) {
                val dao = DatabaseManager.instance.homeworkDictationRateDao()
                if (rateModel?.id == 0) {
                    dao.insertOrReplace(arrayOf(this@apply))
                } else {
                    dao.update(arrayOf(this@apply))
                }
            }
        }
    }

    /**
     * Highlights the row at position and refreshes only rows whose selection changed. With no
     * queued URL, it plays the sentence's English voice and, when the double button is checked,
     * queues its Chinese one. A queued URL is played and cleared instead, and sentenceId is then
     * unused. The double button is read directly, so a choice in the open panel already applies
     * here.
     */
    private fun selectSentence(sentenceId: Int, position: Int) {
        sentenceItems.forEachIndexed { index , model ->
            model as EnSentenceModel
            if (index == position) {
                if (!model.select) {
                    model.select = true
                    rvAdapter.refreshNotifyItemChanged(position)
                }
            } else {
                if (model.select) {
                    model.select = false
                    rvAdapter.notifyItemChanged(index)
                }
            }
        }
        var url = playingUrl
        if (url.isEmpty()) {
            val enVoice = voiceById[sentenceId]
            url = enVoice?.url?.let { UrlUtils2.fullUrl(it, voicePrefix) } ?: ""
            if (binding.rbDouble.isChecked) {
                val cnVoice = cnVoiceById[sentenceId]
                playingUrl = cnVoice?.url?.let { UrlUtils2.fullUrl(it, cnVoiceUser?.prefix) } ?: ""
            }
        } else {
            playingUrl = ""
        }
        lifecycleScope.launch {
            val download = cacheManager.download(DownloadRequest(url))
            exoPlayer.playFile(download, false)
        }
    }

    class EnSentenceHolder2(viewGroup: ViewGroup) : BaseHolder<EnSentenceModel>(viewGroup, R.layout.item_en_sentence) {
        override fun convert(data: EnSentenceModel) {
            val tvMark = itemView.findViewById<RadiusTextView>(R.id.rtvMark)
            if (data.is_explain == 1) {
                tvMark.setGone(true)
            } else {
                tvMark.setGone(false)
            }
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            if (data.examing == 2) {
                itemView.findViewById<View>(R.id.vLine).setGone(false)
            } else {
                itemView.findViewById<View>(R.id.vLine).setGone(true)
            }
            val w0 = data.w0 ?: ""
            if (w0.isNotEmpty()) {
                val remark = with(StringBuilder()) {
                    for (i in w0.indices) {
                        append("*")
                    }
                    toString()
                }
                tvEn.text = data.w?.replace(w0, remark)
            } else {
                tvEn.text = data.w
            }
            tvCn.text = data.w_cn
            if (data.select) {
                tvEn.setTextColor(ContextCompat.getColor(mContext, R.color.en_color2))
                tvCn.setTextColor(ContextCompat.getColor(mContext, R.color.en_color2))
            } else {
                tvEn.setTextColor(Color.BLACK)
                tvCn.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text))
            }
        }

    }

    /**
     * Banner pages loaded by Glide with full disk caching into full-size rounded image views.
     */
    class ImageAdapter(imageUrls: List<String>) : BannerAdapter<String, ImageAdapter.ImageHolder>(imageUrls) {
        override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
            //图片加载自己实现
            Glide.with(holder.itemView).load(data)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView)
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
            val radiusImageView = RoundImageView(parent!!.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Radius 16 for the first two corner arguments and 0 for the other two.
                setCornerRadius(16f, 16f,0f,0f)
            }
            return ImageHolder(radiusImageView)
        }

        class ImageHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            var imageView: ImageView = view as ImageView
        }
    }

    /**
     * Pausing stops the clock and saves time and peeked words, so progress survives leaving the
     * screen.
     */
    override fun onPause() {
        super.onPause()
        countdownTimer?.pause()
        saveRate()
    }

    /**
     * Resumes the clock on every return, whatever the play button state; on first start the timer
     * is still null and this does nothing.
     */
    override fun onResume() {
        super.onResume()
        countdownTimer?.resume()
    }

    /**
     * Stops the clock and releases the player before the base teardown.
     */
    override fun onDestroy() {
        countdownTimer?.stop()
        exoPlayer.release()
        ADLoad.onPause()
        super.onDestroy()
    }

}
