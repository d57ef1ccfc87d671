package app.media

import java.io.File

/** What a batch download reports: each file as it is ready or fails, then the totals once. */
interface DownloadListener {
    fun onComplete(file: File, request: DownloadRequest, fromCache: Boolean)
    fun onError(request: DownloadRequest, e: Exception)
    fun onProgress(cacheHit: Int, success: Int, failure: Int)
}
