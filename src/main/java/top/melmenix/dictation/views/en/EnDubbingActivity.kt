/*
 * Runs a dubbing screen where the user steps through the English words of a lesson cached in MMKV,
 * hears audio for each word, records their own voice, and uploads the recordings. initData loads
 * the words and any dubbing examples into tipsByWordId, and requestVoices adds system voice URLs
 * to the same map. refreshViews then shows the current word, plays its best audio source and sets
 * the buttons. Holding the record button writes one file per word and registers it in
 * recordedPaths. showRateDialog summarises the counts and can start uploadRecordings, which sends
 * the files to CosService and then reports the word/URL pairs to the API.
 */
package top.melmenix.dictation.views.en

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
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
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.media.DownloadCacheManager
import app.ads.ADLoad
import app.network.getApi
import app.storage.SpConstants
import cos.upload.CosService
import cos.upload.FileUploadCallback
import cos.upload.UploadType
import imageloader.UrlUtils2
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.record.MediaRecorderUtil
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDubbingEnBinding
import top.melmenix.dictation.models.DubTipsBean
import top.melmenix.dictation.models.DubUploadEvent
import top.melmenix.dictation.models.EnDubUploadParams
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.UpdateCnDubbingEvent
import top.melmenix.dictation.models.VoiceItem
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn_en.CnEnDubActivity
import top.melmenix.dictation.widgets.DubbingRateDialog

class EnDubbingActivity : SimpleActivity() {
    @ArgName
    private var bookId = 0

    /**
     * Created in initView and given its listener by setupPlayer; playAudio and the lifecycle
     * callbacks use it, so it must exist before the first refreshViews.
     */
    lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Index picked while dragging the seek bar; it becomes currentIndex only when the drag stops.
     */
    private var progress: Int = 0
    /**
     * Index into words of the word on screen. moveNext keeps it at most words.size - 1; movePrev
     * relies on updateNavButtons hiding the previous button at index 0.
     */
    private var currentIndex: Int = 0
    private val words = ArrayList<EnWordItem>()

    @ArgName
    private var typeId = 0

    @ArgName
    private var lessonId = 0

    @ArgName
    private var title: String? = null

    @ArgName
    private var pressId = 0

    private lateinit var tvUpload: TextView

    /**
     * Filled from the enVoice response and prepended to system voice paths that do not start with
     * "http".
     */
    private var voicePrefix: String? = null

    /**
     * Taken from the stored dub voices in initData and prepended to relative dubbing example paths
     * (url2).
     */
    private var dubbingPrefix: String? = null

    /**录音的文件保存文件夹*/
    private var recordDir: File? = null

    /**
     * Set only by updateWordView, so it stays null until the first refresh; the play, record and
     * system voice handlers do nothing while it is null.
     */
    private var currentItemId: Int? = null

    /**
     * 单词录音路径
     * <wordId, 录音文件的路径>
     */
    private val recordedPaths = SparseArray<String>()

    /**
     * Audio sources per word id. The dubbing example added in initData is read back as url2, and
     * requestVoices sets url for the system voice on the same entry or a new one.
     */
    private val tipsByWordId = SparseArray<DubTipsBean>()

    /**
     * Same order as words; sent with the enVoice request and used as the seek bar maximum.
     */
    private val wordIds = ArrayList<Int>()
    /**
     * Word id to sid, read on upload to fill VoiceItem; a word with no entry is sent with sid 0.
     */
    private val idToSid = HashMap<Int, Int>()

    /**
     * Set only by RecordPermissionCallback.onGranted, and true only when every requested
     * permission was granted.
     */
    private var hasRecordPermission = false

    /**
     * The recorder posts to this handler; handleDecibelMessage returns false, so Handler's own
     * handleMessage still runs after it.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg -> handleDecibelMessage(msg) }

    private var _binding: ActDubbingEnBinding? = null
    /**
     * Valid only after createContentView has inflated the layout; reading it earlier throws.
     */
    val binding: ActDubbingEnBinding get() = _binding!!


    /**
     * Computes the dialog counts. Recorded words that also have a dubbing example are moved from
     * recorded into femaleHasUrl2. For example, with 10 words, 4 recordings and examples for 3
     * words, one of them recorded: femaleHasUrl2 is 1, recorded becomes 3, femaleNoUrl2 is 2, and
     * otherCount is 10 - 3 - 1 - 2 = 4. showTips adds a callback that finishes the screen without
     * uploading.
     */
    private fun showRateDialog(showTips: Boolean = false) {
        val total = words.size
        var recorded = recordedPaths.size()
        var femaleHasUrl2 = 0
        var femaleNoUrl2 = 0
        for (i in 0 until tipsByWordId.size()) {
            val wordId = tipsByWordId.keyAt(i)
            val tips = tipsByWordId.valueAt(i)
            if (!tips?.url2.isNullOrEmpty()) {
                if (recordedPaths.indexOfKey(wordId) >= 0) {
                    femaleHasUrl2++
                    recorded--
                } else {
                    femaleNoUrl2++
                }
            }
        }
        val otherCount = total - recorded - femaleHasUrl2 - femaleNoUrl2
        val dialog = if (showTips) {
            DubbingRateDialog(title ?: "", total, recorded, femaleHasUrl2, otherCount, true,
                { uploadRecordings() },
                { ActivityUtils.finish(this) })
        } else {
            DubbingRateDialog(title ?: "", total, recorded, femaleHasUrl2, otherCount, false,
                { uploadRecordings() }, null)
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Does nothing until a recording has created recordDir. It gathers every stored recording path
     * and uploads them as one list. Only when CosService reports that all of them are uploaded are
     * the URLs matched back to words.
     */
    private fun uploadRecordings() {
        if (recordDir == null) return
        showActionLoading()
        val filePaths = ArrayList<String>()
        for (i in 0 until recordedPaths.size()) {
            recordedPaths.valueAt(i)?.let { filePaths.add(it) }
        }
        CosService.instance.uploadFilePathList(
            UploadType.VOICE, filePaths,
            fileCallback = object : FileUploadCallback {
                override fun onAllUploaded(urls: List<String>) {
                    val voices = ArrayList<VoiceItem>()
                    // Each returned URL is matched to a word by the file name, which is uploaded
                    // as "<wordId><13-digit millis>.aac". A matched word id is kept in matchedIds
                    // so that no two URLs claim the same word.
                    val matchedIds = ArrayList<Int>()
                    for (u in urls) {
                        // Stays 0 when idToSid has no entry for the matched word.
                        var sid = 0
                        for (i in 0 until recordedPaths.size()) {
                            val wordId = recordedPaths.keyAt(i)
                            if (matchedIds.contains(wordId)) continue
                            // 上传后的地址包含单词 id
                            if (u.substringAfterLast("/").substringBeforeLast(".").dropLast(13) == wordId.toString()) {
                                idToSid[wordId]?.let { sid = it }
                                voices.add(VoiceItem(wordId, UrlUtils2.getUploadPath(u, UploadType.VOICE), sid))
                                matchedIds.add(wordId)
                                break
                            }
                        }
                    }
                    // If the screen is already closing, the files are uploaded but never reported
                    // to the server.
                    if (!isFinishing) {
                        val params = EnDubUploadParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            typeId,
                            pressId,
                            bookId,
                            voices
                        )
                        // On success, matched words leave recordedPaths, the local folder is
                        // deleted, both events are posted, and the screen moves to CnEnDubActivity
                        // with isEn false. On failure, the error is only shown, so the recordings
                        // stay and the upload can be retried.
                        getApi().enDubUpload(params).withActionLoading().subscribe(
                                {
                                    // Unmatched entries stay in recordedPaths even though the next
                                    // line deletes their files; updateNavButtons later drops
                                    // entries whose file is missing.
                                    matchedIds.forEach { recordedPaths.remove(it) }
                                    EventBusHelper.post(DubUploadEvent(lessonId))
                                    FileUtils.delete(recordDir?.absolutePath)
                                    toast(R.string.upload_files_success)
                                    EventBusHelper.post(UpdateCnDubbingEvent())
                                    val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
                                    flag.bundle = bundleOf("isEn" to false)
                                    go2Next(CnEnDubActivity::class.java, flag)
                                },
                                { e: Throwable ->
                                    e.printStackTrace()
                                    toast(e.message ?: e.toString())
                                }
                            ).removeOnDestroy(this@EnDubbingActivity)
                    }
                }
            }
        )
    }

    /**
     * Apart from onItemError, which shows a "file not found" tip 15dp from the bottom, the
     * listener only logs.
     */
    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            // 总时长
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            // 播放进度
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            // 播放列表播放完成
            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            // 播放出错
            override fun onItemError(errorCode: Int) {
                logE("visionText onLoadFailed $errorCode")
                val text = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(text, R.mipmap.ic_not_find, getDp(15))
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dubbing_en
    }

    /**
     * The back arrow closes at once when nothing is recorded; otherwise it opens the dialog with
     * the leave option. The right-hand text opens the dialog without that option.
     */
    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            it.title.text = getString(R.string.dubbing)
            it.title.textSize = 20f
            it.title.setTextColor(Color.parseColor("#000000"))
            it.ivLeft.setOnClickListener {
                if (recordedPaths.size() == 0) {
                    ActivityUtils.finish(this)
                } else {
                    showRateDialog(true)
                }
            }
            it.tvRight.setTextColor(Color.parseColor("#FD7C42"))
            it.tvRight.text = getString(R.string.upload_dubbing)
            tvUpload = it.tvRight
            tvUpload.delayClick {
                showRateDialog()
            }
        }
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        // Inflated without attaching to parent; the base class places the returned root.
        _binding = ActDubbingEnBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    /**
     * Flattens the words of every sub item of the cached lesson JSON and closes the screen when
     * there are none. For each word, the dubbing example is looked up by sid when sid > 1,
     * otherwise by id: word 57 with sid 3 uses dub voice 3, and with sid 1 it uses 57.
     */
    override fun initData() {
        val dub = SpConstants.getDubVoicesWords(DictationApplication.uid, DictationApplication.childId, true)
        dubbingPrefix = dub?.prefix
        val dubLesson = MMKV.defaultMMKV().getString("dubbing_en_lesson_data", null)
        if (dubLesson != null) {
            val voiceGroup = Gson().fromJson(dubLesson, EnLessonModel::class.java)
            if (voiceGroup != null) {
                for (lineModel in voiceGroup.subItems) {
                    lineModel.words?.let {
                        words.addAll(it)
                    }
                }
            }
        }

        // Returns before the seek bar is set up and before any request is made.
        if (words.isEmpty()) {
            ActivityUtils.finish(this)
            return
        }

        for (item in words) {
            wordIds.add(item.id)
            idToSid[item.id] = item.sid

            val dubId = if (item.sid > 1) item.sid else item.id
            val dubItem = dub?.dub_voices?.find { it.id == dubId }
            if (dubItem != null) {
                tipsByWordId.put(item.id, DubTipsBean(item.id, null, null, null, dubItem.url))
            }
        }
        // The bar runs 1..size because updateProgressText sets it to currentIndex + 1.
        binding.sbProgress.max = wordIds.size
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // Example: bar value 1 gives index 0, and bar value 0 is raised to index 0 as
                // well.
                this@EnDubbingActivity.progress = (progress - 1).coerceAtLeast(0)
                // The bar value is one past the word index (see updateProgressText). The progress
                // is clamped to the last word.
                if (this@EnDubbingActivity.progress >= wordIds.size) {
                    this@EnDubbingActivity.progress = wordIds.size - 1
                }
                binding.tvProgress.text = "${this@EnDubbingActivity.progress + 1}/${wordIds.size}"
                // Only the text is previewed; currentItemId and the audio stay unchanged until the
                // drag ends.
                showWordAt(this@EnDubbingActivity.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // On release, the dragged index is committed and refreshViews plays the new word's
                // audio.
                currentIndex = this@EnDubbingActivity.progress
                refreshViews()
            }
        })

        // Must come after the loop above, because the request sends wordIds.
        requestVoices()

        // The result arrives only through the callback; until then, pressing record asks again.
        XXPermissions.with(this)
            .permission("android.permission.RECORD_AUDIO")
            .request(RecordPermissionCallback(this))

        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Plays the user's own recording first, otherwise the dubbing example with dubbingPrefix
        // added to a relative path, and nothing when neither exists.
        binding.ivPlay.delayClick {
            val id: Int = currentItemId ?: return@delayClick
            //听自己
            var audioUrl = recordedPaths[id]
            if (audioUrl != null) {
                playAudio(audioUrl)
                return@delayClick
            }
            //听配音示范
            val tip = tipsByWordId[id]
            val url2 = tip?.url2
            audioUrl = if (url2 != null) {
                if (!url2.startsWith("http")) (dubbingPrefix + url2) else url2.toString()
            } else {
                return@delayClick
            }
            playAudio(audioUrl)
        }

        binding.ivPre.setOnClickListener {
            movePrev()
        }

        binding.ivNext.setOnClickListener {
            moveNext()
        }

        // Press starts and release stops a recording. Both branches return true, so every touch is
        // consumed here.
        binding.ivRecord.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                exoPlayer.stopPlayback()
                if (!hasRecordPermission) {
                    XXPermissions.with(this)
                        .permission("android.permission.RECORD_AUDIO")
                        .request(RecordPermissionCallback(this))
                    return@setOnTouchListener true
                }
                binding.vw.setGone(true)
                binding.ivPlay.setGone(false)
                // One folder per book in the external cache; onDestroy and a successful upload
                // delete it.
                recordDir =
                    File(externalCacheDir?.path + File.separator + "audio_" + bookId)
                if (!recordDir!!.exists()) {
                    recordDir!!.mkdirs()
                }
                //正在录音
                val wordId = this@EnDubbingActivity.currentItemId ?: return@setOnTouchListener true
                // Each word has a fixed file name, so recording the same word again reuses the
                // same file and map entry.
                val recordFile = File(recordDir, "$wordId.aac")
                // Stored before recording starts so that updateNavButtons can find the file once
                // it is stopped.
                recordedPaths.put(wordId, recordFile.absolutePath)
                MediaRecorderUtil.getInstance(handler).startRecord(recordFile.absolutePath)
            } else if (event.action == MotionEvent.ACTION_UP && hasRecordPermission) {
                // Release is ignored without permission, because the press branch returned before
                // starting the recorder.
                binding.vw.setGone(false)
                MediaRecorderUtil.getInstance(handler).stopRecord()
                //刷新按钮状态
                updateNavButtons()
                binding.tvWord.setTextColor(Color.parseColor("#6ABB14"))

                // Finishing the last word opens the upload dialog.
                if (currentIndex == words.size - 1) {
                    showRateDialog()
                }
            }
            true
        }

        // Plays only the system voice, with voicePrefix added to a relative path.
        binding.ivSystemVoice.delayClick {
            val id = this@EnDubbingActivity.currentItemId ?: return@delayClick
            val tip = tipsByWordId[id]
            val url = tip?.url ?: return@delayClick
            playAudio(
                if (!url.startsWith("http")) (voicePrefix + url) else url
            )
        }
    }

    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        // Downloaded audio is cached under cacheDir/audio; playAudio resolves every URL through
        // it.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()
        binding.tvTitle.text = title
    }


    /**
     * Deleting the folder discards any recordings that were not uploaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.stopPlayback()
        exoPlayer.release()
        ADLoad.onPause()
        FileUtils.delete(recordDir?.absolutePath)
        MediaRecorderUtil.getInstance(handler).stopRecord()
    }

    /**
     * With recordings present, the back key opens the dialog with the leave option and is
     * consumed.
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

    override fun onPause() {
        super.onPause()
        // Hides the decibel meter when the screen loses focus.
        binding.vw?.setGone(false)
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    /**
     * Runs in lifecycleScope, so a pending resolve is cancelled with the activity; null or empty
     * input is ignored.
     */
    private fun playAudio(url: String?) {
        if (url.isNullOrEmpty()) return
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(url)
            exoPlayer.playFile(file)
        }
    }

    /**
     * No-op on the last word.
     */
    private fun moveNext() {
        if (currentIndex >= words.size - 1) return
        currentIndex += 1
        refreshViews()
    }

    private fun movePrev() {
        movePrevOrNext()
    }

    private fun movePrevOrNext() {
        currentIndex -= 1

        refreshViews()
    }

    private fun refreshViews() {
        updateWordView()
        updateNavButtons()
        updateProgressText()
    }

    /**
     * Updates only the three text views; an index past the end is ignored.
     */
    private fun showWordAt(index: Int) {
        if (index <= words.size - 1) {
            val item = words[index]
            item?.let {
                binding.tvWord.text = "${it.w}"
                binding.tvPh.text = "${it.ph}"
                binding.tvCn.text = "${it.cn}"
            }
        }
    }

    /**
     * Sets currentItemId for the current index, marks the system voice icon as usable when url is
     * present, and plays the first available source: own recording, then dubbing example, then
     * system voice. The word turns green when a recording or dubbing example exists, grey
     * otherwise.
     */
    private fun updateWordView() {
        if (this@EnDubbingActivity.currentIndex <= words.size - 1) {
            val item = words[this@EnDubbingActivity.currentIndex]
            item?.let {
                binding.tvWord.text = "${it.w}"
                binding.tvPh.text = "${it.ph}"
                binding.tvCn.text = "${it.cn}"
                this@EnDubbingActivity.currentItemId = it.id
            }
            val id = this@EnDubbingActivity.currentItemId
            if (id != null){
                val effectTips = tipsByWordId[id]
                binding.ivSystemVoice.setImageResource(
                    if (effectTips != null && effectTips.url?.isNotEmpty() == true) {
                        R.mipmap.ic_voice_orange
                    } else {
                        R.mipmap.ic_voice_unenable
                    }
                )
                val url2 = !effectTips?.url2.isNullOrEmpty() ||
                        !recordedPaths[id].isNullOrEmpty()

                // 优先播放自己的录音，其次配音示范，最后系统语音
                val recordPath = recordedPaths[id]
                val dubUrl = effectTips?.url2
                val voiceUrl = effectTips?.url
                if (!TextUtils.isEmpty(recordPath)) {
                    playAudio(recordPath!!)
                } else if (!TextUtils.isEmpty(dubUrl)) {
                    playAudio(if (!dubUrl!!.startsWith("http")) dubbingPrefix + dubUrl else dubUrl)
                } else if (!TextUtils.isEmpty(voiceUrl)) {
                    playAudio(if (!voiceUrl!!.startsWith("http")) voicePrefix + voiceUrl else voiceUrl)
                }
                val color = if (url2) "#6ABB14" else "#999999"
                binding.tvWord.setTextColor(Color.parseColor(color))
            }

        }

    }

    /**
     * The previous button is hidden at index 0, and setGone(false) is the hiding call. Next and
     * play become available only once the word has an existing recording file or a dubbing
     * example; otherwise both are hidden, so each word must be recorded before moving on.
     */
    private fun updateNavButtons() {

        // 第一个单词时隐藏上一个按钮
        binding.ivPre.setGone(!(currentIndex == 0))

        val currentItemId = this.currentItemId
        if (currentItemId == null) {
            binding.ivNext.setGone(false); return
        }
        val effectTips = tipsByWordId[currentItemId]
        //当前已录音且存在
        recordedPaths[currentItemId]?.let {
            if (it.isNotEmpty() && File(it).exists()) {
                binding.ivNext.setGone(true)
                binding.ivPlay.setGone(true)
                return
            } else {
                // Drops a stored path whose file is missing or empty, so counts and upload lists
                // skip it.
                recordedPaths.remove(currentItemId)
            }
        }
        //已有配音
        if (!effectTips?.url2.isNullOrEmpty()) {
            binding.ivNext.setGone(true)
            binding.ivPlay.setGone(true)
            return
        }

        binding.ivNext.setGone(false)
        binding.ivPlay.setGone(false)
    }

    private fun updateProgressText() {
        val total = words.size
        // Setting progress here reports fromUser false, so the seek bar listener ignores it.
        binding.sbProgress.progress = currentIndex + 1
        binding.tvProgress.text = "${currentIndex + 1}/$total"
    }

    private fun handleDecibelMessage(msg: Message): Boolean {
        // What 1 carries the current decibel level as an Int for the meter view.
        if (msg.what == 1) {
            val db = msg.obj as Int
            binding.vw?.setDecibel(db)
        }
        return false
    }

    /**
     * Requests system voices for all wordIds in the sound source stored under "en_sound_source_id"
     * (default 1). Only the first voice_list entry is used. Both success and failure end in
     * refreshViews, so the first word is shown either way.
     */
    private fun requestVoices() {
        val categoryId = MMKV.defaultMMKV().getInt("en_sound_source_id", 1)
        val voiceIds = ArrayList<Int>()
        voiceIds.add(categoryId)
        getApi().enVoice(EnVoiceParams(DictationApplication.uid, DictationApplication.childId,
            0, 0, 0, 0L, 170, voiceIds, wordIds)).withActionLoading().subscribe(
            { resp ->
                val voices = resp.data as VoicesBean?
                val item = voices?.voice_list?.get(0)
                item?.voices?.forEach {
                    val tip = tipsByWordId[it.id]
                    // Keeps a dubbing example already stored for this word and only adds the
                    // system voice url.
                    if (tip == null) {
                        tipsByWordId.put(it.id, DubTipsBean(it.id, null, null, it.url, null))
                    } else {
                        tip.url = it.url
                    }

                }
                voicePrefix = item?.prefix
                refreshViews()
            },
            { e: Throwable ->
                e.printStackTrace()
                refreshViews()
            }
        ).removeOnDestroy(this)
    }

    /**
     * Permanent denial opens the system permission page; granting sets the activity flag.
     */
    private class RecordPermissionCallback(private val activity: EnDubbingActivity) : OnPermissionCallback {
        override fun onDenied(permissions: List<String>, dontAskAgain: Boolean) {
            if (dontAskAgain) {
                XXPermissions.startPermissionActivity(activity, permissions)
            }
        }

        override fun onGranted(permissions: List<String>, isAll: Boolean) {
            activity.hasRecordPermission = isAll
        }
    }
}
