/*
 * Opens a local document in a TBS reader view and lets the user save it to Downloads or share it.
 * initView must build the reader before initData opens the file, and onDestroy stops it. Saving
 * and sharing both act on fileUrl. Then, if a CopyBookBean was passed, each reports the action to
 * the server and copies the returned remaining download and build counts into
 * DictationApplication. With fileUrl null, nothing opens and both buttons do nothing.
 */
package top.melmenix.dictation.views

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import com.tencent.smtt.sdk.TbsReaderView
import top.melmenix.common.util.removeOnDestroy

import java.io.File

import top.melmenix.common.data.ArgName
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.scanFile
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CopyBookBean
import top.melmenix.dictation.models.DownloadFileParams
import top.melmenix.dictation.models.UploadDownloadFileIdBean

class TbsX5ReadOfficeActivity : SimpleActivity(), TbsReaderView.ReaderCallback {

    private lateinit var tbsReaderView: TbsReaderView

    @ArgName
    private var fileUrl: String? = null

    /**
     * Server record of the file: its title heads the toolbar and its id goes into the report
     * requests. When it is null, no report is sent.
     */
    @ArgName
    private var data: CopyBookBean? = null


    override fun getLayoutId(): Int = R.layout.act_tbs_x5_read_office

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tvSave).delayClick {
            saveToDownloads()
        }
        findViewById<TextView>(R.id.tvShare).delayClick {
            shareFile()
        }
    }

    override fun initData() {
        openDocument()
    }

    override fun initView() {
        tbsReaderView = TbsReaderView(this, this)
        findViewById<FrameLayout>(R.id.flContent).addView(
            tbsReaderView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Takes the text after the last dot anywhere in the path, so "/a/b.docx" gives "docx", "/a/b"
     * gives "", and "/a.b/c" gives "b/c" because a dot in a folder name also counts. An empty path
     * gives "".
     */
    private fun getFileExtension(filePath: String): String {
        return if (TextUtils.isEmpty(filePath)) "" else {
            val index = filePath.lastIndexOf('.')
            if (index > -1) {
                filePath.substring(index + 1)
            } else {
                ""
            }
        }
    }

    private fun openDocument() {
        fileUrl?.let {
            val bundle = Bundle()
            bundle.putString("filePath", it);
            // The reader is given a scratch folder: the app's own Documents folder with a
            // separator appended. The !! throws if getExternalFilesDir returns null because
            // storage is unavailable.
            val tempPath =
                getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath + File.separator
            bundle.putString("tempPath", tempPath);
            // openFile runs only when preOpen accepts the extension; otherwise nothing is opened.
            if (tbsReaderView.preOpen(getFileExtension(it), false)) {
                tbsReaderView.openFile(bundle);
            }
        }
    }

    override fun onCallBackAction(actionType: Int?, arg1: Any?, arg2: Any?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        tbsReaderView.onStop()
    }

    /**
     * 保存文件
     */
    private fun saveToDownloads() {
        fileUrl?.let {
            val file = File(it)
            // On Android 10 and newer the save goes through the MediaStore Downloads collection;
            // older versions pass null instead.
            val saveUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Downloads.EXTERNAL_CONTENT_URI else null
            file.scanFile(this, Environment.DIRECTORY_DOWNLOADS, saveUri)
            toast("文件已保存，请到手机文件管理中查看")
            // The local download count drops by one at once, before the server answers; a reply
            // with data later overwrites it with the server's value.
            DictationApplication.run {
                downloadRemainTimes = downloadRemainTimes - 1
            }
            // Reports the save with 0 as the second parameter, where sharing sends 1.
            data?.let { bean ->
                apiClient.downloadFile(DownloadFileParams(bean.id, 0))
                    .subscribe(::onDownloadResponse, ::onDownloadError)
                    .removeOnDestroy(this)
            }
        }
    }

    /**
     * A reply without data leaves both counts as they were, including the local decrement made
     * when saving.
     */
    private fun onDownloadResponse(response: BaseResponse<UploadDownloadFileIdBean>) {
        response.data?.let {
            DictationApplication.run {
                downloadRemainTimes = it.download_remain_times
                buildRemainTimes = it.build_remain_times
            }
        }
    }

    private fun onDownloadError(error: Throwable) {
    }

    /**
     * 分享文件
     */
    @Suppress("DEPRECATION")
    private fun shareFile() {
        fileUrl?.let {
            val file = File(it)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/msword"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    val contentUri = FileProvider.getUriForFile(
                        this,
                        "top.melmenix.dictation.fileProvider", file
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                } catch (e: java.lang.Exception) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                }
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            }
            startActivity(intent)
            // The share is reported as soon as the intent starts, whether or not the user finishes
            // sharing.
            data?.let { bean ->
                apiClient.downloadFile(DownloadFileParams(bean.id, 1))
                    .subscribe(::onShareResponse, ::onShareError)
                    .removeOnDestroy(this)
            }
        }
    }

    private fun onShareResponse(response: BaseResponse<UploadDownloadFileIdBean>) {
        response.data?.let {
            DictationApplication.run {
                downloadRemainTimes = it.download_remain_times
                buildRemainTimes = it.build_remain_times
            }
        }
    }

    private fun onShareError(error: Throwable) {
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(data?.title ?: "")
    }

    fun initExtra() {

    }

}
