/*
 * Plays a queue of audio URLs in ExoPlayer one track at a time, repeating each repeatCount times
 * with gapMillis of silence between plays and between tracks. addAudio fills the ordered id list
 * and the id-to-item map. playFrom, playFirstIfIdle or resume start a track, and from then on
 * player callbacks drive playback. STATE_ENDED calls onTrackFinished, which schedules
 * repeatRunnable on the main-looper handler. STATE_READY records the track's duration, and once
 * every item has one, the whole session length goes to the EventListener. A 500 ms tick sends
 * position to the TransferListener.
 */
package top.melmenix.dictation.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.media.AudioItem
import app.media.EventListener
import app.media.TransferListener
import java.util.concurrent.TimeUnit

class AudioExoPlayerManager(context: Context) {

    private val exoPlayer = ExoPlayer.Builder(context).build()

    /**
     * Adding an id twice replaces its map entry but lists it twice, so it plays twice.
     */
    private val audioItems = mutableMapOf<String, AudioItem>()

    private val audioIds = mutableListOf<String>()

    /**
     * Position in audioIds of the current track. It may reach audioIds.size after the last track,
     * which every reader checks before indexing.
     */
    private var currentIndex = 0

    private var repeatCount = 2     // 播放次数

    private var gapMillis = 1000L
    /**
     * Finished plays of the current track; it resets to 0 when the index advances.
     */
    private var playedCount = 0

    private var totalDurationCallback: EventListener? = null

    private val handler = Handler(Looper.getMainLooper())
    private val repeatRunnable = Runnable {
        // playedCount 0 means the last repeat is done, so the gap ends with the next track.
        if (playedCount == 0) return@Runnable playCurrent()
        // Otherwise this replays the same loaded item from its start.
        exoPlayer.seekTo(0)
        exoPlayer.play()
    }
    private var transferListener: TransferListener? = null

    private var enabled: Boolean = false

    private fun addPlayerListener() {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        // A duration is known only once its track loads, so the total is sent only
                        // after every item has reached READY at least once.
                        exoPlayer.currentMediaItem?.let { id ->
                            audioItems[id.mediaId]?.durationMs = exoPlayer.duration
                            checkAllReady()
                        }
                    }

                    Player.STATE_ENDED -> {
                        onTrackFinished()
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    startTicking()
                } else {
                    // On a natural end there is no report. A pause or buffering still pushes the
                    // last position.
                    if (exoPlayer.playbackState != Player.STATE_ENDED) {
                        reportProgress()
                    }
                }
            }
        })
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            reportProgress()

            // The tick re-posts itself until release clears the handler, so it keeps reporting
            // while paused.
            handler.postDelayed(this, 500) // 每500ms
        }
    }

    fun startTicking() {
        // Removing first keeps a single tick chain instead of stacking one each time playback
        // starts.
        handler.removeCallbacks(tickRunnable)

        handler.post(tickRunnable)
    }

    fun setConfig(count: Int, gap: Long, enable: Boolean) {
        repeatCount = count
        gapMillis = gap
        enabled = enable
    }

    private fun reportProgress() {
        if (audioIds.isEmpty() || currentIndex >= audioIds.size) return
        val currentId = audioIds[currentIndex]
        val currentPos = exoPlayer.currentPosition
        val duration = exoPlayer.duration
        if (duration <= 0) return

        // For example, 1500 ms of 6000 gives 150000 / 6000 = 25 percent.
        val percent = ((currentPos * 100) / duration).toInt()
        val time = formatTime(currentPos)
        val total = formatTime(duration)

        transferListener?.onTransfer(currentId, currentPos, duration, time, total, percent)
    }

    fun addAudio(id: String, url: String) {
        audioItems[id] = AudioItem(id = id, url = url)
        audioIds.add(id)
    }

    fun setRepeatCount(count: Int) {
        if (count > 0) {
            repeatCount = count
            checkAllReady()
        }
    }

    fun setGapMillis(gap: Long) {
        if (gap >= 0L) {
            gapMillis = gap
            checkAllReady()
        }
    }

    fun setEventListener(callback: EventListener) {
        totalDurationCallback = callback
        checkAllReady()
    }

    private fun checkAllReady() {
        // all() is true on an empty map, so with no items the reported total is 0.
        if (audioItems.values.all { it.durationMs > 0L }) {
            notifyTotal()
        }
    }

    private fun notifyTotal() {
        var total = 0L
        // Example: items of 3000 and 5000 ms, repeatCount 2, gap 1000. The first adds 6000 + 1000
        // + 1000 (trailing gap) = 8000, and the last adds 10000 + 1000 = 11000, so the total is
        // 19000, shown as "00:19".
        audioItems.values.forEachIndexed { index, item ->
            total += item.durationMs * repeatCount
            total += gapMillis * (repeatCount - 1)
            if (index != audioItems.size - 1) total += gapMillis
        }
        totalDurationCallback?.onEvent(total, formatTime(total))
    }

    private fun formatTime(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        // Minutes are not wrapped into hours: 3725000 ms gives "62:05".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun getDuration(audioId: String): Long {
        return audioItems[audioId]?.durationMs ?: 0
    }

    fun formatDuration(audioId: String): String {
        val millis = getDuration(audioId)
        return formatTime(millis)
    }

    init {
        addPlayerListener()
        startTicking()
    }

    private fun onTrackFinished() {
        if (currentIndex >= audioIds.size) return
        val audioId = audioIds[currentIndex]

        // playedCount counts finished plays of the current track. After the last repeat it resets
        // and the index advances, and the next track starts after the gap; past the last track
        // playCurrent returns and playback stops.
        playedCount++
        if (playedCount < repeatCount) {
            // Another play of the same track follows after the gap.
            handler.postDelayed(repeatRunnable, gapMillis)
        } else {
            playedCount = 0
            currentIndex++
            handler.postDelayed(repeatRunnable, gapMillis)
        }
    }

    fun isPlaying() = exoPlayer.isPlaying

    /**
     * Dropping any pending repeat stops a gap scheduled for the old track from firing after the
     * jump.
     */
    fun playFrom(audioId: String) {
        val index = audioIds.indexOf(audioId)
        if (index == -1) return
        currentIndex = index
        playedCount = 0
        handler.removeCallbacks(repeatRunnable)
        playCurrent()
    }

    fun pause() {
        handler.removeCallbacks(repeatRunnable)
        exoPlayer.pause()
    }

    fun resume() {
        handler.removeCallbacks(repeatRunnable)
        // If the player ended with playedCount 0, the index has already advanced, so the next item
        // is loaded. If playedCount is above 0, it was waiting between repeats, so the loaded item
        // restarts from 0.
        if (exoPlayer.playbackState == Player.STATE_ENDED && playedCount == 0) return playCurrent()
        if (exoPlayer.playbackState == Player.STATE_ENDED && playedCount > 0) {
            exoPlayer.seekTo(0)
        }
        exoPlayer.play()
    }

    private fun playCurrent() {
        if (currentIndex >= audioIds.size) return
        val currentId = audioIds[currentIndex]
        val item = audioItems[currentId] ?: return
        val mediaItem = MediaItem.Builder().setMediaId(item.id).setUri(item.url).build()

        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun release() {
        exoPlayer.release()
        // This also cancels the tick chain and any pending repeat.
        handler.removeCallbacksAndMessages(null)
        totalDurationCallback = null
        transferListener = null
    }

    fun setTransferListener(callback: TransferListener) {
        transferListener = callback
    }

    fun playFirstIfIdle() {
        // This starts only while the index is still 0, so once playback has moved on it does
        // nothing.
        if (audioIds.isNotEmpty() && currentIndex == 0) {
            playCurrent()
        }
    }
}
