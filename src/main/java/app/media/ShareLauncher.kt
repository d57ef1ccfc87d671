/*
 * Wraps a caller-supplied ActivityResultLauncher, obtainable only through create(), and uses it to
 * open the system chooser for a plain-text share.
 */
package app.media

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class ShareLauncher private constructor(private val launcher: ActivityResultLauncher<Intent>) {
    companion object {
        fun create(launcher: ActivityResultLauncher<Intent>): ShareLauncher {
            return ShareLauncher(launcher)
        }
    }

    fun share(context: Context, title: String, url: String, chooserTitle: String = "分享") {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            // The text is the title, a newline, then the url; the subject carries the title alone.
            putExtra(Intent.EXTRA_TEXT, "$title\n$url")
        }

        val chooser = Intent.createChooser(shareIntent, chooserTitle)
        launcher.launch(chooser)
    }
}
