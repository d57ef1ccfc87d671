/*
 * Runs a spoken-English exercise: it builds the items to read, records the learner, scores the
 * recording and submits the result. initView flattens the launch data into exams (oralType 2) or
 * dialog lines (oralType 3) and then calls loadCurrentQuestion, which fills displayLines and the
 * reference text. startRecording sends displayLines and the current exam's right_words to
 * SkEgnManager, and recorderListener.onScore writes the parsed scores back into the current
 * EnHearingExamBean and the pie chart. For oralType 2, stepping past the last question calls
 * showResults, which averages the per-exam scores, lists them and submits; for oralType 3 the
 * submit button sends the single overall score. Recording depends on micPermissionGranted, which
 * is set at startup and updated by the permission callback.
 */
package top.melmenix.dictation.views.roaming.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.SoundPool
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import navigation.ActivityUtils
import org.json.JSONException
import org.json.JSONObject
import scoring.GrammarResultParser
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnOralExamBinding
import top.melmenix.dictation.models.EnHearingExamBean
import top.melmenix.dictation.models.EnReadingDetailBean
import top.melmenix.dictation.models.SubmitReadingScoreParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.CommonDialog
import com.github.mikephil.charting.animation.Easing

class EnOralExamActivity : SimpleActivity() {
    private var _binding: ActEnOralExamBinding? = null

    /**
     * Non-null view of _binding; reading it before createContentView has inflated the layout
     * throws a NullPointerException.
     */
    val binding: ActEnOralExamBinding
        get() = _binding!!

    @ArgName
    private var isEn: Boolean = false

    /**
     * Selects the mode. 2 loads questions from exam_block, 3 loads dialog lines from dialog_list,
     * and any other value loads no lines.
     */
    @ArgName
    private var oralType: Int = 0

    @ArgName
    var reciteMode: Int = 0

    @ArgName
    private var menuId: Int = 0

    @ArgName
    private var keyId: Int = 0

    @ArgName
    private var detailBean: EnReadingDetailBean? = null
    /**
     * Filled only for oralType 2 and only in initView; in other modes it stays empty.
     */
    private val exams = arrayListOf<EnHearingExamBean>()
    /**
     * Rebuilt on each loadCurrentQuestion. startRecording joins it with "|" as the engine's
     * reference text, and loadCurrentQuestion joins it with newlines for display.
     */
    private val displayLines = mutableListOf<String>() // 需要显示的行

    // 会话数据
    private var currentExam: EnHearingExamBean? = null
    /**
     * After Next on the last question this reaches exams.size; that value is only used to trigger
     * showResults.
     */
    private var examIndex = 0 // 当前题目下标
    /**
     * For oralType 3 it holds the last overall score from onScore; for oralType 2 showResults
     * overwrites it with the integer average. Either value is what gets submitted.
     */
    private var score = 0 // 用户作答的分数
    private var audioPlayer: ExoAudioPlayer? = null

    /**
     * The same value goes to RecordSetting and to GrammarResultParser, so the parser reads the
     * result type that the engine was asked to produce.
     */
    private val coreType = "open.eval.gec"

    /**
     * Set from checkSelfPermission in initView and then only by onGranted; the start button reads
     * it before each recording.
     */
    private var micPermissionGranted = false // 跟踪麦克风权限状态

    // 声音池
    private lateinit var soundPool: SoundPool
    /**
     * Sound ids returned by soundPool.load in initView; playResultSound maps raw resource ids to
     * these.
     */
    private var successSoundId: Int = 0
    private var success2SoundId: Int = 0
    private var failSoundId: Int = 0

    // 颜色
    private var badColor: Int = 0
    /**
     * The three result colors follow one rule across the chart and the score labels: below 60 is
     * bad, 85 or more is good, anything else is normal.
     */
    private var normalColor: Int = 0
    private var goodColor: Int = 0
    /**
     * Fills the unscored remainder slice of the pie chart.
     */
    private var emptyColor: Int = 0

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = ActEnOralExamBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun getLayoutId(): Int = R.layout.act_en_oral_exam


    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        binding.ivLeft.delayClick { ActivityUtils.finish(this) }

        // 录音相关按钮点击事件
        binding.ivStart.delayClick {
            // Toggles the start button and recording animation before the permission check, so the
            // views switch even when the dialog is shown.
            binding.lottieRecording.setGone(true)
            binding.ivStart.setGone(false)
            // When permission is missing, this tap only shows the dialog and requests permission;
            // it does not start recording, so the user must tap again once permission is granted.
            if (!micPermissionGranted) {
                CommonDialog("申请权限", "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。", "授予权限") {
                    requestRecordPermission()
                }.show(supportFragmentManager, "CommonDialog")
            } else {
                startRecording()
            }
        }

        binding.lottieRecording.delayClick {
            // Stopping makes the engine finish evaluation, and the result arrives later in
            // recorderListener.onScore.
            stopRecording()
        }

        binding.rtvPlayback.delayClick {
            // Asks the engine to replay its last recording.
            SkEgnManager.getInstance(this).playback()
        }

        binding.ivNext.delayClick {
            navigateQuestion(true)
        }

        binding.ivPre.delayClick {
            navigateQuestion(false)
        }
        // Used when the submit button has been shown by onScore (oralType 3). The result sound
        // follows the score thresholds; for example, 72 plays success2. The request carries fixed
        // values 2, 0 and 5.
        binding.tvSubmit.delayClick {
            binding.tvSubmit.setGone(false)
            binding.clBottom.setGone(false)
            // 根据分数播放对应的声音
            if (score < 60) {
                playResultSound(R.raw.fail)
            } else if (score >= 85) {
                playResultSound(R.raw.success)
            } else {
                playResultSound(R.raw.success2)
            }
            (getApi()
                    .submitReadingScore(
                        SubmitReadingScoreParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            2,
                            menuId,
                            keyId,
                            detailBean?.title ?: "",
                            score,
                            0,
                            5
                        )
                    )).withActionLoading().subscribe({
                // The response body is read but nothing else is done with it, so success changes
                // no views.
                val data = it.data
            }, {
                it.printStackTrace()
                // On failure the submit button and bottom area are toggled back and a toast is
                // shown, so the user can submit again.
                binding.tvSubmit.setGone(true)
                binding.clBottom.setGone(true)
                Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show()
            }).removeOnDestroy(this)
        }
    }

    override fun initView() {
        // 初始化颜色
        badColor = ContextCompat.getColor(baseContext, R.color.color_result_bad)
        normalColor = ContextCompat.getColor(baseContext, R.color.color_result_normal)
        goodColor = ContextCompat.getColor(baseContext, R.color.color_result_good)

        // The eight-digit form puts alpha first, which makes the remainder slice translucent.
        emptyColor = Color.parseColor("#330D1A2A")

        binding.pieChart.description.setEnabled(false)
        binding.pieChart.setTouchEnabled(false)
        binding.pieChart.isRotationEnabled = false
        binding.pieChart.setDrawEntryLabels(false)
        binding.pieChart.setHoleColor(Color.TRANSPARENT)
        binding.pieChart.setBackgroundColor(Color.TRANSPARENT)
        // A large hole turns the pie into a thin ring.
        binding.pieChart.holeRadius = 85f
        binding.pieChart.isHighlightPerTapEnabled = true
        binding.pieChart.legend.setEnabled(false)
        binding.pieChart.setCenterTextSize(22f)
        binding.pieChart.setCenterTextOffset(0f, -10f)

        binding.tvDictTitle.text = detailBean?.title
        binding.tvPreText.text = detailBean?.pre_text

        // 初始化 PieChart 显示
        binding.pieChart.isRotationEnabled = false
        // A maxAngle of 180 combined with a rotation of 180 draws only a half ring, like a gauge.
        binding.pieChart.maxAngle = 180f
        binding.pieChart.rotationAngle = 180f
        binding.pieChart.isDrawHoleEnabled = true
        // Each block's exam_list is appended in order, and a null list adds nothing. The seekbar
        // maximum is the question count, so its progress shows how many questions have been
        // reached or answered.
        if (oralType == 2) {
            detailBean?.exam_block?.forEach {
                exams.addAll(it.exam_list ?: arrayListOf())
            }
            binding.seekbarWord.max = exams.size
            // Consuming every touch keeps the seekbar display-only, so the user cannot drag it to
            // another question.
            binding.seekbarWord.setOnTouchListener { v, event ->
                // 返回 true 表示消费该事件，停止传递
                true
            }
            binding.llCount.setGone(true)
        } else {
            binding.llCount.setGone(false)
            binding.ivNext.setGone(false)
            binding.ivPre.setGone(false)
        }
        // Must run after exams is filled, otherwise the first question would be missing.
        loadCurrentQuestion()
        // 初始化声音池
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        success2SoundId = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)

        // Checked once at startup; if permission is missing, the same dialog as the start button
        // offers to request it.
        micPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (!micPermissionGranted) {
            CommonDialog("申请权限", "快乐听写需要访问你的麦克风进行发音训练和评分操作，请授予权限。", "授予权限") {
                requestRecordPermission()
            }.show(supportFragmentManager, "CommonDialog")
        }

        // 监听布局变化，动态调整偏移
        binding.pieChart.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once the chart has a measured height. A negative bottom margin of half that
            // height pulls the following views over the empty lower half of the half ring; for
            // example, a height of 400 gives a margin of -200. The cast requires the chart's
            // parent to be a LinearLayout.
            override fun onGlobalLayout() {
                val height = binding.pieChart.height
                val layoutParams = binding.pieChart.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, -(height * 0.5).toInt())
                binding.pieChart.layoutParams = layoutParams

                // 初始化饼状图显示
                binding.pieChart.setGone(false)

                // 移除监听器，避免重复调用
                binding.pieChart.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * When the user has denied permanently, the permission settings page is opened; an ordinary
     * denial does nothing. isComplete is true only when every requested permission was granted, so
     * only then does micPermissionGranted become true.
     */
    private fun requestRecordPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, isNever: Boolean) {
                    if (isNever) {
                        XXPermissions.startPermissionActivity(
                            this@EnOralExamActivity,
                            permissions
                        )
                    }
                }

                override fun onGranted(permissions: List<String>, isComplete: Boolean) {
                    micPermissionGranted = isComplete
                }
            })
    }

    /**
     * Hides the navigation buttons, builds the request and starts the engine with recorderListener
     * as the callback.
     */
    private fun startRecording() {
        binding.ivPre.setGone(false)
        binding.ivNext.setGone(false)
        binding.ivStart.setVisible(false)
        binding.lottieRecording.setGone(true)

        var refText = ""
        displayLines.forEach {
            refText += if (refText.isNotEmpty()) {
                "|${it}"
            } else {
                it
            }
        }

        logD("visionText refText $refText")
        val recordSetting = RecordSetting(coreType, refText)

        recordSetting.setDict_type("IPA88")

        recordSetting.setNeedWordScoreInParagraph(true)
        // Question type 6 is the default, and oralType 3 replaces it with 7.
        recordSetting.setqType(6)
        if (oralType == 3) {
            recordSetting.setqType(7)
        }
        recordSetting.setNeedAttachAudioUrlInResult(true)

        var keypoint = ""
        // The expected words are joined with "|" as well. Keypoints are added only when at least
        // one word exists, so exams without right_words send none.
        currentExam?.right_words?.forEach {
            keypoint += if (keypoint.isNotEmpty()) {
                "|${it}"
            } else {
                it
            }
        }

        logD("visionText keypoint $keypoint")
        if (keypoint.isNotEmpty()) {
            val list =
                listOf(AnswerKeyPoint(keypoint = keypoint, weight = 0.4))

            val json = Gson().toJson(list)
            recordSetting.setKeypoints(json)
            recordSetting.setKeypoints_weight(0.8)
        }

        logE("${"visionText 17kouyu recordSetting: $recordSetting"}")
        SkEgnManager.getInstance(this).startRecord(recordSetting, recorderListener)
    }

    /**
     * Apart from onScore, the callbacks either only log or do nothing.
     */
    var recorderListener: OnRecorderListener =
        object : OnRecorderListener {
            override fun onRecording(
                microphoneDecibel: Int,
                microphoneVoice: Int
            ) {
                logE("visionText onRecording 音强===>$microphoneVoice")
            }

            override fun onRecordEnd() {
                logE("visionText 17kouyu RecordEnd")
            }

            override fun onPause() {
            }


            override fun onStartRecordFail(reason: String) {
            }

            override fun onStart() {
            }

            override fun onTick(
                stoppedDuration: Long,
                uploadDuration: Double
            ) {
            }

            // Parses the engine result and updates the score labels, the chart and the current
            // exam. Only JSONException is caught; any other exception from parsing or view updates
            // propagates.
            override fun onScore(result: String) {
                try {
                    val jo = JSONObject(result)
                    var eof = 0
                    if (jo.has("eof")) {
                        eof = jo.getInt("eof")
                    }
                    logE("visionText 返回json===>$result")
                    val grammarResult = GrammarResultParser.parseGrammarCorrection(jo, coreType)
                    logE("visionText grammarResult $grammarResult")
                    binding.tvDuration.text = "语音时长：${grammarResult?.duration}秒"
                    // 处理连贯度
                    grammarResult?.let {
                        val coherenceScore = it.coherence
                        binding.tvCoherence.text = "${coherenceScore}%"
                        // For example, a coherence of 72 is neither below 60 nor at least 85, so
                        // it gets normalColor.
                        val scoreColor = when {
                            coherenceScore < 60 -> badColor
                            coherenceScore >= 85 -> goodColor
                            else -> normalColor
                        }
                        binding.tvCoherence.setTextColor(scoreColor)
                    }
                    // 处理完整度
                    grammarResult?.let {
                        val integrityScore = it.integrity
                        binding.tvIntegrity.text = "${integrityScore}%"
                        val scoreColor = when {
                            integrityScore < 60 -> badColor
                            integrityScore >= 85 -> goodColor
                            else -> normalColor
                        }
                        binding.tvIntegrity.setTextColor(scoreColor)
                    }
                    // 处理流畅度
                    grammarResult?.let {
                        val fluencyScore = it.fluency
                        binding.tvFluency.text = "${fluencyScore}%"
                        val scoreColor = when {
                            fluencyScore < 60 -> badColor
                            fluencyScore >= 85 -> goodColor
                            else -> normalColor
                        }
                        binding.tvFluency.setTextColor(scoreColor)
                    }

                    // 处理综合评分
                    grammarResult?.let {
                        val overallScore = it.overall
                        // Stored on the exam so that showResults can average it later; for
                        // oralType 3 it also becomes the submitted score.
                        currentExam?.score = overallScore
                        if (oralType == 3) {
                            score = overallScore
                            binding.tvSubmit.setGone(true)
                        }
                        // 更新饼状图显示
                        showScore(overallScore, false)
                    }
                    // 将所有识别出来的句子拼接成一个字符串
                    val sentence = buildString {
                        // Joins the sentence of each grammar-error entry with single spaces. With
                        // no entries, or a null result, the text is empty.
                        grammarResult?.grammarErrs?.forEach { error ->
                            if (isNotEmpty()) {
                                // 不是第一句，前面加空格
                                this.append(" ")
                            }
                            this.append(error.sentence)
                        }
                    }
                    // These bean fields are reused to hold the recognized text, the duration and
                    // the recording URL. OralResultItemHolder and the playback handler in
                    // showResults read them back.
                    currentExam?.title_img = sentence //识别结果
                    currentExam?.title_cn =
                        grammarResult?.duration //录音时长
                    currentExam?.tip_voice_url =
                        grammarResult?.audioUrl //录音文件

                    // Advances the seekbar one step past the current index to mark this question
                    // as answered.
                    binding.seekbarWord.setProgress(examIndex + 1, true)
                    binding.tvResult.text = sentence
                    binding.llResult.setGone(true)
                    binding.pieChart.setGone(true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }


    private fun stopRecording() {
        // Asks the engine to stop and evaluate, then toggles the navigation buttons according to
        // whether oralType is 2.
        SkEgnManager.getInstance(this).stopRecord()
        binding.ivPre.setGone(oralType == 2)
        binding.ivNext.setGone(oralType == 2)
        binding.ivStart.setVisible(true)
        binding.lottieRecording.setGone(false)
    }

    /**
     * Creates the player that playVoice uses; its listener only logs. It is created only in
     * showResults, so before that, playVoice's safe calls do nothing.
     */
    @UnstableApi
    private fun initExoPlayer() {
        logE("visionText initExoPlayer")
        audioPlayer = ExoAudioPlayer(this.baseContext)
        audioPlayer?.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onProgressUpdate(
                currentPositionMs: Long,
                durationMs: Long
            ) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }
        })
    }

    /**
     * Next from the last question increments examIndex to exams.size and shows results without
     * loading a question; for example, with 5 exams, index 4 becomes 5. Previous at index 0 does
     * nothing.
     */
    private fun navigateQuestion(isNext: Boolean) {
        if (isNext) {
            if (examIndex < exams.size - 1) {
                examIndex++
            } else {
                examIndex++
                showResults()
                return
            }
        } else {
            if (examIndex > 0) {
                examIndex--
            } else {
                return
            }
        }
        // Toggles the result views back before the next question is shown.
        binding.llResult.setGone(false)
        binding.pieChart.setGone(false)

        loadCurrentQuestion()
    }

    /**
     * Plays at full volume on both channels, with priority 1, no loop and normal rate. Resource
     * ids not listed here play nothing.
     */
    private fun playResultSound(resId: Int) {
        when (resId) {
            R.raw.success -> soundPool.play(
                successSoundId, 1f, 1f,
                1, 0, 1f
            )

            R.raw.success2 -> soundPool.play(
                success2SoundId, 1f, 1f,
                1, 0, 1f
            )

            R.raw.fail -> soundPool.play(
                failSoundId, 1f, 1f,
                1, 0, 1f
            )
        }
    }


    private fun showResults() {
        binding.rvResult.layoutManager = LinearLayoutManager(this)
        val adapter = BaseAdapter(this)
        // 注册结果列表的 Holder
        val holderManager = adapter.holderManager
        // Registers OralResultItemHolder in the adapter, keyed by the hash of the class name that
        // ReflectUtils returns for its HolderData type; if that lookup returns null, nothing is
        // registered.
        val typeClass = ReflectUtils.getTypeClass(OralResultItemHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), OralResultItemHolder::class.java)
        }
        binding.rvResult.adapter = adapter
        adapter.setNewData(exams.toMutableList())
        // Only answered rows register the rtvPlayback click, and their stored recording URL is
        // played.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rtvPlayback -> {
                    (adapter.getItem(position) as? EnHearingExamBean)?.tip_voice_url?.let {
                        playVoice(it)
                    }
                }
            }
        }
        // Integer average over all exams, with unanswered ones counting as 0; for example, scores
        // 80, 70 and 0 give 150 / 3 = 50.
        score = ((exams.sumBy { it.score }) / exams.size)
        // animate is true, so no sound plays here; the submit button plays its own sound.
        showScore(score, true)
        binding.rvResult.setGone(true)
        binding.tvTitle.setGone(false)
        binding.llResult.setGone(false)
        binding.clBottom.setGone(false)
        binding.llCount.setGone(false)
        initExoPlayer()
        (getApi()
                .submitReadingScore(
                    SubmitReadingScoreParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        2,
                        menuId,
                        keyId,
                        detailBean?.title ?: "",
                        score,
                        0,
                        5
                    )
                )).withActionLoading().subscribe({
            val data = it.data
        }, {
            // A failed submission is only logged here, with no retry in the interface.
            it.printStackTrace()
        }).removeOnDestroy(this)
    }


    fun playVoice(voice: String?) {
        logE("visionText playVoice $voice")
        audioPlayer?.reset()
        audioPlayer?.addItem(0, "https://${voice}", 1f, 2f)
        audioPlayer?.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        // soundPool is lateinit and assigned in initView; initView must have run before this
        // point.
        soundPool.release()
        audioPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
    }

    fun loadCurrentQuestion() {
        // Updates currentExam before the lines are rebuilt, because oralType 2 reads its
        // choice_words.
        currentExam = exams.safeGet(examIndex)
        displayLines.clear()
        if (oralType == 2) {
            // 收集需要显示的选项
            currentExam?.choice_words?.forEach { options ->
                displayLines.addAll(options)
            }
        } else if (oralType == 3) {
            // 拼接每段对话的文本
            detailBean?.dialog_list?.forEach { dialog ->
                var text = ""
                // Each dialog becomes one line, with its words joined by two spaces; words whose w
                // is null are skipped.
                dialog?.forEach { word ->
                    word.w?.let { w ->
                        if (text.isNotEmpty()) {
                            text += "  "
                        }
                        text += w
                    }
                }
                displayLines.add(text)
            }
        }
        binding.tvTitle.setGone(oralType == 2)
        binding.tvTitle.text = currentExam?.title
        var referenceText = ""
        // Lines are separated by one newline for oralType 2 and by a blank line for oralType 3.
        displayLines.forEach { option ->
            if (referenceText.isNotEmpty()) {
                if (oralType == 2) {
                    referenceText += "\n${option}"
                } else if (oralType == 3) {
                    referenceText += "\n\n${option}"
                }

            } else {
                referenceText = option
            }
        }
        binding.tvReference.text = referenceText
        // Shows a one-based position; for example, index 1 of 5 exams displays "2/5".
        binding.tvTotalCount.text = "${examIndex + 1}/${exams.size}"
        binding.seekbarWord.setProgress(examIndex, true)
    }

    /**
     * Gson writes this as the keypoint JSON; the SerializedName values fix the JSON keys.
     */
    data class AnswerKeyPoint(
        @SerializedName("keypoint") val keypoint: String,
        @SerializedName("weight") val weight: Double
    )

    /**
     * Builds one row of the results list from an exam bean that onScore has filled.
     */
    class OralResultItemHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingExamBean>(viewGroup, R.layout.item_oral_result) {
        val titleView = getView<TextView>(R.id.tvTitle)
        val answerView = getView<TextView>(R.id.tvAnswer)
        val referenceView = getView<TextView>(R.id.tvReference)
        val scoreView = getView<TextView>(R.id.tvScore)
        val durationView = getView<TextView>(R.id.tvDuration)//语音时长
        override fun convert(data: EnHearingExamBean) {
            // 显示题目
            titleView.text = data.title
            // 显示参考答案
            var referenceText = "参考答案："
            // Only the first choice list is shown as the reference answer, with one option per
            // line.
            data.choice_words.safeGet(0)?.forEach { option ->
                referenceText += "\n${option}"
            }
            referenceView.text = referenceText

            // A score of 0 counts as unanswered, so a recording that scored 0 also shows "没有回答".
            if (data.score > 0) {
                // 显示用户回答
                answerView.text = "你的回答：${data.title_img}"

                // 显示分数并设置颜色
                scoreView.text = "${data.score}%"
                val scoreColor = when {
                    // Uses the same thresholds as the activity but different colors; for example,
                    // 90 is shown green.
                    data.score < 60 -> R.color.color_google_red
                    data.score >= 85 -> R.color.color_google_green
                    else -> R.color.color_google_yellow
                }
                scoreView.setTextColor(ContextCompat.getColor(mContext, scoreColor))
                durationView.text = "语音时长：${data.title_cn}秒"
                addOnClickListener(R.id.rtvPlayback)
            } else {
                answerView.text = "没有回答"
                getView<ConstraintLayout>(R.id.clResult).setGone(false)
            }
        }
    }

    /**
     * Draws the score on the half-ring chart. The sound plays only when animate is false, which is
     * the per-recording case.
     */
    fun showScore(score: Int, animate: Boolean = false) {
        if (!animate) {
            if (score < 60) {
                playResultSound(R.raw.fail)
            } else if (score >= 85) {
                playResultSound(R.raw.success)
            } else {
                playResultSound(R.raw.success2)
            }
        }

        // 设置中间文本
        binding.pieChart.setCenterText("${score}%")

        // 设置动画
        binding.pieChart.animateY(1100, Easing.EaseInCubic)

        // The two slices add up to 100 for a score between 0 and 100; for example, 72 gives 72 and
        // 28, so 72% of the half ring is filled.
        val pieEntries = mutableListOf<PieEntry>().apply {
            add(PieEntry(score.toFloat(), ""))
            add(PieEntry((100 - score).toFloat(), ""))
        }

        // The filled slice and the center text take the threshold color, and the remainder takes
        // emptyColor.
        val pieDataSet = PieDataSet(pieEntries, "").apply {
            setSliceSpace(0f)
            // 设置颜色
            when {
                score < 60 -> {
                    setColors(badColor, emptyColor)
                    binding.pieChart.setCenterTextColor(badColor)
                }

                score >= 85 -> {
                    setColors(goodColor, emptyColor)
                    binding.pieChart.setCenterTextColor(goodColor)
                }

                else -> {
                    setColors(normalColor, emptyColor)
                    binding.pieChart.setCenterTextColor(normalColor)
                }
            }
        }

        val pieData = PieData(pieDataSet).apply {
            // Slice values are hidden, so the center text is the only number shown.
            setDrawValues(false)
        }

        binding.pieChart.data = pieData
        binding.pieChart.invalidate()
    }

}
