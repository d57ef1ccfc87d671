/*
 * Records the user's own voice for each word of a cached lesson, one word at a time, and uploads
 * the finished set. initData reads the lesson from MMKV and flattens it into dubbingList. It also
 * fills segmentCounts so that each list index knows how many steps it takes: the item itself plus
 * its sub-words. A voices request then fills systemVoiceUrls before the first word is drawn.
 * curIndex and subIndex together mark the current step. goNext/goPrevious move them, and
 * refreshWord, updateProgress and updateButtons redraw from them. Each recording lands in
 * recordedPaths keyed by word id, and uploadRecords sends all of them.
 */
package top.melmenix.dictation.views

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.forEach
import androidx.core.util.set

import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV
import com.zmlearn.lib_record.AudioPlayerManager
import com.zmlearn.lib_record.PlayListener
import top.melmenix.common.util.removeOnDestroy

import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.record.AudioRecorder
import top.melmenix.common.toolbar.makeTitleBar
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import imageloader.UrlUtils2
import cos.upload.UploadType
import top.melmenix.dictation.utils.upload.FileUploader
import top.melmenix.dictation.utils.upload.UploadCallback
import top.melmenix.dictation.models.DubUploadEvent
import top.melmenix.dictation.models.DubUploadParams
import top.melmenix.dictation.models.HomeworkWordBean
import top.melmenix.dictation.models.HomeworkWordsBean
import top.melmenix.dictation.models.LessonModel
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.voiceItem
import top.melmenix.dictation.widgets.DubbingAllDialog
import top.melmenix.dictation.widgets.TianZiGeView
import top.melmenix.dictation.widgets.VoiceWave
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.toolbar.ToolbarConfig

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * The base class supplies the hooks overridden here; initToolbar must run before
 * showUploadIfReady, because that is where the lateinit tvUpload is assigned.
 */
class DubbingActivity : SimpleActivity() {

    /**
     * Together with textbookId, this must be non-null for the page to stay open. Both are later
     * used with !! when building the upload report.
     */
    @ArgName
    private var courseId: Int? = null

    @ArgName
    private var textbookId: Int? = null

    @ArgName
    private var title: String? = null

    private lateinit var tvUpload: TextView

    /**
     * Set only from the RxPermissions result for storage and microphone together. It is false
     * until that result arrives, so a press on the record button before then requests permission
     * again instead of recording.
     */
    private var recordPermitted = false

    /**
     * 本地录音文件目录
     */
    private var audioDir: File? = null

    /**
     * 服务器字词语音
     *
     * id,url
     */
    private var systemVoiceUrls = SparseArray<String>()

    /**
     * Id of the word or sub-word now on screen. It is the key used in both recordedPaths and
     * systemVoiceUrls.
     */
    private var currentWordId: Int? = null

    private var guideLayout: ConstraintLayout? = null

    //当前的主项
    private var curIndex = 0

    //当前的子项
    private var subIndex = -1

    /**
     * Flattened top-level items from every subItem, in cache order. A position here is the
     * curIndex used by navigation and the key used in segmentCounts.
     */
    private val dubbingList: ArrayList<HolderData> = arrayListOf()

    //当前页面录音列表
    private val recordedPaths = SparseArray<String>()

    //存储<原始index，dubbingList项的数量>
    private val segmentCounts = SparseIntArray()

    /**
     * Created on the first playback and reused, so both play buttons share one listener that turns
     * them off while audio plays.
     */
    private var playerListener: PlayListener? = null

    /**
     * Ensures the all-recorded dialog is offered at most once per page.
     */
    private var uploadTriggered = false

    /**
     * The recorder posts what == 1 with an Int volume, and that value drives the wave view.
     * Returning false leaves the message unconsumed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        when (msg.what) {
            1 -> {
                // 音量值
                val obj = msg.obj as Int
                if (findViewById<VoiceWave>(R.id.vw) != null) {
                    findViewById<VoiceWave>(R.id.vw).setDecibel(obj)
                }
            }
        }
        false
    })

    override fun initToolbar(): ToolbarConfig {
        return makeTitleBar(1) {
            title.text = getString(top.melmenix.dictation.R.string.dubbing)
            title.textSize = 20f
            title.setTextColor(Color.parseColor("#000000"))
            ivLeft.setOnClickListener {
                closePage()
            }
            tvRight.setTextColor(Color.parseColor("#FD7C42"))
            tvRight.text = getString(top.melmenix.dictation.R.string.upload_dubbing)
            tvRight.visible(false)
            // The toolbar's right text view is kept as the upload button. It starts hidden and is
            // revealed by showUploadIfReady.
            tvUpload = tvRight
            tvUpload.delayClick {
                uploadRecords()
            }
        }
    }

    override fun initStatusBar() {
    }

    override fun getLayoutId(): Int {
        return top.melmenix.dictation.R.layout.act_dubbing
    }

    override fun initData() {
        // Without both ids there is nowhere to save or report recordings, so the page closes at
        // once.
        if (courseId == null || textbookId == null) {
            closePage()
            return
        }

        // 从缓存中读取本作业要听写的单词
        val model = MMKV.defaultMMKV().getString("dubbing_lesson_data", null)
            ?.let { json ->
                Gson().fromJson(
                    json,
                    LessonModel::class.java
                )
            }
        // count ends as the total number of steps: each top-level item plus every sub-word.
        // Example: one word with 2 sub-words and one phrase gives 1+2+1 = 4. This becomes the
        // progress max and the number of recordings needed before upload.
        var count = 0
        var dataIndex = 0
        model?.subItems?.forEach {
            it.word?.let {
                dubbingList.addAll(it)
                count += it.size
                it.forEach { word ->
                    count += (word.words?.size ?: 0)
                    // dataIndex grows in the same order items are appended to dubbingList, so each
                    // key matches that item's list position. A word with 2 sub-words stores 3.
                    segmentCounts[dataIndex] = (word.words?.size ?: 0) + 1
                    dataIndex++
                }
            }

            //全词
            it.words?.let {
                dubbingList.addAll(it)
                count += it.size
                it.forEach { word ->
                    segmentCounts[dataIndex] = 1
                    dataIndex++
                }
            }
        }
        // An empty or unreadable cache leaves nothing to dub.
        if (dubbingList.isEmpty()) {
            closePage()
            return
        }

        //所有句子的IDs
        val wordIds = arrayListOf<Int>()
        // Only top-level ids are sent, so sub-word ids are looked up only if the service returns
        // them anyway.
        dubbingList.forEach {
            if (it is HomeworkWordBean) {
                wordIds.add(it.id)
            } else if (it is HomeworkWordsBean) {
                wordIds.add(it.id)
            }
        }

        //获取孩子语音
        val child = DictationApplication.curUser?.childId ?: 0
        val params = VoiceParams(child, null, wordIds)
        // Only the voice list whose uid is 0 is used as the reference audio. Its entries become
        // id→url pairs in systemVoiceUrls.
        applySchedulers(apiClient.voice(params))
            .subscribe({ model ->
                model.data?.voice_list?.find { user -> user.uid == 0 }
                    ?.let { user ->
                        user.voices?.forEach { voiceBean ->
                            systemVoiceUrls.put(voiceBean.id, voiceBean.url)
                        }
                    }
                // The progress max and the first word are set once the voices request
                // finishes, so the page stays empty until then.
                findViewById<ProgressBar>(R.id.pb).max = count
                refreshWord()
                updateProgress()
            }, {
                it.printStackTrace()
                // A failed voices request still shows the words; every word then simply has no
                // reference voice.
                findViewById<ProgressBar>(R.id.pb).max = count
                refreshWord()
                updateProgress()
            }).removeOnDestroy(this)
        //申请存储权限(这里顺便把录音权限也申请了)
        RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
            .subscribe {
                // The storage permission is requested alongside the microphone because recordings
                // are written under the external cache directory.
                recordPermitted = it
            }.removeOnDestroy(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Plays the user's own recording for the current word, if one exists.
        findViewById<ImageView>(R.id.ivPlay).delayClick {
            currentWordId?.let { id ->
                recordedPaths[id]?.let { url ->
                    playAudio(url)
                }
            }
        }
        findViewById<ImageView>(R.id.ivPre).setOnClickListener {
            goPrevious()
        }
        findViewById<ImageView>(R.id.ivNext).setOnClickListener {
            goNext()
        }
        // Recording lasts exactly as long as the finger is down. Returning true consumes the event
        // so that UP and CANCEL are still delivered.
        findViewById<ImageView>(R.id.ivDubbing).setOnTouchListener { button, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Without permission, the press only asks again. The next press records if the
                // user agrees.
                if (!recordPermitted) {
                    RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe {
                            recordPermitted = it
                        }.removeOnDestroy(this)
                } else {
                    findViewById<VoiceWave>(R.id.vw).setGone(true)
                    findViewById<ImageView>(R.id.ivPlay).setGone(false)
                    // Recordings go in a per-textbook folder under the external cache. onDestroy
                    // and a successful upload delete it.
                    audioDir = File(
                        "${getExternalCacheDir()?.path}${File.separator}audio_$textbookId"
                    )
                    audioDir?.let {
                        if (!it.exists()) {
                            audioDir?.mkdirs()
                        }
                    }
                    currentWordId?.let {
                        // The file name is the word id, so a new recording for the same word
                        // overwrites the previous one.
                        val saveFile = File(audioDir, "$it.acc")
                        // The path is stored before any audio exists. updateButtons drops the
                        // entry later if no file was produced.
                        recordedPaths[it] = saveFile.absolutePath
                        AudioRecorder.getInstance(handler).startRecord(saveFile.absolutePath)
                    }
                }
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Mirrors the DOWN branch, so stopRecord is only called when a recording could
                // have been started.
                if (recordPermitted) {
                    findViewById<VoiceWave>(R.id.vw).setGone(false)
                    // Stopping comes first so the file exists when updateButtons checks for it.
                    // After that, the upload check sees an accurate count.
                    AudioRecorder.getInstance(handler).stopRecord()
                    //录音结束刷新状态
                    updateButtons()
                    //显示上传
                    showUploadIfReady()
                }
            }
            true
        }

        findViewById<ImageView>(R.id.ivSystemVoice).delayClick {
            currentWordId?.let {
                systemVoiceUrls[it]?.let { url ->
                    playAudio(url)
                }
            }
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = title

        // The guide is inflated on every start. Its start button calls setGone(false) on the guide
        // layout.
        val guide = findViewById<ViewStub>(R.id.vsGuide).inflate()
        guideLayout = guide.findViewById(R.id.clGuide)
        guide.findViewById<View>(R.id.rtvStartDubbing).delayClick {
            guideLayout?.setGone(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerManager.getInstance().setPlayListener(null)
        // Unsent recordings are discarded when the page goes away.
        FileUtils.deleteFile(audioDir?.absolutePath)
    }

    private fun playAudio(url: String) {
        // While the player reports state 1202, a new play request is ignored instead of
        // interrupting.
        if (AudioPlayerManager.getInstance().state == 1202) {
            return
        }
        // The listener toggles both play buttons, so neither can start a second clip while one is
        // playing.
        if (playerListener == null) {
            playerListener = object : PlayListener {
                override fun onPlayComplete(uri: Uri?) {
                    findViewById<ImageView>(R.id.ivPlay).isEnabled = true
                    findViewById<ImageView>(R.id.ivSystemVoice).isEnabled = true
                }

                override fun onPlayPause(uri: Uri?) {

                }

                override fun onPlayStop(uri: Uri?) {
                    findViewById<ImageView>(R.id.ivPlay).isEnabled = true
                    findViewById<ImageView>(R.id.ivSystemVoice).isEnabled = true
                }

                override fun onPlayStart(uri: Uri?) {
                    findViewById<ImageView>(R.id.ivPlay).isEnabled = false
                    findViewById<ImageView>(R.id.ivSystemVoice).isEnabled = false
                }
            }
        }
        val uri = Uri.parse(url)
        // Any current clip is stopped before the new source is set.
        AudioPlayerManager.getInstance().stop()
        // 设置播放数据源
        AudioPlayerManager.getInstance().setDataSource(this, uri)
        AudioPlayerManager.getInstance().setPlayListener(playerListener)
    }

    /**
     * subIndex -1 means the item itself is on screen. Stepping back from sub-word 0 therefore
     * lands on its parent item.
     */
    private fun goPrevious() {
        if (subIndex != -1) {
            subIndex--
        } else {
            if (curIndex - 1 < 0) {
                return
            } else {
                //前一项
                curIndex -= 1
                // From a parent item, back goes to the previous item's last sub-word, not to the
                // item itself. Example: a stored count of 4 (item + 3 sub-words) gives subIndex 2;
                // a count of 1 gives -1.
                subIndex =
                    if (segmentCounts[curIndex] > 1) segmentCounts[curIndex] - 2 else -1
            }
        }
        refreshWord()
        updateProgress()
    }

    /**
     * Order within an item is: the item, then each sub-word, then the next item.
     */
    private fun goNext() {
        if (subIndex != -1) {
            //当前主项的子项
            subIndex++
            val total =
                if (dubbingList[curIndex] is HomeworkWordBean) (dubbingList[curIndex] as HomeworkWordBean).words?.size
                    ?: 0 else 0
            // Example: a word with 2 sub-words has total 2. From subIndex 1, the increment gives
            // 2, so the next item's main entry comes next.
            if (subIndex >= total) {
                //子项走完，转到第一个
                subIndex = -1
                // On the very last sub-word, subIndex is restored and nothing is redrawn.
                if (curIndex + 1 >= dubbingList.size) {
                    //也走完了
                    subIndex = total - 1
                    return
                } else {
                    curIndex += 1
                }
            }
        } else {
            //主项，无子项直接走,有的话走子项
            if (segmentCounts[curIndex] > 1) {
                //有子项则走子项
                subIndex = 0
            } else {
                // At the last item with no sub-words, Next does nothing.
                if (curIndex + 1 >= dubbingList.size) {
                    //没有下一项了
                    return
                } else {
                    curIndex += 1
                }
            }
        }
        refreshWord()
        updateProgress()
    }

    /**
     * Everything shown is derived from curIndex and subIndex, which also set currentWordId for the
     * recording and play handlers.
     */
    private fun refreshWord() {
        if (curIndex > dubbingList.size - 1) {
            return
        }
        val wordBean = dubbingList[curIndex]
        val text: String
        val pin: String
        if (wordBean is HomeworkWordsBean) {
            text = wordBean.w
            pin = wordBean.py
            currentWordId = wordBean.id
        } else {
            wordBean as HomeworkWordBean
            if (subIndex == -1) {
                text = wordBean.w
                pin = wordBean.py
                currentWordId = wordBean.id
            } else {
                // If the sub-word or its fields are null, toString() yields the text "null"
                // instead of throwing.
                text = wordBean.words?.get(subIndex)?.w.toString()
                pin = wordBean.words?.get(subIndex)?.py.toString()
                currentWordId = wordBean.words?.get(subIndex)?.id
            }
        }
        findViewById<TianZiGeView>(R.id.tzg).setWord(text).refresh()
        findViewById<TextView>(R.id.tvPin).text = pin
        currentWordId?.let {
            // 判断是否存在原音
            findViewById<ImageView>(R.id.ivSystemVoice).setImageResource(
                if (systemVoiceUrls.indexOfKey(it) != -1) R.mipmap.ic_voice_orange else R.mipmap.ic_voice_unenable
            )
        }
    }

    /**
     * The label counts top-level items only. Example: curIndex 2, subIndex 0 gives "3-2/N", where
     * N is dubbingList.size.
     */
    private fun updateProgress() {
        val total = dubbingList.size
        val now = when {
            subIndex == -1 -> 1
            else -> subIndex + 2
        }
        findViewById<TextView>(R.id.tvPb).text = String.format("${curIndex + 1}-$now/$total")
        // Progress counts steps, to match the bar's max. It adds the full counts of earlier items,
        // 1 for the current item, and subIndex+1 for the sub-words reached. Example: counts {0:3,
        // 1:1, 2:4}, curIndex 2, subIndex 1 gives 3+1+1+2 = 7.
        var progress = 0
        segmentCounts.forEach { key, value ->
            when {
                key < curIndex -> progress += value
                // This return only skips the current key. Later keys are still visited but add
                // nothing.
                key > curIndex -> return@forEach
                else -> {
                    progress++
                    if (subIndex != -1) {
                        progress += subIndex + 1
                    }
                }
            }
        }
        findViewById<ProgressBar>(R.id.pb).progress = progress
        updateButtons()
    }

    /**
     * The Previous button's argument is false only at the first item's main entry. The Next and
     * Play buttons both depend on a recording file existing for the current word.
     */
    private fun updateButtons() {
        // 处理上一项按钮
        findViewById<ImageView>(R.id.ivPre).setGone(!(curIndex == 0 && subIndex == -1))
        // 处理下一项按钮
        if (currentWordId == null) {
            findViewById<ImageView>(R.id.ivNext).setGone(false)
        } else {
            // The lookup happens only after currentWordId was checked, so the !! cannot fail here.
            val path = recordedPaths[currentWordId!!]
            if (TextUtils.isEmpty(path) || !File(path).exists()) {
                // A path with no file, such as after a failed recording, is dropped so it is
                // neither counted nor uploaded.
                recordedPaths.remove(currentWordId!!)
                findViewById<ImageView>(R.id.ivNext).setGone(false)
                findViewById<ImageView>(R.id.ivPlay).setGone(false)
            } else {
                findViewById<ImageView>(R.id.ivNext).setGone(true)
                findViewById<ImageView>(R.id.ivPlay).setGone(true)
            }
        }
    }

    private fun showUploadIfReady() {
        if (uploadTriggered) {
            return
        }
        // Ready means one recording per step. Because stale paths are only pruned for the current
        // word, the count reflects entries still held in recordedPaths.
        if (recordedPaths.size() == findViewById<ProgressBar>(R.id.pb).max) {
            tvUpload.setGone(true)
            uploadTriggered = true
            val dialog = DubbingAllDialog {
                //上传
                uploadRecords()
            }
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Does nothing until a recording has been attempted, because audioDir is only set on a
     * permitted press.
     */
    private fun uploadRecords() {
        audioDir?.let {
            showActionLoading()
            val list = arrayListOf<String>()
            // Every stored local path is sent in one batch, in ascending word-id order.
            recordedPaths.forEach { key, value ->
                System.out.println("$key,$value")
                list.add(value)
            }
            FileUploader.instance.upload(
                UploadType.VOICE,
                list,
                false,
                object : UploadCallback {
                    override fun onSuccess(urls: List<String>) {
                        //上传成功列表
                        val uploadList = arrayListOf<voiceItem>()
                        // Kept so that a failed report can put back the paths paired below.
                        val sentPaths = recordedPaths.clone()
                        //遍历成功列表找到原有的id和url
                        urls.forEach { urlPath ->
                            run {
                                // Each returned URL is paired with the first id, in ascending
                                // order, whose decimal text appears in it. That entry is then
                                // removed from recordedPaths, so each id is claimed at most once.
                                recordedPaths.forEach { key, value ->
                                    if (urlPath.contains(key.toString())) {
                                        val url = UrlUtils2.getUploadPath(urlPath, UploadType.VOICE)
                                        uploadList.add(voiceItem(key, url))
                                        recordedPaths.remove(key)
                                        return@run
                                    }
                                }
                            }
                        }
                        //全部上完成功发送给服务器
                        val params = DubUploadParams(textbookId!!, courseId!!, uploadList)
                        // The server only learns of the recordings through this report. On
                        // success, listeners get the course id and the local folder is cleared
                        // before the page closes with RESULT_OK.
                        applySchedulers(apiClient.dubUpload(params))
                            .subscribe({
                                EventBus.getDefault().post(
                                    DubUploadEvent(courseId!!)
                                )
                                FileUtils.deleteFile(audioDir?.absolutePath)
                                toast(R.string.upload_files_success)
                                setResult(RESULT_OK)
                                closePage()
                            }, {
                                it.printStackTrace()
                                // Puts back the paired entries, so a retry from the toolbar button
                                // sends the same files again.
                                sentPaths.forEach { key, value -> recordedPaths[key] = value }
                                hideActionLoading()
                                toast(it.message)
                            }).removeOnDestroy(this@DubbingActivity)
                    }

                })
        }
    }
}
