/*
 * Keeps a disk cache of files fetched over HTTP with OkHttp, mapping each URL to a path under
 * cacheDir that mirrors the URL's directory part unless a filename is given. Lookups go through
 * getCachedFile, which treats empty files as absent and refreshes the modification time that the
 * age-based cleanup and size reports read. A miss goes to download, which writes into a uniquely
 * named temp file in cacheDir, retries with growing delays, and renames the temp file into place.
 * The batch methods run each request as a child coroutine, cap how many run at once with a
 * semaphore made per batch, and tally cache hits, downloads and failures in atomic counters that
 * are reported once at the end.
 */
package top.melmenix.dictation.utils

import androidx.lifecycle.LifecycleCoroutineScope
import app.media.DownloadListener
import app.media.DownloadRequest
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI

/**
 * maxConcurrent is the permit count of each batch's semaphore, and defaultRetryTimes is the total
 * number of attempts, including the first. The default maxCacheSizeBytes is 1024^3 = 1,073,741,824
 * bytes, and only cleanupIfNeeded compares the cache size against it.
 */
class DownloadCacheManager(
    private val cacheDir: File,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val maxConcurrent: Int = 6,
    private val defaultRetryTimes: Int = 3,
    private var maxCacheSizeBytes: Long = 1024 * 1024 * 1024L,
    private val defaultReferer: String = "https://www.host.example",
    private val defaultOrigin: String? = "https://www.host.example"
) {

    companion object {
        /**
         * 86,400,000 ms. It is multiplied by an Int day count, so the product is a Long and 30
         * days gives 2,592,000,000 without overflow.
         */
        private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
    }

    init {
        // Later code builds every file and temp path under cacheDir, so the directory is created
        // before any call.
        if (!cacheDir.exists()) cacheDir.mkdirs()
    }

    // ==================== Public API ====================

    suspend fun getOrDownload(
        url: String,
        filename: String? = null,
        referer: String? = null,
        origin: String? = null
    ): File = getOrDownload(DownloadRequest(url, filename, referer, origin))

    suspend fun getOrDownload(request: DownloadRequest): File {
        // download runs the same cache check again, so calling download directly behaves the same
        // as this.
        getCachedFile(request.url, request.filename)?.let { return it }
        return download(request)
    }

    fun getCachedFile(url: String, filename: String? = null): File? {
        val safeName = getSafeFilename(url, filename)
        val targetDir = getTargetDir(url, filename)
        // A zero-length file is reported as a miss and gets overwritten later. A hit bumps
        // lastModified, so files in use count as recent for cleanOldFiles and calculateSizeByAge.
        return File(targetDir, safeName).takeIf { it.exists() && it.length() > 0 }
            ?.also { it.setLastModified(System.currentTimeMillis()) } // LRU touch
    }

    suspend fun download(request: DownloadRequest): File {
        // 检查缓存
        getCachedFile(request.url, request.filename)?.let { return it }

        val safeFilename = getSafeFilename(request.url, request.filename)
        val targetDir = getTargetDir(request.url, request.filename)
        val targetFile = File(targetDir, safeFilename)

        // Both the directory and the name come from the same helpers getCachedFile uses, so the
        // next lookup finds the file this call writes.
        return downloadWithRetry(request, targetFile)
    }

    fun batchDownload(
        requests: List<DownloadRequest>,
        callback: DownloadListener,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())
    ) {
        // An empty list reports completion right away with zero counts, because no child would
        // ever reach the completion check in processSingleRequest.
        if (requests.isEmpty()) {
            callback.onProgress(0, 0, 0)
            return
        }

        // The launch returns without waiting. With the default scope, the work belongs to a fresh
        // IO scope that no caller cancels.
        scope.launch {
            val semaphore = Semaphore(maxConcurrent)
            val cacheHitCount = AtomicInteger(0)
            val downloadSuccessCount = AtomicInteger(0)
            val failureCount = AtomicInteger(0)
            val completedCount = AtomicInteger(0)
            val total = requests.size

            // supervisorScope stops one child's failure from cancelling its siblings. Each child
            // also catches its own exceptions and counts them as failures.
            supervisorScope {
                requests.forEach { request ->
                    launch {
                        semaphore.withPermit {
                            processSingleRequest(
                                request, callback, cacheHitCount, downloadSuccessCount,
                                failureCount, completedCount, total
                            )
                        }
                    }
                }
            }
        }
    }

    suspend fun batchDownloadSuspend(
        requests: List<DownloadRequest>,
        onSingleSuccess: (File, DownloadRequest, isCacheHit: Boolean) -> Unit = { _, _, _ -> },
        onSingleFailure: (DownloadRequest, Exception) -> Unit = { _, _ -> },
        onComplete: (cacheHit: Int, downloaded: Int, failed: Int) -> Unit = { _, _, _ -> }
    ) {
        // The empty case skips cleanup and the switch to the main dispatcher, and calls onComplete
        // on the caller's thread.
        if (requests.isEmpty()) {
            onComplete(0, 0, 0)
            return
        }

        val cacheHitCount = AtomicInteger(0)
        val downloadSuccessCount = AtomicInteger(0)
        val failureCount = AtomicInteger(0)

        // supervisorScope returns only after every child has finished, so the counters are final
        // when cleanup and onComplete run.
        supervisorScope {
            val semaphore = Semaphore(maxConcurrent)
            requests.forEach { request ->
                launch {
                    semaphore.withPermit {
                        processSingleSuspend(
                            request, onSingleSuccess, onSingleFailure,
                            cacheHitCount, downloadSuccessCount, failureCount
                        )
                    }
                }
            }
        }

        // The size check and possible cleanup run once per batch, after the writes and before the
        // results are reported.
        cleanupIfNeeded()

        // 切回 Main 线程执行 UI 回调
        withContext(Dispatchers.Main.immediate) {
            onComplete(cacheHitCount.get(), downloadSuccessCount.get(), failureCount.get())
        }
    }

    // ==================== Maintenance ====================

    fun getCacheSizeText(): String {
        val size = calculateCacheSize()
        // Sizes below 1 MiB use integer division, so 1,536 bytes shows as "1 KB". Larger sizes
        // show two decimals, so 3,145,728 bytes shows as "3.00 MB", formatted with the default
        // locale.
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> "${size / 1024} KB"
            else -> String.format("%.2f MB", size / (1024f * 1024f))
        }
    }

    /**
     * The walk includes files in URL-derived subdirectories and any leftover .tmp files.
     */
    fun calculateCacheSize(): Long = cacheDir.walk()
        .filter(File::isFile)
        .sumOf(File::length)

    fun getRecentCacheSize(days: Int = 30): Long = calculateSizeByAge(days, true)

    fun getOldCacheSize(days: Int = 30): Long = calculateSizeByAge(days, false)

    fun clearCache() {
        cacheDir.deleteRecursively()
        cacheDir.mkdirs()
    }

    fun cleanOldFiles(days: Int = 30) {
        // Age is measured by lastModified, which getCachedFile and downloadWithRetry refresh, so
        // this drops files not written or read within days days. Emptied subdirectories stay in
        // place.
        val cutoff = System.currentTimeMillis() - days * MILLIS_PER_DAY
        cacheDir.walk()
            .filter { it.isFile && it.lastModified() < cutoff }
            .forEach(File::delete)
    }

    fun setMaxCacheSize(bytes: Long) {
        // Negative values are clamped to 0. With a limit of 0, any nonempty cache triggers cleanup
        // after a batch.
        maxCacheSizeBytes = bytes.coerceAtLeast(0)
    }

    fun setDefaultReferer(referer: String?) { }

    fun setDefaultOrigin(origin: String?) { }

    // ==================== Private Helpers ====================

    // recent 为 true 时统计 days 天内修改过的文件，否则统计更早的文件
    private fun calculateSizeByAge(days: Int, recent: Boolean): Long {
        val cutoff = System.currentTimeMillis() - days * MILLIS_PER_DAY
        return cacheDir.walk()
            .filter(File::isFile)
            .filter { if (recent) it.lastModified() >= cutoff else it.lastModified() < cutoff }
            .sumOf { it.length() }
    }

    private suspend fun cleanupIfNeeded() {
        withContext(Dispatchers.IO) {
            logD("visionText cacheSize ${calculateCacheSize()}")
            // When over the limit, only files older than 30 days are deleted, however far the
            // cache is over. Each size check walks the whole tree.
            if (calculateCacheSize() > maxCacheSizeBytes) {
                cleanOldFiles(30)
            }
        }
    }

    private suspend fun processSingleRequest(
        request: DownloadRequest,
        callback: DownloadListener,
        cacheHitCount: AtomicInteger,
        downloadSuccessCount: AtomicInteger,
        failureCount: AtomicInteger,
        completedCount: AtomicInteger,
        total: Int
    ) {
        try {
            getCachedFile(request.url, request.filename)?.let {
                callback.onComplete(it, request, true)
                cacheHitCount.incrementAndGet()
            } ?: run {
                val file = download(request)
                callback.onComplete(file, request, false)
                downloadSuccessCount.incrementAndGet()
            }
        } catch (e: Exception) {
            callback.onError(request, e)
            failureCount.incrementAndGet()
        } finally {
            // Only the child whose increment reaches total reports progress. Since this runs in
            // finally, successes and failures both count, and onProgress fires exactly once per
            // batch.
            completedCount.incrementAndGet().takeIf { it == total }?.let {
                callback.onProgress(cacheHitCount.get(), downloadSuccessCount.get(), failureCount.get())
            }
        }
    }

    private suspend fun processSingleSuspend(
        request: DownloadRequest,
        onSingleSuccess: (File, DownloadRequest, Boolean) -> Unit,
        onSingleFailure: (DownloadRequest, Exception) -> Unit,
        cacheHitCount: AtomicInteger,
        downloadSuccessCount: AtomicInteger,
        failureCount: AtomicInteger
    ) {
        try {
            getCachedFile(request.url, request.filename)?.let {
                onSingleSuccess(it, request, true)
                cacheHitCount.incrementAndGet()
            } ?: run {
                val file = download(request)
                onSingleSuccess(file, request, false)
                downloadSuccessCount.incrementAndGet()
            }
        } catch (e: Exception) {
            onSingleFailure(request, e)
            failureCount.incrementAndGet()
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun downloadWithRetry(
        request: DownloadRequest,
        targetFile: File
    ): File = withContext(Dispatchers.IO) {
        val tempFile = File(cacheDir, getTmpName(request.url) + targetFile.name + "." + UUID.randomUUID() + ".tmp")
        var lastException: Exception? = null

        // With the default of 3, attempts 0 and 1 wait 500 ms and 1000 ms on failure, and attempt
        // 2 rethrows its exception to the caller.
        repeat(defaultRetryTimes) { attempt ->
            try {
                // 准备临时文件
                tempFile.parentFile?.mkdirs()
                if (tempFile.exists()) tempFile.delete()

                // 下载到临时文件
                suspendDownloadToTemp(request, tempFile)

                // 原子性替换正式文件
                if (!tempFile.renameTo(targetFile)) {
                    throw IOException("重命名临时文件失败")
                }
                targetFile.setLastModified(System.currentTimeMillis()) // touch for LRU
                return@withContext targetFile

            } catch (e: Exception) {
                lastException = e
                tempFile.delete() // 清理垃圾
                if (attempt == defaultRetryTimes - 1) throw e
                // 指数退避
                delay((1 shl attempt) * 500L)
            }
        }
        // This line is reached only when defaultRetryTimes is 0 or less and the loop body never
        // runs.
        throw lastException ?: IOException("未知下载错误")
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun suspendDownloadToTemp(request: DownloadRequest, file: File) {
        val referer = request.referer ?: defaultReferer
        val origin = request.origin ?: this.defaultOrigin

        val requestBuilder = Request.Builder().url(request.url).apply {
            addHeader("Referer", referer)
            origin?.let { addHeader("Origin", it) }
        }

        suspendCancellableCoroutine<Unit> { cont ->
            val call = okHttpClient.newCall(requestBuilder.build())
            // Cancelling the waiting coroutine cancels the OkHttp call, which then ends through
            // onFailure or onResponse with an error.
            cont.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
                override fun onResponse(call: Call, response: Response) {
                    try {
                        // Any non-2xx status becomes an IOException, so downloadWithRetry retries
                        // it like a network error.
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${response.message}")
                        response.body?.byteStream()?.use { input ->
                            file.outputStream().use { output ->
                                input.copyTo(output, bufferSize = 8192)
                            }
                        } ?: throw IOException("响应体为空")
                        cont.resume(Unit)
                    } catch (e: Exception) {
                        cont.resumeWithException(e)
                    } finally {
                        // The response is closed on every path, including after a resume with an
                        // error.
                        response.close()
                    }
                }
            })
        }
    }

    private fun getSafeFilename(url: String, customName: String?): String {
        val name = customName ?: run {
            val fromUrl = url.substringAfterLast('/').substringBefore('?')
            // Query strings are removed, so ?t=1 and ?t=2 for the same path map to one cached
            // file. With no usable last segment, the name comes from the current time.
            fromUrl.ifBlank { "file_${System.currentTimeMillis()}" }
        }
        // Path separators, characters Windows rejects, and whitespace all become underscores, then
        // the name is cut to 150 characters. For example, "a b:c.mp3" becomes "a_b_c.mp3".
        return name.replace(Regex("""[/\\:*?"<>|]"""), "_")
            .replace(Regex("""\s+"""), "_")
            .take(150)
    }

    private fun getTargetDir(url: String, customPath: String?): File =
        if (customPath != null) cacheDir
        else url.replace(Regex("""^https?://"""), "")
            .substringAfter("/", "")
            .substringBeforeLast("/", "")
            .takeIf { it.isNotBlank() }
            ?.let { File(cacheDir, it.trimEnd('/')) }
            ?.takeIf { isInsideCacheDir(it) }
            ?.apply { mkdirs() }
            ?: cacheDir

    private fun isInsideCacheDir(dir: File): Boolean {
        val basePath = cacheDir.canonicalFile.path
        val dirPath = dir.canonicalFile.path
        // Adding the separator keeps a sibling such as cache2 from matching a base named cache.
        // Because cacheDir itself lacks the trailing separator, it never counts as inside, and the
        // caller then falls back to cacheDir anyway.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return dirPath.startsWith(prefix)
    }

    private fun getTmpName(url: String): String {
        return url.replace(Regex("""^https?://"""), "")
            .substringAfter("/", "")
            .substringBeforeLast("/", "")
            .trimEnd('/')
            .replace("/", "_")
    }

    /** 批量下载语音，完成后回调缓存命中与实际下载的总数 */
    fun downloadVoices(lsope: LifecycleCoroutineScope,tasks: ArrayList<DownloadRequest>,callback: (hitNum:Int)->Unit){
        // The batch is tied to the lifecycle scope and is cancelled along with it. The callback
        // receives cache hits plus downloads, so failures are excluded.
        lsope.launch {
            batchDownloadSuspend(tasks, onSingleSuccess = {file,dr,isCacheHit ->
                if (isCacheHit == false) logI("visionText 下载成功: ${dr.url}")
            }, onSingleFailure = {dr,ep ->
                logI("visionText 下载失败: ${dr.url} → $ep")
            }, onComplete = {cacheHit,down,fail->
                val msg = "visionText 批量下载完成！缓存命中: $cacheHit 个，实际下载: $down 个， 失败 $fail 个"
                logI(msg)
                callback(cacheHit+down)
            })
        }
    }
}
