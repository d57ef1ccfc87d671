package top.melmenix.dictation.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import java.io.File

/**
 * ExoPlayer音频播放工具类
 * 支持播放网络音频/本地音频文件，支持播放进度回调、播放完成回调
 */
class ExoAudioPlayer(private val context: Context) : Player.Listener {
    // 数据源工厂：支持本地文件、网络流（http/https）等
    val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)

    // 核心播放器实例
    private val player: ExoPlayer = ExoPlayer.Builder(context)
        .setMediaSourceFactory(
            ProgressiveMediaSource.Factory(dataSourceFactory) // 配置数据源
        )
        .build()

    // 主线程Handler，用于延迟执行下一轮播放
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each item's position in this list equals its mediaId, because ids restart at 0 in reset().
     * Callbacks look items up with safeGet(mediaId.toInt()).
     */
    private val audioItems: MutableList<AudioItem> = ArrayList()

    /**
     * Counts rounds already begun. It is set to 1 when the first round starts and compared against
     * repeatCount after the last item ends.
     */
    private var currentRepeatIndex = 0


    /**
     * 设置音频播放语速
     *
     * @param speed 语速速率
     */
    fun setSpeed(speed: Float) {
        // Pitch is set equal to speed, so faster playback also raises the pitch.
        val parms = PlaybackParameters(speed, speed)
        player.playbackParameters = parms
    }

    /**
     * 跳转到指定播放位置
     *
     * @param position 播放位置毫秒
     */
    fun seekTo(position: Long) {
        // This always seeks within the first item, not the current one.
        player.seekTo(0, position)
    }

    /**
     * 播放进度监听开启（定时更新）
     *
     */
    private var progressTimer: CountDownTimer2? = null

    // 播放状态监听：监听播放结束、播放错误等状态
    var listener: PlaybackListener? = null

    private var repeatCount: Int = 1
    private var intervalMs: Long = 0
    private var autoPrepare: Boolean = true
    private var needDuration: Boolean = false
    private var multiItemMode: Boolean = false

    private var playing: Boolean = false


    private var totalDurationMs = 0L

    private var positionMs: Long = 0

    init {
        player.addListener(this)
    }

    /**
     * The timer runs for the summed duration of all rounds. When needDuration is set, its onFinish
     * is the only place onFinished fires.
     */
    private fun startProgressTimer(totalMs: Long) {
        progressTimer?.stop()
        progressTimer = CountDownTimer2(totalMs, 100).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // This advances by a fixed 100 ms per tick, apart from the player. With
                    // several rounds the player position restarts each round, so this running sum
                    // is reported instead.
                    positionMs += 100

                    val playerPos = player.currentPosition
                    if(repeatCount > 1){
                        listener?.onProgressUpdate(positionMs, totalMs)
                        return
                    }
                    listener?.onProgressUpdate(playerPos, totalMs)
                }

                override fun onFinish() {
                    listener?.onFinished()
                }

                override fun onCancel() = Unit
            })
            start()
        }
    }

    /**
     * 停止播放并重置播放状态
     */
    fun stopPlayback() {
        player.stop()
        progressTimer?.stop()
        playing = false
        currentRepeatIndex = 0
        // Drops any round restart still pending from scheduleNextPlay.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * repeatTime is the total number of rounds, not extra repeats; 1 plays the list once.
     */
    fun setRepeatConfig(repeatTime: Int, intervalMill: Long, autoPrepare: Boolean,needDuration:Boolean) {
        this.repeatCount = repeatTime
        this.intervalMs = intervalMill
        this.autoPrepare = autoPrepare
        this.needDuration = needDuration
    }

    // 下一个音频条目的ID
    private var nextItemId = 0

    // 标记是否有个性化参数
    private var hasCustomParams = false

    /**
     * 添加一个音频到播放列表（网络URL或本地路径）
     */
    fun addItem(position: Int, url: String, playRate: Float = 1.0f, volume: Float = 1f) {
        multiItemMode = true
        if (playRate != 1.0f || volume != 1.0f) {
            hasCustomParams = true
        }
        val item = AudioItem(nextItemId, url, playRate, volume)
        audioItems.add(item)
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setMediaId(nextItemId.toString())
            .build()
        player.addMediaItem(mediaItem)
        nextItemId++
    }


    private var durationCalculated = false

    /**
     * Runs once, after the READY pass has read every item's duration by stepping through the list
     * with seekToNext.
     */
    private fun calculateTotalDuration() {
        logD("visionText calculateTotalDuration")
        // 只能计算一次
        if (!needDuration || durationCalculated || !multiItemMode) return

        durationCalculated = true

        // 单轮总时长 = 所有音频时长之和（忽略失败项）
        var totalMs = audioItems.sumOf { if (it.durationMs > 0) it.durationMs else 0L }

        // 总时长 = 单轮总时长 * 重复次数 + 间隔时间 * 重复次数
        totalDurationMs = totalMs * repeatCount + intervalMs * repeatCount
        logE("visionText totalMs $totalDurationMs repeatCount $repeatCount intervalMill $intervalMs"
        )

        // 通知总时长
        listener?.onTotalDuration(totalDurationMs)

        // 启动进度更新定时器
        startProgressTimer(totalDurationMs)


        // The timer is created running, so it is paused until play() if playback has not started.
        if (!playing) {
            progressTimer?.pause()
        }
        currentRepeatIndex = 1
        // Rewinds to the first item after the duration pass left the player on the last one.
        player.seekTo(0, 0)
    }

    fun reset() {
        stopPlayback()
        nextItemId = 0
        durationCalculated = false
        positionMs = 0
        currentRepeatIndex = 0
        audioItems.clear()
        player.clearMediaItems()
    }

    fun seekForward(durationMs: Long = 5000) {
        val targetPos = player.currentPosition + durationMs
        // The bound is the all-rounds total. While it is still 0, every forward seek lands at 0.
        player.seekTo(if (targetPos >= totalDurationMs) totalDurationMs else targetPos)
    }

    val position: Long
        get() = player.currentPosition

    private var repeatLimit = 5
    private var failedUrls = HashSet<String>()

    private fun handlePlaybackEnded() {
        if (!playing) return
        // A missing current item counts as the last one.
        val itemIndex = player.currentMediaItem?.mediaId?.toInt() ?: audioItems.size
        logE("visionText handlePlaybackEnded $itemIndex currentRepeatIndex:$currentRepeatIndex intervalMill $intervalMs needDuration $needDuration"
        )

        if (!multiItemMode) {
            listener?.onFinished()
            return
        }
        // Only the end of the last item matters; earlier items advance by themselves.
        if (itemIndex >= audioItems.size - 1) {
            if (currentRepeatIndex < repeatCount) {
                // 循环播放
                currentRepeatIndex++
                if (intervalMs > 0) {
                    // The player stays ended until the delayed seek, so the play() below takes
                    // effect only after the interval.
                    scheduleNextPlay(intervalMs)
                } else {
                    // 无间隔，直接播放下一轮
                    player.seekTo(0, 0)
                }
                player.play()
            } else {
                // With needDuration, completion is reported by the progress timer instead.
                if (!needDuration) {
                    listener?.onFinished()
                }
            }
        }

    }

    /**
     * 停止播放并释放资源
     * 注：调用后需重新初始化播放器才能继续播放，建议在Activity/Fragment销毁时调用
     */
    fun release() {
        stopPlayback()
        player.release()
        progressTimer?.stop()

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        logE("visionText onPlaybackStateChanged playbackState $playbackState player.hasNextMediaItem() ${player.hasNextMediaItem()}")
        when (playbackState) {
            Player.STATE_READY -> {
                // Once durations are known, READY is ordinary buffering and must not advance the
                // list.
                if (durationCalculated)  return
                player.currentMediaItem?.let { mediaItem ->
                    audioItems.safeGet(mediaItem.mediaId.toInt())?.let{
                        it.durationMs = player.duration
                    }
                }

                if (player.hasNextMediaItem()) {
                    player.seekToNext()
                } else {
                    calculateTotalDuration()
                }
            }
            Player.STATE_ENDED -> {
                // 播放结束
                handlePlaybackEnded()
            }

        }
    }

    override fun onPlayerError(error: PlaybackException) {
        logE("visionText onPlayerError ${error.message} cause ${error.cause}")
        if (error.cause is HttpDataSource.InvalidResponseCodeException){
            val httpError = error.cause as HttpDataSource.InvalidResponseCodeException
            // A 404 is only logged; it is handled like any other error.
            if (httpError.responseCode == 404) {
                logE("visionText httpError.responseCode ${httpError.responseCode}")
            }

        }
        player.currentMediaItem?.let { mediaItem ->
            audioItems.safeGet(mediaItem.mediaId.toInt())?.let{
                it.durationMs = -1
                failedUrls.add(it.url)
            }
        }

        // During playback, the failed item is reported and skipped. Before that, the error only
        // continues the duration pass, or ends it on the last item.
        if(durationCalculated){
            player.currentMediaItem?.let {
                logE("visionText $it")
                listener?.onItemError(it.mediaId.toInt())
            }
            player.seekToNext()
            return
        }
        if(player.hasNextMediaItem()){
            player.seekToNext()
            logE("visionText seekToNex")
            return
        }

        calculateTotalDuration()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val index = mediaItem?.mediaId?.toInt() ?: audioItems.size
        // Speed and volume are changed only if some item was added with non-default values.
        if (index < audioItems.size -1 && hasCustomParams) {
            audioItems.safeGet(if(index == 0) index else index +1)?.let {
                player.playbackParameters = PlaybackParameters(it.speed)
                player.volume = it.volume
            }

        }
    }


    /**
     * 暂停当前播放的音频
     * 注：暂停后可通过resume()恢复播放
     */
    fun pause() {
        player.pause()
        progressTimer?.pause()
        playing = false
    }

    /**
     * 恢复播放已暂停的音频
     */
    fun resume() {
        progressTimer?.resume()
        player.play()
        playing = true
    }


    fun playFile(file: File,force: Boolean = true) {
        // Set before reset(), which leaves this flag unchanged. With force false, the file's end
        // fires onFinished at once.
        multiItemMode = force
        reset()
        audioItems.add(AudioItem(nextItemId, ""))
        player.setMediaItem(MediaItem.Builder()
            .setUri(Uri.fromFile(file))
            .setMediaId(nextItemId.toString())
            .build())
        player.prepare()

        currentRepeatIndex = 1
        play()
    }

    /**
     * 开始播放播放列表
     *
     */
    fun play() {
        if (audioItems.isEmpty()) return
        playing = true
        player.play()
    }

    fun prepare() {
        if (audioItems.isEmpty()) return
        // With needDuration, this only starts the duration pass. Without it and without
        // autoPrepare, nothing is prepared.
        if (needDuration) {
            player.prepare()
        }else{
            if (autoPrepare){
                logE("visionText player.mediaItemCount ${player.mediaItemCount}")
                // Skips the duration pass, so READY events never step through the list.
                durationCalculated = true
                currentRepeatIndex = 1
                player.prepare()
                play()
            }
        }
    }

    fun seekBack(durationMs: Long = 5000) {
        val targetPos = player.currentPosition - durationMs
        player.seekTo(if (targetPos <= 0) 0 else targetPos)
    }

    fun scheduleNextPlay(delayMs:Long = 0) {
        mainHandler.postDelayed({
            logE("visionText scheduleNextPlay $delayMs currentRepeatIndex:$currentRepeatIndex"
            )
            player.seekTo(0, 0)
        }, delayMs)

    }

    /**
     * 单个音频条目：地址、语速、音量及时长
     */
    data class AudioItem(
        val id: Int,
        val url: String,
        val speed: Float = 1.0f,
        val volume: Float = 1.0f,
        var durationMs: Long = 0L
    )

    /**
     * 播放状态回调接口
     */
    interface PlaybackListener {
        /**
         * 播放位置变化回调（定时触发）
         *
         * @param currentMs 当前播放位置（毫秒）
         * @param totalMs 音频总时长（毫秒）
         */
        fun onProgressUpdate(currentMs: Long, totalMs: Long)

        /**
         * 总时长回调
         *
         * @param totalMs 音频总时长（毫秒）
         */
        fun onTotalDuration(totalMs: Long)

        /**
         * 播放完成回调（音频播放结束时触发）
         */
        fun onFinished()

        fun onItemError(index: Int)
    }

}
