/*
 * A two-player English pronunciation contest screen: the child records each word, a speech-scoring
 * engine grades it, and the opponent's stored per-word times and scores are revealed on chained
 * timers so both sides' scores and progress bars advance together. initView flattens the passed
 * lessons into wordList, wires the list with spacer header and footer, and draws both avatars. The
 * first tap on the start button starts the elapsed clock and the opponent replay. Each final score
 * opens a result dialog whose "next" choice adds a time-based adjustment, recomputes totals and
 * advances. After the last word the outcome is shown and every scored step is submitted. wordList,
 * curWordIndex, curWord and lastIndex2 are shared by the recorder callback, the timers and
 * refreshScoreUi.
 */
package top.melmenix.dictation.views.fight

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.SoundPool
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads.ADLoad
import app.network.getApi
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.tencent.mmkv.MMKV
import imageloader.UrlUtils2
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.DownloadCacheManager
import navigation.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import scoring.PronunCheckParser
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.saveToAlbum
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.extension.sp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFightPronunBinding
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightHandinParams
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightStepItem
import top.melmenix.dictation.models.FightStepsBean
import top.melmenix.dictation.models.FightSubStepItem
import top.melmenix.dictation.models.UpdateFightHistoryEvent
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CenterLayoutManager
import top.melmenix.dictation.views.en_pronun.EnBottomPronunResultDialog
import top.melmenix.dictation.widgets.CommonDialog

class EnFightPronunActivity : SimpleActivity() {

    /**
     * Built in initData and released in onDestroy. The four ids below are the handles returned by
     * its load calls, and playSound chooses among them by raw resource id.
     */
    private lateinit var soundPool: SoundPool

    /**
     * Each holds 0 until initData stores the handle SoundPool.load returns.
     */
    private var successSoundId: Int = 0
    private var success2SoundId: Int = 0
    private var failSoundId: Int = 0
    private var fail2SoundId: Int = 0

    /**
     * Set in createContentView. The binding getter uses !!, so it throws if read before inflation.
     */
    private var binding2: ActFightPronunBinding? = null
    val binding: ActFightPronunBinding
        get() = binding2!!

    private lateinit var wordsAdapter: BaseAdapter
    /**
     * countDownTimer drives the stopwatch for the local player and stepTimer drives the opponent
     * replay. Each is replaced whenever it is restarted, and both are stopped in onDestroy.
     */
    private var countDownTimer: CountDownTimer2? = null
    private var stepTimer: CountDownTimer2? = null
    /**
     * Grows by 1000 on each stopwatch tick. It is shown as mm:ss and converted to whole seconds
     * for submission.
     */
    private var elapsedMillis: Long = 0

    // ExoPlayer for audio playback
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Rooted at cacheDir/audio. speakCurrentWord uses it to turn a voice URL into a local file
     * before playback.
     */
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Read once at the end of initView and updated only by the grant callback in
     * requestRecordPermission. The start button refuses to record while it is false.
     */
    private var hasRecordPermission = false
    /**
     * Rebuilt on every startRecognition according to whether the current text is a single word or
     * a sentence.
     */
    private var recordSetting: RecordSetting? = null;

    /**
     * Supplies the lessons, title and id. buildWordList and loadVoiceUrls walk its lessons in the
     * same lesson, line, word order.
     */
    @ArgName
    var fightDetail: FightDetailBean? = null

    /**
     * The opponent's record. Its secs is shown as the opponent time, and its avatar fields drive
     * the second avatar.
     */
    @ArgName
    private var fightRight: FightHistoryItemBean? = null

    /**
     * The opponent's per-word steps, indexed like wordList. Each step's mill is the delay before
     * that step is revealed, and its score becomes the row's rScore.
     */
    @ArgName
    private var rightSteps: FightStepsBean? = null

    /**
     * dictType and isMy are only forwarded unchanged into FightHandinParams when results are
     * submitted.
     */
    @ArgName
    private var dictType = -1

    @ArgName
    private var isMy = 0

    /**
     * durationSecs mirrors fightRight.secs. startTimeSecs holds epoch seconds taken in initView
     * and is sent as ts.
     */
    private var durationSecs: Int = 0
    private var startTimeSecs: Int = 0

    // Map to store voice URLs by id
    private val voiceUrlMap = HashMap<Int, String>()

    /**
     * Words in lesson order, where each element's index equals its position. The adapter is given
     * this list, and the code mutates the EnFightWord objects in place and then notifies the
     * changed rows.
     */
    private val wordList: ArrayList<EnFightWord> = ArrayList()
    /**
     * Index into wordList, not an adapter position.
     */
    private var curWordIndex = 0
    /**
     * Count of opponent steps available for replay. It is set only when fightRight.secs is
     * non-null, and it stays 0 otherwise, which disables the replay.
     */
    private var lastIndex = 0
    /**
     * correctCount, totalScore and rightTotal are rebuilt from scratch on every refreshScoreUi.
     * They are not updated incrementally.
     */
    private var correctCount = 0
    private var totalScore = 0
    private var wordCount = 0
    private var rightTotal = 0;
    private var curWord: EnFightWord? = null
    /**
     * Index of the next opponent step to reveal. lastStepTime is 0 until the first recording
     * starts, and after that it marks when timing of the current word began.
     */
    private var nextStepIndex = 0
    private var lastStepTime = 0L
    /** 对方最近完成的单词下标，用于更新对方得分 UI */
    private var lastIndex2 = -1
    /**
     * Usable progress-bar height: vLeftBg's height minus 26. It is 0 until the first layout pass,
     * so earlier refreshes give both bars zero height.
     */
    private var maxHeight: Int = 0;
    /**
     * True when there is no opponent record or the opponent has no steps.
     */
    private var noRightSteps: Boolean = false

    /**
     * Core type handed to the result parser. startRecognition overwrites it before each recording
     * whose text splits into at least one piece.
     */
    private var evalType: String = "word.eval.cn";

    /**
     * Requests voice data for every word id, using one voice source id read from MMKV with a
     * default of 1. On success, only the first voice_list entry is used. Each url is joined with
     * that entry's prefix into voiceUrlMap. Failures are only printed, and the subscription is
     * disposed with the activity.
     */
    private fun loadVoiceUrls() {
        // Build voice ids
        val voiceIds = ArrayList<Int>()
        voiceIds.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))

        // Gather words ids from lessons
        val wordIds = ArrayList<Int>()
        fightDetail?.en_lessons?.forEach { lesson ->
            lesson.lines?.forEach { line ->
                line.words.forEach { w -> wordIds.add(w.id) }
            }
        }

        val params = EnVoiceParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0,
            0,
            0,
            0L,
            170,
            voiceIds,
            wordIds
        )

        val disposable = getApi().enVoice(params).withActionLoading()
            .subscribe({ response ->
                val voices: VoicesBean? = response.data
                val list = voices?.voice_list
                val voice = list?.get(0);
                voice?.voices?.forEach { v ->
                    val fullUrl = v.url?.let { UrlUtils2.fullUrl(it, voice.prefix) } ?: ""
                    voiceUrlMap[v.id] = fullUrl
                }
            }, { e ->
                e.printStackTrace()
            })
        removeOnDestroy(this, disposable)
    }

    /**
     * Sets the player's repeat config: repeatTime 2 with no interval, auto-prepare on and duration
     * off. The listener only logs, except onItemError, which shows a bottom tip saying the voice
     * file could not be found.
     */
    private fun initExoPlayer() {

        exoPlayer.setRepeatConfig(
            repeatTime = 2,
            intervalMill = 0L,
            autoPrepare = true,
            needDuration = false
        )

        // Set playback listener
        exoPlayer.listener = object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE(
                    "visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs"
                )
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                val hint = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(hint, resId = R.mipmap.ic_not_find, bottomMargin = 15.dp)
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            override fun onTotalDuration(ms: Long) {

                logE("visionText totalDurationMs $ms")
            }
        }
    }

    /**
     * Stores the inflated binding in binding2 so the binding getter works for the rest of the
     * lifecycle.
     */
    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        binding2 = ActFightPronunBinding.inflate(layoutInflater, parent, false)
        return binding2?.root
    }

    override fun getLayoutId() = R.layout.act_fight_pronun

    /**
     * useEventBus returns true, and this handler ignores every BusEvent it receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {

    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Loads the four effect sounds into the pool, then starts the voice-URL request.
     */
    override fun initData() {
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        success2SoundId = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        fail2SoundId = soundPool.load(baseContext, R.raw.fail2, 1)

        loadVoiceUrls()
    }

    /**
     * Stops both timers and releases the players and the sound pool before super.onDestroy.
     */
    override fun onDestroy() {
        countDownTimer?.stop()
        stepTimer?.stop()
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    override fun initImmersionBar() {
        getImmersionBar()
            ?.statusBarDarkFont(false)
            ?.statusBarColorInt(Color.TRANSPARENT)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()

        binding.ivLeft.setOnClickListener { ActivityUtils.finish(this) }
        // If a recording is in progress (the animation is visible), it is cancelled and the start
        // button restored before the word is played, so playback does not run during capture.
        binding.ivSound.delayClick {
            if (binding.lottieRecording.visibility == View.VISIBLE) {
                binding.ivStart.setVisible(true)
                binding.lottieRecording.setGone(false)
                SkEgnManager.getInstance(this).cancel()
            }
            speakCurrentWord()
        }
        // Without permission this only shows the rationale dialog. On the first permitted tap,
        // lastStepTime is still 0, so the stopwatch and the opponent replay start together with
        // the first recording. Later taps just record again.
        binding.ivStart.delayClick {
            if (!hasRecordPermission) {
                val dialog = CommonDialog(
                    "申请权限",
                    "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。",
                    "授予权限"
                ) {
                    requestRecordPermission()
                }
                dialog.show(supportFragmentManager, "CommonDialog")
                return@delayClick
            }
            if (lastStepTime == 0L) {
                lastStepTime = System.currentTimeMillis()
                startElapsedTimer()
                startStepTimer()
            }

            startRecognition()

        }

        // Tapping the recording animation ends capture through stopRecord and brings back the
        // start button.
        binding.lottieRecording.delayClick {
            SkEgnManager.getInstance(this).stopRecord()
            binding.ivStart.setVisible(true)
            binding.lottieRecording.setGone(false)

        }

        // On Android 10 and later the image is saved directly. Older versions first request
        // WRITE_EXTERNAL_STORAGE, and onStoragePermission decides whether to save.
        binding.tvSave.delayClick {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createShareBitmap()
                return@delayClick
            }
            XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { permissions, allGranted ->
                    onStoragePermission(permissions, allGranted)
                }

        }
        // Shows the loading state, and SharePronunBitmap hides it again from the main thread.
        binding.tvShare.delayClick {
            showActionLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                SharePronunBitmap(this@EnFightPronunActivity)
            }
        }
    }

    override fun initView() {
        // The player must exist before initExoPlayer sets its listener and repeat config.
        exoPlayer = ExoAudioPlayer(baseContext)
        val audioDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(audioDir)

        initExoPlayer()
        binding.tvScoreLeft.text = totalScore.toString()
        binding.tvScoreRight.text = rightTotal.toString()
        // When the opponent has a recorded time, it is shown in mm:ss form and lastIndex becomes
        // the number of opponent steps.
        fightRight?.secs?.let { secs ->
            durationSecs = secs.toInt()
            val df = TimeUtils.getDataFormatMinsSecs()
            binding.tvTimeOpp.text = df.format(Date(secs * 1000L))
            lastIndex = rightSteps?.steps?.size ?: 0;
        }
        logE("visionText fightRight?.secs ${fightRight?.secs} rightStepSize $lastIndex")
        // Epoch seconds at screen setup. This is submitted as ts, while the stopwatch itself only
        // starts on the first recording.
        startTimeSecs = (System.currentTimeMillis() / 1000).toInt()
        setEnableGesture(false)
        binding.tvHomeworkTitle.text = fightDetail?.title
        buildWordList()

        binding.rvWords.layoutManager = CenterLayoutManager(this)
        // Registers EnFightPronunHolder under the hashCode of the HolderData type ReflectUtils
        // resolves for it, so the adapter can map EnFightWord items to this holder. The adapter is
        // then given wordList.
        wordsAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(EnFightPronunHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder[typeClass.name.hashCode()] = EnFightPronunHolder::class.java
            }
            setNewData(wordList)
        }
        binding.rvWords.adapter = wordsAdapter
        val default_img = R.mipmap.default_head_image
        //设置头像
        DictationApplication.curChild?.apply {
            val imgUrl = DictationApplication.curChild?.img_url
            if (imgUrl.isNullOrEmpty()) {
                var bgId = DictationApplication.curChild?.child_bg_id ?: 0
                if (bgId < 1) {
                    bgId = 1
                } else if (bgId > 7) {
                    bgId = 7
                }
                val resId = App.instance.resources.getIdentifier(
                    "sns_avatar_color${bgId}",
                    "drawable",
                    App.instance.packageName
                )
                binding.rivAvatar.setImageDrawable(
                    ContextCompat.getDrawable(
                        App.instance,
                        resId
                    )
                )
                val name = DictationApplication.curChild?.name ?: " "
                val firstChar = if (name.isNotEmpty()) name.substring(0, 1) else ""
                if (StringUtils.isContainChinese(firstChar)) {
                    binding.tvAvatarName.text = firstChar
                } else {
                    val endIndex = if (name.length >= 2) 2 else 1
                    binding.tvAvatarName.text = if (name.isNotEmpty()) name.substring(0, endIndex) else ""
                }
                binding.tvAvatarName.setGone(true)

            } else {
                binding.tvAvatarName.setGone(false)
                binding.rivAvatar.loadUrl(
                    imgUrl,
                    46.dp,
                    default_img,
                    default_img,
                    true
                )


            }
        }

        // Same avatar logic for the opponent, using fightRight's image, background id and name. A
        // missing name defaults to an empty string here.
        fightRight?.apply {
            val avatar = this.child_img_url
            if (avatar.isNullOrEmpty()) {
                var bgId = this.child_bg_id ?: 0
                if (bgId < 1) {
                    bgId = 1
                } else if (bgId > 7) {
                    bgId = 7
                }
                val resId = App.instance.resources.getIdentifier(
                    "sns_avatar_color${bgId}",
                    "drawable",
                    App.instance.packageName
                )
                binding.rivAvatarSecond.setImageDrawable(
                    ContextCompat.getDrawable(
                        App.instance,
                        resId
                    )
                )
                val name = this.child_name ?: ""
                val firstChar = if (name.isNotEmpty()) name.substring(0, 1) else ""
                if (StringUtils.isContainChinese(firstChar)) {
                    binding.tvAvatarNameSecond.text = firstChar
                } else {
                    val endIndex = if (name.length >= 2) 2 else 1
                    binding.tvAvatarNameSecond.text = if (name.isNotEmpty()) name.substring(0, endIndex) else ""
                }
                binding.tvAvatarNameSecond.setGone(true)

            } else {
                binding.tvAvatarNameSecond.setGone(false)
                binding.rivAvatarSecond.loadUrl(
                    avatar,
                    46.dp,
                    default_img,
                    default_img,
                    true
                )
            }
        }

        // Marks the contest as having no opponent replay when fightRight is null or its steps list
        // is null or empty.
        if (fightRight != null) {
            if (rightSteps?.steps?.size ?: 0 == 0) {
                noRightSteps = true
            }
        } else {
            noRightSteps = true
        }

        // Runs once after vLeftBg is laid out. It fixes maxHeight and adds a header and a footer
        // spacer, each half that height and screen-wide, around the words. The listener removes
        // itself so the spacers are added only once.
        binding.vLeftBg.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                maxHeight = binding.vLeftBg.height - 26

                val params = ViewGroup.LayoutParams(screenWidth(), maxHeight / 2)
                val head = View(this@EnFightPronunActivity).apply {
                    layoutParams = params
                }
                val foot = View(this@EnFightPronunActivity).apply {
                    layoutParams = params
                }
                wordsAdapter.addHeaderView(head)
                wordsAdapter.addFooterView(foot)

                binding.vLeftBg.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Checked on entry. If the microphone permission is missing, the rationale dialog opens
        // immediately instead of waiting for the start button.
        hasRecordPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasRecordPermission) {
            val dialog = CommonDialog(
                "申请权限",
                "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。",
                "授予权限"
            ) {
                requestRecordPermission()
            }
            dialog.show(supportFragmentManager, "CommonDialog")
        }
    }

    /**
     * If the user has permanently denied the permission, the system permission page opens. An
     * ordinary denial leaves hasRecordPermission false. A grant sets it to allGranted.
     */
    private fun requestRecordPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        XXPermissions.startPermissionActivity(
                            this@EnFightPronunActivity,
                            permissions
                        )
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    hasRecordPermission = allGranted
                }
            })
    }


    private fun updateElapsedText() {
        val df = TimeUtils.getDataFormatMinsSecs()
        binding.tvTimeMy.text = df.format(Date(elapsedMillis))
    }

    /**
     * Uses a 24-hour countdown with 1 s ticks as a stopwatch. Each tick adds 1000 ms to
     * elapsedMillis regardless of millisUntilFinished, so after 3 ticks the display shows 3
     * seconds. It is stopped after the last word and in onDestroy.
     */
    private fun startElapsedTimer() {
        val timer = CountDownTimer2(86400000L, 1000L)
        countDownTimer = timer
        timer.setListener(object : CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                elapsedMillis += 1000
                updateElapsedText()
            }

            override fun onCancel() {

            }

            override fun onFinish() {

            }
        })
        countDownTimer?.start()
    }

    /**
     * Receives engine callbacks during recording. Only onScore changes state. The other callbacks
     * are empty or only log.
     */
    var recorderListener: OnRecorderListener = object : OnRecorderListener {

        override fun onStart() {

        }

        override fun onScore(result: String) {
            try {
                val jsonResult = JSONObject(result)
                // eof is 0 when the key is absent. Non-final results are parsed and logged, but
                // only eof == 1 updates the word.
                val eof = if (jsonResult.has("eof")) jsonResult.getInt("eof") else 0
                logE(
                    "visionText stCoreType $evalType ${curWord?.w} 返回json===>${result}"
                )
                val parser = PronunCheckParser()
                val response = parser.parsePronunciationResult(
                    returnObj = jsonResult,
                    coreType = evalType,
                    word = curWord?.w ?: "",
                    ph = curWord?.ph ?: ""
                )
                logE("visionText voiceResult $response")

                // On a final result, the overall score and audio URL are stored on curWord, its
                // row is redrawn and the totals recomputed. The result dialog is shown and a sound
                // is chosen: below 60 plays fail, 85 or more plays success, and anything between
                // plays success2. For example, 72 plays success2.
                if (eof == 1) {
                    curWord?.score = response.overall
                    curWord?.voiceUrl = response.audioUrl
                    wordsAdapter.notifyItemChanged(curWordIndex + wordsAdapter.headerLayoutCount)
                    refreshScoreUi()
                    showResultDialog(response)
                    if (response.overall < 60) {
                        playSound(R.raw.fail)
                    } else {
                        if (response.overall >= 85) {
                            playSound(R.raw.success)
                        } else {
                            playSound(R.raw.success2)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        override fun onStartRecordFail(errorInfo: String) {

        }

        override fun onPause() {
        }

        override fun onTick(millis: Long, progress: Double) {
        }

        override fun onRecording(seconds: Int, volume: Int) {
            logE("visionText onRecording 音强===>$volume")
        }

        override fun onRecordEnd() {
            logE("visionText 17kouyu RecordEnd")
        }


    }

    /**
     * Reveals opponent steps one at a time. Each timer waits that step's mill and then starts the
     * next timer from onFinish, so steps of 3000 and 5000 ms appear 3 s and 8 s after the first
     * recording. It stops when nextStepIndex reaches lastIndex.
     */
    private fun startStepTimer() {
        if (rightSteps == null) return;
        // Stops when there are no recorded steps or all lastIndex steps have been replayed.
        if (lastIndex == 0 || nextStepIndex >= lastIndex) return;
        val stepItem = rightSteps?.steps?.get(nextStepIndex)
        val mills = stepItem!!.mill.toLong()
        val timer = CountDownTimer2(mills, mills)
        stepTimer = timer
        timer.setListener(object : CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onCancel() {
            }

            override fun onFinish() {
                // lastIndex2 moves to the revealed word. getItem takes a data index, while
                // notifyItemChanged needs the header offset added.
                lastIndex2 = nextStepIndex
                (wordsAdapter.getItem(lastIndex2) as? EnFightWord)?.rScore = stepItem.score;
                wordsAdapter.notifyItemChanged(lastIndex2 + wordsAdapter.headerLayoutCount)
                refreshScoreUi()
                nextStepIndex++
                // start next timer
                startStepTimer()
            }

        })
        timer.start()
    }

    /**
     * Flattens lessons, then lines, then words into wordList, numbering them from 0. Only the
     * first word is created selected and becomes curWord. With no words, curWord stays null and
     * wordCount is 0.
     */
    private fun buildWordList() {
        var index = 0
        fightDetail?.en_lessons?.forEach { lesson ->
            lesson.lines?.forEach { line ->
                line.words.forEach { word ->
                    if (index == 0) {
                        curWord = EnFightWord(
                            index = index,
                            id = word.id,
                            w = word.w,
                            ph = word.ph,
                            cn = word.cn,
                            select = true
                        )
                        wordList.add(curWord!!)
                    } else {
                        wordList.add(
                            EnFightWord(
                                index = index,
                                id = word.id,
                                w = word.w,
                                ph = word.ph,
                                cn = word.cn
                            )
                        )
                    }
                    index++
                }
            }
        }
        logE("visionText curFightWord $curWord")
        wordCount = wordList.size
    }

    /**
     * Ignores positions outside the data. Otherwise it scrolls to the adapter position and, if the
     * position changed, moves the select flag from curWordIndex to the new word, redraws both rows
     * and updates curWordIndex.
     */
    private fun scrollToWord(position: Int) {
        if (isFinishing) return;
        val recyclerView = binding.rvWords
        val adapter = recyclerView.adapter as? BaseAdapter

        if (adapter == null || (position < 0) || (position >= adapter.data.size))
            return
        recyclerView.smoothScrollToPosition(position + adapter.headerLayoutCount);
        if (curWordIndex != position) {
            (adapter.getItem(curWordIndex) as? EnFightWord)?.select = false
            adapter.notifyItemChanged(curWordIndex + adapter.headerLayoutCount)
            (adapter.getItem(position) as? EnFightWord)?.select = true
            adapter.notifyItemChanged(position + adapter.headerLayoutCount)
            curWordIndex = position
        }
    }


    /** 累计到 max(当前单词, 对方进度) 下标为止的左右总分，并刷新双方进度 */
    private fun refreshScoreUi() {
        // The opponent's replay can run ahead of the local player, so the loop goes up to
        // whichever index is further. Local words beyond curWordIndex still have score -1 and add
        // nothing.
        val speakIndex = if (lastIndex2 > curWordIndex) lastIndex2 else curWordIndex
        var count = speakIndex + 1
        totalScore = 0
        rightTotal = 0
        correctCount = 0
        // The left total adds score plus score0 for words with a positive score, and counts a word
        // as correct at 60 or above. The right total adds every positive rScore.
        for (i in 0 until count) {
            val word = wordList[i]
            if (word.score > 0) {
                totalScore += word.score + word.score0
                if (word.score >= 60) {
                    correctCount++
                }
            }
            if (word.rScore > 0) {
                rightTotal += word.rScore
            }
        }

        binding.tvScoreLeft.text = totalScore.toString()
        binding.tvScoreRight.text = rightTotal.toString()
        binding.tvLeftProgress.text = "${curWordIndex + 1}/$wordCount"

        val params1 =
            binding.vLeftProgress.layoutParams as ConstraintLayout.LayoutParams
        // Bar height is maxHeight times (index + 1) / wordCount, capped at maxHeight. With 10
        // words, curWordIndex 2 and maxHeight 400, the left bar is 120. The right bar uses
        // lastIndex2, so before any reveal it shows "0/10" and height 0.
        val curSpeakProgress = (curWordIndex.toFloat() + 1.0) / wordCount.toFloat()
        params1.height = (maxHeight * curSpeakProgress).toInt()
        if (params1.height > maxHeight) {
            params1.height = maxHeight;
        }
        binding.vLeftProgress.layoutParams = params1
        binding.tvRightProgress.text = "${lastIndex2 + 1}/$wordCount"

        val params2 =
            binding.vRightProgress.layoutParams as ConstraintLayout.LayoutParams
        val curRightProgress =
            (lastIndex2.toFloat() + 1.0) / wordCount.toFloat()
        params2.height = (maxHeight * curRightProgress).toInt()
        if (params2.height > maxHeight) {
            params2.height = maxHeight;
        }
        binding.vRightProgress.layoutParams = params2
    }

    /**
     * The dialog's callback index selects the action: 1 plays back the last recording, 2 finishes
     * this word and moves on, and 3 records the same word again. A null response shows nothing.
     */
    private fun showResultDialog(response: EnPronunCheckResult?) {
        if (response == null) return
        val resultDialog =
            EnBottomPronunResultDialog(this, this, response, callback = { index ->
                when (index) {
                    1 -> {
                        //播放录音
                        SkEgnManager.getInstance(baseContext).playback()

                    }

                    2 -> {
                        //继续下一个
                        curWord?.mill = (System.currentTimeMillis() - lastStepTime).toInt()
                        val opSteps = rightSteps
                        //对方的耗时
                        if (opSteps != null && (opSteps.steps?.size
                                ?: 0) > curWordIndex
                        ) {
                            val opMills0 = opSteps.steps?.get(curWordIndex)?.mill ?: 0
                            val opMills = opMills0 / 1000
                            val myMills = (curWord?.mill ?: 0) / 1000
                            val deltaSecs = myMills - opMills
                            if (opMills > 0 && deltaSecs > 0) {
                                curWord?.score0 = deltaSecs
                                if (deltaSecs > 5) {
                                    curWord?.score0 = 5
                                } else if (deltaSecs < -5) {
                                    curWord?.score0 = -5
                                }
                                if (curWord!!.score + curWord!!.score0 == 0) {
                                    curWord?.score0 = -curWord!!.score
                                }
                            }
                        }

                        refreshScoreUi()
                        // Restarts the per-word clock before advancing, so the next word's time
                        // excludes time spent in this dialog.
                        lastStepTime = System.currentTimeMillis()
                        nextWord()
                    }

                    3 -> {
                        //重新评测
                        startRecognition()
                    }
                }

            })
        resultDialog.show(supportFragmentManager, "EnBottomPronunResultDialog")
        binding.ivSound.setGone(true)
    }

    /**
     * Draws llContent into an ARGB_8888 bitmap inside an IO coroutine, then saves it to the album
     * as en_fight2 followed by the fight id and .jpg, at quality 80. Both outcomes switch back to
     * the main thread to hide the loading state and show a toast.
     */
    private fun createShareBitmap() {
        showActionLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = Bitmap.createBitmap(
                binding.llContent.width,
                binding.llContent.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding.llContent.draw(canvas)
            val fileName = "en_fight2${fightDetail?.id}.jpg"
            val file = bitmap.saveToAlbum(App.instance, fileName, null, 80)
            if (file != null) {
                withContext(Dispatchers.Main) {
                    SavePronunAlbumNotice(this@EnFightPronunActivity)
                }
            } else {
                withContext(Dispatchers.Main) {
                    hideActionLoading()
                    toast("保存图片失败!")
                }
            }
        }
    }

    private fun onStoragePermission(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            createShareBitmap()
        } else {
            toast("请在设置中授予SD卡写入权限")
        }
    }

    /**
     * Clears the current selection first. On the last word it ends the contest. Otherwise it
     * advances curWordIndex, scrolls there and selects the new word.
     */
    private fun nextWord() {
        logE("visionText next curWordIndex $curWordIndex wordIndexedList.size ${wordList.size}")

        curWord?.select = false
        wordsAdapter.notifyItemChanged(curWordIndex + wordsAdapter.headerLayoutCount)

        if (curWordIndex >= wordList.size - 1) {
            binding.ivStart.setGone(false)
            binding.ivSound.setGone(false)
            binding.clBottom.setGone(true)
            countDownTimer?.stop()
            // A tie counts as a win for the local player.
            if (totalScore >= rightTotal) {
                binding.ivResult.setImageResource(R.mipmap.ic_cn_fight_victor)
                playSound(R.raw.success)
            } else {
                binding.ivResult.setImageResource(R.mipmap.ic_cn_fight_lose)
                playSound(R.raw.fail2)
            }
            binding.ivResult.setGone(true)

            // Only scored words are submitted, because unscored ones keep score -1. Each step
            // carries the word id, time spent, score, time adjustment and recording URL.
            val words = ArrayList<FightStepItem>()
            wordList.forEach {
                if (it.score >= 0) {
                    words.add(
                        FightStepItem(
                            wid = it.id,
                            mill = it.mill,
                            score = it.score,
                            score0 = it.score0,
                            url = it.voiceUrl
                        )
                    )
                }
            }
            // wrong_count is derived as wordCount minus correctCount, so with 10 words and 7
            // scoring 60 or more it is 3. A successful submit posts UpdateFightHistoryEvent, and
            // the disposable is tied to destroy.
            val secs = (elapsedMillis / 1000).toInt()
            val params = FightHandinParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                id = fightDetail?.id ?: 0,
                ts = startTimeSecs,
                is_my = isMy,
                dict_type = dictType,
                is_en = 1,
                score = totalScore,
                secs = secs,
                wrong_count = wordCount - correctCount,
                total_count = wordCount,
                steps = words
            )
            val disposable = getApi().fightHandin(params).withActionLoading()
                .subscribe({
                    EventBusHelper.post(UpdateFightHistoryEvent())
                }, { e ->
                    e.printStackTrace()
                })
            removeOnDestroy(this, disposable)

            return
        }
        // Reached only when curWordIndex is below the last index, so the increment stays inside
        // wordList.
        if (curWordIndex >= 0 && curWordIndex <= wordList.size - 1) {
            curWordIndex++
            val recyclerView = binding.rvWords
            recyclerView.smoothScrollToPosition(curWordIndex + wordsAdapter.headerLayoutCount)
            curWord = wordList[curWordIndex]
            curWord?.select = true
            wordsAdapter.notifyItemChanged(curWordIndex + wordsAdapter.headerLayoutCount)
        }

    }

    /**
     * 播放当前单词的读音（读音文件经缓存下载后播放）。
     */
    private fun speakCurrentWord() {
        // Returns silently when there is no current word, its id is not positive, or no non-empty
        // URL was loaded for it. The cached download and playback run in lifecycleScope, so they
        // are bound to this activity.
        val id = curWord?.id ?: 0
        if (id <= 0) return
        val originalUrl = voiceUrlMap[id] ?: return
        if (originalUrl.isEmpty()) return
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(originalUrl)
            exoPlayer.playFile(file)
        }
    }

    /**
     * 语音评测开始。
     */
    private fun startRecognition() {
        // Stops any word playback and swaps the start button for the recording animation before
        // choosing the engine mode.
        exoPlayer.stopPlayback()
        binding.ivStart.setVisible(false)
        binding.lottieRecording.setGone(true)
        //判断是否是单词，句子
        val word = curWord ?: return
        val words = ArrayList<String>()
        // The text is split on spaces with empty pieces dropped. One piece means word evaluation,
        // using the promax mode for VIP users. More than one means sentence evaluation, so "good
        // morning" uses sent.eval.pro with read-type diagnosis. Zero pieces keep the previous
        // recordSetting and evalType.
        word.w?.split(" ")?.forEach {
            if (it.isNotEmpty()) {
                words.add(it)
            }
        }
        if (words.size == 1) {
            evalType = if (DictationApplication.isVip) {
                "word.eval.promax"
            } else {
                "word.eval.pro"
            }
            recordSetting = RecordSetting(evalType, word.w).apply {
                setDict_type("IPA88");
            }
        } else if (words.size > 1) {
            recordSetting = RecordSetting("sent.eval.pro", word.w).apply {
                setDict_type("IPA88");
                setReadtypeDiagnosis(1)
            }

            evalType = "sent.eval.pro"
        }
        recordSetting?.setNeedRequestParamsInResult(true);
        logE(
            "visionText 17kouyu === stCoreType $evalType recordSetting: $recordSetting"
        )
        SkEgnManager.getInstance(this).startRecord(recordSetting, recorderListener);
    }

    /**
     * Maps a raw resource id to its loaded pool id and plays it at full volume on both channels,
     * with no loop and normal rate. Unknown ids play nothing.
     */
    private fun playSound(soundId: Int) {
        when (soundId) {
            R.raw.success -> soundPool.play(successSoundId, 1f, 1f, 1, 0, 1f)
            R.raw.success2 -> soundPool.play(success2SoundId, 1f, 1f, 1, 0, 1f)
            R.raw.fail -> soundPool.play(failSoundId, 1f, 1f, 1, 0, 1f)
            R.raw.fail2 -> soundPool.play(fail2SoundId, 1f, 1f, 1, 0, 1f)
        }
    }

    /**
     * Row model for one word. score -1 means not yet scored and rScore -1 means the opponent step
     * is not yet revealed. score0 is the time-based adjustment, mill is the milliseconds the
     * player spent, and select marks the highlighted row.
     */
    data class EnFightWord(
        val index: Int = 0,
        val id: Int = 0,
        val w: String? = "",
        val ph: String? = "",
        val cn: String? = "",
        var s: Int = -2,
        var mill: Int = 0,
        var score: Int = -1,
        var score0: Int = 0,
        var rScore: Int = -1,
        var select: Boolean = false,
        val steps: ArrayList<FightSubStepItem>? = null,
        var revokeTimes: Int = 0,
        var voiceUrl: String = "",
    ) : HolderData

    /**
     * Binds one word row, with the local score on the left and the opponent score on the right.
     */
    class EnFightPronunHolder(viewGroup: ViewGroup) :
        BaseHolder<EnFightWord>(viewGroup, R.layout.item_fight_pronun) {

        val wordText = itemView.findViewById<TextView>(R.id.tv1)
        val phText = itemView.findViewById<TextView>(R.id.tv2)
        val leftScoreText: TextView = itemView.findViewById(R.id.tvLeftScore)
        val rightScoreText: TextView = itemView.findViewById(R.id.tvRightScore)
        val parentLayout: LinearLayoutCompat = itemView.findViewById(R.id.llParent)
        val colorRed = ContextCompat.getColor(App.instance, R.color.color_google_red)
        val colorYellow = ContextCompat.getColor(App.instance, R.color.color_google_yellow)
        val colorGreen = ContextCompat.getColor(App.instance, R.color.color_google_green)

        override fun convert(data: EnFightWord) {
            wordText.text = data.w
            phText.text = data.ph + "\n" + data.cn
            // Each score label is shown only once that side has a score of 0 or more.
            leftScoreText.setGone(data.score >= 0)
            rightScoreText.setGone(data.rScore >= 0)
            if (data.score >= 0) {
                leftScoreText.text = "${data.score}%"
                // Color bands: below 60 is red, 85 or more is green, and everything else is
                // yellow. So 59 is red, 60 is yellow and 85 is green.
                var textColor = colorYellow
                if (data.score < 60) {
                    textColor = colorRed
                } else if (data.score >= 85) {
                    textColor = colorGreen
                }
                leftScoreText.setTextColor(textColor)
            }
            if (data.rScore >= 0) {
                rightScoreText.text = "${data.rScore}%"
                var textColor = colorYellow
                if (data.rScore < 60) {
                    textColor = colorRed
                } else if (data.rScore >= 85) {
                    textColor = colorGreen
                }
                rightScoreText.setTextColor(textColor)
            }
            // The selected row gets larger padding and a 32-size word, and its phonetic and
            // meaning block animates from 0 to 32 px plus two 22 sp lines over 500 ms. An
            // unselected row shrinks back only if that block currently has height, so rows never
            // expanded are not animated.
            var animator = if (data.select) {
                parentLayout.setPadding(0, 12.dp, 0, 12.dp)
                wordText.textSize = 32f
                ValueAnimator.ofInt(0, 32 + 22.sp * 2)
            } else {
                parentLayout.setPadding(0, 4.dp, 0, 4.dp)
                wordText.textSize = 18f
                if (phText.height != 0) {
                    ValueAnimator.ofInt(32 + 22.sp * 2, 0)
                } else {
                    null
                }
            }
            animator?.apply {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    val layoutParams = phText.layoutParams
                    layoutParams.height = value
                    phText.requestLayout()
                }
                duration = 500
            }?.start()
            wordText.setTextColor(Color.parseColor(if (data.select) "#FFFFFF" else "#999999"))
        }
    }

    /**
     * Called on the main thread after a successful save, and it ends the loading state started by
     * createShareBitmap.
     */
    private fun SavePronunAlbumNotice(activity: EnFightPronunActivity) {
        activity.hideActionLoading()
        activity.toast("保存图片成功!")
    }

    /**
     * Invoked from an IO coroutine, so it switches to the main thread before hiding the loading
     * state.
     */
    private suspend fun SharePronunBitmap(activity: EnFightPronunActivity) {
        withContext(Dispatchers.Main) {
            activity.hideActionLoading()
        }
    }
}
