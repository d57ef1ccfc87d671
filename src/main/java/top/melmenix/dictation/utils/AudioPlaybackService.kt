/*
 * Plays a fixed list of audio URLs from a foreground media service. On creation it builds a disk
 * cache and an ExoPlayer that reads through a caching data source, and wraps the player in a
 * MediaSession. It then launches a coroutine that downloads each URL to a local file in parallel
 * before giving the finished items to the player. Player listener callbacks, session commands and
 * start intents with string actions all change the shared isPlaying flag, write status, progress
 * and the player into DictationApplication, and rebuild the ongoing notification, whose buttons
 * send intents back to onStartCommand. While isPlaying is true, a polling coroutine reports
 * progress every 500 ms.
 */
package top.melmenix.dictation.utils

import android.content.Context
import android.content.Intent
import android.app.PendingIntent
import android.graphics.Color
import android.net.Uri
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionResult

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

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest

import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.views.en.ReciteWordsActivity

/**
 * UnstableApi is needed because Media3 classes used here, such as SimpleCache and CacheDataSource,
 * carry that marker; code that references this class inherits the opt-in requirement.
 */
@UnstableApi
class AudioPlaybackService : MediaSessionService() {
    private lateinit var player: ExoPlayer
    private lateinit var mediaSession: MediaSession
    private lateinit var cache: SimpleCache
    /**
     * At most one progress loop exists, because startProgressUpdates always cancels the previous
     * job before storing a new one.
     */
    private var progressJob: Job? = null
    /**
     * The service tracks play state itself rather than reading player.isPlaying; the flag is
     * flipped by commands, set from playWhenReady on READY, and ends the progress loop once false.
     */
    private var isPlaying = false
    /**
     * SupervisorJob keeps a failing top-level launch from cancelling the others, such as the
     * progress loop; Main.immediate runs launches started on the main thread without an extra
     * dispatch until their first suspension.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Original URLs, including an invalid one
    private val mediaUrls = listOf(
        "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3", // Valid
        "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-2.mp3", // Valid
        "https://nonexistent.example.com/audio.mp3" // Invalid (404)
    )
    /**
     * Filled once, after every download finishes, in mediaUrls order; its size is the item count
     * shown in the progress text.
     */
    private val mediaItems = mutableListOf<MediaItem>() // Prepared playlist items
    /**
     * Read both by download index and by player.currentMediaItemIndex in showNotification, so it
     * must stay the same length and order as mediaUrls.
     */
    private val trackTitles = listOf(
        "Song 1",
        "Song 2",
        "Invalid Song"
    ) // Titles in the same order as mediaUrls

    override fun onCreate() {
        super.onCreate()

        // Initialize Media3 cache
        val cacheDirectory = File(cacheDir, "audio")
        cacheDirectory.mkdirs()
        // NoOpCacheEvictor never removes entries, so this directory only grows; a folder can be
        // held by one SimpleCache at a time, which is why onDestroy releases it.
        cache = SimpleCache(
            cacheDirectory,
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(this)
        )

        // Every item, local file URIs included, is read through this caching factory, so it must
        // exist before the player is built.
        val dataSourceFactory = createCacheDataSourceFactory(this, cache)
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)

        // Initialize ExoPlayer
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .apply {
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_IDLE -> {
                                (application as DictationApplication).statusText = "Idle"
                                showNotification()
                            }

                            Player.STATE_BUFFERING -> {
                                (application as DictationApplication).statusText = "Buffering..."
                                showNotification()
                            }

                            // playWhenReady decides whether READY means playing, so reaching READY
                            // while paused does not start polling.
                            Player.STATE_READY -> {
                                this@AudioPlaybackService.isPlaying = player.playWhenReady
                                if (isPlaying) {
                                    startProgressUpdates()
                                }
                                showNotification()
                            }

                            Player.STATE_ENDED -> {
                                this@AudioPlaybackService.isPlaying = false
                                cancelProgressJob()
                                // Moves back to the start of item 0; the READY that follows
                                // recomputes isPlaying from playWhenReady.
                                player.seekToDefaultPosition(0)
                                showNotification()
                            }
                        }
                    }

                    // Refreshing here keeps the notification's current and upcoming titles in step
                    // with currentMediaItemIndex.
                    override fun onMediaItemTransition(
                        mediaItem: MediaItem?,
                        @Player.MediaItemTransitionReason reason: Int
                    ) {
                        showNotification()
                    }

                    // Only an HTTP 404 can skip ahead; an error leaves the player idle, so the
                    // skip re-prepares it. For example, a 404 on item 2 of 3 seeks to item 3,
                    // while on the last item nothing follows and playback stays stopped.
                    override fun onPlayerError(error: PlaybackException) {
                        val errorMessage = when (error.cause) {
                            is HttpDataSource.InvalidResponseCodeException -> {
                                // An explicit cast is needed because error.cause is a Java getter,
                                // so the is-check above gives no smart cast.
                                val httpError = error.cause as HttpDataSource.InvalidResponseCodeException
                                if (httpError.responseCode == 404) {
                                    Log.e("AudioService", "404 Not Found during playback", error)
                                    if (player.hasNextMediaItem()) {
                                        player.seekToNext() // Skip to next item
                                        player.prepare()
                                        (application as DictationApplication).statusText = "Skipped invalid URL"
                                    }
                                    "Playback failed: URL not found (404)"
                                } else {
                                    "Playback error: ${error.message}"
                                }
                            }
                            else -> "Playback error: ${error.message}"
                        }
                        (application as DictationApplication).statusText = errorMessage
                        this@AudioPlaybackService.isPlaying = false
                        cancelProgressJob()
                        showNotification()
                    }
                })
            }

        // Set MediaSession
        mediaSession = MediaSession.Builder(this, player)
            .setCallback(object : MediaSession.Callback {
                // Play/pause and next/previous are run here directly; returning a code other than
                // success keeps the session from running the same command on the player a second
                // time.
                override fun onPlayerCommandRequest(
                    session: MediaSession,
                    controller: MediaSession.ControllerInfo,
                    playerCommand: Int
                ): Int {
                    when (playerCommand) {
                        Player.COMMAND_PLAY_PAUSE -> {
                            // The choice uses the service's own flag, which is flipped after the
                            // call.
                            if (isPlaying) player.pause() else player.play()
                            isPlaying = !isPlaying
                            showNotification()
                            return SessionResult.RESULT_INFO_SKIPPED
                        }

                        Player.COMMAND_SEEK_TO_NEXT -> {
                            player.seekToNext()
                            return SessionResult.RESULT_INFO_SKIPPED
                        }
                        Player.COMMAND_SEEK_TO_PREVIOUS -> {
                            player.seekToPrevious()
                            return SessionResult.RESULT_INFO_SKIPPED
                        }
                    }
                    // Any other command keeps the default session handling.
                    return super.onPlayerCommandRequest(session, controller, playerCommand)
                }
            }).build()

        // Set full volume
        player.volume = 1.0f
        (application as DictationApplication).player = player
        (application as DictationApplication).isPlaying = isPlaying

        // Prepare playlist with concurrent caching
        preparePlaylistConcurrently()
    }

    /**
     * The player is released before the cache its data sources read from; cancelling the scope
     * stops pending downloads and the progress loop.
     */
    override fun onDestroy() {
        player.release()
        cache.release()
        mediaSession.release()
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return super.onBind(intent)
    }

    /**
     * Every controller gets the same session; returning it non-null lets the controller connect.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    /**
     * Actions come from the notification's PendingIntents (PLAY_PAUSE, NEXT) and any other sender.
     * START_STICKY asks the system to recreate the service after it is killed, with a null intent
     * that matches no branch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        when (intent?.action) {
            "PLAY_PAUSE" -> {
                if (isPlaying) player.pause() else player.play()
                isPlaying = !isPlaying
                if (isPlaying) startProgressUpdates()
                (application as DictationApplication).isPlaying = isPlaying
                showNotification()
            }

            "NEXT" -> {
                // On the last item NEXT does nothing but refresh the notification.
                if (player.hasNextMediaItem()) player.seekToNext()
                showNotification()
            }

            "PLAY" -> {
                player.play()
                isPlaying = true
                startProgressUpdates()
                (application as DictationApplication).isPlaying = true
                showNotification()
            }

            "PAUSE" -> {
                player.pause()
                isPlaying = false
                (application as DictationApplication).isPlaying = false
                showNotification()
            }

            "VOLUME_UP" -> {
                // Volume is set to a fixed level, not stepped, so repeated VOLUME_UP or
                // VOLUME_DOWN intents leave it unchanged.
                player.volume = 1.0f
                (application as DictationApplication).statusText = "Volume set to 1.0x"
                showNotification()
            }

            "VOLUME_DOWN" -> {
                player.volume = 0.5f
                (application as DictationApplication).statusText = "Volume set to 0.5x"
                showNotification()
            }
        }
        return START_STICKY
    }

    // Create cache data source factory
    private fun createCacheDataSourceFactory(
        context: Context,
        cache: SimpleCache
    ): DataSource.Factory {
        val upstreamFactory = DefaultDataSource.Factory(context)
        // FLAG_BLOCK_ON_CACHE waits when another reader holds the same cache key instead of
        // bypassing the cache; FLAG_IGNORE_CACHE_ON_ERROR reads upstream for the rest of a request
        // after a cache error.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR or CacheDataSource.FLAG_BLOCK_ON_CACHE)
    }

    // Download a URL into the given file
    @Throws(IOException::class)
    private fun writeUrlToFile(url: String, file: File) {
        // A new client is built for every download; the call blocks, so this must run off the main
        // thread, as the IO dispatcher does here.
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        // use closes the response on every path. The exception text "Failed to download: 404" is
        // matched by preparePlaylistConcurrently, so its wording must not change.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                if (response.code == 404) {
                    throw IOException("Failed to download: 404 Not Found")
                }
                throw IOException("Failed to download: ${response.code}")
            }
            // A null body writes nothing and throws nothing, so the caller still returns an item
            // pointing at cacheFile.
            response.body?.byteStream()?.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
        }
    }

    /**
     * The status is set on the calling thread before any download starts.
     */
    private fun preparePlaylistConcurrently() {
        (application as DictationApplication).statusText = "Preparing playlist..."
        coroutineScope.launch {
            // Create MediaItems concurrently
            val audioCacheDir = File(cacheDir, "audio_cache").apply { mkdirs() }
            val mediaItemDeferreds = mediaUrls.mapIndexed { index, url ->
                async(Dispatchers.IO) {
                    // The name is the URL's MD5 in hex, so the same URL maps to the same file on
                    // every run, for example audio_ followed by 32 hex digits and .mp3.
                    val fileName = "audio_${md5Hash(url)}.mp3"
                    val cacheFile = File(audioCacheDir, fileName)
                    // A zero-length file counts as missing, so an empty leftover is downloaded
                    // again.
                    if (!cacheFile.exists() || cacheFile.length() <= 0) {
                        try {
                            writeUrlToFile(url, cacheFile)
                            MediaItem.Builder()
                                .setUri(Uri.fromFile(cacheFile))
                                .setMediaMetadata(
                                    MediaMetadata.Builder()
                                        .setTitle(trackTitles[index]) // Use index-matched title
                                        .setArtist("Sample Artist")
                                        .build()
                                )
                                .build()
                        } catch (e: IOException) {
                            // Deleting the partial file stops the next run from taking it as
                            // cached.
                            cacheFile.delete()
                            // A 404 is recognised only by the message text thrown in
                            // writeUrlToFile.
                            if (e.message?.contains("Failed to download: 404") == true) {
                                (application as DictationApplication).statusText =
                                    "URL not found (404): $url"
                                Log.e("AudioService", "404 Not Found for $url")
                            } else {
                                (application as DictationApplication).statusText =
                                    "Failed to download $url: ${e.message}"
                                Log.e("AudioService", "Download error for $url", e)
                            }
                            // The remote URL is used instead, streamed through the caching data
                            // source; if it fails at play time, onPlayerError handles it.
                            MediaItem.Builder()
                                .setUri(Uri.parse(url)) // Fallback to URL
                                .setMediaMetadata(
                                    MediaMetadata.Builder()
                                        .setTitle(trackTitles[index])
                                        .setArtist("Sample Artist")
                                        .build()
                                )
                                .build()
                        }
                    } else {
                        MediaItem.Builder()
                            .setUri(Uri.fromFile(cacheFile))
                            .setMediaMetadata(
                                MediaMetadata.Builder()
                                    .setTitle(trackTitles[index])
                                    .setArtist("Sample Artist")
                                    .build()
                            )
                            .build()
                    }
                }
            }
            // awaitAll returns results in mediaUrls order whatever order the downloads finish in,
            // so titles and indices stay aligned.
            mediaItems.addAll(mediaItemDeferreds.awaitAll())

            // The player is driven from the main thread it was built on; prepare loads the
            // playlist but does not start playback.
            withContext(Dispatchers.Main) {
                player.addMediaItems(mediaItems)
                player.prepare()
                (application as DictationApplication).statusText = "Playlist prepared"
                showNotification()
            }
        }
    }

    /**
     * Cancelling first means a repeated PLAY or READY never leaves two loops writing progress.
     */
    private fun startProgressUpdates() {
        cancelProgressJob()
        progressJob = coroutineScope.launch {
            // The loop ends at the first check after isPlaying turns false; a cancel ends it at
            // the delay.
            while (isPlaying) {
                val currentPosition = player.currentPosition
                val duration = player.duration
                // duration is negative while unknown, so nothing is written then. Example: 45000
                // ms of 180000 gives 4500000 / 180000 = 25 and "Progress: 45s / 180s (Item 1/3)";
                // multiplying before dividing keeps the integer percentage exact.
                if (duration > 0) {
                    val progress = (currentPosition * 100 / duration).toInt()
                    (application as DictationApplication).progress = progress
                    (application as DictationApplication).statusText =
                        "Progress: ${currentPosition / 1000}s / ${duration / 1000}s (Item ${player.currentMediaItemIndex + 1}/${mediaItems.size})"
                }
                delay(500)
            }
        }
    }

    private fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Used only to build stable file names; toByteArray encodes UTF-8.
     */
    private fun md5Hash(input: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val hashBytes = digest.digest(input.toByteArray())
        // "%02x" gives two lowercase hex digits for each byte, negative bytes included, so the
        // 16-byte digest becomes 32 characters.
        return hashBytes.joinToString("") { "%02x".format(it) }
    }

    private fun showNotification() {
        // The range check yields "Unknown" for an index outside the title list.
        val currentIndex = player.currentMediaItemIndex
        val currentTitle =
            if (currentIndex >= 0 && currentIndex < trackTitles.size) trackTitles[currentIndex] else "Unknown"
        // Titles after the current one, at most two: index 0 lists "Song 2" and "Invalid Song",
        // while index 2 lists none.
        val upcomingTitles = trackTitles.drop(currentIndex + 1).take(2)

        val bigText = SpannableStringBuilder().apply {
            append("Now Playing: $currentTitle\n")
            append("Upcoming:\n")
            upcomingTitles.forEachIndexed { index, title ->
                val start = length
                append("  ${index + 1}. $title\n")
                setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    start,
                    this.length,
                    0
                )
            }
        }

        // On Android 8 and later the notification is shown only if a channel with this id has been
        // registered.
        val builder = NotificationCompat.Builder(this, "audio_channel")
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle("Audio Playback")
            .setContentText(currentTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
            .addAction(
                if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                if (isPlaying) "Pause" else "Play",
                PendingIntent.getService(
                    this,
                    0,
                    Intent(this, AudioPlaybackService::class.java).apply { action = "PLAY_PAUSE" },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .addAction(
                R.drawable.ic_next,
                "Next",
                PendingIntent.getService(
                    this,
                    1,
                    Intent(this, AudioPlaybackService::class.java).apply { action = "NEXT" },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, ReciteWordsActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

        // Reusing id 1 replaces the same notification on each call, so the service stays in the
        // foreground with one current notification.
        startForeground(1, builder.build())
    }
}
