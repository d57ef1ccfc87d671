/*
 * Answers broadcasts whose action is accept or reject by showing a matching short toast.
 */
package top.melmenix.dictation.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

class NotificationActionReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A null action or any other action string matches no branch, so the broadcast is ignored.
        when (intent.action) {
            "ACTION_ACCEPT" -> {
                // 处理同意操作
                Toast.makeText(context, "已同意", Toast.LENGTH_SHORT).show()
            }
            "ACTION_REJECT" -> {
                // 处理拒绝操作
                Toast.makeText(context, "已拒绝", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
