/*
 * Uploads local files to a COS bucket with temporary credentials fetched from the backend.
 * uploadFiles is the entry point: with no token it defers to getToken, whose success stores the
 * token, has init build the CosXmlService around a MySessionCredentialProvider, and re-enters
 * uploadFiles with freshToken set. uploadFile then sends each file through a TransferManager, and
 * uploadFiles counts per-file outcomes so the batch listener gets a single commit of the collected
 * urls. The token, service and request flag live on the one shared instance, so concurrent batches
 * see each other's token changes.
 */
package top.melmenix.dictation.utils.tencent_cloud

import cos.upload.UploadType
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
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.TmpTokenBean
import top.melmenix.dictation.models.TmpTokenParams
import top.melmenix.dictation.utils.RxSchedulersHelper

/**
 * The constructor is private; callers reach the single object through instance.
 */
class CosService private constructor() {

    private var region = "ap-beijing"
    private val appId = "YOUR_COS_APP_ID"
    private val bucketname = "dictation"
    private var sessionProvider: QCloudCredentialProvider? = null
    private var cosXmlService: CosXmlService? = null
    private var tokenBean: TmpTokenBean? = null
    /**
     * True while a token request is in flight; an expiry seen meanwhile is dropped instead of
     * starting another request.
     */
    private var isGettingToken = false
    /**
     * Held so each token subscription can dispose itself from its own callbacks.
     */
    private var disposable: Disposable? = null


    /**
     * Fetches a temporary token for path.folder. On success with data it stores the token,
     * rebuilds the service through init and, when a list was given, restarts the upload with
     * freshToken true; a null list only refreshes credentials. Success with null data clears the
     * flag but uploads nothing and tells the listener nothing.
     */
    private fun getToken(
        path: UploadType,
        filePathList: List<String>?,
        compressPicture: Boolean?,
        requestWidth: Int,
        requestHeight: Int,
        listener: UploadsListener?
    ) {
        isGettingToken = true
        disposable = apiClient.getTmpToken(TmpTokenParams(path.folder))
            .compose(RxSchedulersHelper.io_io())
            .subscribe({ response ->
                isGettingToken = false
                response.data?.let {
                    tokenBean = it
                    init()

                    if (filePathList == null) {
                        return@let
                    }
                    uploadFiles(
                        path,
                        filePathList,
                        compressPicture ?: true,
                        requestWidth,
                        requestHeight,
                        listener,
                        true
                    )
                }
                disposable?.dispose()
            }, {
                isGettingToken = false
                // A failed request reports every file failed and then commits no urls, as failed
                // uploads do.
                filePathList?.forEach { failedPath -> listener?.onFail(failedPath) }
                if (!filePathList.isNullOrEmpty()) listener?.commit(emptyList())
                disposable?.dispose()
            })
    }

    /**
     * Builds an HTTPS client for region from the current token, replacing any earlier service; the
     * token's start and expiry times are passed on to the credential provider.
     */
    private fun init() {
        if (tokenBean == null) {
            return
        }
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true)
            .builder()
        tokenBean!!.apply {
            sessionProvider =
                MySessionCredentialProvider(
                    tmp_secret_id,
                    tmp_secret_key,
                    token,
                    expire_ts,
                    ts
                )
        }
        cosXmlService =
            CosXmlService(App.instance, serviceConfig, sessionProvider)
    }

    /**
     * Sends one file and reports through the per-file listener. Without a token it returns at once
     * and no callback ever fires.
     */
    private fun uploadFile(
        path: UploadType,
        filePath: String,
        compressPicture: Boolean,
        requestWidth: Int,
        requestHeight: Int,
        listener: UploadListener?
    ) {
        if (tokenBean == null) {
            return
        }

        // With compression, the file sent is the one returned by compressImage. It goes to deleteCacheFile after
        // either success or failure.
        val uploadPath = if (compressPicture) {
            BitmapCompressorUtils.compressImage(App.instance, filePath, 200, requestWidth, requestHeight)
        } else filePath

        val transferConfig = TransferConfig.Builder().build()
        // A fresh TransferManager is made for every file from the service that init built last.
        val transferManger = TransferManager(cosXmlService, transferConfig)
        // COS bucket names take the form name-appId.
        val bucket = "$bucketname-$appId"
        val user = DictationApplication.curUser
        // A file name without a "." keeps its whole name and gets no suffix. Example: filePath
        // "/a/photo.png", upload file "x.jpg", path "img", uid 7 gives "img/7/photo<millis>.jpg".
        val uploadName = uploadPath!!.substringAfterLast("/")
        val uploadType = if (uploadName.contains(".")) uploadName.substring(uploadName.lastIndexOf(".")) else ""
        // The current millis between name and suffix keeps repeat uploads of the same file from
        // overwriting one another.
        val cosPath =
            "${path.folder}/${user?.uid}/${
                filePath.substringAfterLast("/").substringBeforeLast(".")
            }" + System.currentTimeMillis() + uploadType
        val cosxmlTask = transferManger.upload(bucket, cosPath, uploadPath, null)
        cosxmlTask.setCosXmlProgressListener { complete: Long, target: Long -> }
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                if (compressPicture) {
                    BitmapCompressorUtils.deleteCacheFile(uploadPath)
                }
                if (clientException != null) {
                    clientException.printStackTrace()
                } else {
                    serviceException?.printStackTrace()
                    // A 403 from the service is reported as an expired token; client errors and
                    // every other status report tokenExpired false.
                    if (serviceException?.statusCode == 403) {
                        listener?.onFail(true)
                        return
                    }
                }
                listener?.onFail(tokenExpired = false)
            }

            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // accessUrl is read from the upload-task result type; the cast throws if any other
                // result arrives.
                result as COSXMLUploadTask.COSXMLUploadTaskResult
                val url = result.accessUrl
                listener?.success(url)
                if (compressPicture) {
                    BitmapCompressorUtils.deleteCacheFile(uploadPath)
                }
            }
        })
        // State changes reach the per-file listener, which uploadFiles leaves empty.
        cosxmlTask.setTransferStateListener { state: TransferState -> listener?.state(state) }
    }

    /**
     * Starts one upload per path, sharing count and urls across their callbacks. Each success or
     * final failure decrements count, and when every file has finished the urls are committed
     * once; for three paths with one failure, commit gets two urls. A token expiry abandons the
     * batch for a new one. With a token held, an empty list starts nothing and never commits.
     */
    fun uploadFiles(
        path: UploadType,
        filePathList: List<String>,
        compressPicture: Boolean = false,
        requestWidth: Int = screenWidth(),
        requestHeight: Int = screenHeight(),
        listener: UploadsListener?,
        freshToken: Boolean = false
    ) {
        if (tokenBean == null) {
            getToken(path, filePathList, compressPicture, requestWidth, requestHeight, listener)
            return
        }
        var count = filePathList.size
        val urls = arrayListOf<String>()
        filePathList.forEach {
            uploadFile(
                path,
                it,
                compressPicture,
                requestWidth,
                requestHeight,
                object : UploadListener {
                    override fun onFail(tokenExpired: Boolean) {
                        if (tokenExpired && !freshToken) {
                            // On token expiry the whole list is uploaded again in a new batch, and
                            // this batch's count is not decremented. A batch begun on a token just
                            // fetched counts a 403 as an ordinary failure, so a denied list ends.
                            if (isGettingToken) return
                            // Clearing the token makes other uploadFiles calls fetch one too until
                            // the new token arrives.
                            tokenBean = null
                            getToken(
                                path,
                                filePathList,
                                compressPicture,
                                requestWidth,
                                requestHeight,
                                listener
                            )
                        } else {
                            // The failed local path is reported and adds no url.
                            listener?.onFail(it)
                            count--
                            if (count <= 0) {
                                listener?.commit(urls)
                            }
                        }
                    }

                    override fun state(state: TransferState) {

                    }

                    override fun success(url: String) {
                        // The batch listener gets the local path; the remote url only goes into
                        // urls.
                        listener?.success(it)
                        urls.add(url)
                        count--
                        if (count <= 0) {
                            listener?.commit(urls)
                        }
                    }
                })
        }
    }

    private object SingletonHolder {
        val holder = CosService()
    }

    companion object {
        val instance: CosService = SingletonHolder.holder
    }


}
