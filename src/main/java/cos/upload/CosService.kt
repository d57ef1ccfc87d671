/*
 * Uploads input streams and local files to a COS bucket using temporary credentials fetched from
 * the app's API. One shared instance holds the current token, the CosXmlService built from it, and
 * a flag for a token request in flight. When no token is held, each public upload method first
 * requests one, stores it, rebuilds the service through refreshCosService, and then calls itself
 * again. Single uploads run through a TransferManager and report a URL, state changes, or an error
 * whose flag marks a 403 response. The list methods start one upload per item, count the items
 * down as each finishes, and call onAllUploaded with the URLs they collected.
 */
package cos.upload

import app.network.getApi
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import io.reactivex.disposables.Disposable
import top.melmenix.common.app.App
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.util.BitmapCompressorUtils
import top.melmenix.common.util.RxUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.TmpTokenBean
import top.melmenix.dictation.models.TmpTokenParams
import java.io.InputStream
import java.util.Random

/**
 * 临时密钥申请云存储对象管理实例
 */
class CosService {
    /**
     * Every caller gets this one object, so the token, the refreshing flag and the service below
     * are shared by all uploads.
     */
    companion object {
        val instance: CosService = SingletonHolder.service
    }

    /**
     * Read only when refreshCosService builds a config, so a change takes effect at the next
     * rebuild.
     */
    var region = "ap-beijing"
    /**
     * bucket and appId are joined as "<bucket>-<appId>" to form the bucket name passed to every
     * upload.
     */
    val appId = "YOUR_APP_ID"
    val bucket = "dictation"
    /**
     * Stays null until the first token arrives; each TransferManager is built with whatever this
     * holds at that moment.
     */
    var cosXmlService //腾讯云对象存储实例化
            : CosXmlService? = null

    //临时密钥凭证
    var credentialProvider: QCloudCredentialProvider? = null

    /**
     * Null means uploads must fetch a token first. It is set only by the token requests and
     * cleared after a 403.
     */
    private var tmpToken: TmpTokenBean? = null
    /**
     * True while a token request is pending; the 403 handlers check it so they do not start a
     * second request.
     */
    private var refreshing = false
    /**
     * Holds the latest token subscription; each new request overwrites it.
     */
    private var tokenRequest: Disposable? = null
    /**
     * Does nothing without a token; otherwise it replaces both credentialProvider and
     * cosXmlService, so it must run after tmpToken is set and before new transfers.
     */
    fun refreshCosService() {
        if (tmpToken == null) {
            return
        }
        //初始化时，指定APP的云区域，以及是否使用https
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true) // 使用 HTTPS 请求
            .builder()

        // The constructor takes the expiry time before the issue timestamp, matching expire_ts
        // then ts.
        credentialProvider = SessionCredentialProvider(
            tmpToken!!.tmp_secret_id,
            tmpToken!!.tmp_secret_key,
            tmpToken!!.token,
            tmpToken!!.expire_ts,
            tmpToken!!.ts
        )
        // Uploads started earlier keep the TransferManager built on the service they started with.
        cosXmlService = CosXmlService(App.instance, serviceConfig, credentialProvider)
    }

    fun uploadStreamToCos(
        path: UploadType,
        inputStream: InputStream,
        callback: UploadCallback?
    ) {
        // Without a token, the upload waits for one and retries. A failed token request reports
        // onError(false). If the token response has no data, invoke never runs and callback is
        // never called.
        if (tmpToken == null) {
            // The token is requested for path.folder, the same folder the object key starts with.
            requestTokenThen(path, { callback?.onError(false) }) {
                uploadStreamToCos(
                    path,
                    inputStream,
                    callback
                )
            }
            return
        }
        // A fresh TransferManager per upload binds the transfer to the current cosXmlService.
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosXmlService, transferConfig)
        val cosBucketName = "$bucket-$appId"
        // If curUser is null, the string template writes "null" as the uid segment of the key.
        val bean = DictationApplication.curUser
        // The name is milliseconds plus a random number from 0 to 9999, e.g. "1000_42", giving the
        // key "folder/uid/1000_42.jpg". The key always ends in .jpg whatever the stream holds.
        val formatter =
            "${System.currentTimeMillis()}_${Random().nextInt(10000)}"
        val cosTask = transferManager.upload(
            cosBucketName,
            "${path.folder}/${bean?.uid}/$formatter.jpg",
            inputStream
        )
        // Progress events are received but ignored.
        cosTask.setCosXmlProgressListener { complete, target ->
        }
        cosTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val uploadTaskResult: COSXMLUploadTask.COSXMLUploadTaskResult =
                    result as COSXMLUploadTask.COSXMLUploadTaskResult
                callback?.onUrlReady(uploadTaskResult.accessUrl)
            }

            override fun onFail(
                request: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // Only a service exception with status 403 yields onError(true). Client exceptions
                // and other status codes yield false, and if both exceptions are set, only the
                // client branch runs.
                var token403 = false
                when {
                    exception != null -> {
                        exception.printStackTrace()
                    }
                    serviceException != null -> {
                        serviceException.printStackTrace()
                        if (serviceException.statusCode == 403) { //token expired
                            token403 = true
                        }
                    }
                }
                if (token403) {
                    callback?.onError(true)
                } else {
                    callback?.onError(false)
                }
            }
        })
        // Every transfer state is forwarded unchanged.
        cosTask.setTransferStateListener {
            callback?.onStateChange(it)
        }
    }

    /**
     * Returns with no callback when no token is held, so callers reach it only after a token
     * exists.
     */
    private fun uploadFileToCos(
        uploadPath: UploadType,
        filePath: String,
        compress: Boolean,
        width: Int,
        height: Int,
        callback: UploadCallback?
    ) {
        if (tmpToken == null) {
            return
        }
        // With compress set, a compressed copy is made, and its path is used for both the upload
        // and the key's suffix. The !! below throws if no path comes back.
        val newPath = if (compress) BitmapCompressorUtils.compressImage(
            App.instance,
            filePath,
            200,
            width,
            height
        ) else filePath
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosXmlService, transferConfig)
        //对象存储路径(包含cos中的文件夹，如: test.txt / vad/voice.mp3)
        val cosBucketName = "$bucket-$appId"
        val bean = DictationApplication.curUser
        // The suffix comes from newPath and the name stem from filePath. For example,
        // "/a/photo.png" compressed to "/c/x.jpg" becomes "folder/uid/photo<millis>.jpg". A file
        // name without a dot keeps its whole name as the stem and gets no suffix.
        val newName = newPath!!.substringAfterLast("/")
        val suffixInPath = if (newName.contains(".")) newName.substring(newName.lastIndexOf(".")) else ""
        val cosPath =
            "${uploadPath.folder}/${bean?.uid}/${filePath.substringAfterLast("/").substringBeforeLast(".")}${System.currentTimeMillis()}$suffixInPath"
        // The local file at newPath is uploaded to the key built above.
        val cosTask = transferManager.upload(cosBucketName, cosPath, newPath, null)
        cosTask.setCosXmlProgressListener { complete, target ->
        }
        cosTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val uploadTaskResult: COSXMLUploadTask.COSXMLUploadTaskResult =
                    result as COSXMLUploadTask.COSXMLUploadTaskResult
                callback?.onUrlReady(uploadTaskResult.accessUrl)
                // Only the compressed copy is removed, on success here and on failure below; the
                // original file is never deleted.
                if (compress) {
                    BitmapCompressorUtils.deleteCacheFile(newPath)
                }
            }

            override fun onFail(
                request: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                if (compress) {
                    BitmapCompressorUtils.deleteCacheFile(newPath)
                }
                var token403 = false
                when {
                    exception != null -> {
                        exception.printStackTrace()
                    }
                    serviceException != null -> {
                        serviceException.printStackTrace()
                        if (serviceException.statusCode == 403) { //token expired
                            token403 = true
                        }
                    }
                }
                if (token403) {
                    callback?.onError(true)
                } else {
                    callback?.onError(false)
                }
            }
        })
        cosTask.setTransferStateListener {
            callback?.onStateChange(it)
        }
    }

    /**
     * count starts at the list size and drops on each success or failure. onAllUploaded fires at
     * zero with urls in completion order. A failed token request reports every stream failed and
     * then onAllUploaded with no urls. An empty list uploads nothing and never calls
     * onAllUploaded.
     */
    fun uploadStreamList(
        path: UploadType,
        streamList: List<InputStream>,
        fileCallback: FileUploadCallback?
    ) {
        if (tmpToken == null) {
            requestTokenThen(path, {
                streamList.forEach { _ -> fileCallback?.onFileFailed("") }
                if (streamList.isNotEmpty()) fileCallback?.onAllUploaded(mutableListOf())
            }) {
                uploadStreamList(
                    path,
                    streamList,
                    fileCallback
                )
            }
            return
        }
        // Every item decrements count exactly once, on success or on failure, so onAllUploaded
        // fires after the last one finishes.
        var count = streamList.size
        val urlList = mutableListOf<String>()
        streamList.forEach {
            // Each stream gets its own callback, and all of them share count and urlList.
            uploadStreamToCos(path, it, object : UploadCallback {
                override fun onUrlReady(url: String) {
                    fileCallback?.onFileUploaded(url)
                    urlList.add(url)
                    count--
                    if (count <= 0) {
                        fileCallback?.onAllUploaded(urlList)
                    }
                }

                override fun onStateChange(state: TransferState) {
                }

                // A 403 clears the token and fetches a new one for later uploads. The stream may
                // already be read, so it is counted as failed like any other error.
                override fun onError(failed: Boolean) {
                    if (failed) {
                        if (!refreshing) {
                            tmpToken = null
                            // The empty block only refreshes the token for later uploads; the
                            // stream that failed is not retried.
                            requestTokenThen(
                                path
                            ) {
                            }
                        }
                    }
                    fileCallback?.onFileFailed("")
                    count--
                    if (count <= 0) {
                        fileCallback?.onAllUploaded(urlList)
                    }
                }
            })
        }
    }

    /**
     * Width and height default to the screen size and matter only when compress is true.
     */
    fun uploadFilePathList(
        path: UploadType, filePathList: List<String>, compress: Boolean = false,
        width: Int = screenWidth(),
        height: Int = screenHeight(),
        fileCallback: FileUploadCallback?
    ) {
        if (tmpToken == null) {
            // Token fetching goes through a variant that reports every path as failed if the
            // request fails.
            requestTokenThenUploadFilePaths(
                path,
                filePathList,
                compress,
                width,
                height,
                fileCallback
            )
            return
        }
        var count = filePathList.size
        val urlList = mutableListOf<String>()
        filePathList.forEach {
            uploadFileToCos(
                path,
                it,
                compress,
                width,
                height,
                object : UploadCallback {
                    // A file sent again on a new token counts a second 403 as an ordinary failure.
                    var retried = false

                    override fun onUrlReady(url: String) {
                        // Unlike uploadStreamList, this passes the local path rather than the URL
                        // to onFileUploaded; the URL goes only into urlList.
                        fileCallback?.onFileUploaded(it)
                        urlList.add(url)
                        count--
                        if (count <= 0) {
                            fileCallback?.onAllUploaded(urlList)
                        }
                    }

                    override fun onStateChange(state: TransferState) {
                    }

                    override fun onError(failed: Boolean) {
                        // A retry happens only for a 403, when no token request is pending and
                        // this file has not been retried. Any other case counts as a final
                        // failure.
                        if (failed && !refreshing && !retried) {
                            retried = true
                            tmpToken = null
                            // Reusing the same callback object carries retried = true into the
                            // second attempt.
                            val retry = this
                            // A failed token request goes back through onError(false), which
                            // reaches the else branch and counts the file once.
                            requestTokenThen(path, { retry.onError(false) }) {
                                // The retry starts from the original path, so with compress set
                                // the file is compressed again.
                                uploadFileToCos(path, it, compress, width, height, retry)
                            }
                        } else {
                            fileCallback?.onFileFailed(it)
                            count--
                            if (count <= 0) {
                                fileCallback?.onAllUploaded(urlList)
                            }
                        }
                    }
                })
        }
    }


    /**
     * Creates the single instance that the companion exposes.
     */
    private object SingletonHolder {
        val service = CosService()
    }

    /**
     * Fetches a token for the folder, stores it, rebuilds the service, then runs invoke. A failed
     * request runs onFail instead.
     */
    private fun requestTokenThen(uploadPath: UploadType, onFail: () -> Unit = {}, invoke: () -> Unit) {
        // Set before the request; both result handlers clear it.
        refreshing = true
        tokenRequest = getApi().getTmpToken(TmpTokenParams(uploadPath.folder))
            .compose(RxUtils.postMain())
            .subscribe({
                refreshing = false
                val data = it.data
                // If the response has no data, neither invoke nor onFail runs, and callers waiting
                // on either one get nothing.
                if (data != null) {
                    tmpToken = data
                    refreshCosService()
                    invoke()
                }
                // Disposes the stored subscription once the response is handled.
                tokenRequest?.dispose()
            }, {
                refreshing = false
                onFail()
                tokenRequest?.dispose()
            })
    }


    /**
     * Works like requestTokenThen but calls uploadFilePathList again directly. A null compress
     * becomes true, and a null list uploads nothing.
     */
    private fun requestTokenThenUploadFilePaths(
        uploadPath: UploadType, filePathList: List<String>?, compress: Boolean?,
        width: Int,
        height: Int,
        fileCallback: FileUploadCallback?
    ) {
        refreshing = true
        tokenRequest = getApi().getTmpToken(TmpTokenParams(uploadPath.folder))
            .compose(RxUtils.postMain())
            .subscribe({
                refreshing = false
                val data = it.data
                if (data != null) {
                    tmpToken = data
                    refreshCosService()
                    if (filePathList != null) {
                        uploadFilePathList(
                            uploadPath,
                            filePathList,
                            compress ?: true,
                            width,
                            height,
                            fileCallback
                        )
                    }
                }
                tokenRequest?.dispose()
            }, { _ ->
                refreshing = false
                // Each path is reported failed, then onAllUploaded gets an empty list; for an
                // empty or null list, onAllUploaded is not called.
                filePathList?.forEach { failedPath -> fileCallback?.onFileFailed(failedPath) }
                if (!filePathList.isNullOrEmpty()) {
                    fileCallback?.onAllUploaded(mutableListOf<String>())
                }
                tokenRequest?.dispose()
            })
    }
}
