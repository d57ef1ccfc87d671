package top.melmenix.dictation.services

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.core.content.FileProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import top.melmenix.common.event.EventBusHelper
import top.melmenix.dictation.models.UpdateMessage
import top.melmenix.dictation.models.UpdateMessageEvent
import java.io.File
import kotlin.concurrent.thread

/**
 * Downloads the installer at updateUrl to the app's download folder as dictation_<versionNum>.apk,
 * posting UpdateMessageEvent PROGRESS (0-100) as it goes and HIDE at the end, then hands the file
 * to the system installer. Started-only: onBind returns null.
 */
class UpdateAppService : Service() {

    private var downloading = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("updateUrl")
        val versionNum = intent?.getStringExtra("versionNum") ?: ""
        // A second start while a download runs is ignored, as is one without an address.
        if (url.isNullOrEmpty() || downloading) {
            if (!downloading) stopSelf(startId)
            return START_NOT_STICKY
        }
        downloading = true
        val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: filesDir
        val apk = File(dir, "dictation_$versionNum.apk")
        thread {
            val ok = download(url, apk)
            EventBusHelper.post(UpdateMessageEvent(UpdateMessage.HIDE, if (ok) 100 else 0))
            if (ok) install(apk)
            downloading = false
            stopSelf()
        }
        return START_NOT_STICKY
    }

    /** Writes to a .tmp file first, so a broken download never leaves a half apk behind. */
    private fun download(url: String, apk: File): Boolean {
        val tmp = File(apk.path + ".tmp")
        return try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return false
                val total = body.contentLength()
                var read = 0L
                var lastProgress = -1
                body.byteStream().use { input ->
                    tmp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            val progress = if (total > 0) (read * 100 / total).toInt() else 0
                            if (progress != lastProgress) {
                                lastProgress = progress
                                EventBusHelper.post(UpdateMessageEvent(UpdateMessage.PROGRESS, progress))
                            }
                        }
                    }
                }
            }
            apk.delete()
            tmp.renameTo(apk)
        } catch (e: Exception) {
            e.printStackTrace()
            tmp.delete()
            false
        }
    }

    private fun install(apk: File) {
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "top.melmenix.dictation.fileProvider", apk)
        } else {
            Uri.fromFile(apk)
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
