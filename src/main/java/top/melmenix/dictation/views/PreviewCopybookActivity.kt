/*
 * Fetches a PDF from the url argument into the app's external documents folder, shows it as
 * horizontally paged slides with a page indicator, and offers save and share buttons. initData
 * asks for write permission, reuses a cached file or starts a FileDownloader task, and calls
 * initView once the file is on disk. Saving and sharing each report to the server with a different
 * type value, and the reply overwrites the download and build counters kept on
 * DictationApplication. onDestroy pauses any running download.
 */
package top.melmenix.dictation.views

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.tbruyelle.rxpermissions2.RxPermissions
import com.github.barteksc.pdfviewer.PDFView
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import top.melmenix.common.util.removeOnDestroy
import com.zhpan.indicator.IndicatorView
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.scanFile
import top.melmenix.common.extension.dpF
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.DownloadFileParams
import top.melmenix.dictation.models.UploadDownloadFileIdBean
import java.io.File

/**
 * 练字帖PDF预览
 */
class PreviewCopybookActivity : SimpleActivity() {
    /**
     * These getters call findViewById on every access, so they only work once the layout from
     * getLayoutId is set.
     */
    private val indicatorView: IndicatorView get() = findViewById(R.id.indicatorView)
    private val pdfView: PDFView get() = findViewById(R.id.pdfView)
    private val tvSave: TextView get() = findViewById(R.id.tvSave)
    private val tvShare: TextView get() = findViewById(R.id.tvShare)

    @ArgName
    private var url: String? = null

    @ArgName
    private var title: String? = null

    @ArgName
    private var fileId: Int? = null

    /**
     * Set as soon as permission is granted, before any download ends, so a non-null value does not
     * mean the file exists yet.
     */
    private var pdfFile: File? = null

    /**
     * Kept only so onDestroy can pause an unfinished download.
     */
    private var downloadTask: BaseDownloadTask? = null

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(title ?: "")
    }

    fun initToolbar() {
    }

    override fun initListener() {
        super.initListener()
        tvSave.delayClick {
            saveToDownloads()
        }
        tvShare.delayClick {
            shareFile()
        }
    }

    override fun initData() {
        // Loading the PDF waits on the permission result; nothing is shown until then.
        requestWritePermission()
    }

    private fun requestWritePermission() {
        // Without a url no file is resolved, so save reports the file as not ready and share does
        // nothing.
        if (url == null) return
        val disposable = RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE")
            .subscribe { permissionGranted ->
                if (permissionGranted) {
                    val desDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                    // The name is built from title and fileId, for example title "Copy" and fileId
                    // 5 give "Copy_5.pdf"; a null value is written as the text "null".
                    val desFile = File(desDir, "${title}_$fileId.pdf")
                    pdfFile = desFile
                    // A file with this name from an earlier visit is shown directly and not
                    // downloaded again.
                    if (desFile.exists()) {
                        initView()
                        return@subscribe
                    }
                    showActionLoading()
                    url?.let {
                        val a = FileDownloader.getImpl().create(it)
                            .setAutoRetryTimes(3)
                        downloadTask = a
                        a.setPath(desFile.absolutePath)
                            .setListener(object : FileDownloadSampleListener() {
                                override fun completed(task: BaseDownloadTask) {
                                    super.completed(task)
                                    // The callback can arrive after the user has left; the view is
                                    // only built while the activity is still alive.
                                    if (!isFinishing) {
                                        initView()
                                        hideActionLoading()
                                    }
                                }

                                override fun error(task: BaseDownloadTask, e: Throwable) {
                                    super.error(task, e)
                                    e.printStackTrace()
                                    // The loading indicator is hidden even when finishing; the
                                    // empty state and toast are only shown otherwise.
                                    hideActionLoading()
                                    if (!isFinishing) {
                                        showEmptyView(show = true)
                                        toast("文件下载失败")
                                    }
                                }

                                override fun progress(
                                    task: BaseDownloadTask,
                                    soFarBytes: Int,
                                    totalBytes: Int
                                ) {
                                    super.progress(task, soFarBytes, totalBytes)
                                }

                                override fun started(task: BaseDownloadTask) {
                                    super.started(task)
                                }

                                override fun warn(task: BaseDownloadTask) {
                                    super.warn(task)
                                }
                            })
                            .start()
                    }
                }
            }
        disposable.removeOnDestroy(this)
    }

    /** The page has no empty view of its own: the PDF view gives way while there is nothing to show. */
    private fun showEmptyView(show: Boolean) {
        pdfView.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun initView() {
        pdfFile?.let {
            showEmptyView(show = false)
            indicatorView.apply {
                setSlideMode(3)
                setSliderColor(Color.parseColor("#999999"), Color.parseColor("#206BFB"))
                setIndicatorStyle(0)
                setSliderHeight(8.dpF)
                setSliderWidth(8.dpF)
                setSliderGap(4.dpF)
            }
            // Pages scroll sideways one at a time; onLoad sets the indicator's page count and
            // onPageChange moves its position, each followed by notifyDataChanged so the dots
            // redraw.
            pdfView.fromFile(it)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableAntialiasing(true)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFling(true)
                .onPageChange { page, pageCount ->
                    indicatorView.setCurrentPosition(page)
                    indicatorView.notifyDataChanged()
                }
                .onLoad { pageCount ->
                    indicatorView.setPageSize(pdfView.pageCount)
                    indicatorView.notifyDataChanged()
                }
                .load()
        }
    }

    /**
     * 保存文件到下载目录
     */
    private fun saveToDownloads() {
        // The local counter gates saving; zero or a negative value blocks it before anything is
        // written.
        if (DictationApplication.downloadRemainTimes <= 0) {
            toast("你已经没有下载次数了")
            return
        }
        val file = pdfFile
        // pdfFile is assigned before the download ends, so existence is checked to catch a save
        // pressed mid-download.
        if (file == null || !file.exists()) {
            toast("文件尚未下载完成")
            return
        }
        pdfFile?.let {
            // On Android 10 (Q) and later the MediaStore downloads collection is passed; older
            // versions pass null.
            it.scanFile(
                this, Environment.DIRECTORY_DOWNLOADS,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Downloads.EXTERNAL_CONTENT_URI else null
            )
        }
        toast("文件已保存，请到手机文件管理中查看")
        // The counter is lowered locally right away; a later server reply replaces it with the
        // server's value, and on error the local decrement stays.
        DictationApplication.downloadRemainTimes = DictationApplication.downloadRemainTimes - 1
        // The server is only told about the save when a fileId was passed in.
        fileId?.let {
            // The second argument is 0 here and 1 in shareFile.
            val disposable = apiClient.downloadFile(DownloadFileParams(it, 0))
                .subscribe({ response -> onSaveDownloadResponse(response) },
                    { e -> onSaveDownloadError(e) })
            disposable.removeOnDestroy(this)
        }
    }

    /**
     * A reply with null data leaves both counters unchanged.
     */
    private fun onSaveDownloadResponse(response: BaseResponse<UploadDownloadFileIdBean>) {
        response.data?.let {
            DictationApplication.downloadRemainTimes = it.download_remain_times
            DictationApplication.buildRemainTimes = it.build_remain_times
        }
    }

    private fun onSaveDownloadError(e: Throwable) {

    }

    /**
     * 分享文件
     */
    private fun shareFile() {
        // Sharing does not check the download counter or whether the file exists yet, unlike
        // saveToDownloads.
        pdfFile?.let {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "application/pdf"
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // From API 24 a content URI from FileProvider is used; the authority string must match
            // a provider declared for the app, and if getUriForFile throws, a plain file URI is
            // sent instead.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    val contentUri = FileProvider.getUriForFile(
                        this,
                        "top.melmenix.dictation.fileProvider", it
                    )
                    share.putExtra(Intent.EXTRA_STREAM, contentUri)
                    // This assignment replaces the NEW_TASK flag set above rather than adding to
                    // it.
                    share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                } catch (e: Exception) {
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(it))
                }
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(it))
            }
            // The share report is sent right after the chooser starts, whether or not the user
            // finishes sharing.
            startActivity(share)
            fileId?.let {
                val disposable = apiClient.downloadFile(DownloadFileParams(it, 1))
                    .subscribe({ response -> onShareDownloadResponse(response) },
                        { e -> onShareDownloadError(e) })
                disposable.removeOnDestroy(this)
            }
        }
    }

    private fun onShareDownloadResponse(response: BaseResponse<UploadDownloadFileIdBean>) {
        response.data?.let {
            DictationApplication.downloadRemainTimes = it.download_remain_times
            DictationApplication.buildRemainTimes = it.build_remain_times
        }
    }

    private fun onShareDownloadError(e: Throwable) {

    }

    override fun onDestroy() {
        // Pausing stops the transfer so its listener no longer drives this screen once it is gone.
        downloadTask?.pause()
        downloadTask = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_preview_copybook
    }
}
