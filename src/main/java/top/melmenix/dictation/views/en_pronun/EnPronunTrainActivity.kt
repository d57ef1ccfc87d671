/*
 * Runs an English pronunciation drill over the word items passed in as arguments. It shows one
 * item at a time with its phonetic, meaning, images and teaching notes, plays its reference audio,
 * and records the learner through SkEgnManager. Each JSON score from the engine is turned into a
 * sound effect, a result dialog and coloured word tags. trainPosition is 1-based into wordList,
 * and currentWordItem is the item at that position. onScore writes score, voiceUrl and voiceResult
 * onto that item, so the summary, the tags and the final result screen all read back from the list
 * itself. Recording needs RECORD_AUDIO, which is asked for on start-up and again from the start
 * button.
 */
package top.melmenix.dictation.views.en_pronun

import android.Manifest
import android.content.pm.PackageManager
import android.media.SoundPool
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ADLoad
import app.media.DownloadCacheManager
import com.blankj.utilcode.util.FileUtils
import com.skydoves.balloon.Balloon
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.zhpan.bannerview.BannerViewPager
import com.zhy.view.flowlayout.FlowLayout
import org.greenrobot.eventbus.Subscribe
import java.io.File
import kotlinx.coroutines.launch
import imageloader.UrlUtils2
import navigation.ActivityUtils
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import scoring.PronunCheckParser
import app.storage.SpConstants
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDarkPronunEnTrainBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnPhoneticMainPoint
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordResult
import top.melmenix.dictation.models.PronunSetting
import top.melmenix.dictation.models.PronunSummaryResult
import top.melmenix.dictation.models.PronunWordResult
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.MainPointHolder
import top.melmenix.dictation.views.cn.CnPhoneticLearnActivity
import top.melmenix.dictation.views.cn_pronun.PronunResultPhActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.PronunSettingBottomDialog

class EnPronunTrainActivity : SimpleActivity() {
    /**
     * A single summary object reused for the whole session; updateSummary overwrites its totals
     * and word lists in place, and the history dialog is handed this same instance.
     */
    private val pronunSummary = PronunSummaryResult()
    /**
     * A 1-based index into wordList. initView sets it to 1 only when wordList is non-null, so
     * bindCurrentWord reads index trainPosition - 1.
     */
    private var trainPosition = 0
    private val tagTextMap = SparseArray<String>()

    /**
     * Set by startRecording from the item's word count; onScore passes it to the parser together
     * with the current word and phonetic.
     */
    private var stCoreType = "word.eval.cn"
    private var recordSetting: RecordSetting? = null
    private var hasRecordPermission = false
    /**
     * Engine callbacks. Only onScore changes state; the other callbacks log or do nothing.
     */
    var recorderListener: OnRecorderListener = object : OnRecorderListener {
        override fun onStartRecordFail(error: String) {
        }

        override fun onStart() {
        }

        override fun onTick(time: Long, progress: Double) {
        }

        override fun onRecording(status: Int, volume: Int) {
            logE("visionText onRecording 音强===>$volume")
        }

        // Called with each JSON result from the engine. A missing "eof" counts as 0, so a
        // non-final result only updates the stored values and the badge. A result with eof 1 also
        // plays a sound, opens the result dialog and recolours the tags.
        override fun onScore(result: String) {
            try {
                val json = JSONObject(result)
                val eof: Int = if (json.has("eof")) {
                    json.getInt("eof")
                } else {
                    0
                }

                logE("visionText 17kouyu 返回json===>$json")
                logE("visionText 17kouyu 返回json===>" + json.getJSONObject("result"))
                val voiceResult = PronunCheckParser().parsePronunciationResult(
                    json, stCoreType,
                    currentWordItem?.w ?: "", currentWordItem?.ph ?: ""
                )
                logE("visionText voiceResult $voiceResult")
                // The score, the engine's audio URL and the parsed result are stored on the item
                // currently shown, replacing its earlier voiceUrl.
                currentWordItem?.score = voiceResult.overall
                currentWordItem?.voiceUrl = voiceResult.audioUrl
                currentWordItem?.voiceResult = voiceResult
                // eof == 1 marks the final score of the recording
                if (eof == 1) {
                    // The thresholds match the badge and tag colours. For example, 59 plays fail,
                    // 72 plays success2 and 85 plays success.
                    if (voiceResult.overall < 60) {
                        playSoundEffect(R.raw.fail)
                    } else if (voiceResult.overall >= 85) {
                        playSoundEffect(R.raw.success)
                    } else {
                        playSoundEffect(R.raw.success2)
                    }
                    showResultDialog(voiceResult)
                    // updateTagFlow reads currentWordItem itself, so the arguments passed here do
                    // not affect the tags.
                    updateTagFlow(currentWordItem?.voiceResult, "", "")
                }
                // The default reset = true only recomputes the average and the badge; the word
                // lists are rebuilt only from onHistoryClick.
                updateSummary()
            } catch (e: JSONException) {
                e.printStackTrace()
                // A malformed result, including one without a "result" object, restores the idle
                // controls so the learner can record again.
                binding.ivStart.setVisible(true)
                binding.lottieRecording.setGone(false)
            }
        }

        override fun onPause() {
        }

        override fun onRecordEnd() {
            logE("visionText 17kouyu RecordEnd")
        }
    }
    private var _binding: ActDarkPronunEnTrainBinding? = null
    /**
     * Throws if accessed before createContentView has inflated the layout.
     */
    val binding: ActDarkPronunEnTrainBinding
        get() = _binding!!
    private lateinit var mainPointsAdapter: BaseAdapter
    private lateinit var tricksAdapter: BaseAdapter
    private lateinit var mistakesAdapter: BaseAdapter
    private lateinit var soundPool: SoundPool
    private var successSoundId: Int = 0
    private var success2SoundId: Int = 0
    private var failSoundId: Int = 0
    /**
     * Fixed from the list size in initView; it serves as the progress bar maximum and as the
     * denominator in the "n/total" label.
     */
    private var wordCount = 0
    private var banner: BannerViewPager<String>? = null
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    private var pronunSetting: PronunSetting? = null

    /**
     * Of the argument fields, phId and typeId are only forwarded to the result screen in
     * navigateWord.
     */
    @ArgName
    private var phId: Int = 0

    @ArgName
    private var typeId: Int = 0

    @ArgName
    private var wordList: ArrayList<EnWordItem>? = null

    /**
     * Prepended by UrlUtils2.fullUrl to image paths and audio URLs.
     */
    @ArgName
    private var prefix = ""

    @ArgName
    private var dictItemList: ArrayList<VelraRelItem>? = null
    private var currentWordItem: EnWordItem? = null
    /**
     * The full URL of the current item's audio, or null when the item has no voiceUrl; the voice
     * button replays it.
     */
    private var audioUrl: String? = ""
    private var audioFile: File? = null

    /**
     * The one shared popup slot. TagFlowAdapter creates its automatic popup only while this is
     * null, and updateTagFlow clears it before each rebuild, so each rebuild adds at most one
     * automatic popup.
     */
    var balloon: Balloon? = null

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = ActDarkPronunEnTrainBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun getLayoutId(): Int = R.layout.act_dark_pronun_en_train

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            onBackClick()
        }

        binding.ivVoice.delayClick {
            onVoiceReplayClick()
        }

        binding.ivSlow.delayClick {
            onSlowClick()
        }

        binding.ivPre.delayClick {
            onPreClick()
        }

        binding.ivNext.delayClick {
            onNextClick()
        }

        binding.ivSetting.delayClick {
            onSettingClick()
        }

        binding.ivHistory.delayClick {
            onHistoryClick()
        }

        binding.ivStart.delayClick {
            onStartClick()
        }

        binding.lottieRecording.delayClick {
            onStopRecordingClick()
        }
    }

    /**
     * The order matters here. The player must exist before initExoPlayer attaches its listener.
     * Scores are reset to -1 so updateSummary treats every item as unscored. The banner is created
     * empty before bindCurrentWord fills it and starts the first item's audio.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initExoPlayer()
        wordList?.forEach { it.score = -1 }
        pronunSetting = SpConstants.getPronunSetting()
        // A score of -1 hides the badge at start, because updateScoreBadge only shows scores above
        // -1.
        updateScoreBadge(-1)
        wordList?.apply {
            wordCount = size
            trainPosition = 1
        }
        binding.pbWord.max = wordCount

        banner = findViewById(R.id.banner)
        banner!!.apply {
            setCanLoop(false)
            setIndicatorSlideMode(2)
            setRoundCorner(9.dp)
            setLifecycleRegistry(this@EnPronunTrainActivity.lifecycle)
            setAutoPlay(true)
            setRevealWidth(40.dp, 40.dp)
            setPageMargin(16.dp)
            setPageStyle(4)
            setAdapter(CnPhoneticLearnActivity.BannerAdapter())
            // Created with no pages; bindCurrentWord calls refreshData with each item's image
            // URLs.
            create(ArrayList())
        }

        bindCurrentWord()

        // The three effects are loaded once here, and playSoundEffect maps raw resource ids to
        // these sound ids.
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        success2SoundId = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)

        if (DictationApplication.isShowAd()) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adXinxiliuId, screenWidth())
        }

        // Checked once at creation. When permission is missing, an explanation dialog is shown,
        // and its confirm button starts the system request.
        hasRecordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!hasRecordPermission) {
            val commonDialog = CommonDialog(
                "申请权限",
                "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。", "授予权限"
            ) {
                requestRecordPermission()
            }
            commonDialog.show(supportFragmentManager, "CommonDialog")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
    }

    /**
     * Of the listener callbacks, only onItemError has a visible effect: a bottom tip saying the
     * voice file cannot be found.
     */
    private fun initExoPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (
            object : ExoAudioPlayer.PlaybackListener {
                override fun onFinished() {
                    logD("visionText onPlaylistComplete")
                }

                override fun onItemError(err: Int) {
                    logE("visionText onLoadFailed $err")
                    showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)
                }

                override fun onTotalDuration(totalDurationMs: Long) {
                    logE("visionText totalDurationMs " + totalDurationMs)
                }

                override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                    logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
                }
            }
        )
    }

    /**
     * hasRecordPermission only changes when the request is granted. A denial marked "do not ask
     * again" opens the permission settings page; a plain denial leaves the flag false, so the next
     * start click shows the dialog again.
     */
    private fun requestRecordPermission() {
        XXPermissions.with(this@EnPronunTrainActivity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@EnPronunTrainActivity, permissions)
                    }
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    hasRecordPermission = allGranted
                }
            })
    }

    /**
     * An empty URL is ignored. Current playback stops at once, and the file is then resolved
     * through the download cache inside lifecycleScope, so the coroutine is cancelled if the
     * activity is destroyed first.
     */
    private fun playAudioUrl(urlAudio: String) {
        if (urlAudio.isEmpty()) return

        exoPlayer.stopPlayback()
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(urlAudio)
            exoPlayer.playFile(file)
        }
    }

    /**
     * Resource ids other than the three loaded effects are ignored.
     */
    private fun playSoundEffect(resId: Int) {
        when (resId) {
            R.raw.success -> soundPool.play(successSoundId, 1f, 1f, 1, 0, 1f)
            R.raw.success2 -> soundPool.play(success2SoundId, 1f, 1f, 1, 0, 1f)
            R.raw.fail -> soundPool.play(failSoundId, 1f, 1f, 1, 0, 1f)
        }
    }

    /**
     * Picks the engine mode from the number of non-empty space-separated tokens in w. One token
     * uses word evaluation (promax for VIP users, otherwise pro). Fewer than 200 tokens use
     * sentence evaluation, and 200 or more use paragraph evaluation. For example, "good morning"
     * has 2 tokens and uses sent.eval.pro. A null or blank w has 0 tokens and also falls into the
     * sentence branch.
     */
    private fun startRecording() {
        exoPlayer.stopPlayback()
        binding.ivStart.setVisible(false)
        binding.lottieRecording.setGone(true)
        currentWordItem?.run {
            var wText = w?.trim() ?: ""
            // For type_id 1, the trimmed text is wrapped in slashes before it is sent to the
            // engine; the token count still uses the raw w.
            if (type_id == 1) {
                wText = "/${wText}/"
            }
            val wordList = arrayListOf<String>()
            w?.split(" ")?.forEach { it ->
                if (it.isNotEmpty()) wordList.add(it)
            }
            if (wordList.size == 1) {
                stCoreType = if (DictationApplication.isVip) "word.eval.promax" else "word.eval.pro"
                recordSetting = RecordSetting(stCoreType, wText).apply {
                    dict_type = "IPA88"
                    realtime_feedback = 0
                }
            } else if (wordList.size < 200) {
                stCoreType = "sent.eval.pro"
                recordSetting = RecordSetting("sent.eval.pro", wText).apply {
                    dict_type = "IPA88"
                    this.readtypeDiagnosis = 1
                }
            } else {
                stCoreType = "para.eval"
                recordSetting = RecordSetting("para.eval", wText).apply {
                    dict_type = "IPA88"
                    this.readtypeDiagnosis = 1
                }
            }
            // Asks the engine to include the recording's audio URL, which onScore stores as
            // voiceUrl, and the request parameters in each result.
            recordSetting?.apply {
                needAttachAudioUrlInResult = true
                needRequestParamsInResult = true
            }
            logE("visionText 17kouyu stCoreType $stCoreType wText $wText wordSize ${wordList.size}")
            SkEgnManager.getInstance(this@EnPronunTrainActivity).startRecord(recordSetting, recorderListener)
        }
    }

    private fun stopRecording() {
        SkEgnManager.getInstance(this@EnPronunTrainActivity).stopRecord()
        binding.ivStart.setVisible(true)
        binding.lottieRecording.setGone(false)
    }

    /**
     * Averages every item whose score is not -1, using integer division. For example, scores 70,
     * 85 and -1 give count 2, total 155 and score 77, which shows a yellow badge. With no scored
     * items the badge is left as it was. With reset = false, the method also rebuilds the
     * summary's per-word and per-phonic lists from all stored results.
     */
    private fun updateSummary(reset: Boolean = true) {
        pronunSummary.apply {
            totalScore = 0
            count = 0
            wordList?.forEach {
                if (it.score != -1) {
                    totalScore += it.score
                    count++
                }
            }
            if (count > 0) {
                score = totalScore / count
                updateScoreBadge(score)
            }

            if (!reset) {
                greenWords.clear()
                yellowWords.clear()
                redWords.clear()
                val wordList = mutableListOf<PronunWordResult>()
                val phWords1 = mutableListOf<PronunWordResult>()
                val phWords2 = mutableListOf<PronunWordResult>()
                this@EnPronunTrainActivity.wordList?.forEach { wordItem ->
                    wordItem.voiceResult?.wordList?.forEach { wItem ->
                        if (wItem.readType == 0) {
                            // Entries are merged by word text across all items. For example, "cat"
                            // scored 50 and then 70 gives count 2, total 120 and average 60, which
                            // lands in yellow.
                            wordList.firstOrNull { it.w == wItem.word }?.let {
                                it.count += 1
                                it.totalScore += wItem.overall
                            } ?: run {
                                wordList.add(
                                    PronunWordResult(
                                        wItem.word,
                                        1,
                                        wItem.overall
                                    )
                                )
                            }
                            wItem.phonicList?.forEach { phItem ->
                                phWords2.firstOrNull { it.w == phItem.ph }?.let {
                                    it.count += 1
                                    it.totalScore += phItem.overall
                                } ?: run {
                                    phWords2.add(
                                        PronunWordResult(
                                            phItem.ph,
                                            1,
                                            phItem.overall,
                                            0,
                                            true
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Each entry is created with count 1, so these divisions never divide by zero; the
                // averages are truncated integers.
                wordList.forEach { it.score = it.totalScore / it.count }
                phWords1.forEach { it.score = it.totalScore / it.count }
                phWords2.forEach { it.score = it.totalScore / it.count }
                // The comparators sort by ascending score, so the weakest entries come first in
                // each list.
                if (wordList.size > 1) wordList.sortWith(WordScoreComparator())
                if (phWords1.size > 1) phWords1.sortWith(PhWords1ScoreComparator())
                if (phWords2.size > 1) phWords2.sortWith(PhWords2ScoreComparator())
                // Below 60 goes to red and 60 to 84 goes to yellow; words at 85 or above are not
                // listed.
                wordList.forEach {
                    if (it.score < 85) {
                        if (it.score < 60) redWords.add(it)
                        else yellowWords.add(it)
                    }
                }
                // The summary's phonic lists are replaced with new lists that keep only entries
                // below 85.
                this.phWords1 = arrayListOf()
                phWords1.forEach {
                    if (it.score < 85) this.phWords1?.add(it)
                }
                this.phWords2 = arrayListOf()
                phWords2.forEach {
                    if (it.score < 85) this.phWords2?.add(it)
                }
            }
        }
    }

    /**
     * Shows the score text only for scores above -1. The colour is red below 60, green at 85 or
     * above, and yellow otherwise, so a hidden -1 badge is coloured red.
     */
    private fun updateScoreBadge(score: Int) {
        UnreadMsgUtils.show2(binding.rtvCount, score)
        binding.rtvCount.setGone(score > -1)

        val color = if (score < 60) ContextCompat.getColor(baseContext, R.color.color_google_red)
        else if (score >= 85) ContextCompat.getColor(baseContext, R.color.color_google_green)
        else ContextCompat.getColor(baseContext, R.color.color_google_yellow)
        binding.rtvCount.setBackgroundColor(color)
    }

    /**
     * Positions beyond the list are ignored. Position n shows wordList[n - 1], updates the
     * progress bar and label, and rebuilds every section for that item. Only an empty phonetic or
     * meaning hides its view; a null value takes the show branch.
     */
    private fun bindCurrentWord() {
        if (trainPosition > (wordList?.size ?: 0)) return
        binding.pbWord.progress = trainPosition
        binding.tvTotalCount.text = "$trainPosition/$wordCount"
        currentWordItem = wordList?.get(trainPosition - 1)
        currentWordItem?.let { it ->
            if (it.ph?.isEmpty() == true) {
                binding.tvPhoneticSymbol.setGone(false)
            } else {
                binding.tvPhoneticSymbol.setGone(true)
                binding.tvPhoneticSymbol.text = it.ph
            }
            if (it.cn?.isEmpty() == true) {
                binding.tvCn.setGone(false)
            } else {
                binding.tvCn.setGone(true)
                binding.tvCn.text = it.cn
            }
            val images = ArrayList<String>()
            it.img_list?.forEach {
                images.add(UrlUtils2.fullUrl(it, prefix))
            }
            if (images.size > 0) {
                binding.banner.setGone(true)
                banner?.refreshData(images)
            } else {
                binding.banner.setGone(false)
            }
            logE("visionText it $it")

            // Before scoring, this gives a single tag with the item's whole text and phonetic.
            updateTagFlow(currentWordItem?.voiceResult, it.w, it.ph)

            // The three note lists each get a new adapter on every bind. Each one also shows
            // clMiddle, so the middle block appears when any of the lists has entries.
            if (!it.main_points.isNullOrEmpty()) {
                binding.clMiddle.setGone(true)
                binding.rvCnPhMainPoints.setGone(true)
                binding.rvCnPhMainPoints.layoutManager = LinearLayoutManager(baseContext)
                mainPointsAdapter = BaseAdapter(this).apply {
                    // Registers MainPointHolder under the hash of its HolderData type's class
                    // name, so the adapter can build that holder for EnPhoneticMainPoint items.
                    val typeClass = ReflectUtils.getTypeClass(MainPointHolder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), MainPointHolder::class.java)
                    }

                    binding.rvCnPhMainPoints.adapter = this

                    val list = ArrayList<HolderData>()
                    it.main_points?.forEach {
                        list.add(EnPhoneticMainPoint(it, 0))
                    }
                    setNewData(list)
                }
                val view = View(this@EnPronunTrainActivity)
                // Adds a 180dp blank footer after the main points.
                view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 180.dp)
                mainPointsAdapter.addFooterView(view)
            } else {
                binding.rvCnPhMainPoints.setGone(false)
            }

            logE("visionText points ${it.main_points}")
            if (!it.tricks.isNullOrEmpty()) {
                binding.clMiddle.setGone(true)
                binding.llTricks.setGone(true)
                binding.rvTricks.layoutManager = LinearLayoutManager(baseContext)
                tricksAdapter = BaseAdapter(this).apply {
                    val typeClass = ReflectUtils.getTypeClass(MainPointHolder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), MainPointHolder::class.java)
                    }

                    binding.rvTricks.adapter = this

                    val list = ArrayList<HolderData>()
                    it.tricks?.forEach {
                        list.add(EnPhoneticMainPoint(it, 0))
                    }
                    setNewData(list)
                }
            } else {
                binding.llTricks.setGone(false)
            }
            if (!it.mistakes.isNullOrEmpty()) {
                binding.clMiddle.setGone(true)
                binding.llMistakes.setGone(true)
                binding.rvMistakes.layoutManager = LinearLayoutManager(baseContext)
                mistakesAdapter = BaseAdapter(this).apply {
                    val typeClass = ReflectUtils.getTypeClass(MainPointHolder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), MainPointHolder::class.java)
                    }

                    binding.rvMistakes.adapter = this

                    val list = ArrayList<HolderData>()
                    it.mistakes?.forEach {
                        list.add(EnPhoneticMainPoint(it, 0))
                    }
                    setNewData(list)
                }
            } else {
                binding.llMistakes.setGone(false)
            }
            // Because onScore replaces voiceUrl, revisiting a scored item plays the learner's
            // recording instead of the original audio. Each bind ends by auto-playing this URL.
            audioUrl = it.voiceUrl?.let { UrlUtils2.fullUrl(it, prefix) }
            audioUrl?.apply { playAudioUrl(this) }
        }
    }

    /**
     * Opens the result dialog for the current item's latest result, and does nothing while the
     * item is unscored. It is reached from the tag popups and from their phonic rows.
     */
    fun playSoundEffectFor() {
        currentWordItem?.voiceResult?.let { voiceResult ->
            EnBottomPronunResultDialog(this, this, voiceResult) {
                onPronunResultAction(it)
            }.show(supportFragmentManager, "EnBottomPronunResultDialog")
        }
    }

    /**
     * Rebuilds the tag row from currentWordItem and ignores its own parameters. An unscored item
     * gives one tag and count 0; a scored item gives one tag per word result, with count equal to
     * the number of tags. TagFlowAdapter uses count to allow its automatic popup only when there
     * is more than one word.
     */
    fun updateTagFlow(voiceResult: EnPronunCheckResult?, word: String?, ph: String?) {
        val wList = ArrayList<EnWordResult>()
        var count = 0
        if (currentWordItem?.voiceResult == null) {
            wList.add(EnWordResult(currentWordItem?.w ?: "", currentWordItem?.ph ?: ""))
        } else {
            currentWordItem?.voiceResult?.wordList?.forEach {
                count++
                wList.add(it)
            }
        }
        balloon = null
        // The orientation is worked out here but not passed on to the balloons
        var arrowOrientation = com.skydoves.balloon.ArrowOrientation.TOP
        if ((currentWordItem?.img_list?.size ?: 0) > 0) {
            arrowOrientation = com.skydoves.balloon.ArrowOrientation.LEFT
        }
        val colorBad = ContextCompat.getColor(baseContext, R.color.color_google_red)
        val colorNormal = ContextCompat.getColor(baseContext, R.color.color_google_yellow)
        val colorGood = ContextCompat.getColor(baseContext, R.color.color_google_green)
        val adapter = TagFlowAdapter(
            wList,
            this@EnPronunTrainActivity,
            count,
            colorBad,
            colorNormal,
            colorGood
        )
        binding.tagFlow.adapter = adapter

        binding.tagFlow.setOnTagClickListener { view, position, parent ->
            onTagClick(wList, colorBad, colorNormal, colorGood, view, position, parent)
        }
    }

    /**
     * Dialog actions: 1 replays the learner's recording through the engine, 2 moves to the next
     * item, and 3 records again. Actions 2 and 3 first dismiss any open popup.
     */
    private fun showResultDialog(voiceResult: EnPronunCheckResult?) {
        voiceResult?.let { result ->
            EnBottomPronunResultDialog(this, this, result) {
                onVoiceResultAction(it)
            }.show(supportFragmentManager, "EnBottomPronunResultDialog")
        }
    }

    /**
     * Cancels any recording and restores the start button before moving. With 5 items at position
     * 5, "next" finishes this screen and opens the result screen; "previous" at position 1 does
     * nothing.
     */
    private fun navigateWord(isNext: Boolean) {
        SkEgnManager.getInstance(this@EnPronunTrainActivity).cancel()
        binding.ivStart.setVisible(true)
        binding.lottieRecording.setGone(false)
        if (isNext) {
            if (trainPosition == (wordList?.size ?: 0)) {
                logE("visionText wordList $wordList")
                finish()
                val flag = ActivityFlag.CAN_BACK
                // wordList now carries the scores and voice results collected during the session.
                flag.bundle = bundleOf("phId" to phId, "wordList" to wordList, "typeId" to typeId)
                go2Next(PronunResultPhActivity::class.java, flag)
                return
            }
            trainPosition++
            bindCurrentWord()
        } else {
            if (trainPosition > 1) {
                trainPosition--
                bindCurrentWord()
            }
        }
    }

    private fun onSettingClick() {
        stopRecording()
        PronunSettingBottomDialog(this, pronunSetting) {
        }.show(supportFragmentManager, "PronunSettingBottomDialog")
    }

    /**
     * Stops recording, then calls updateSummary with reset = false so the word and phonic lists
     * are filled before the history dialog reads pronunSummary.
     */
    private fun onHistoryClick() {
        stopRecording()
        updateSummary(reset = false)
        EnPronunHistoryBottomDialog(this, -1, pronunSummary) {
        }.show(supportFragmentManager, "EnPronunHistoryBottomDialog")
    }

    /**
     * Without permission, the explanation dialog is shown again instead of starting to record.
     */
    private fun onStartClick() {
        if (!hasRecordPermission) {
            val commonDialog = CommonDialog(
                "申请权限",
                "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。", "授予权限"
            ) {
                requestRecordPermission()
            }
            commonDialog.show(supportFragmentManager, "CommonDialog")
        } else {
            startRecording()
        }
    }

    private fun onStopRecordingClick() {
        stopRecording()
    }

    private fun onBackClick() {
        ActivityUtils.finish(this)
    }

    private fun onVoiceReplayClick() {
        audioUrl?.apply {
            playAudioUrl(this)
        }
    }

    private fun onSlowClick() {

    }

    private fun onPreClick() {
        if (trainPosition <= 1) {
            return
        }
        navigateWord(isNext = false)
    }

    private fun onNextClick() {
        navigateWord(isNext = true)
    }

    /**
     * The engine is cancelled before the base teardown; the player and sound pool are then
     * released.
     */
    override fun onDestroy() {
        SkEgnManager.getInstance(this@EnPronunTrainActivity).cancel()
        super.onDestroy()
        exoPlayer.stopPlayback()
        exoPlayer.release()
        soundPool.release()
        FileUtils.delete(audioFile?.absolutePath)
    }

    /**
     * Paired with onResume, so reference audio pauses while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    override fun useEventBus() = true

    /**
     * Uses the same action codes as onPronunResultAction.
     */
    private fun onVoiceResultAction(action: Int) {
        when (action) {
            1 -> SkEgnManager.getInstance(baseContext).playback()
            2 -> {
                balloon?.dismiss()
                navigateWord(isNext = true)
            }

            3 -> {
                balloon?.dismiss()
                startRecording()
            }
        }
    }

    private fun onPronunResultAction(action: Int) {
        when (action) {
            1 -> SkEgnManager.getInstance(baseContext).playback()
            2 -> {
                balloon?.dismiss()
                navigateWord(isNext = true)
            }

            3 -> {
                balloon?.dismiss()
                startRecording()
            }
        }
    }

    /**
     * Unscored tags (overall -1) consume the click without a popup. Otherwise a new popup replaces
     * the shared balloon slot, anchored below the tapped view, which must be non-null. Automatic
     * dismissal is off, and the outside-touch listener dismisses the popup instead.
     */
    private fun onTagClick(wList: ArrayList<EnWordResult>, colorBad: Int, colorNormal: Int, colorGood: Int, view: View?, position: Int, parent: FlowLayout?): Boolean {
        val word = wList[position] ?: return false
        if (word.overall == -1) return true

        balloon = Balloon.Builder(baseContext)
            .setLayout(R.layout.item_pronun_balloon_en)
            .setWidth(Int.MIN_VALUE)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setDismissWhenTouchOutside(false)
            .setCornerRadius(8f)
            .setBackgroundColorResource(R.color.color_blue_window)
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setLifecycleOwner(ViewTreeLifecycleOwner.get(view!!))
            .build()
        val tvWord = balloon!!.getContentView().findViewById<TextView>(R.id.tvWord)
        val tvWordScore = balloon!!.getContentView().findViewById<TextView>(R.id.tvWordScore)
        tvWord.text = "${word.word}："
        tvWordScore.text = "${word.overall}%"
        // readType 3 shows a red "missed" label and readType 4 a yellow "repeated" label; both
        // skip the phonic row. Any other read type shows the percentage, coloured at 60 and 85
        // like the badge.
        if (word.readType == 3) {
            tvWordScore.text = "漏读"
            tvWordScore.setTextColor(colorBad)
        } else if (word.readType == 4) {
            tvWordScore.text = "重复读"
            tvWordScore.setTextColor(colorNormal)
        } else {
            val color = if (word.overall >= 60) {
                if (word.overall >= 85) colorGood else colorNormal
            } else {
                colorBad
            }
            tvWordScore.setTextColor(color)
            val rvWords = balloon!!.getContentView().findViewById<RecyclerView>(R.id.rvWords)
            rvWords.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
            val wordAdapter = BaseAdapter(this@EnPronunTrainActivity).apply {
                val typeClass = ReflectUtils.getTypeClass(EnDictationPronunActivity.EnPhonicHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnDictationPronunActivity.EnPhonicHolder::class.java)
                }
            }
            // The phonic items are handed to the adapter as HolderData, each shown by
            // EnPhonicHolder; tapping one opens the result dialog.
            wordAdapter.setNewData(word.phonicList as List<HolderData>)
            wordAdapter.setOnItemClickListener { _, _, _ ->
                playSoundEffectFor()
            }
            rvWords.adapter = wordAdapter
        }

        balloon!!.setOnBalloonClickListener {
            playSoundEffectFor()
        }

        balloon!!.setOnBalloonOutsideTouchListener { _, _ ->
            balloon!!.dismiss()
        }
        view.showAlignBottom(balloon!!)
        return true
    }
}
