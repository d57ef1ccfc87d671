package top.melmenix.dictation.services

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * Started with "updateUrl" and "versionNum": downloads that file off the main thread into the
 * app's Download folder as dictation_<versionNum>.apk, then stops. The file appears under its
 * name only when it is complete; a failed download leaves nothing behind.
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
                URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                if (!part.renameTo(apk)) error("rename failed")
            }.onFailure { part.delete() }
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }
}
