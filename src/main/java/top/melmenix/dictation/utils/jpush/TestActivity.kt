package top.melmenix.dictation.utils.jpush

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/**
 * Opened from a tapped push notification: shows its title and text, which PushMessageReceiver2
 * passes under the push SDK's own extra keys.
 */
class TestActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val title = extras?.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") ?: ""
        val content = extras?.getString("cn.jpush.android.ALERT") ?: ""
        val tv = TextView(this)
        val padding = (16 * resources.displayMetrics.density).toInt()
        tv.setPadding(padding, padding, padding, padding)
        tv.textSize = 16f
        tv.text = "$title\n\n$content"
        setContentView(tv)
    }
}
