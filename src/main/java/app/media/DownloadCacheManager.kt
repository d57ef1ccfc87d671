/*
 * Downloads files over HTTP into a directory cache and reuses them on later requests. A request's
 * cache path comes from safeFileName plus cacheDirFor: a custom name puts the file in the cache
 * root, otherwise it goes under subdirectories that mirror the URL path. download streams through
 * an OkHttp call bridged into a coroutine into a uniquely named .tmp file in the root, retries
 * with backoff, then renames the temp file onto the target. The batch methods fan requests out
 * under a semaphore and tally outcomes in shared atomic counters; batchDownloadSuspend ends with a
 * size-based cleanup before reporting. Cache hits and fresh downloads both reset lastModified,
 * which the age-based size and delete methods read.
 */
package app.media

import androidx.lifecycle.LifecycleCoroutineScope
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
 * 通用文件下载 & 缓存管理器
 * 支持原子写入：先下载到临时文件(.tmp)，成功后重命名替换，失败则保留旧版本
 * 支持指数退避重试、基于体积的缓存清理、自定义缓存目录、Referer设置
 *
 * @param cacheDir               缓存根目录
 * @param okHttpClient           自定义OkHttpClient（可注入拦截器等）
 * @param maxConcurrency         批量下载最大并发数
 * @param maxRetries             单文件最大重试次数（包括首次尝试）
 * @param memoryMaxCacheBytes    缓存目录最大字节数（默认1GB），超过时删除30天以前的文件
 * @param defaultReferer         默认Referer头
 */
class DownloadCacheManager(
    private val cacheDir: File,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val maxConcurrency: Int = 6,
    private val maxRetries: Int = 3,
    private var memoryMaxCacheBytes: Long = 1024L * 1024L * 1024L,
    private val defaultReferer: String = "https://www.vendor.example",
) {

    init {
        // The root is created once here; clearCache recreates it after deleting it, and
        // cacheDirFor creates subdirectories on demand.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }

    /**
     * 按最后修改时间计算缓存文件总大小
     * newer 为 true 时统计指定天数以内的文件，否则统计指定天数以前的文件
     */
    fun cacheSizeByAge(days: Int, newer: Boolean): Long {
        val now = System.currentTimeMillis()
        // Example: days = 30 gives 30 * 86,400,000 = 2,592,000,000 ms before now; the Int days is
        // widened because MILLIS_PER_DAY is a Long, so the product does not overflow Int.
        val threshold = now - days * MILLIS_PER_DAY

        // walk descends into URL-path subdirectories and also sees leftover .tmp files;
        // directories are filtered out, and a file exactly at the threshold counts as newer.
        return cacheDir.walk()
            .filter { it.isFile }
            .filter { if (newer) it.lastModified() >= threshold else it.lastModified() < threshold }
            .sumOf { it.length() }
    }

    /**
     * 计算指定天数以前的缓存文件总大小
     */
    fun sizeOlderThanDays(days: Int = 30): Long {
        // For a given threshold, the strict < here and the >= in the newer case split the files
        // into two disjoint sets.
        return cacheSizeByAge(days, false)
    }

    /**
     * 计算指定天数以内的缓存文件总大小
     */
    fun sizeNewerThanDays(days: Int = 30): Long {
        return cacheSizeByAge(days, true)
    }

    /**
     * 删除指定天数以前的缓存文件
     */
    fun deleteOlderThan(days: Int = 30) {
        val now = System.currentTimeMillis()
        val threshold = now - days * MILLIS_PER_DAY

        // findCachedFile and downloadWithRetry reset lastModified on use, so this removes files
        // not read or written within the period, not simply old downloads. Delete results are not
        // checked, and emptied subdirectories stay in place.
        cacheDir.walk()
            .filter { it.isFile && it.lastModified() < threshold }
            .forEach { file ->
                file.delete()
            }
    }

    /**
     * 计算缓存目录总大小（字节数）
     */
    fun getCacheSize(): Long {
        // Each call recomputes the size with a full directory walk, so the cost grows with the
        // number of cached files.
        return cacheDir.walk().filter { it.isFile }.map { it.length() }.sum()
    }

    fun formatTime(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between the concurrent batch workers that log through findCachedFile.
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(Date(time))
    }


    /**
     * 自动清理：当缓存超过限制时，删除30天以前的文件
     */
    suspend fun cleanupIfNeeded() = withContext(Dispatchers.IO) {
        // This runs on the IO dispatcher because getCacheSize walks the disk. The size is computed
        // twice: once for the log and once for the check.
        logD("visionText cacheSize ${getCacheSize()}")
        // Only files older than 30 days are removed, so a cache made mostly of recent files can
        // stay above the limit after this call. With the limit set to 0, any nonempty cache
        // triggers the delete.
        if (getCacheSize() > memoryMaxCacheBytes) {
            deleteOlderThan()
        }
    }

    /**
     * 清空整个缓存目录
     */
    fun clearCache() {
        // This removes the root itself together with all subdirectories and temp files, then
        // recreates the empty root so later writes have a parent directory.
        cacheDir.deleteRecursively()
        cacheDir.mkdirs()
    }

    suspend fun download(request: DownloadRequest): File {
        // On a hit, the existing file is returned with its timestamp refreshed, and no network
        // request is made.
        findCachedFile(request.url, request.filename)?.let { return it }
        // 文件名处理：优先使用自定义名称，否则从URL提取（去除查询参数并安全化）
        val safeName = safeFileName(request.url, request.filename)
        // 缓存子目录（仅当未指定name时按URL路径创建）
        val subDir = cacheDirFor(request.url, request.filename)
        // The target path is the same one findCachedFile computes for this url and filename, which
        // is what lets a later lookup hit.
        return downloadWithRetry(request, File(subDir, safeName))
    }

    suspend fun getOrDownload(request: DownloadRequest): File {
        return findCachedFile(request.url, request.filename) ?: download(request)
    }

    /**
     * This launches in the given lifecycle scope and returns at once. The callback receives cache
     * hits plus fresh downloads, meaning the number of requests that ended with a usable file, and
     * it runs on Dispatchers.Main.immediate because batchDownloadSuspend reports from there.
     */
    fun downloadVoices(lsope: LifecycleCoroutineScope, tasks: List<DownloadRequest>, callback: (Int) -> Unit) {
        lsope.launch {
            batchDownloadSuspend(tasks, onSuccess = { file, request, fromCache ->
                if (!fromCache) {
                    logI("visionText 下载成功: ${request.url}")
                }
            }, onFailure = { request, e ->
                logI("visionText 下载失败: ${request.url} → $e")
            }) { cacheHit, success, failure ->
                logI("visionText 批量下载完成！缓存命中: $cacheHit 个，实际下载: $success 个， 失败 $failure 个")
                callback.invoke(cacheHit + success)
            }
        }
    }

    private suspend fun downloadWithRetry(request: DownloadRequest, file: File): File {
        return withContext(Dispatchers.IO) {
            // 临时文件路径：位于缓存根目录，以 URL 目录名 + 文件名 + 唯一后缀 + ".tmp" 命名
            val tempFile = File(cacheDir, urlToDirName(request.url) + file.name + "." + UUID.randomUUID() + ".tmp")
            var lastException: Exception? = null

            // maxRetries counts total attempts, so 3 means the first try plus two retries.
            for (attempt in 0 until maxRetries) {
                try {
                    // 确保临时文件的父目录存在
                    tempFile.parentFile?.mkdirs()
                    // 清理可能残留的临时文件
                    if (tempFile.exists()) {
                        // One call reuses the same temp path across its attempts, so any partial
                        // file from a failed attempt is removed before writing again.
                        tempFile.delete()
                    }

                    // 下载到临时文件
                    downloadToFile(request, tempFile)

                    // 下载成功后，原子性地替换目标文件
                    if (!tempFile.renameTo(file)) {
                        // When the rename fails, the catch deletes the freshly downloaded temp
                        // file and the attempt counts as a failure.
                        throw IOException("重命名临时文件失败")
                    }

                    // 更新目标文件的最后访问时间（用于LRU清理）
                    file.setLastModified(System.currentTimeMillis())
                    // return@withContext leaves both the loop and the withContext block, handing
                    // the target file back to download.
                    return@withContext file // 成功，返回已下载的目标文件
                } catch (e: Exception) {
                    lastException = e
                    // 失败时，删除本次尝试的临时文件
                    tempFile.delete()

                    // On the final attempt the caught exception is rethrown unwrapped, so callers
                    // see the real cause.
                    if (attempt == maxRetries - 1) {
                        throw e // 最后一次重试失败，抛出异常
                    }
                    // 指数退避等待：2^attempt * 500ms（0次→500ms, 1次→1s, 2次→2s）
                    delay((1 shl attempt) * 500L)
                    // 继续循环，重新创建临时文件并下载
                }
            }
            // 仅当 maxRetries <= 0 时执行到这里
            throw lastException ?: IOException("未知下载错误")
        }
    }

    /**
     * 获取缓存文件的人类可读大小（带单位）
     */
    fun getCacheSizeText(): String {
        val size = getCacheSize()
        // Thresholds use powers of 1024 and integer division: 1536 bytes shows as "1 KB", and
        // 5,242,880 bytes falls through to "5.00 MB". String.format uses the default locale for
        // the decimal separator.
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> "${size / 1024} KB"
            else -> "${String.format("%.2f", size / (1024 * 1024f))} MB"
        }
    }

    /**
     * 查找缓存文件，若已缓存则更新访问时间（LRU），返回缓存文件或null
     *
     * @param url  文件URL
     * @param name 自定义文件名（null时自动从URL提取）
     * @return 已缓存的File，或null（未命中）
     */
    fun findCachedFile(url: String, name: String? = null): File? {
        val safeName = safeFileName(url, name)
        val destFile = File(cacheDirFor(url, name), safeName)
        // Zero-length files count as misses, so an empty file at this path leads to a fresh
        // download that replaces it.
        if (destFile.exists() && destFile.length() > 0) {
            logD("visionText cached url $url size ${destFile.length()} ${formatTime(destFile.lastModified())}")
            // The refreshed timestamp is what cacheSizeByAge and deleteOlderThan read, so a file
            // looked up within the last 30 days survives cleanupIfNeeded.
            destFile.setLastModified(System.currentTimeMillis())
            return destFile
        }
        return null
    }

    /**
     * 同步加载单个文件（协程方式，自动处理缓存、重试、原子写入）
     *
     * @param url     文件URL（非 http 开头时直接作为本地路径返回）
     * @param name    自定义文件名（null时自动从URL提取）
     * @param referer 自定义Referer（优先级高于defaultReferer）
     * @param origin  请求的Origin信息（随 DownloadRequest 一起传递）
     * @return 本地文件
     */
    suspend fun resolveFile(url: String, name: String? = null, referer: String? = null, origin: String? = null): File {
        // Any string not starting with "http" is wrapped as a File as-is, with no existence check;
        // both http and https URLs go through the cache.
        if (!url.startsWith("http")) {
            return File(url)
        }
        return getOrDownload(DownloadRequest(url, name, referer, origin))
    }

    /**
     * 核心：生成安全的文件名
     * 规则：
     * 1. 先从 URL 提取原始文件名（去除查询参数）
     * 2. 若未提取到，使用默认前缀 + 时间戳
     * 3. 替换所有非法字符为下划线（跨平台安全）
     * 4. 限制长度不超过 150 字符（防止极端长名）
     * 5. 不添加哈希或随机串（保证一致性）
     */
    private fun safeFileName(url: String, customName: String?): String {
        // 1. 优先使用自定义名称
        val rawName = customName ?: run {
            val urlPath = url.substringAfterLast('/')
            val cleanPath = urlPath.substringBefore('?') // 去除查询参数
            if (cleanPath.isBlank()) "file_${System.currentTimeMillis()}" else cleanPath
        }
        // 2. 替换文件系统非法字符（跨平台通用）
        val safe = rawName.replace(Regex("[/\\\\:*?\"<>|]"), "_")
        // 3. 将连续空白替换为单个下划线
        val cleaned = safe.replace(Regex("\\s+"), "_")
        // 4. 保证长度不超过限制
        val limited = cleaned.take(150)
        // After the replacements, a name made only of "." or ".." would point at the directory
        // itself or its parent, so it becomes "_" or "__".
        return if (limited == "." || limited == "..") limited.replace('.', '_') else limited
    }

    /**
     * 确定缓存子目录
     * 若指定了 customName，直接使用 cacheDir 根目录（避免子目录冲突）
     * 否则从URL路径中提取子目录（如 https://example.com/images/2024/cat.jpg -> cacheDir/images/2024/）
     */
    private fun cacheDirFor(url: String, customName: String?): File {
        // All custom-named files share the root, so two requests with the same custom name map to
        // the same file whatever their URLs.
        if (customName != null) {
            // 使用自定义名称时，文件存放在缓存根目录
            return cacheDir
        }
        // 从URL提取路径部分，去除协议、域名和文件名
        val urlPath = url.replaceFirst("^https?://".toRegex(), "")
            .substringAfter("/", "") // 去掉域名部分
            .substringBeforeLast("/", "") // 去掉文件名，保留目录
        if (urlPath.isBlank()) {
            return cacheDir
        }
        // 仅保留普通路径段，忽略 "." 与 ".."，使子目录始终位于缓存根目录之下
        val segments = urlPath.split('/')
            .filter { it.isNotEmpty() && it != "." && it != ".." }
        if (segments.isEmpty()) {
            return cacheDir
        }
        val subDir = File(cacheDir, segments.joinToString(File.separator))
        // The directory is created eagerly, so even a lookup that misses in findCachedFile leaves
        // the directory behind.
        if (!subDir.exists()) subDir.mkdirs()
        return subDir
    }

    private fun urlToDirName(url: String): String {
        // This uses the same path extraction as cacheDirFor but flattens separators to "_" and
        // keeps dot segments. The result serves only as a prefix for temp file names.
        return url.replaceFirst("^https?://".toRegex(), "")
            .substringAfter("/", "")
            .substringBeforeLast("/", "")
            .trim('/').replace("/", "_")
    }

    /**
     * 处理单个下载请求（结果通过监听器回调，全部完成时通知批量结果）
     */
    private suspend fun processSingleRequest(
        req: DownloadRequest,
        callback: DownloadListener,
        cacheHitCount: AtomicInteger,
        downloadSuccessCount: AtomicInteger,
        failureCount: AtomicInteger,
        completed: AtomicInteger,
        total: Int
    ) {
        try {
            val cachedFile = findCachedFile(req.url, req.filename)
            if (cachedFile != null) {
                // Counters are updated after the listener call. If onComplete throws, the request
                // is not counted as a hit or success; it is reported through onError and counted
                // as a failure instead.
                callback.onComplete(cachedFile, req, true)
                cacheHitCount.incrementAndGet()
            } else {
                val file = download(req)
                callback.onComplete(file, req, false)
                downloadSuccessCount.incrementAndGet()
            }
        } catch (e: Exception) {
            callback.onError(req, e)
            failureCount.incrementAndGet()
        } finally {
            // incrementAndGet returns total for exactly one caller, so whichever request finishes
            // last triggers onProgress once, running in that request's coroutine.
            if (completed.incrementAndGet() == total) {
                callback.onProgress(cacheHitCount.get(), downloadSuccessCount.get(), failureCount.get())
            }
        }
    }

    private suspend fun processSingleSuspend(
        req: DownloadRequest,
        onSuccess: (File, DownloadRequest, Boolean) -> Unit,
        onFailure: (DownloadRequest, Exception) -> Unit,
        cacheHitCount: AtomicInteger,
        downloadSuccessCount: AtomicInteger,
        failureCount: AtomicInteger
    ) {
        try {
            val cachedFile = findCachedFile(req.url, req.filename)
            if (cachedFile != null) {
                onSuccess(cachedFile, req, true)
                cacheHitCount.incrementAndGet()
                // The early return skips the download. There is no completion counter here,
                // because batchDownloadSuspend waits on its coroutineScope instead.
                return
            }
            val downloadedFile = download(req)
            onSuccess(downloadedFile, req, false)
            downloadSuccessCount.incrementAndGet()
        } catch (e: Exception) {
            onFailure(req, e)
            failureCount.incrementAndGet()
        }
    }

    // 下载前后钩子
    fun hookBeforeDownload(url: String?) {}

    fun hookAfterDownload(url: String?) {}

    fun setMaxCacheBytes(bytes: Long) {
        // Negative values are clamped to 0, which makes cleanupIfNeeded act on any nonempty cache.
        this.memoryMaxCacheBytes = bytes.coerceAtLeast(0L)
    }

    /**
     * 实际下载逻辑：将URL内容下载到指定目标文件（支持Referer）
     */
    private suspend fun downloadToFile(request: DownloadRequest, destFile: File) {
        // A non-null referer on the request takes precedence; the default is used only when it is
        // null.
        val effectiveReferer = request.referer ?: defaultReferer
        val httpRequest: Request = Request.Builder().url(request.url)
            .header("Referer", effectiveReferer)
            .build()

        // OkHttp's asynchronous enqueue is bridged into a suspend call: the coroutine resumes once
        // from whichever callback fires, and cancelling the coroutine cancels the HTTP call.
        suspendCancellableCoroutine<Unit> { continuation ->
            val call = okHttpClient.newCall(httpRequest)
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (!response.isSuccessful) {
                            logE("visionText 下载成功: HTTP ${response.code}: ${response.message}")
                            throw IOException("HTTP ${response.code}: ${response.message}")
                        }
                        // Non-2xx responses and missing bodies become IOExceptions, which
                        // downloadWithRetry retries like network failures.
                        val bodyStream = response.body?.byteStream() ?: throw IOException("响应体为空")
                        // The body is streamed to the temp file in 8 KB chunks on OkHttp's
                        // callback thread, not on the coroutine's dispatcher.
                        bodyStream.use { input ->
                            destFile.outputStream().use { output ->
                                input.copyTo(output, bufferSize = 8 * 1024)
                            }
                        }
                        continuation.resume(Unit)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    } finally {
                        // The response is closed in finally, so it is released after success, an
                        // HTTP error or a copy failure alike.
                        response.close()
                    }
                }
            })
        }
    }

    /**
     * 批量下载（使用监听器）
     */
    fun batchDownload(
        requests: List<DownloadRequest>,
        callback: DownloadListener,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()) // 默认独立Scope，自动管理Job
    ) {
        // An empty list reports zeros synchronously on the caller's thread, because no worker
        // would ever reach the completion count.
        if (requests.isEmpty()) {
            callback.onProgress(0, 0, 0)
            return
        }
        // The method returns right after launching, and results arrive only through the listener.
        // The default scope is created fresh on each call with a SupervisorJob and is tied to no
        // caller lifecycle.
        scope.launch {
            // At most maxConcurrency requests run processSingleRequest at once; the others wait
            // inside their already launched coroutines.
            val semaphore = Semaphore(maxConcurrency)
            val cacheHit = AtomicInteger(0)
            val success = AtomicInteger(0)
            val failure = AtomicInteger(0)
            val completed = AtomicInteger(0)
            val total = requests.size

            // coroutineScope waits for every child. processSingleRequest catches Exception, so a
            // child fails only if a listener method itself throws.
            coroutineScope {
                for (request in requests) {
                    launch {
                        semaphore.withPermit {
                            processSingleRequest(
                                request, callback, cacheHit, success, failure, completed, total
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 批量下载（协程挂起，无监听器）
     */
    suspend fun batchDownloadSuspend(
        requests: List<DownloadRequest>,
        onSuccess: (File, DownloadRequest, Boolean) -> Unit = { _, _, _ -> },
        onFailure: (DownloadRequest, Exception) -> Unit = { _, _ -> },
        onComplete: (Int, Int, Int) -> Unit = { _, _, _ -> }
    ) {
        // An empty list returns before cleanup, so cleanupIfNeeded does not run and onComplete is
        // called in the caller's context rather than on the main dispatcher.
        if (requests.isEmpty()) {
            onComplete(0, 0, 0)
            return
        }
        val cacheHitCount = AtomicInteger(0)
        val downloadSuccessCount = AtomicInteger(0)
        val failureCount = AtomicInteger(0)

        // 先下载所有文件，再清理缓存
        coroutineScope {
            // Workers inherit the caller's context, so onSuccess and onFailure run there; download
            // switches to IO internally.
            val semaphore = Semaphore(maxConcurrency)
            for (request in requests) {
                launch {
                    semaphore.withPermit {
                        processSingleSuspend(request, onSuccess, onFailure, cacheHitCount, downloadSuccessCount, failureCount)
                    }
                }
            }
        }
        // 所有任务完成后清理缓存（仅自身目录）
        cleanupIfNeeded()
        // 通知批量完成
        withContext(Dispatchers.Main.immediate) {
            // Main.immediate runs onComplete without a re-dispatch when the caller is already on
            // the main thread.
            onComplete(cacheHitCount.get(), downloadSuccessCount.get(), failureCount.get())
        }
    }

    companion object {
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000. The L suffix makes every product with this constant a
         * Long.
         */
        const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
    }
}
