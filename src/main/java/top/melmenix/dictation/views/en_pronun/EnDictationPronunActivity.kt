/*
 * Runs a pronunciation drill over the words of an English homework. It fetches voice audio URLs
 * from the API, flattens the homework's lessons into one word list and resumes at the index saved
 * in MMKV. It then shows each word with its phonetic, images and example sentences, plays its
 * audio and records the child through SkEgnManager. Each final score puts the word's id into one
 * of three sets (below 60, 60 to 84, 85 and above), and a per-second timer adds to elapsedMs.
 * Stepping past the last word bundles those sets, the scores, the audio URLs and the elapsed time
 * for PronunResultActivity. The index, the current word and the id sets are shared by the click
 * handlers, the recorder callback and the result dialogs.
 */
package top.melmenix.dictation.views.en_pronun

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ADLoad
import app.network.getApi
import com.aries.ui.view.radius.RadiusTextView
import com.bumptech.glide.Glide
import com.skydoves.balloon.Balloon
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import com.skydoves.balloon.showAlignBottom
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.json.JSONException
import org.json.JSONObject
import scoring.PronunCheckParser
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationPronunEnBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnPhonic
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnSentenceModel
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordResult
import top.melmenix.dictation.models.HomeworkDictationRateModel
import top.melmenix.dictation.models.PronunSetting
import top.melmenix.dictation.models.PronunSummaryResult
import top.melmenix.dictation.models.PronunWordResult
import top.melmenix.dictation.models.SyllablItem
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn_pronun.PronunResultActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.PronunSettingBottomDialog
import top.melmenix.dictation.widgets.RoundImageView
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2
import java.io.File
import java.util.Date
import kotlin.math.max

/**
 * Holds all session state in fields, so every handler below reads and writes the same
 * currentIndex, currentWord and id sets rather than passing them along.
 */
class EnDictationPronunActivity : SimpleActivity() {
    private lateinit var rvAdapter: BaseAdapter
    /**
     * Set from checkSelfPermission in initView and overwritten by the permission callback; the
     * start button checks it before any recording is attempted.
     */
    private var hasRecordPermission = false
    /**
     * Rebuilt by startRecording for each attempt. If a word splits into no non-empty tokens,
     * neither branch there runs and the setting from the previous attempt is passed again.
     */
    private var recordSetting: RecordSetting? = null
    var badColor = 0
    var normalColor = 0
    var goodColor = 0
    /**
     * Three sounds are loaded into this pool in initData and released in onDestroy;
     * playSoundEffect turns raw resource ids into the ids that load returned.
     */
    private lateinit var soundPool: SoundPool
    private var successSoundId = 0
    private var successSound2Id = 0
    private var failSoundId = 0
    /**
     * The popup for the word tag last tapped. renderTags clears the reference, and the skip and
     * re-record actions dismiss it before moving on.
     */
    var balloon: Balloon? = null
    /**
     * Assigned in createContentView; the binding getter throws if a view is touched before that.
     */
    private var _binding: ActDictationPronunEnBinding? = null

    val binding: ActDictationPronunEnBinding
        get() = _binding!!

    /**
     * Only onScore does real work. The other callbacks are empty or only log, so the record
     * button's state is changed solely by startRecording and stopRecording.
     */
    var recorderListener: OnRecorderListener = object : OnRecorderListener {
        override fun onStart() {

        }

        override fun onStartRecordFail(msg: String) {
        }

        // Called with JSON from the engine. Every call re-parses the JSON and stores the result on
        // the current word, but the word's id changes sets only when eof is 1.
        override fun onScore(finalResult: String) {
            try {
                val trunk = JSONObject(finalResult)
                // A missing eof field counts as 0, so such a payload updates the word's result and
                // the summary without being classified.
                val eof = if (trunk.has("eof")) trunk.getInt("eof") else 0
                logE("visionText stCoreType $evalType ${currentWord?.w} 返回json===>$finalResult")
                logE("visionText result ${trunk.getJSONObject("result")}")
                // The current evalType and the current word's text and phonetic are passed along,
                // so the parser sees the same mode that startRecording chose.
                val result = PronunCheckParser().parsePronunciationResult(trunk, evalType, currentWord?.w ?: "", currentWord?.ph ?: "")
                logE("visionText EnvoiceResult $result")
                currentWord?.voiceResult = result
                currentWord?.score = result.overall
                if (eof == 1) {
                    showVoiceResult(result)
                    val wordId = currentWord?.id ?: 0
                    // The id is first removed from all three sets, so a word that is read again
                    // ends up in exactly one set. For example, a first try of 50 and a second of
                    // 90 leaves the id only in rightIdSet.
                    rightIdSet.remove(wordId)
                    errorIdSet.remove(wordId)
                    yellowIdSet.remove(wordId)
                    // Below 60 the word is marked wrong and its audio is replayed; 85 and above is
                    // right; 60 to 84 is yellow. For example, 72 goes to yellowIdSet and plays
                    // success2.
                    if (result.overall < 60) {
                        errorIdSet.add(wordId)
                        speakCurrentWord()
                    } else {
                        if (result.overall >= 85) {
                            rightIdSet.add(wordId)
                            playSoundEffect(R.raw.success)
                        } else {
                            yellowIdSet.add(wordId)
                            playSoundEffect(R.raw.success2)
                        }
                    }
                    // The latest final score and audio URL replace earlier ones for the same id. A
                    // null current word is keyed as 0.
                    scoreMap[wordId] = result.overall
                    voiceUrlMap[wordId] = result.audioUrl
                }
                // Runs on every callback, final or not, so the score badge follows partial results
                // as well.
                updateSummary()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onTick(d: Long, volume: Double) {
        }

        override fun onPause() {
        }

        override fun onRecording(d: Int, volume: Int) {
            logE("visionText onRecording 音强===>$volume")
        }

        override fun onRecordEnd() {
            logE("visionText 17kouyu RecordEnd")
        }

    }
    @field:ArgName
    private var enHwDetail: EnHwDetailBean? = null
    private var voiceUser: VoiceUserBean? = null
    private var banner: Banner<String, ImageAdapter>? = null
    private var pronunSetting: PronunSetting? = null
    /**
     * Index into wordList. After "next" on the last word it equals wordList.size, and
     * showCurrentWord treats that as the end of the session.
     */
    private var currentIndex = 0
    @field:ArgName
    private var isTest: Boolean = false
    /**
     * Holds the position being dragged to while the seek bar is touched; it only becomes
     * currentIndex when the drag is released.
     */
    private var seekIndex = 0
    /**
     * Counts milliseconds spent: the time stored in rateModel is added when it loads, and each
     * timer tick adds 1000. saveRate writes it back.
     */
    private var elapsedMs = 0L
    private var currentWord: EnWordItem? = null
    /**
     * The word's sid when sid is greater than 1, otherwise its id. It is the key used when
     * collecting syllables in showVoiceResult.
     */
    private var currentWordId: Int = 0
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    private var countDownTimer: CountDownTimer2? = null
    /**
     * Loaded in initData. An id of 0 marks a row that saveRate has not stored yet, so it is
     * inserted rather than updated.
     */
    private var rateModel: HomeworkDictationRateModel? = null
    /**
     * Maps a word id to its full audio URL. The first non-blank URL for an id wins, and
     * speakCurrentWord reads from this map.
     */
    private var wordAudioUrls = hashMapOf<Int, String>()
    /**
     * Starts at -1 so the first voice picked in the dialog always differs and triggers a reload.
     */
    private var selectedVoiceUid: Int = -1
    /**
     * Flat list of every word across all lessons and lines, in order; loadPages rebuilds it.
     */
    private var wordList = arrayListOf<EnWordItem>()
    /**
     * One instance reused by updateSummary and handed to the history dialog, so that dialog sees
     * whatever the last updateSummary call wrote.
     */
    private val summaryResult = PronunSummaryResult()
    /**
     * Linked sets keep the order in which words were scored and never hold an id twice; the ids
     * here are those scored 85 or above.
     */
    private val rightIdSet = linkedSetOf<Int>()
    /**
     * Ids scored below 60. This set also receives the ids saved in rateModel, so errors from an
     * earlier sitting carry over.
     */
    private val errorIdSet = linkedSetOf<Int>()
    private val yellowIdSet = linkedSetOf<Int>()
    /**
     * Filled with every word id by loadPages; finishWithResult removes scored ids, so what is left
     * counts as unread.
     */
    private val skipIdSet = linkedSetOf<Int>()
    /**
     * Latest final score per word id, passed to the result screen.
     */
    private val scoreMap = hashMapOf<Int, Int>()
    private val voiceUrlMap = hashMapOf<Int, String?>()
    private val syllableList = arrayListOf<SyllablItem>()
    /**
     * Guards syllableList so each word id is added at most once per session.
     */
    private val syllableIdSet = linkedSetOf<Int>()
    /**
     * Sentence rows for the current word, cleared and refilled by refreshWordView.
     */
    private var sentenceList = arrayListOf<HolderData>()
    /**
     * Replaced in startRecording before each attempt and read by onScore when parsing; this
     * initial value is only used if a score arrives before any recording started.
     */
    private var evalType = "word.eval.cn"


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActDictationPronunEnBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    @SuppressLint("SetTextI18n")
    fun refreshWordView() {
        if (isFinishing) return
        // An index past the end leaves the views untouched; finishing is handled by the callers.
        if (currentIndex > wordList.size - 1) return
        renderTags()
        if (enHwDetail?.show_ph == 1) {
            binding.phoneticSymbolText.text = currentWord?.ph
            // With phonetics enabled, setGone gets false only when the word has no result yet and
            // difficult_type is 3, and true in every other case.
            if (currentWord?.voiceResult == null && enHwDetail?.difficult_type == 3) {
                binding.phoneticSymbolText.setGone(false)
            } else {
                binding.phoneticSymbolText.setGone(true)
            }
        } else {
            binding.phoneticSymbolText.text = "布置时选择不显示音标"
        }

        binding.cnText.text = currentWord!!.cn
        // Images are rebuilt for every word by joining each path with the homework's prefix; with
        // no images, setGone(false) is applied to the banner.
        if (currentWord!!.img_list != null && currentWord!!.img_list!!.size > 0) {
            binding.banner.setGone(true)
            val imgUrls = arrayListOf<String?>()
            currentWord!!.img_list?.forEach {
                imgUrls.add(UrlUtils2.fullUrl(it, enHwDetail?.prefix))
            }
            banner?.setDatas(imgUrls)
        } else {
            binding.banner.setGone(false)
        }
        // Cleared first so sentences from the previous word never remain in the list.
        sentenceList.clear()
        val maxSize = currentWord!!.sentences?.size ?: 0
        if (maxSize > 0) {
            currentWord!!.sentences?.forEachIndexed { index, data ->
                val sentence = data.toHolderData()
                // w0 carries the target word so EnSentenceHolder2 can mask it in the sentence
                // text.
                sentence.w0 = currentWord!!.w
                sentence.select = false
                // Only the last sentence gets examing 2, which the holder uses to pick the setGone
                // argument for its divider line.
                if (index == maxSize - 1) {
                    sentence.examing = 2
                }
                sentenceList.add(sentence)
            }
            binding.sentencesLayout.setGone(true)
            rvAdapter.setNewData(sentenceList)
            rvAdapter.notifyDataSetChanged()
        } else {
            binding.sentencesLayout.setGone(false)
        }

        // The counter is 1-based while the seek bar progress is the 0-based index. For example,
        // index 4 of 10 words shows "5/10".
        binding.totalCountText.text = "${currentIndex + 1}/${wordList.size}"
        binding.wordSeekBar.progress = currentIndex
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dictation_pronun_en
    }

    override fun initData() {
        // The saved rate is loaded off the main thread. The timer may already have ticked by then,
        // so the saved seconds are added to elapsedMs rather than assigned.
        enHwDetail?.let { detail ->
            lifecycleScope.launch {
                val dao = DatabaseManager.instance.homeworkDictationRateDao()
                // When no row exists, a new model with id 0 is created, so the next saveRate
                // inserts it.
                rateModel = withContext(Dispatchers.IO) { dao.getByIsEnAndHwId(1, detail.id) } ?: HomeworkDictationRateModel(0, 1, detail.id)
                elapsedMs += rateModel?.sec ?: 0L
                rateModel?.errorWordList?.forEach {
                    errorIdSet.add(it)
                }
            }
        }
        // Starts the chain of voice request, onVoicesLoadedFromList, loadPages, setupSeekBar and
        // showCurrentWord that displays the first word.
        loadVoices()
        startTimer()

        //  初始化评分音效
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        successSound2Id = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)

        // The banner ad is shown only when isEnEnabled is true.
        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(this, binding.adContainer, DictationApplication.adHengfuId, screenWidth())
        }
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.restartButton.delayClick {
            resetProgress()
        }
        binding.restartText.delayClick {
            resetProgress()
        }
        binding.soundButton.delayClick {
            speakCurrentWord()
        }
        // Past the first word the user must confirm before leaving; on the first word the screen
        // is left at once. In test mode the activity just finishes, otherwise it returns to
        // TabPagesActivity.
        binding.leftButton.setOnClickListener {
            if (currentIndex > 0) {
                val taskEndDialog = CommonDialog("提示", "是否退出当前听写", "结束听写") {
                    if (isTest) {
                        ActivityUtils.finish(this)
                    } else {
                        go2Next(
                            TabPagesActivity::class.java,
                            ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                        )
                    }
                }
                taskEndDialog.show(supportFragmentManager, "CommonDialog")
            } else {
                if (isTest) {
                    ActivityUtils.finish(this)
                } else {
                    go2Next(
                        TabPagesActivity::class.java,
                        ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                    )
                }
            }
        }
        // Recording is stopped before the settings sheet opens so the engine is not left listening
        // behind it.
        binding.settingButton.delayClick {
            stopRecording()
            PronunSettingBottomDialog(this, pronunSetting) {

            }.show(supportFragmentManager, "PronunSettingBottomDialog")
        }
        // updateSummary(false) fills the red and yellow lists in summaryResult, which the history
        // dialog then reads.
        binding.historyButton.delayClick {
            stopRecording()
            updateSummary(false)
            EnPronunHistoryBottomDialog(this, 0, summaryResult) {

            }.show(supportFragmentManager, "EnPronunHistoryBottomDialog")
        }
        // Going back is blocked at index 0. Going forward has no upper bound, because passing the
        // last word is how the session finishes.
        binding.preButton.delayClick {
            if (currentIndex == 0) return@delayClick
            moveToWord(false)
        }
        binding.nextButton.delayClick {
            moveToWord(true)
        }
        // Without the microphone permission, a dialog asks for it and recording does not start.
        binding.startButton.delayClick {
            if (!hasRecordPermission) {
                val taskEndDialog = CommonDialog("申请权限", "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。", "授予权限") {
                    requestRecordPermission()
                }
                taskEndDialog.show(supportFragmentManager, "CommonDialog")
                return@delayClick
            }
            startRecording()
        }
        binding.recordingAnimation.delayClick {
            stopRecording()
        }
        // The chosen voice is applied only when the dialog returns a non-null item.
        binding.voiceText.delayClick {
            val dialog = SelectVoicesSourceDialog("开始听写", "", 12, null) {
                voiceItem->
                logE("visionText voiceItem $voiceItem")
                voiceItem?.let {
                    updateVoice(voiceItem)
                }
            }
            dialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
        }
    }

    override fun initView() {
        // The player and the audio cache, kept under cacheDir/audio, are created here because
        // setupPlayer and the voice loaders use them.
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()
        binding.homeworkTitleText.text = enHwDetail?.title
        pronunSetting = SpConstants.getPronunSetting()
        badColor = ContextCompat.getColor(baseContext, R.color.color_result_bad)
        normalColor = ContextCompat.getColor(baseContext, R.color.color_result_normal)
        goodColor = ContextCompat.getColor(baseContext, R.color.color_result_good)
        @Suppress("UNCHECKED_CAST")
        banner = binding.banner as Banner<String, ImageAdapter>
        banner?.apply {
            addBannerLifecycleObserver(this@EnDictationPronunActivity)
            setIndicator(CircleIndicator(this@EnDictationPronunActivity))
            setPageTransformer(DepthPageTransformer())
            addPageTransformer(AlphaPageTransformer())
            setIndicatorSelectedColor(Color.RED)
            val imgUrls = arrayListOf<String>()
            // Starts with an empty list; refreshWordView supplies the URLs for each word.
            setAdapter(ImageAdapter(imgUrls))
        }
        binding.s1RecyclerView.layoutManager = LinearLayoutManager(this)
        rvAdapter = BaseAdapter(this).apply {
            // register the sentence holder under its data type
            val typeClass = ReflectUtils.getTypeClass(EnSentenceHolder2::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnSentenceHolder2::class.java)
            }
            setOnItemClickListener { _, _, _ ->
            }
        }
        binding.s1RecyclerView.adapter = rvAdapter
        // The permission is checked once here; afterwards only the permission callback updates the
        // flag.
        hasRecordPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasRecordPermission) {
            val taskEndDialog = CommonDialog("申请权限", "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。", "授予权限") {
                requestRecordPermission()
            }
            taskEndDialog.show(supportFragmentManager, "CommonDialog")
        }
    }


    private fun setupPlayer() {
        // The player's repeat settings are applied once, before any file is played.
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            // A failed audio item shows the missing-voice tip instead of stopping the session.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)
            }

            override fun onProgressUpdate(
                currentPositionMs: Long,
                durationMs: Long
            ) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
        })
    }


    /**
     * Sounds, timer and player are released before the base class tears down.
     */
    override fun onDestroy() {
        soundPool.release()
        countDownTimer?.stop()
        countDownTimer = null
        exoPlayer.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    /**
     * Progress is written to the database each time the screen pauses, so leaving mid-session
     * keeps the elapsed time and the wrong words.
     */
    override fun onPause() {
        super.onPause()
        saveRate()
        countDownTimer?.pause()
        exoPlayer.pause()
    }

    /**
     * Restarts the timer and playback that onPause paused.
     */
    override fun onResume() {
        super.onResume()
        countDownTimer?.resume()
        exoPlayer.resume()
    }

    /**
     * No bounds check is done here. Callers guard the lower end, and an index past the end makes
     * showCurrentWord finish the session. Recording is stopped before the next word is shown.
     */
    private fun moveToWord(next: Boolean) {
        removeBottomTips()
        if (next) {
            currentIndex++
        } else {
            currentIndex--
        }
        stopRecording()
        showCurrentWord()
    }

    /**
     * Resource ids other than these three play nothing.
     */
    private fun playSoundEffect(id: Int) {
        when (id) {
            R.raw.success -> soundPool.play(successSoundId, 1f, 1f, 1, 0, 1f)
            R.raw.success2 -> soundPool.play(successSound2Id, 1f, 1f, 1, 0, 1f)
            R.raw.fail -> soundPool.play(failSoundId, 1f, 1f, 1, 0, 1f)
        }
    }

    /**
     * Goes back to index 0 and hides the resume tip. showCurrentWord then saves index 0 as the
     * progress.
     */
    private fun resetProgress() {
        binding.rateTipsLayout.setGone(false)
        countDownTimer?.stop()
        currentIndex = 0
        showCurrentWord()
    }

    private fun requestRecordPermission() {
        // Handles the permission request through XXPermissions.
        XXPermissions.with(this)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                // When the denial is reported as permanent, the system settings screen is opened,
                // since asking again would not show a prompt.
                override fun onDenied(permissions: List<String>, flag: Boolean) {
                    if (flag) {
                        XXPermissions.startPermissionActivity(this@EnDictationPronunActivity, permissions)
                    }
                }

                // The flag reports whether every requested permission was granted, and that value
                // becomes hasRecordPermission.
                override fun onGranted(permissions: List<String>, flag: Boolean) {
                    hasRecordPermission = flag
                }
            })
    }

    private fun saveRate() {
        // Does nothing until initData's query has produced rateModel.
        rateModel?.let {
            it.sec = elapsedMs
            val idList = arrayListOf<Int>()
            // The wrong-word ids are copied into a plain list because the model stores a list.
            errorIdSet.forEach { id ->
                idList.add(id)
            }
            it.errorWordList = idList
            // Runs in GlobalScope rather than lifecycleScope, so the write is not cancelled when
            // the activity is destroyed after onPause.
            GlobalScope.launch(Dispatchers.IO) {
                val dao = DatabaseManager.instance.homeworkDictationRateDao()
                if (rateModel?.id == 0) {
                    dao.insertOrReplace(arrayOf(it))
                } else {
                    dao.update(arrayOf(it))
                }
            }
        }
    }

    private fun startTimer() {
        countDownTimer?.stop()
        // Counts down 24 hours in 1-second steps. Only the ticks matter: each adds a fixed 1000 ms
        // instead of using the remaining time.
        countDownTimer = CountDownTimer2(86400000, 1000)
        countDownTimer?.setListener(object : CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks after the activity starts finishing are ignored so no views are touched.
                if (isFinishing) return
                elapsedMs += 1000
                updateTimeText()
            }

            override fun onCancel() {
                countDownTimer?.stop()
            }

            override fun onFinish() {
                countDownTimer?.stop()
            }

        })
        countDownTimer?.start()
    }

    private fun updateTimeText() {
        val timeFormat = TimeUtils.getDataFormatMinsSecs()
        // elapsedMs is wrapped in a Date so the minutes-and-seconds formatter can render it.
        binding.secsText.text = timeFormat.format(Date(elapsedMs))
    }

    private fun saveProgress() {
        // Ends the session when the index is past the end. Otherwise the index is stored under a
        // key that includes the homework id, so setupSeekBar can resume here later.
        if (isFinishing) return
        if (currentIndex > wordList.size - 1) {
            finishWithResult()
            return
        }
        MMKV.defaultMMKV().putInt("en_homework_id_${enHwDetail!!.id}", currentIndex)
        refreshWordView()
        // The timer is reset each time a word is shown.
        countDownTimer?.reset()
    }

    private fun speakCurrentWord() {
        // An id without a URL is treated the same as a blank URL.
        val voiceUrl = wordAudioUrls[currentWord!!.id] ?: ""
        if (voiceUrl.isBlank()) {
            showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, binding.settingButton.height + 15.dp)
            // The index is captured so the automatic skip after 3 seconds happens only if the user
            // has not moved to another word in the meantime.
            val targetIndex = currentIndex
            App.post(3000L) {
                if (targetIndex == currentIndex) {
                    moveToWord(true)
                }
            }
            return
        }
        // The file is resolved through the cache manager in a coroutine before the player plays
        // it.
        lifecycleScope.launch {
            val audioFile = cacheManager.resolveFile(voiceUrl)
            exoPlayer.playFile(audioFile)
        }
    }

    private fun startRecording() {
        // Playback is stopped first so the recording does not pick up the reference audio.
        exoPlayer.stopPlayback()
        binding.startButton.setVisible(false)
        binding.recordingAnimation.setGone(true)
        currentWord?.let {
            val syllables = arrayListOf<String>()
            // The word is split on spaces, ignoring empty pieces. For example, "apple" gives one
            // token and word evaluation ("word.eval.pro", or "promax" for VIP users); "good
            // morning" gives two tokens and sentence evaluation.
            it.w?.split(" ")?.forEach {
                if (it.isNotEmpty()) {
                    syllables.add(it)
                }
            }
            if (syllables.size == 1) {
                evalType = if (DictationApplication.isVip) {
                    "word.eval.promax"
                } else {
                    "word.eval.pro"
                }
                recordSetting = RecordSetting(evalType, it.w).apply { dict_type = "IPA88" }
            } else if (syllables.size > 1) {
                evalType = "sent.eval.pro"
                recordSetting = RecordSetting("sent.eval.pro", it.w).apply {
                    dict_type = "IPA88"
                    readtypeDiagnosis = 1
                    realtime_feedback = 1
                }
            }
            // Asks the engine to include the audio URL in the result, which onScore stores in
            // voiceUrlMap.
            recordSetting?.needAttachAudioUrlInResult = true
            logE("visionText 17kouyu === stCoreType $evalType recordSetting: $recordSetting")
            SkEgnManager.getInstance(this).startRecord(recordSetting, recorderListener)
        }
    }

    private fun stopRecording() {
        // Tells the engine to stop and puts the start button back in place of the recording
        // animation.
        SkEgnManager.getInstance(this).stopRecord()
        binding.startButton.setVisible(true)
        binding.recordingAnimation.setGone(false)
    }

    private fun finishWithResult() {
        // Every id in one of the three score sets is removed from skipIdSet, and whatever remains
        // is reported as unread. For example, with 5 words, 2 right and 1 wrong, the other 2 are
        // unread.
        val errorIds = arrayListOf<Int>()
        val correctIds = arrayListOf<Int>()
        val greenIds = arrayListOf<Int>()
        val unreadIds = arrayListOf<Int>()
        errorIdSet.forEach {
            errorIds.add(it)
            skipIdSet.remove(it)
        }
        rightIdSet.forEach {
            correctIds.add(it)
            skipIdSet.remove(it)
        }
        yellowIdSet.forEach {
            greenIds.add(it)
            skipIdSet.remove(it)
        }
        skipIdSet.forEach {
            unreadIds.add(it)
        }
        // The saved index is removed so the next visit to this homework starts from the first
        // word.
        MMKV.defaultMMKV().remove("en_homework_id_${enHwDetail!!.id}")
        val flag = ActivityFlag.JUST_FINISH
        // Everything the result screen needs travels in the flag's bundle under these keys.
        flag.bundle = bundleOf(
            "enHomeworkBean" to enHwDetail,
            "errorIdList" to errorIds,
            "rightIdList" to correctIds,
            "yellowIdList" to greenIds,
            "skipIdList" to unreadIds,
            "syllableList" to syllableList,
            "isTest" to isTest,
            "scores" to scoreMap,
            "voiceUrls" to voiceUrlMap,
            "secs" to elapsedMs
        )
        go2Next(PronunResultActivity::class.java, flag)
    }

    private fun showVoiceResult(result: EnPronunCheckResult?) {
        // Shows the result sheet. Its menu codes are 1 to replay the recording, 2 to skip to the
        // next word and 3 to record again.
        if (result != null) {
            EnBottomPronunResultDialog(this, this, result) { menu ->
                when (menu) {
                    1 -> {
                        // 播放
                        SkEgnManager.getInstance(baseContext).playback()
                    }

                    2 -> {
                        // 跳过
                        balloon?.dismiss()
                        moveToWord(true)
                    }

                    3 -> {
                        // 重录
                        balloon?.dismiss()
                        startRecording()
                    }
                }
            }.show(supportFragmentManager, "EnBottomPronunResultDialog")
            // The tags are redrawn so each evaluated word is coloured by its score.
            renderTags()
            binding.phoneticSymbolText.setGone(true)
            val resultWords = result.wordList
            // Syllables are collected only for one-word results. The word id is skipped when it is
            // not positive, already in the application-wide uploadedSyllableIds, or already
            // collected in this session.
            if (resultWords != null && resultWords.size == 1) {
                // a single word's syllables are collected once per word id
                if (currentWordId <= 0 || DictationApplication.uploadedSyllableIds.contains(currentWordId) || syllableIdSet.contains(currentWordId)) {
                    return
                }
                val spells = arrayListOf<String>()
                val phonetics = arrayListOf<String>()
                val firstWord = result.wordList?.get(0)
                // The stress entries are split into parallel lists of spellings and phonetics, in
                // the same order.
                firstWord?.stressList?.forEach { stress ->
                    spells.add(stress.spell)
                    phonetics.add(stress.phonetic)
                }
                syllableList.add(SyllablItem(currentWordId, result.word, spells, phonetics))
                syllableIdSet.add(currentWordId)
            }
        }
    }

    /**
     * With count true, only the average score is refreshed. With count false, the lists of weak
     * words and weak phonics are rebuilt as well.
     */
    private fun updateSummary(count: Boolean = true) {
        summaryResult.totalScore = 0
        summaryResult.count = 0
        // Averages only words that have a score other than -1, using integer division. For
        // example, scores of 90, 75 and 62 give 227 / 3 = 75.
        wordList.forEach {
            if (it.score != -1) {
                summaryResult.totalScore += it.score
                summaryResult.count += 1
            }
        }
        if (summaryResult.count > 0) {
            summaryResult.score = summaryResult.totalScore / summaryResult.count
            showScoreBadge(summaryResult.score)
        }
        // The lists are cleared before being rebuilt so repeated calls do not pile up duplicates.
        if (!count) {
            summaryResult.greenWords.clear()
            summaryResult.yellowWords.clear()
            summaryResult.redWords.clear()
            val allWords = arrayListOf<PronunWordResult>()
            val allWords1 = arrayListOf<PronunWordResult>()
            val allWords2 = arrayListOf<PronunWordResult>()
            wordList.forEach {
                it.voiceResult?.wordList?.forEach { en ->
                    if (en.readType == 0) {
                        val existWord = allWords.find { word -> word.w == en.word }
                        if (existWord == null) {
                            allWords.add(PronunWordResult(en.word, 1, en.overall))
                        } else {
                            existWord.count += 1
                            existWord.totalScore += en.overall
                        }
                        // Phonics are merged by their phonetic symbol, across every word in the
                        // session.
                        en.phonicList?.forEachIndexed { _, phonic ->
                            val existPhonic = allWords2.find { word -> word.w == phonic.ph }
                            if (existPhonic == null) {
                                allWords2.add(PronunWordResult(phonic.ph, 1, phonic.overall, 0, true))
                            } else {
                                existPhonic.count += 1
                                existPhonic.totalScore += phonic.overall
                            }
                        }
                    }
                }
            }
            allWords.forEach { word ->
                word.score = word.totalScore / word.count
            }
            allWords1.forEach { word -> word.score = word.totalScore / word.count }
            allWords2.forEach { word -> word.score = word.totalScore / word.count }
            // Sorting by ascending score puts the weakest items first.
            allWords.sortBy { it.score }
            allWords1.sortBy { it.score }
            allWords2.sortBy { it.score }
            // Words below 60 go to the red list and 60 to 84 to the yellow list; 85 and above are
            // left out.
            allWords.forEach { word ->
                if (word.score < 85) {
                    if (word.score < 60) {
                        summaryResult.redWords.add(word)
                    } else {
                        summaryResult.yellowWords.add(word)
                    }
                }
            }
            summaryResult.phWords1 = arrayListOf()
            allWords1.forEach { word ->
                if (word.score < 85) {
                    summaryResult.phWords1?.add(word)
                }
            }
            summaryResult.phWords2 = arrayListOf()
            // Only phonics averaging below 85 are listed.
            allWords2.forEach { word ->
                if (word.score < 85) {
                    summaryResult.phWords2?.add(word)
                }
            }
        }
    }

    private fun loadPages() {
        // Shows the selected voice's title and rebuilds the word list. skipIdSet starts with every
        // id, so any word never scored counts as unread.
        binding.voiceText.text = voiceUser?.title
        wordList.clear()
        skipIdSet.clear()
        // Lessons, lines and words are walked in order, which fixes the word order for the whole
        // session.
        enHwDetail?.lessons?.forEach {
            it.lines?.forEach { page ->
                page.words?.forEach { word ->
                    wordList.add(word)
                    skipIdSet.add(word.id)
                }
            }
        }
        setupSeekBar()
    }

    private fun showScoreBadge(score: Int) {
        // The badge reuses the scoring thresholds: red below 60, yellow from 60 to 84, green from
        // 85.
        UnreadMsgUtils.show2(binding.countView, score)
        binding.countView.setGone(score > -1)
        val color = if (score < 60) {
            ContextCompat.getColor(baseContext, R.color.color_google_red)
        } else {
            if (score >= 85) {
                ContextCompat.getColor(baseContext, R.color.color_google_green)
            } else {
                ContextCompat.getColor(baseContext, R.color.color_google_yellow)
            }
        }
        binding.countView.setBackgroundColor(color)
    }

    @SuppressLint("SetTextI18n")
    private fun setupSeekBar() {
        currentIndex = MMKV.defaultMMKV().getInt("en_homework_id_${enHwDetail!!.id}", 0)
        if (currentIndex != 0) {
            // When resuming mid-list, a tip naming the 1-based position is shown and removed after
            // 3 seconds.
            binding.tipsRateText.text = "已为您定位到第${currentIndex + 1}个"
            binding.rateTipsLayout.setGone(true)
            App.post(3000L) {
                if (!isFinishing) {
                    binding.rateTipsLayout.setGone(false)
                }
            }
        }
        wordList.safeGet(currentIndex)?.let {
            currentWordId = if (it.sid > 1) {
                it.sid
            } else {
                it.id
            }
        }
        // max is the list size, so progress can reach one past the last index; onProgressChanged
        // clamps that.
        binding.wordSeekBar.max = wordList.size
        binding.wordSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                seekIndex = progress
                // Clamps the drag to the last word so wordList is never indexed out of range.
                if (seekIndex >= wordList.size) seekIndex = wordList.size - 1
                val currentWord = wordList[seekIndex]
                binding.tipsText.text = currentWord.ph
                // Places the tip above the thumb. For example, with a 1000 px bar, 10 words,
                // seekIndex 4 and a 100 px tip: per = 0.5, maxDx = 516, offset = 416, so the left
                // margin is 416, and never less than 16.
                val per = (seekIndex + 1) * 1.0 / wordList.size
                val maxDx = binding.wordSeekBar.width * per + 16
                val offset = maxDx - binding.tipsText.width
                binding.tipsText.layoutParams =
                    (binding.tipsText.layoutParams as ConstraintLayout.LayoutParams).apply {
                        leftMargin = max(16, offset.toInt())
                    }
                binding.totalCountText.text = "${seekIndex + 1}/${wordList.size}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // The drag starts from the word currently shown.
                seekIndex = currentIndex
                binding.tipsText.setGone(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The new index is committed only when the finger lifts, so dragging alone never
                // loads words.
                currentIndex = seekIndex
                seekIndex = 0
                showCurrentWord()
                binding.tipsText.setGone(false)
            }
        })
        showCurrentWord()
    }

    private fun showCurrentWord() {
        // An index past the end hands the session to the result screen instead of showing a word.
        if (currentIndex > wordList.size - 1) {
            finishWithResult()
            return
        }
        currentWord = wordList[currentIndex]
        currentWord?.let {
            currentWordId = if (it.sid > 1) {
                it.sid
            } else {
                it.id
            }
        }
        saveProgress()
        // Audio from the previous word is stopped. When difficult_type is 1 or 2, the new word is
        // then spoken automatically.
        exoPlayer.stopPlayback()
        if (enHwDetail?.difficult_type == 1 || enHwDetail?.difficult_type == 2) {
            speakCurrentWord()
        }
    }

    fun renderTags() {
        // Before a result exists, a single tag shows the target word. After one, each evaluated
        // word becomes a tag, coloured by its own score.
        binding.tagFlowLayout.setGone(true)
        val pageWords = arrayListOf<EnWordResult>()
        var rightCount = 0
        if (currentWord?.voiceResult == null) {
            pageWords.add(EnWordResult(currentWord?.w ?: "", currentWord?.ph ?: ""))
        } else {
            currentWord?.voiceResult?.wordList?.forEach {
                // Counts the evaluated words; if the result has none, every tag stays black.
                rightCount += 1
                pageWords.add(it)
            }
        }
        // The old popup reference is dropped because the tags it was anchored to are being
        // replaced.
        balloon = null
        val badColor = ContextCompat.getColor(baseContext, R.color.color_google_red)
        val normalColor = ContextCompat.getColor(baseContext, R.color.color_google_yellow)
        val goodColor = ContextCompat.getColor(baseContext, R.color.color_google_green)
        binding.tagFlowLayout.adapter = object : TagAdapter<EnWordResult>(pageWords) {
            override fun getView(parent: FlowLayout, position: Int, data: EnWordResult): View {
                val tagView = TextView(this@EnDictationPronunActivity)
                tagView.text = data.word
                tagView.setTextColor(
                    if (rightCount == 0 || data.overall == -1) {
                        Color.BLACK
                    } else if (data.overall < 60) {
                        badColor
                    } else if (data.overall >= 85) {
                        goodColor
                    } else {
                        normalColor
                    }
                )
                return tagView
            }
        }
        binding.tagFlowLayout.setOnTagClickListener { view, position, _ ->
            val data = pageWords[position] ?: return@setOnTagClickListener false
            if (data.overall == -1) return@setOnTagClickListener true
            // The popup stays up when touching outside it; instead, the outside-touch listener
            // dismisses it.
            val builder = Balloon.Builder(baseContext)
                .setLayout(R.layout.item_pronun_balloon_en)
                .setWidth(Int.MIN_VALUE)
                .setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowSize(10)
                .setArrowPosition(0.5f)
                .setDismissWhenTouchOutside(false)
                .setCornerRadius(8f)
                .setBackgroundColorResource(R.color.color_blue_window)
                .setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.ELASTIC)
            // The popup is tied to the lifecycle owner found on the tapped view.
            balloon = builder.setLifecycleOwner(ViewTreeLifecycleOwner.get(view!!)).build()
            val tvWord = balloon!!.getContentView().findViewById<TextView>(R.id.tvWord)
            val tvScore = balloon!!.getContentView().findViewById<TextView>(R.id.tvWordScore)
            tvWord.text = "${data.word}："
            tvScore.text = "${data.overall}%"
            // readType 3 and 4 get fixed text labels instead of a percentage, and no phonic list
            // is built for them.
            if (data.readType == 3) {
                tvScore.text = "漏读"
                tvScore.setTextColor(badColor)
            } else if (data.readType == 4) {
                tvScore.text = "重复读"
                tvScore.setTextColor(normalColor)
            } else {
                tvScore.setTextColor(
                    if (data.overall < 60) {
                        badColor
                    } else if (data.overall >= 85) {
                        goodColor
                    } else {
                        normalColor
                    }
                )
                // Phonics are shown in a horizontal list inside the popup. Tapping a phonic or the
                // popup opens the full result sheet.
                val rVWords = balloon!!.getContentView().findViewById<RecyclerView>(R.id.rvWords)
                rVWords.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
                val phonicAdapter = BaseAdapter(this).apply {
                    // register the phonic holder under its data type
                    val typeClass = ReflectUtils.getTypeClass(EnPhonicHolder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnPhonicHolder::class.java)
                    }
                    @Suppress("UNCHECKED_CAST")
                    setNewData(data.phonicList as List<HolderData>)
                    setOnItemClickListener { _, _, _ ->
                        onWordTagClickedAction()
                    }
                }
                rVWords.adapter = phonicAdapter
            }
            balloon!!.setOnBalloonClickListener {
                onWordTagClickedAction()
            }
            balloon!!.setOnBalloonOutsideTouchListener { _, _ ->
                balloon!!.dismiss()
            }
            view.showAlignBottom(balloon!!)
            true
        }
    }

    /**
     * Opens the same result sheet as after scoring, with the same three menu codes. It does
     * nothing if the word has no result.
     */
    fun onWordTagClickedAction() {
        currentWord?.voiceResult?.let {
            EnBottomPronunResultDialog(this, this, it) { menu ->
                when (menu) {
                    1 -> {
                        // 播放
                        SkEgnManager.getInstance(baseContext).playback()
                    }

                    2 -> {
                        // 跳过
                        balloon?.dismiss()
                        moveToWord(true)
                    }

                    3 -> {
                        // 重录
                        balloon?.dismiss()
                        startRecording()
                    }
                }
            }.show(supportFragmentManager, "EnBottomPronunResultDialog")
        }
    }

    /**
     * Draws a sentence row.
     */
    class EnSentenceHolder2(viewGroup: ViewGroup) :
        BaseHolder<EnSentenceModel>(viewGroup, R.layout.item_en_sentence) {
        override fun convert(data: EnSentenceModel) {
            val tvMark = itemView.findViewById<RadiusTextView>(R.id.rtvMark)
            // Shows or hides the mark label by passing whether is_explain is 1 to setGone.
            if (data.is_explain == 1) {
                tvMark!!.setGone(true)
            } else {
                tvMark!!.setGone(false)
            }
            val tvWord0 = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            itemView.findViewById<View>(R.id.vLine).setGone(data.examing != 2)
            // Every occurrence of the target word is replaced by asterisks of the same length. For
            // example, with w0 "cat", "The cat sat" shows "The *** sat". The match is
            // case-sensitive, so "Cat" stays visible.
            val dataWord = data.w0 ?: ""
            var word0 = ""
            if (dataWord.isNotEmpty()) {
                for (i in dataWord.indices) {
                    word0 += "*"
                }
                tvWord0.text = data.w?.replace(dataWord, word0)
            } else {
                tvWord0.text = data.w
            }
            tvCn.text = data.w_cn
            // A selected row uses the highlight colour for both lines; refreshWordView sets select
            // to false for every row.
            if (data.select) {
                tvWord0.setTextColor(ContextCompat.getColor(mContext, R.color.en_color2))
                tvCn.setTextColor(ContextCompat.getColor(mContext, R.color.en_color2))
            } else {
                tvWord0.setTextColor(Color.BLACK)
                tvCn.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text))
            }
        }
    }

    /**
     * Draws one phonic in the popup: its score, its phonetic symbol and its spelling.
     */
    class EnPhonicHolder(view: ViewGroup) :
        BaseHolder<EnPhonic>(view, R.layout.item_pronun_score_en2) {

        override fun convert(data: EnPhonic) {
            // Wrap-content size lets phonics of different widths sit side by side in the
            // horizontal list.
            itemView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val tvScore = itemView.findViewById<TextView>(R.id.tvScore)
            val tvWord = itemView.findViewById<TextView>(R.id.tvWord)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            tvScore.text = "${data.overall}"
            tvWord.text = data.ph
            tvCn.text = data.spell
            val badColor = ContextCompat.getColor(mContext, R.color.color_google_red)
            val normalColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
            val goodColor = ContextCompat.getColor(mContext, R.color.color_google_green)
            // Only the phonetic symbol is coloured, using the same 60 and 85 thresholds as the
            // word tags.
            tvWord.setTextColor(
                if (data.overall < 60) {
                    badColor
                } else if (data.overall >= 85) {
                    goodColor
                } else {
                    normalColor
                }
            )
        }
    }

    /**
     * Adapter for the word's image banner.
     */
    class ImageAdapter(imageUrls: List<String>) :
        BannerAdapter<String, ImageAdapter.ImageHolder>(imageUrls) {

        override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
            // Glide caches every image on disk, so returning to a word does not download its
            // images again.
            Glide.with(holder.itemView)
                .load(data)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView)
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
            val context = parent!!.context
            val imageView = RoundImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Only the top two corners are rounded, by 16.
            imageView.setCornerRadius(16f, 16f, 0f, 0f)
            return ImageHolder(imageView)
        }

        class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView = view as ImageView
        }
    }

    /**
     * Reloads the word audio for a voice picked in the dialog; picking the voice already in use
     * returns early. A user's own recording is sent as voiceUid, while any other voice goes into
     * the sound-source list with voiceUid 0.
     */
    private fun updateVoice(voiceItem: VoiceListItem) {
        logE("visionText updateVoice voiceUserId $selectedVoiceUid")
        if (selectedVoiceUid == voiceItem.uid) return
        selectedVoiceUid = voiceItem.uid
        val soundSource = arrayListOf<Int>()
        // The saved source id, 3 by default, is always the first entry in the list.
        soundSource.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
        val voiceUid = if (voiceItem.is_user == 1) {
            voiceItem.uid
        } else {
            soundSource.add(voiceItem.uid)
            0
        }
        enHwDetail?.let {
            var wordsArr: ArrayList<Int>? = null
            // Word ids are sent only when haus_id is positive; otherwise null is passed.
            if (it.haus_id > 0) {
                val wordIds = arrayListOf<Int>()
                enHwDetail?.lessons?.forEach {
                    it.lines?.forEach { page ->
                        page.words.forEach { word ->
                            wordIds.add(word.id)
                        }
                    }
                }
                wordsArr = wordIds
            }
            // The request is tied to the activity through removeOnDestroy, and errors are only
            // printed.
            getApi().enVoice(
                EnVoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    voiceUid,
                    enHwDetail?.is_dub,
                    enHwDetail!!.id,
                    170,
                    soundSource,
                    wordsArr,
                    enHwDetail?.round_review_id
                )
            ).withActionLoading().subscribe({
                onVoicesLoaded(it)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    /**
     * First voice request, based on the homework's voice_cid. The saved default source, 1 if none
     * is stored, is added only when voice_cid is 0.
     */
    private fun loadVoices() {
        logE("visionText voiceUserId $selectedVoiceUid")
        val voiceUid = enHwDetail?.voice_cid ?: 0
        val soundSource = arrayListOf<Int>()
        if (voiceUid == 0) {
            soundSource.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
        }
       enHwDetail?.let {
           var wordsArr: ArrayList<Int>? = null
           if (it.haus_id > 0) {
               val wordIds = arrayListOf<Int>()
               enHwDetail?.lessons?.forEach {
                   it.lines?.forEach { page ->
                       page.words.forEach { word ->
                           wordIds.add(word.id)
                       }
                   }
               }
               wordsArr = wordIds
           }
            getApi().enVoice(
                EnVoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    0,
                    voiceUid,
                    enHwDetail?.is_dub,
                    enHwDetail!!.id,
                    170,
                    soundSource,
                    wordsArr,
                    enHwDetail?.round_review_id
                )
            ).withActionLoading().subscribe({
                onVoicesLoadedFromList(it)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    /**
     * Handles a voice change. If several entries have cn 0, the last one becomes voiceUser.
     */
    private fun onVoicesLoaded(it: BaseResponse<VoicesBean>) {
        if (it.data != null) {
            it.data?.voice_list?.forEach { list->
                if (list.cn == 0) {
                    voiceUser = list
                }
            }
            val voices = arrayListOf<DownloadRequest>()
            // Clearing the map first lets the new voice's URLs replace the old ones, since later
            // entries for an existing id are ignored.
            wordAudioUrls.clear()
            voiceUser?.voices?.let { arrays ->
                arrays.forEach {
                    var url = if (it.url != null) UrlUtils2.fullUrl(it.url, voiceUser?.prefix) ?: "" else ""
                    // Each id keeps its first non-blank URL, and only those URLs are queued for
                    // download.
                    if (!wordAudioUrls.containsKey(it.id) && !url.isBlank()) {
                        wordAudioUrls[it.id] = url
                        voices.add(DownloadRequest(url))
                    }
                }
            }
            logD("visionText EnDictationPairGameActivity tasks ${voices.size}")
            cacheManager.downloadVoices(lifecycleScope, voices) { }
            // The word list and position are rebuilt so the session continues with the new audio.
            loadPages()
        }
    }

    /**
     * Handles the first voice response. It matches onVoicesLoaded except that the URL map is not
     * cleared, so URLs already stored for an id are kept.
     */
    private fun onVoicesLoadedFromList(it: BaseResponse<VoicesBean>) {
        if (it.data != null) {
            it.data?.voice_list?.forEach { list->
                if (list.cn == 0) {
                    voiceUser = list
                }
            }
            val voices = arrayListOf<DownloadRequest>()
            voiceUser?.voices?.let { arrays ->
                arrays.forEach {
                    var url = if (it.url != null) UrlUtils2.fullUrl(it.url, voiceUser?.prefix) ?: "" else ""
                    if (!wordAudioUrls.containsKey(it.id) && !url.isBlank()) {
                        wordAudioUrls[it.id] = url
                        voices.add(DownloadRequest(url))
                    }
                }
            }
            logD("visionText EnDictationPairGameActivity tasks ${voices.size}")
            cacheManager.downloadVoices(lifecycleScope, voices) { }
            loadPages()
        }
    }
}
