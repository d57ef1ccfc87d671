/*
 * Plays an ordered list of audio items one after another with per-item speed and volume, repeats
 * the whole list, and reports progress against a summed total duration. HTTP items are first
 * downloaded in parallel into a local folder, under a name made from an MD5 of the URL path, and
 * are then played from those files; other items play from their own URI. Callers add items, call
 * configure, then preparePlaylist, which marks the list prepared and, depending on the configured
 * flags, starts playback and probes durations. Player events move the index forward, and items
 * whose download or load failed get a duration of -1 and are skipped.
 */
package top.melmenix.dictation.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import hash.Md5Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import top.melmenix.common.extension.logE
import java.io.File
import java.io.IOException

@UnstableApi
class UniversalAudioPlayer2(private val context: Context) : Player.Listener {
    /**
     * Downloaded HTTP audio lives here, one file per item named by the MD5 kept in
     * AudioItem.local; addAudioItem and playCurrentItem both resolve files against this folder.
     */
    val cacheDir=File(context.cacheDir,"media_cache")
    /**
     * A separate ExoPlayer disk cache with least-recently-used eviction; this class only releases
     * it, in release().
     */
    val cache=SimpleCache(
        File(context.cacheDir,"media_cache_exo"),
        LeastRecentlyUsedCacheEvictor(1000 * 1024 * 1024), // 1GB缓存
        StandaloneDatabaseProvider(context)
    )
    /**
     * Main-thread scope, so list changes and callbacks run on the same thread as the player
     * listener; SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val player: ExoPlayer = ExoPlayer.Builder(context).build()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * HTTP URLs that have no cached file yet; preparePlaylist downloads these before it marks the
     * list prepared.
     */
    private val pendingUrls = ArrayList<String>()
    /**
     * Lets each download task find its target file name from the URL.
     */
    private val urlToMd5 = HashMap<String, String>()


    private val items = mutableListOf<AudioItem>()
    /**
     * Can move past the last index, which playCurrentItem treats as the end of a round.
     */
    private var currentIndex = 0
    /**
     * Compared with repeatTimes, so repeatTimes = 2 gives three full passes over the list.
     */
    private var repeatCount = 0
    private var maxRetryCount = 5
    private var downloadedUrls = HashSet<String>()
    /**
     * Until this is set, STATE_READY events are read as the duration pass rather than as playback.
     */
    private var isPrepared=false
    private var isPlaying = false
    private var repeatTimes = 2
    /**
     * Sum of the durations of items already finished in this round; it is added to the live
     * position so progress spans the whole list, and it is reset at each new round.
     */
    private var curDurationMs=0L
    /**
     * Each duration pass adds to this value instead of replacing it, so reset() must clear it
     * before the list is filled again.
     */
    private var totalDurationMs=0L
    private var progressJob: Job? = null
    private var loopDelayMs = 0L  // 循环播放之间的等待时间
    // 播放进度回调和总时长回调
    var callback: PlaybackCallback? = null
    private var autoPlay=false //初始化后是否自动播放
    private var needDuration=false //是否需要获取时长
    /**
     * The isPlaying check drops a pending start if playback is paused during the delay, and
     * stopPlayback removes the posted task outright.
     */
    private fun schedulePlayback(delayMs: Long = 0) {
        handler.postDelayed({
            if (isPlaying) {
                playCurrentItem()
            }
        }, delayMs)
    }
    interface PlaybackCallback{
        fun onProgressUpdate(currentMs: Long, totalMs: Long)
        fun onPlaybackComplete()
        fun onTotalDuration(durationMillis: Long)
    }
    /**
     * id doubles as the index into items, because the player's mediaId is turned back into an
     * index with toInt(); durationMs of -1 marks a failed item that is skipped.
     */
    data class AudioItem(
        val id: Int,
        val url: String,
        val speed: Float = 1.0f,  // 播放速度
        val volume: Float = 1.0f, // 音量
        var durationMs: Long = 0, // 音频时长
        var local: String? = null
    )

    init {
        player.addListener(this)
    }


    /**
     * Drives both passes. During playback (isPrepared true), each ended item moves the list
     * forward. During the duration pass (isPrepared false), each ready item records its length and
     * the player moves to the next item.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                if (isPrepared) {
                    logE("visionText player.duration ${player.duration}")
                    if(player.currentMediaItem != null) {
                        if(player.duration>0)
                            // Only positive durations are added, so an unknown duration does not
                            // shift the progress offset.
                            curDurationMs += player.duration
                        logE("visionText curDurationMs $curDurationMs ${player.duration}")
                    }
                    if(player.duration>0)
                        currentIndex++
                    playCurrentItem()
                }
            }
            Player.STATE_READY -> {
                if (!isPrepared) {
                    logE("visionText needDuration $needDuration isPrepared $isPrepared")
                    val item = player.currentMediaItem
                    if (item != null) {
                        // Stores the length ExoPlayer reported for the item just loaded, found
                        // through its mediaId.
                        items[item.mediaId.toInt()].durationMs = player.duration
                    }
                    if (player.hasNextMediaItem()) {
                        player.seekToNext()
                    } else {
                        // On the last queued item this adds up the positive durations, reports the
                        // total, empties the queue built by loadPlaylist and switches to playing
                        // one item at a time.
                        if (needDuration&&!isPrepared) {
                            isPrepared = true
                            for (item in items) {
                                if(item.durationMs>0)
                                    totalDurationMs += item.durationMs
                            }
                            logE("visionText totalDurationMs $totalDurationMs")
                            callback?.onTotalDuration(totalDurationMs)
                            player.clearMediaItems() // 清空队列
                            startPlayback()
                        }
                    }
                }

            }
        }
    }


    /**
     * A failed item keeps its place in items but gets durationMs -1, which playCurrentItem skips
     * and the totals ignore.
     */
    override fun onPlayerError(error: PlaybackException) {
        logE("visionText onPlayerError ${error.message}")
        val cause = error.cause
        if (cause is HttpDataSource.InvalidResponseCodeException) {
            if( cause.responseCode == 404){
                logE("visionText httpError.responseCode ${cause.responseCode}")
            }
        }
        val item = player.currentMediaItem
        if(item!=null){
            items[item.mediaId.toInt()].durationMs = -1 //出错的item只是失去播放功能 保存duration==-1
            logE("visionText onPlayerError1 item.mediaId.toInt() ${item.mediaId.toInt()} ${items[item.mediaId.toInt()].durationMs}")
        }
        // During the duration pass an error moves on to the next item. When it was the last item,
        // the pass is completed the same way as in STATE_READY. During playback, which holds one
        // item at a time, the next item in the list is played.
        if (player.hasNextMediaItem()) {
            player.seekToNext()
            logE("visionText seekToNex")
        } else {
            if (needDuration &&!isPrepared) {
                isPrepared = true
                for (item in items) {
                    if(item.durationMs>0)
                        totalDurationMs += item.durationMs
                }
                logE("visionText totalDurationMs $totalDurationMs")
                callback?.onTotalDuration(totalDurationMs)
                player.clearMediaItems() // 清空队列
                startPlayback()
            } else if (isPrepared) {
                currentIndex++
                playCurrentItem()
            }
        }
    }




    fun setMaxRetryCount(count: Int) {
        this.maxRetryCount = count
    }
    // 添加音频项
    fun addAudioItem(index:Int, url: String, speed: Float = 1.0f, volume: Float = 1.0f) {
        if(url.startsWith("http")) {
            val cacheName = if(url.substring(8).contains("/")){url.substring(url.substring(8).indexOf("/")+8)} else url
            val cacheMd5 = Md5Utils.md5(cacheName)
            items.add(AudioItem(index, url, speed, volume,local = cacheMd5))
            urlToMd5[url] = cacheMd5
            val cacheFile = File(cacheDir, cacheMd5)
            logE("visionText cacheFile $cacheDir ${cacheFile.exists()}")
            // A URL is queued for download only once, and only if its cache file is not already on
            // disk.
            if (!pendingUrls.contains(url)&&!cacheFile.exists()) {
                logE("visionText cacheName $cacheName cacheMd5:$cacheMd5")
                pendingUrls.add(url)
            }
        }else{
            // Non-HTTP items keep local null and are played and probed from their own URI.
            items.add(AudioItem(index, url, speed, volume))
        }
    }
    // 设置配置
    fun configure(repeatTimes: Int, loopDelayMs: Long, autoPlay:Boolean, needDuration:Boolean) {
        this.repeatTimes = repeatTimes
        this.loopDelayMs = loopDelayMs
        this.autoPlay = autoPlay
        this.needDuration = needDuration
    }
    // 开始播放
    fun startPlayback() {
        logE("visionText play")
        // Calls made before the list is prepared do nothing; they are not queued.
        if (isPrepared&&items.isNotEmpty()) {
            isPlaying = true
            playCurrentItem()
            startProgressUpdates()
        }
    }
    fun playCurrentItem() {
        // End of a round: either start again from index 0 or, once repeatTimes extra rounds are
        // done, report completion and stop. With no loop delay, the code falls through and plays
        // item 0 at once.
        if (currentIndex >= items.size) {
            if (repeatCount < repeatTimes) {
                repeatCount++
                currentIndex = 0
                curDurationMs = 0L
                if (loopDelayMs > 0) {
                    // 延迟后开始下一轮播放
                    schedulePlayback(loopDelayMs)
                    return
                }
            } else {
                callback?.onPlaybackComplete()
                stopPlayback()
                return
            }
        }
        var item = items[currentIndex]
        // The skip recurses. If every item is marked -1, each round ends at once and repeatCount
        // still rises until playback completes, so the recursion stops.
        if(item.durationMs==-1L){
            currentIndex++
            playCurrentItem()
            return
        }

        logE("visionText playCurrentItem ${item.id} item.speed, ${item.speed} item.volume ${item.volume} ${item.url}")
        player.playbackParameters = PlaybackParameters(item.speed)
        player.volume = item.volume
        // HTTP items play from their cache file; if that file is missing, onPlayerError marks the
        // item -1 and moves on.
        val mediaStr = if(item.local!=null) Uri.fromFile(File(cacheDir,item.local)) else item.url.toUri()
        val mediaItem = MediaItem.Builder()
            .setUri(mediaStr)
            .setMediaId(item.id.toString())
            .build()
        // Each item replaces the single queued media item, so hasNextMediaItem is false during
        // playback and errors take the index-advance branch.
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    // 准备播放列表，有未缓存的地址时先并发下载
    fun preparePlaylist() {
        // An empty list leaves all state unchanged and reports nothing.
        if (items.isNotEmpty()) {
            logE("visionText urlList $pendingUrls")
            if (pendingUrls.isNotEmpty()) {
                preparePlaylistConcurrently()
                return
            }
            isPrepared = true
            if (autoPlay)
                startPlayback()
            if (needDuration)
                computeLocalDurations()
        }
    }

    /**
     * Downloads every pending URL in parallel on the IO dispatcher and waits for all of them
     * before marking the list prepared. A failed download deletes any partial file, so it is not
     * taken for a cached one later.
     */
    fun preparePlaylistConcurrently() {
        scope.launch {
            if(!cacheDir.exists()) {
                logE("visionText cacheDir $cacheDir not exist")
                cacheDir.mkdirs()
            }
            val deferredItems = pendingUrls.map { url ->
                 async(Dispatchers.IO){
                     val cacheMd5 = urlToMd5[url]
                     val cacheFile = File(cacheDir, cacheMd5)
                     // An empty file counts as missing, so an earlier zero-byte download is
                     // fetched again.
                     if(!cacheFile.exists() || cacheFile.length() == 0L){
                         try {
                             downloadAndCacheFile(url, cacheFile)
                         } catch (e: IOException) {
                             logE("visionText download failed ${e.message}")
                             cacheFile.delete()
                         }
                     }
                }
            }
            val results = deferredItems.awaitAll()
            for (res in results){
                logE("visionText deferredItems.awaitAll() $res")
            }
            isPrepared=true
            if(autoPlay)
                startPlayback()
            if (needDuration)
                computeLocalDurations()
        }
    }

    /**
     * Probes each item's length off the main thread and adds it to the total. HTTP items use their
     * cache file and are skipped if marked -1 or if the file is absent; other items use their URI,
     * and a failed probe adds 0.
     */
    private fun computeLocalDurations() {
        scope.launch {
            for (item in items) {
                val cacheName = item.local
                if (cacheName != null) {
                    if(item.durationMs!=-1L) {
                        val cacheFile = File(cacheDir, cacheName)
                        logE("visionText cacheFile $cacheName ${cacheFile.exists()}")
                        if (cacheFile.exists()) {
                            //添加缓存文件时长
                            val uri = Uri.fromFile(cacheFile)
                            item.durationMs = probeDurationMs(uri)
                            totalDurationMs += item.durationMs
                        }
                    }
                } else {
                    val uri: Uri = item.url.toUri()
                    item.durationMs = probeDurationMs(uri)
                    totalDurationMs += item.durationMs
                }
            }
            logE("visionText totalDurationMs local $totalDurationMs")
            callback?.onTotalDuration(totalDurationMs)
        }
    }

    /**
     * Queues every item by URL and prepares the player, which starts the duration pass in
     * onPlaybackStateChanged. That pass only finishes and hands over to playback while isPrepared
     * is false and needDuration is true.
     */
    fun loadPlaylist() {
        items.forEach { item ->
            val mediaItem = MediaItem.Builder()
                .setUri(item.url)
                .setMediaId(item.id.toString())
                .build()
            player.addMediaItem(mediaItem)
        }
        player.prepare()

    }

    // 暂停播放
    fun pausePlayback() {
        player.pause()
        isPlaying = false
        cancelProgressUpdates()


    }
    // 恢复播放
    fun resumeIfPrepared() {
        // Resumes only from a ready player. startPlayback sets the current item again, so it plays
        // from its start.
        if (isPrepared && !isPlaying&&player.playbackState == Player.STATE_READY) {
            startPlayback()
        }
    }
    fun startProgressUpdates() {
        cancelProgressUpdates()
        progressJob = scope.launch {
            while (isPlaying) {
               var curPos = player.currentPosition
                logE("visionText player.currentMediaItem?.mediaId, ${player.currentMediaItem?.mediaId}")
                if (player.duration > 0)
                    // Example: two finished items of 3000 ms each plus 1200 ms into the third
                    // gives 7200, reported against the total.
                    callback?.onProgressUpdate(curDurationMs + player.currentPosition, totalDurationMs)

                delay(500) // 每500毫秒更新一次
            }
        }
    }
    fun cancelProgressUpdates() {
        progressJob?.cancel()
        progressJob = null
    }
    /**
     * Resets position and repeat count but keeps the items and isPrepared, so startPlayback can
     * run the list again from its first item.
     */
    fun stopPlayback() {
        player.stop()
        isPlaying = false
        currentIndex = 0
        repeatCount = 0
        handler.removeCallbacksAndMessages(null) // 清除所有延迟任务
        cancelProgressUpdates()
    }
    /**
     * After this the instance cannot play again, since the player, the scope and the cache are all
     * released.
     */
    fun release() {
        stopPlayback()
        player.release()
        scope.cancel()
        // 释放缓存
        cache.release()
    }
    // 重置
    fun reset() {
        curDurationMs=0L
        totalDurationMs=0
        isPrepared=false
        currentIndex = 0
        repeatCount = 0
        items.clear()
    }
     /**
      * Writes the response body straight into the cache file. A status other than 200 marks the
      * matching item -1 on the main thread instead of throwing.
      */
     private suspend fun downloadAndCacheFile(url: String, outputFile: File) = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if(response.code == 200) {
                if (!response.isSuccessful) throw IOException("Failed to download: ${response.code}")
                response.body?.byteStream()?.use { input ->
                    outputFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            }else{
                withContext(Dispatchers.Main) {
                    downloadedUrls.add(url)
                    items.firstOrNull { it.url == url }?.durationMs = -1
                }
            }
        }
    }
    /**
     * Returns the duration in milliseconds from the file's metadata, or 0 when the URI is null,
     * the metadata holds no number, or the retriever throws; the retriever is released in every
     * case.
     */
    private suspend fun probeDurationMs(uri: Uri?): Long = withContext(Dispatchers.IO) {
        // 用 MediaMetadataRetriever 读取时长
        if (uri != null) {
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(context, uri)
                val d = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (d != null) {
                    d.toLongOrNull()?.let { return@withContext it }
                }
            } catch (_: IOException) {
            } catch (_: RuntimeException) {
            } finally {
                try {
                    mmr.release()
                } catch (_: Exception) {
                }
            }
        }
        var result = 0L
        return@withContext result
    }
}
