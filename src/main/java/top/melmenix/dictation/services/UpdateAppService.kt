package top.melmenix.dictation.services

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import androidx.core.content.FileProvider
import java.io.File
import java.net.URL
import kotlin.concurrent.thread
import top.melmenix.common.event.EventBusHelper
import top.melmenix.dictation.models.UpdateMessage
import top.melmenix.dictation.models.UpdateMessageEvent

/**
 * Started with "updateUrl" and "versionNum": downloads that file off the main thread into the
 * app's Download folder as dictation_<versionNum>.apk, posting UpdateMessageEvent PROGRESS (0 to
 * 100) on the way and HIDE at the end, then opens the installer on the file and stops. The file
 * appears under its name only when it is complete; a failed download leaves nothing behind.
 */
class UpdateAppService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("updateUrl")
        if (url.isNullOrBlank()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: filesDir
        val apk = File(dir, "dictation_${intent.getStringExtra("versionNum") ?: "latest"}.apk")
        thread(name = "UpdateAppService") {
            val part = File(dir, apk.name + ".part")
            runCatching {
                dir.mkdirs()
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var posted = -1
                        var read = input.read(buffer)
                        while (read >= 0) {
                            output.write(buffer, 0, read)
                            done += read
                            // With no length from the server the bar waits at 0 until the end.
                            val progress = if (total > 0) (done * 100 / total).toInt() else 0
                            if (progress != posted) {
                                posted = progress
                                EventBusHelper.post(UpdateMessageEvent(UpdateMessage.PROGRESS, progress))
                            }
                            read = input.read(buffer)
                        }
                    }
                }
                if (!part.renameTo(apk)) error("rename failed")
            }.onFailure { part.delete() }
            EventBusHelper.post(UpdateMessageEvent(UpdateMessage.HIDE, 100))
            if (apk.exists()) install(apk)
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private fun install(apk: File) {
        val uri = FileProvider.getUriForFile(this, "top.melmenix.dictation.fileProvider", apk)
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
