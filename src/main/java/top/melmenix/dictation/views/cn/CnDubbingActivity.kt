/*
 * Lets a child step through the Chinese characters of a lesson, hear reference audio, hold a
 * button to record their own reading of each one, and upload the recordings. initData flattens the
 * lesson saved in MMKV into dataList, fetches per-word tips into tipsById and calls updatePage.
 * updatePage binds the word at index, then shows or hides the navigation buttons, then moves the
 * progress bar. Holding ivDubbing writes <wordId>.aac under audioDir and stores its path in
 * recordedPaths, the map that drives button visibility, the back-key prompt and uploadRecordings.
 * Uploading sends the files to COS, then posts the resulting URLs with the lesson ids and opens
 * CnEnDubActivity.
 */
package top.melmenix.dictation.views.cn

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.util.forEach
import androidx.lifecycle.lifecycleScope
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.network.getApi
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import cos.upload.CosService
import cos.upload.FileUploadCallback
import cos.upload.UploadType
import imageloader.UrlUtils2
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.record.MediaRecorderUtil
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDubbingBinding
import top.melmenix.dictation.models.DubTipsBean
import top.melmenix.dictation.models.DubTipsParams
import top.melmenix.dictation.models.DubUploadEvent
import top.melmenix.dictation.models.DubUploadParams
import top.melmenix.dictation.models.HomeworkWordBean
import top.melmenix.dictation.models.HomeworkWordsBean
import top.melmenix.dictation.models.LessonModel
import top.melmenix.dictation.models.UpdateCnDubbingEvent
import top.melmenix.dictation.models.VoiceItem
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn_en.CnEnDubActivity
import top.melmenix.dictation.widgets.DubbingRateDialog
import java.io.File
import java.util.ArrayList

/**
 * 中文配音界面
 */
class CnDubbingActivity : SimpleActivity() {
    /**
     * Maps an audio URL or path to a local file before playback; its root is cacheDir/audio, set
     * in initView.
     */
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Shared by every playback path: stopped when a recording press begins, paused and resumed
     * with the activity, and released in onDestroy.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    private var _binding: ActDubbingBinding? = null
    /**
     * Throws if read before createContentView has set _binding.
     */
    val binding: ActDubbingBinding
        get() = _binding!!

    /**
     * typeId, pressId and lessonId are used only for the upload request; lessonId is also carried
     * by DubUploadEvent.
     */
    @ArgName
    private var typeId: Int = 0

    @ArgName
    private var lessonId: Int = 0

    /**
     * Shown in tvTitle and passed to DubbingRateDialog, as an empty string when null.
     */
    @ArgName
    private var title: String? = null

    @ArgName
    private var pressId: Int = 0

    /**
     * Names the recording folder audio_<bookId> under the external cache dir, and is sent with the
     * upload.
     */
    @ArgName
    private var bookId: Int = 0
    /**
     * Tips from the dubTips response, keyed by their wid; a word with no entry gets a disabled
     * system-voice icon and no example text, and a grey grid unless it has a kept recording.
     */
    private var tipsById = SparseArray<DubTipsBean>()

    /**
     * wordId - 本地录制音频文件路径
     */
    private val recordedPaths = SparseArray<String>()
    /**
     * Put in front of a tip's url when it doesn't start with http; urlPrefix2 does the same for
     * url2.
     */
    private var urlPrefix: String? = null
    private var urlPrefix2: String? = null
    /**
     * Null until the first recording press, so uploadRecordings returns at once before any
     * recording; the folder and its files are deleted in onDestroy and after a successful upload.
     */
    private var audioDir: File? = null
    /**
     * True only when the last request granted every permission asked for; while false, pressing
     * ivDubbing asks again instead of recording, and releasing it does nothing.
     */
    private var hasRecordPermission = false
    /**
     * Holds HomeworkWordBean and HomeworkWordsBean items in lesson order; bindWord casts anything
     * that isn't the former to the latter.
     */
    private val dataList = ArrayList<HolderData>()
    /**
     * Zero-based position in dataList of the shown word; the progress text shows it plus one.
     */
    private var index = 0
    /**
     * Id of the word bound by bindWord; null until the first bind, and the play, record and
     * system-voice handlers do nothing while it is null.
     */
    private var currentWordId: Int? = null

    // 底部进度条拖动索引
    private var progressIndex: Int = 0

    override fun getLayoutId() = R.layout.act_dubbing

    /**
     * The order matters: bindWord sets currentWordId, which updateNavButtons reads right after.
     */
    private fun updatePage() {
        bindWord()
        updateNavButtons()
        updateProgressText()
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActDubbingBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    /**
     * The left arrow behaves like the back key: it finishes straight away when no recording is
     * kept, otherwise it opens the rate dialog in back mode. The right text opens the same dialog
     * with no finish callback.
     */
    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) {
        it.title.text = getString(R.string.dubbing)
        it.title.textSize = 20f
        it.title.setTextColor(Color.parseColor("#000000"))
        it.ivLeft.setOnClickListener {
            if (recordedPaths.size() == 0) {
                ActivityUtils.finish(this@CnDubbingActivity)
            } else {
                showRateDialog(true)
            }
        }
        it.tvRight.setTextColor(Color.parseColor("#FD7C42"))
        it.tvRight.text = getString(R.string.upload_dubbing)
        tvUpload = it.tvRight
        tvUpload.delayClick { showRateDialog() }
    }

    /**
     * Set inside configToolbar from the toolbar's right text view.
     */
    private lateinit var tvUpload: TextView

    /**
     * 显示评级/缺漏提示弹窗
     */
    private fun showRateDialog(isBack: Boolean = false) {
        // Counts words for DubbingRateDialog from dataList, recordedPaths and tipsById. Only tips
        // with a non-empty url2 are looked at: a word that also has a kept recording moves from
        // recordedCount to incompletedCount, one without goes to noTipsCount. usable is what is
        // left of the total.
        val totalCount = dataList.size
        var recordedCount = recordedPaths.size()
        val usableCount = tipsById.size()

        var incompletedCount = 0
        var noTipsCount = 0
        for (i in 0 until usableCount) {
            val key = tipsById.keyAt(i)
            val value = tipsById.valueAt(i)
            if (!value?.url2.isNullOrEmpty()) {
                if (recordedPaths.indexOfKey(key) >= 0) {
                    incompletedCount++
                    recordedCount--
                } else {
                    noTipsCount++
                }
            }
        }
        // Example: 10 words, 4 kept recordings, and url2 on 3 tips of which 1 was recorded, gives
        // incompletedCount 1, recordedCount 3, noTipsCount 2 and usable 10 - 3 - 1 - 2 = 4.
        val usable = totalCount - recordedCount - incompletedCount - noTipsCount
        // Back mode passes a second callback that finishes the activity; the other mode passes
        // null in its place.
        if (isBack) {
            DubbingRateDialog(
                title ?: "", totalCount, recordedCount, incompletedCount, usable,
                true, { uploadRecordings() }, { ActivityUtils.finish(this@CnDubbingActivity) }
            ).show(supportFragmentManager, "")
        } else {
            DubbingRateDialog(
                title ?: "", totalCount, recordedCount, incompletedCount, usable,
                false, { uploadRecordings() }, null
            ).show(supportFragmentManager, "")
        }
    }

    private fun previousWord() {
        // No lower bound check here; it relies on ivPre being shown only when index isn't 0.
        index--
        updatePage()
    }

    // 更新底部进度条
    private fun updateProgressText() {
        val totalCount = dataList.size
        // seekbarPb.max is the word count, so progress runs from 1 to n here; index 2 of 10 words
        // shows 3/10.
        binding.seekbarPb.progress = index + 1
        binding.tvPb.text = "${index + 1}/$totalCount"
    }

    // 绑定单词和拼音
    private fun bindWord() {
        // Only the upper bound is checked; an index past the end leaves the page as it was.
        if (index > dataList.size - 1) {
            return
        }
        val data = dataList[index]
        val w: String?
        val py: String?
        if (data is HomeworkWordBean) {
            w = data.w
            py = data.py
            currentWordId = data.id
        } else {
            val wordsBean = data as HomeworkWordsBean
            w = wordsBean.w
            py = wordsBean.py
            currentWordId = wordsBean.id
        }
        binding.tvPin.text = py

        currentWordId?.let { wordId ->
            val tips = tipsById[wordId]
            // 系统录音播放按钮状态
            binding.ivSystemVoice.setImageResource(
                if (tips != null && !tips.url.isNullOrEmpty()) {
                    R.mipmap.ic_voice_orange
                } else {
                    R.mipmap.ic_voice_unenable
                }
            )
            // 生字录音播放按钮状态
            val hasLocalVoice = !tips?.url2.isNullOrEmpty() || !recordedPaths[wordId].isNullOrEmpty()
            // The grid turns green when the word has a url2 from the server or a kept recording,
            // grey otherwise; ACTION_UP also turns it green after a recording.
            val initialColor = if (hasLocalVoice) {
                "#6ABB14"
            } else {
                "#999999"
            }

            val localAudioPath = recordedPaths[wordId]
            val voice2 = tips?.url2
            val networkWordVoice = tips?.url

            // Entering a word plays the kept recording first, else url2, else url; a relative url2
            // or url gets urlPrefix2 or urlPrefix in front.
            if (!TextUtils.isEmpty(localAudioPath)) {
                play(localAudioPath!!)
            } else if (!TextUtils.isEmpty(voice2)) {
                play(if (voice2!!.startsWith("http")) voice2 else "${urlPrefix2}$voice2")
            } else if (!TextUtils.isEmpty(networkWordVoice)) {
                play(if (networkWordVoice!!.startsWith("http")) networkWordVoice else "${urlPrefix}$networkWordVoice")
            }
            val tianZiGeView = binding.tianZiGeView
            // 田字格视图
            tianZiGeView.withText(w)
                .withTextColor(Color.parseColor(initialColor))
                .withBorderColor(Color.parseColor(initialColor))
                .withDottedColor(Color.parseColor(initialColor))
                .refreshAll()
            // 示例视图
            val exampleSb = StringBuilder()

            // Tips with tips=A and words=[B, C] give "示例：A", a newline, then "参考词组：B、C"; either
            // part alone appears without the newline.
            if (tips != null && !tips.tips.isNullOrEmpty()) {
                exampleSb.append("示例：")
                exampleSb.append(tips.tips)
            }
            if ((tips?.words?.size ?: 0) > 0) {
                if (exampleSb.isNotEmpty()) {
                    exampleSb.append("\n")
                }
                exampleSb.append("参考词组：")
                tips?.words?.let { wordList ->
                    wordList.forEachIndexed { index, words ->
                        exampleSb.append(words)
                        if (index != wordList.size - 1) {
                            exampleSb.append("、")
                        }
                    }
                }
            }
            binding.tvExample.text = exampleSb.toString()
        }
    }

    // 底部按钮显示与隐藏
    private fun updateNavButtons() {
        // As the voice-wave comments in this class show, setGone(true) makes a view appear and
        // setGone(false) hides it; so ivPre shows on every word but the first.
        binding.ivPre.setGone(index != 0)

        // With no bound word, ivNext is hidden and ivPlay is left as it was.
        val wordId = currentWordId ?: run {
            binding.ivNext.setGone(false)
            return
        }
        val tips = tipsById[wordId]
        val localPath = recordedPaths[wordId]

        // A recording whose file still exists shows both the next and play buttons and skips the
        // rest.
        if (!TextUtils.isEmpty(localPath) && File(localPath!!).exists()) {
            binding.ivNext.setGone(true)
            binding.ivPlay.setGone(true)
            return
        }
        // An entry whose file is missing is dropped here, so recordedPaths keeps only files on
        // disk; this affects the back-key prompt, the dialog counts and which files
        // uploadRecordings sends.
        recordedPaths.remove(wordId)

        val voice2 = tips?.url2
        // Without a kept recording, the child can move on only when the server already has a url2
        // for this word.
        if (!voice2.isNullOrEmpty()) {
            binding.ivNext.setGone(true)
            binding.ivPlay.setGone(true)
        } else {
            binding.ivNext.setGone(false)
            binding.ivPlay.setGone(false)
        }
    }

    // 切换到下一个单词
    private fun nextWord() {
        // Stays on the last word instead of running past the end of dataList.
        if (index >= dataList.size - 1) return
        index++
        updatePage()
    }

    private fun play(source: String?) {
        // An empty source is ignored; the file lookup and playback run in lifecycleScope, so they
        // are cancelled when the activity is destroyed.
        if (source?.isEmpty() == true) {
            return
        }
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(source.orEmpty())
            exoPlayer.playFile(file)
        }
    }

    /**
     * Builds the word list, wires the seek bar, fetches tips, asks for the recording permission
     * and loads a banner ad. If the stored lesson yields no words, the activity finishes before
     * any of the rest.
     */
    override fun initData() {

        val mmkv = MMKV.defaultMMKV()
        val jsonDuo = mmkv.getString("dubbing_lesson_data", null)
        if (jsonDuo != null) {
            val gson = Gson()
            val result = gson.fromJson(jsonDuo, LessonModel::class.java)

            if (result != null) {
                // Each sub-item adds its word list first, then its words list, and dataList keeps
                // that order.
                result.subItems.forEach { model ->
                    model.word?.let { dataList.addAll(it) }
                    model.words?.let { dataList.addAll(it) }
                }
            }
        }
        if (dataList.isEmpty()) {
            ActivityUtils.finish(this)
            return
        }
        // ids follow dataList order, so position i in ids is the word shown at index i.
        val ids = ArrayList<Int>()
        for (data in dataList) {
            if (data is HomeworkWordBean) {
                ids.add(data.id)
            } else if (data is HomeworkWordsBean) {
                ids.add(data.id)
            }
        }
        binding.seekbarPb.max = ids.size
        binding.seekbarPb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user move progressIndex; the clamp maps the top value to the
                // last index, so with 10 words positions 9 and 10 both show 10/10.
                if (!fromUser) return
                progressIndex = progress
                if (progressIndex >= ids.size) {
                    progressIndex = ids.size - 1
                }
                binding.tvPb.text = "${progressIndex + 1}/${ids.size}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // The page changes only on release; updatePage then sets the bar to index + 1, so a
            // drag to position 0 shows the first word and puts the bar at 1.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // index是从0开始，显示开始+1
                index = progressIndex
                updatePage()
            }
        })
        // Tips for all ids are fetched in one request; both the success and the failure branch end
        // in updatePage, so the first word is bound either way.
        val app = DictationApplication
        // 获取单词听写语音
        getApi().dubTips(DubTipsParams(app.uid, app.childId, ids)).withActionLoading()
            .subscribe({
                // 列表转字典
                it.data?.list?.forEach { tipsBean ->
                    tipsById.put(tipsBean.wid, tipsBean)
                }

                // On error the stack trace is printed and the first word is still bound, without
                // tips.
                urlPrefix = it.data?.prefix
                urlPrefix2 = it.data?.prefix2
                updatePage()
            }) {
                it.printStackTrace()
                it.message?.let { msg -> showBottomTipsView(msg, R.mipmap.ic_not_find, 15.dp) }
                updatePage()
            }.removeOnDestroy(this)

        // A refusal with doNotAskAgain opens the system permission page; a later press on
        // ivDubbing asks again while hasRecordPermission is false.
        XXPermissions.with(this)
            .permission(android.Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@CnDubbingActivity, permissions)
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    hasRecordPermission = allGranted
                }
            })

        if (app.isCnEnabled) {
            ADLoad.showBanner(this, binding.flAD, app.adHengfuId, screenWidth())
        }
    }

    /**
     * ivPre and ivNext only step the index, while the play, record and system-voice handlers act
     * on currentWordId.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Plays the kept recording if there is one, else the server's url2, with urlPrefix2 before
        // a relative path; with neither, nothing plays.
        binding.ivPlay.delayClick {
            val id = currentWordId ?: return@delayClick
            recordedPaths[id]?.let { path ->
                play(path)
            } ?: run {
                tipsById[id]?.let { tips ->
                    tips.url2?.let { path ->
                        val finalPath = if (path.startsWith("http")) {
                            path
                        } else {
                            urlPrefix2 + path
                        }
                        play(finalPath)
                    }
                }
            }
        }
        binding.ivPre.setOnClickListener {
            previousWord()
        }
        binding.ivNext.setOnClickListener {
            nextWord()
        }
        // 按住录音
        binding.ivDubbing.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 停止播放操作音
                    exoPlayer.stopPlayback()

                    // 无音频权限就询问
                    if (!hasRecordPermission) {
                        XXPermissions.with(this)
                            .permission(android.Manifest.permission.RECORD_AUDIO)
                            .request(object : OnPermissionCallback {
                                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(
                                            this@CnDubbingActivity,
                                            permissions
                                        )
                                    }
                                }

                                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                    hasRecordPermission = allGranted
                                }
                            })

                        // Without permission the press only triggers the request: no file is made
                        // and the wave stays hidden.
                        return@setOnTouchListener true
                    }
                    // 录音音浪动起来
                    binding.voiceWave.setGone(true)
                    binding.ivPlay.setGone(false)
                    // Each word records to <wordId>.aac in audio_<bookId>, so recording a word
                    // again overwrites its earlier file. The path is stored before recording
                    // starts; if no file is there later, updateNavButtons drops it.
                    val filePath = externalCacheDir?.path + File.separator + "audio_" + bookId
                    audioDir = File(filePath)
                    if (audioDir?.exists() == false) {
                        audioDir?.mkdirs()
                    }
                    currentWordId?.let {
                        val audioFile = File(audioDir, "$it.aac")
                        // 加入录制文件
                        recordedPaths.put(it, audioFile.absolutePath)
                        // 开始录音
                        MediaRecorderUtil.getInstance(handler).startRecord(audioFile.absolutePath)
                    }
                }

                // Handled only with permission, matching the press; the file check in
                // updateNavButtons runs after stopRecord.
                MotionEvent.ACTION_UP -> {
                    if (hasRecordPermission) {
                        // 录音音浪关闭
                        binding.voiceWave.setGone(false)
                        // 停止录音
                        MediaRecorderUtil.getInstance(handler).stopRecord()
                        // 更新底部按钮
                        updateNavButtons()
                        // 更新田字格
                        val color = Color.parseColor("#6ABB14")
                        binding.tianZiGeView.withTextColor(color).withBorderColor(color).withDottedColor(color).refreshAll()

                        // 弹出提交对话框
                        if (index == dataList.size - 1) {
                            // Releasing on the last word opens the rate dialog straight away.
                            showRateDialog()
                        }
                    }
                }
            }
            // Returning true for every event, ACTION_DOWN included, is what keeps the later
            // ACTION_UP coming to this listener.
            return@setOnTouchListener true
        }

        // Plays the server's reference url, with urlPrefix before a relative path; a word without
        // tips or url plays nothing.
        binding.ivSystemVoice.delayClick {
            currentWordId?.let { wordId ->
                val tips = tipsById[wordId]
                val voice = tips?.url
                if (voice != null) {
                    val finalPath = if (voice.startsWith("http")) {
                        voice
                    } else {
                        urlPrefix + voice
                    }
                    play(finalPath)
                }

            }
        }
    }

    /**
     * Downloaded audio goes under cacheDir/audio, apart from the recordings under the external
     * cache dir.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()
        binding.tvTitle.text = title
    }

    /**
     * Deletes the whole recording folder, so recordings that were never uploaded are lost when the
     * activity goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
        ADLoad.onPause()

        FileUtils.delete(audioDir?.absolutePath)
        //停止录音
        MediaRecorderUtil.getInstance(handler).stopRecord()
    }

    /**
     * Back with kept recordings is consumed and opens the rate dialog in back mode, the same as
     * the toolbar's left arrow.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (recordedPaths.size() == 0) {
                return super.onKeyDown(keyCode, event)
            } else {
                showRateDialog(true)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Hides the voice wave and pauses playback; onResume resumes the player.
     */
    override fun onPause() {
        super.onPause()
        binding.voiceWave?.setGone(false)
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    // 录音时音浪动起来
    private var handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            // The handler is passed to MediaRecorderUtil; a message with what 1 carries an Int
            // that is fed to voiceWave.setDecibel.
            1 -> {
                // 通知view改变，用于声音大小的
                val mivBar = msg.obj as Int
                binding.voiceWave?.setDecibel(mivBar)
            }
        }
        // Returning false lets Handler.handleMessage run as well, which a plain Handler leaves
        // empty.
        false
    }

    /**
     * Apart from onItemError, which shows a bottom tip that the voice file can't be found, the
     * listener only logs.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                val warningText = getString(R.string.can_not_find_voice_file)
                val warningIcon = R.mipmap.ic_not_find
                showBottomTipsView(warningText, warningIcon, 15.dp)
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }
        })
    }

    /**
     * Sends every kept recording to COS, matches the returned URLs back to word ids, then posts
     * them all in one dubUpload call.
     */
    private fun uploadRecordings() {
        audioDir ?: return
        showActionLoading()
        val files = ArrayList<String>()
        recordedPaths.forEach { _, path ->
            path?.let { files.add(path) }
        }
        CosService.instance
            .uploadFilePathList(UploadType.VOICE, files, false, 0, 0,
                object : FileUploadCallback {
                    // Local paths in the order their uploads finished, which is the order of the
                    // URLs that onAllUploaded gets.
                    val uploadedPaths = ArrayList<String>()

                    override fun onFileUploaded(filePath: String) {
                        uploadedPaths.add(filePath)
                    }

                    // Example: recordings {12: a.aac, 15: b.aac}, with b.aac finishing first and
                    // urls [u1, u2], pair u1 with b.aac and u2 with a.aac, so the item for word 15
                    // comes before the one for word 12. zip stops at the shorter list.
                    override fun onAllUploaded(urls: List<String>) {
                        val voiceList = ArrayList<VoiceItem>()
                        val matchedPaths = SparseArray<String>()
                        // An uploaded URL is matched to the word whose recording was uploaded to
                        // it. The matched entry is removed, and the break leaves the loop right
                        // after that removal.
                        for ((s, uploadedPath) in urls.zip(uploadedPaths)) {
                            for (i in 0 until recordedPaths.size()) {
                                val keyAt = recordedPaths.keyAt(i)
                                if (recordedPaths.valueAt(i) == uploadedPath) {
                                    val realUrl = UrlUtils2.getUploadPath(s, UploadType.VOICE)
                                    voiceList.add(VoiceItem(keyAt, realUrl))
                                    matchedPaths.put(keyAt, recordedPaths.valueAt(i))
                                    recordedPaths.remove(keyAt)
                                    break
                                }
                            }
                        }
                        // If the activity is finishing, the server call is skipped.
                        if (isFinishing) return
                        val app = DictationApplication
                        getApi().dubUpload(
                                DubUploadParams(
                                    app.uid, app.childId, typeId,
                                    pressId, bookId, lessonId, voiceList
                                )
                            ).withActionLoading().subscribe({
                            // On success the recording folder is deleted, two events are posted,
                            // and CnEnDubActivity is opened with isEn false under
                            // CLEAR_TOP_UN_CREATE.
                            EventBusHelper.post(DubUploadEvent(lessonId))
                            FileUtils.delete(audioDir?.absolutePath)
                            toast(R.string.upload_files_success)
                            EventBusHelper.post(UpdateCnDubbingEvent())
                            val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
                            flag.bundle = bundleOf("isEn" to false)
                            go2Next(CnEnDubActivity::class.java, flag)
                        }) { e ->
                            e.printStackTrace()
                            // On failure the matched entries go back into recordedPaths, so a
                            // later upload sends the same files again.
                            matchedPaths.forEach { key, path -> recordedPaths.put(key, path) }
                            e.message?.let { msg -> showBottomTipsView(msg, R.mipmap.ic_not_find, 15.dp) }
                        }.removeOnDestroy(this@CnDubbingActivity)

                    }
                })
    }
}
