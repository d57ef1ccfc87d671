/*
 * Lets the user record a spoken opening remark by holding a button, play back either a tips sample
 * or their own take, and upload that take. initView creates the ExoAudioPlayer and download cache,
 * and initData requests microphone permission and fetches the tips URL. The record button's touch
 * listener drives MediaRecorderUtil, which sends voice levels back through the main-thread handler
 * to the level view. uploadRecording sends the file to COS and then registers the returned path
 * through setOpenSpeech. On success it returns the URL as the "openingRemarks" result and posts an
 * update event.
 */
package top.melmenix.dictation.views

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.network.getApi
import com.blankj.utilcode.util.FileUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import cos.upload.CosService
import cos.upload.FileUploadCallback
import cos.upload.UploadType
import imageloader.UrlUtils2
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.launch
import navigation.ActivityUtils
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
import top.melmenix.dictation.databinding.ActDubbingOpeningRemarksBinding
import top.melmenix.dictation.models.DubTipsParams
import top.melmenix.dictation.models.SetOpenSpeechParams
import top.melmenix.dictation.models.UpdateCnDubbingEvent
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.CommonDialog2

class DubbingOpenRemarksActivity : SimpleActivity() {

    private lateinit var binding: ActDubbingOpeningRemarksBinding
    /**
     * Stays null until the first press on the record button; once set, playback and the play icon
     * prefer it over openingRemarks.
     */
    private var recordFile: File? = null
    /**
     * Set on each release and never cleared, so once any take exists, leaving the screen asks
     * whether to save it.
     */
    private var hasRecorded = false
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    @ArgName
    private var isEn: Boolean = false

    @ArgName
    private var openingRemarks: String? = null
    /**
     * Filled in asynchronously by the dubTips response; until then it is empty and play() returns
     * without playing.
     */
    private var tipsUrl = ""

    @ArgName
    private val userOpeningUrl = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.ivPlay.delayClick {
            playOpeningRemarks(true)
        }
        binding.ivPlay0.delayClick {
            playOpeningRemarks(false)
        }
        // ACTION_DOWN starts a recording and ACTION_UP or ACTION_CANCEL stops it; returning true
        // consumes every event, so the button receives the whole gesture.
        binding.btnRecord.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.vw.setGone(true)
                // Playback is stopped, and the level view and ivPlay0 visibility are switched,
                // before recording starts.
                exoPlayer.stopPlayback()
                binding.ivPlay0.setGone(false)
                val externalCacheDir = externalCacheDir
                // With no external cache directory, the press records nothing, but the release
                // below still sets hasRecorded.
                if (externalCacheDir != null) {
                    val cacheDir = File(externalCacheDir.path)
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    recordFile = File(cacheDir, "audio_opening_remarks.aac")
                    // The file name is fixed, so each new press deletes the previous take before
                    // recording over the same path.
                    if (recordFile!!.exists()) {
                        recordFile!!.delete()
                    }
                    MediaRecorderUtil.getInstance(handler).startRecord(recordFile!!.absolutePath)
                }
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                binding.vw.setGone(false)
                binding.ivPlay0.setGone(true)
                //松开
                MediaRecorderUtil.getInstance(handler).stopRecord()
                // Called after stopRecord, so recordFile is already set and the icon reflects the
                // new take.
                refreshPlayIcon()
                hasRecorded = true
            }
            true
        }
    }

    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) {
        it.apply {
            title.text = getString(R.string.dubbing)
            title.textSize = 20f
            title.setTextColor(Color.parseColor("#000000"))
            ivLeft.setOnClickListener {
                // Without a take the back button just finishes. Otherwise a dialog appears: a true
                // result uploads, and the screen closes only after a successful upload; a false
                // result finishes without uploading.
                if (hasRecorded) {
                    val dialog = CommonDialog2("提示", "是否保存开场白的配音", "", "保存", "放弃") { result ->
                        if (result) {
                            uploadRecording()
                        } else {
                            ActivityUtils.finish(this@DubbingOpenRemarksActivity)
                        }
                    }
                    dialog.show(supportFragmentManager, "CommonDialog2")
                } else {
                    ActivityUtils.finish(this@DubbingOpenRemarksActivity)
                }
            }
            tvRight.setTextColor(Color.parseColor("#FD7C42"))
            tvRight.text = getString(R.string.upload_dubbing)
            // The upload action is hidden here, though its click handler still calls
            // uploadRecording.
            tvRight.setGone(true)
            tvRight.delayClick {
                uploadRecording()
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        binding = ActDubbingOpeningRemarksBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.act_dubbing_opening_remarks

    override fun initData() {
        // Requests RECORD_AUDIO each time data is initialised; the result only decides whether to
        // close or open settings.
        XXPermissions.with(this)
            .permission("android.permission.RECORD_AUDIO")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                    // A partial grant closes the screen.
                    if (!isAll) ActivityUtils.finish(this@DubbingOpenRemarksActivity)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // When the user chose never to be asked again, the system permission screen is
                    // opened instead.
                    if (never) XXPermissions.startPermissionActivity(this@DubbingOpenRemarksActivity, permissions)
                }

            })
        // The last argument is 2 for English and 1 otherwise.
        val params = DubTipsParams(DictationApplication.uid, DictationApplication.childId, arrayListOf(), if (isEn) 2 else 1)
        val d = getApi().dubTips(params)
            .withActionLoading()
            .subscribe({
                // Only entries with wid == 0 set tipsUrl; if several match, the last one wins.
                // Each match is expanded with the response's prefix.
                it.data?.list?.forEach { tipsBean ->
                    if (tipsBean.wid == 0) {
                        tipsUrl = "${tipsBean.url}"
                        tipsUrl = UrlUtils2.fullUrl(tipsUrl, it.data?.prefix)
                    }
                }
            }, {
                it.printStackTrace()
            })
        // Ties the subscription to the activity's destruction.
        d.removeOnDestroy(this)
    }

    override fun initView() {
        // The player must exist before setupPlayer and before any click handler calls play or
        // stopPlayback.
        exoPlayer = ExoAudioPlayer(baseContext)
        // Downloaded audio is cached under the app's cache directory in an "audio" folder.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()
        refreshPlayIcon()
        binding.ivPlay0.setGone(userOpeningUrl.isNotEmpty())
        if (isEn) {
            binding.tvExample.text = "\u793a\u4f8b\uff1aHappy dictation reminds you to write carefully"
        } else {
            binding.tvExample.text = "\u793a\u4f8b\uff1a\u5feb\u4e50\u542c\u5199\u63d0\u9192\u4f60\u8ba4\u771f\u4e66\u5199"
        }
        // The banner is shown only if the flag for the current language is on: isCnEnabled for
        // Chinese, isEnEnabled for English.
        if (!isEn) {
            if (DictationApplication.isCnEnabled) {
                ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
            }
        }
        if (isEn) {
            if (DictationApplication.isEnEnabled) {
                ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The player is released here; onPause and onResume only pause and resume it.
        exoPlayer.release()
        ADLoad.onPause()
    }

    override fun onPause() {
        super.onPause()
        // Resets the level view's visibility the same way a button release does.
        binding.vw.setGone(false)
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            // Any item that fails to load shows a bottom tip saying the voice file was not found.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15))
            }
        })
    }

    private fun play(url: String?) {
        // Only an empty string returns early; a null url returns inside the coroutine.
        if (url?.isEmpty() == true) return
        lifecycleScope.launch {
            // resolveFile runs inside lifecycleScope, so the coroutine is cancelled when the
            // activity is destroyed.
            val file = cacheManager.resolveFile(url ?: return@launch)
            exoPlayer.playFile(file)
        }
    }

    private fun playOpeningRemarks(isTipsUrl: Boolean) {
        if (isTipsUrl) {
            play(tipsUrl)
        } else {
            // Source order is the local take, then openingRemarks, then userOpeningUrl. For
            // example, with no take and openingRemarks null, userOpeningUrl "" is passed, and play
            // returns early.
            val url = recordFile?.absolutePath ?: openingRemarks
            if (url != null) {
                play(url)
            } else {
                play(userOpeningUrl)
            }
        }
    }

    private fun refreshPlayIcon() {
        val url = recordFile?.absolutePath ?: openingRemarks
        // Only a non-null blank URL disables the icon. With openingRemarks "" and no take, the
        // icon is disabled; with openingRemarks null, the icon stays orange.
        if (url?.isBlank() == true) {
            binding.ivPlay.setImageResource(R.mipmap.ic_voice_unenable)
        } else {
            binding.ivPlay.setImageResource(R.mipmap.ic_voice_orange)
        }
    }

    // Receives the recorder's voice level updates (what == 1)
    private var handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (!isFinishing) {
            // Messages with what == 1 carry the level as an Int in obj; other messages are
            // ignored.
            if (msg.what == 1) {
                val voiceLevel = msg.obj as Int
                binding.vw.setDecibel(voiceLevel)
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        false
    }

    private fun uploadRecording() {
        // With no recorded file, nothing happens and no loading indicator is shown.
        recordFile?.let {
            val filePaths = ArrayList<String>()
            filePaths.add(it.absolutePath)
            showActionLoading()
            CosService.instance.uploadFilePathList(
                UploadType.VOICE, filePaths, fileCallback = object : FileUploadCallback {

                    override fun onAllUploaded(cloudFilePaths: List<String>) {
                        // An empty result list counts as a failed upload; the loading indicator is
                        // hidden and a toast is shown.
                        if (cloudFilePaths.isEmpty()) {
                            hideActionLoading()
                            toast(R.string.upload_File_failed)
                            return
                        }
                        // Only the first cloud path is used, since exactly one local file was
                        // uploaded.
                        val url = UrlUtils2.getUploadPath(cloudFilePaths[0], UploadType.VOICE)
                        // Here the language flag is 1 for English and 0 otherwise, unlike the 2/1
                        // values sent to dubTips.
                        val params = SetOpenSpeechParams(DictationApplication.uid, DictationApplication.childId, url, if (isEn) 1 else 0)
                        val d = getApi().setOpenSpeech(params).withActionLoading().subscribe({
                            // The local file is deleted on any successful response, even if the
                            // response has no URL.
                            FileUtils.delete(recordFile)
                            // The result intent is set and the screen closed only when the server
                            // returns a URL.
                            it.data?.url?.let {
                                toast(R.string.upload_open_remarks_success)
                                EventBusHelper.post(UpdateCnDubbingEvent(true))
                                val intent = Intent()
                                intent.putExtra("openingRemarks", it)
                                setResult(RESULT_OK, intent)
                                ActivityUtils.finish(this@DubbingOpenRemarksActivity)
                            }
                        }, {
                            it.printStackTrace()
                            toast(R.string.upload_File_failed)
                        })
                        // The nested request is also disposed when the activity is destroyed.
                        d.removeOnDestroy(this@DubbingOpenRemarksActivity)
                    }
                }
            )
        }
    }


}
