/*
 * A second JPush receiver that mostly logs. Custom message text is rebroadcast within the app's
 * package on com.jiguang.demo.message, and registration is announced on com.jiguang.demo.register.
 * Each arriving notification is cleared by its id as soon as it arrives. Command results and
 * notification-button clicks are only logged.
 */
package top.melmenix.dictation.utils.push

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class JPushMessageService : JPushMessageReceiver() {

    val tag = "jpush PushMessageService"

    /**
     * 消息回调接口：透传消息到达
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(tag, "[onMessage] $customMessage")
        val intent = Intent("com.jiguang.demo.message")
        intent.setPackage(context.packageName)
        intent.putExtra("msg", customMessage.message)
        context.sendBroadcast(intent)
    }

    /**
     * 消息回调接口：通知消息到达
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        // Removes the notification JPush just displayed, using its notificationId. If the message
        // is null, nothing is cleared and only the log runs.
        message?.run {
            JPushInterface.clearNotificationById(context, notificationId)
        }
        Log.e(tag, "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        Log.e(tag, "[onNotifyMessageDismiss] $message")
    }

    /**
     * 消息回调接口：注册设备回调接口
     */
    override fun onRegister(context: Context, registrationId: String?) {
        Log.e(tag, "jpush [onRegister] $registrationId")
        // Only the action is sent, so listeners learn that registration happened but do not get
        // the id.
        val intent = Intent("com.jiguang.demo.register")
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /**
     * 消息回调接口：连接状态改变回调接口
     */
    override fun onConnected(context: Context?, connected: Boolean) {
        Log.e(tag, "[onConnected] $connected")
    }

    /**
     * 消息回调接口：异步指令通知回调接口
     */
    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        // If message is null, message?.cmd is null, so neither branch matches and only the final
        // log runs. After the cmd check, errorCode can be read without ?.
        if (message?.cmd == 2005 && message.errorCode == 0) {
            val rid = message.msg
            Log.e(tag, "[onCommandResult] rid$rid")
        } else if (message?.cmd == 10000 && message.errorCode == 0) {
            // For cmd 10000, the whole extra bundle is logged.
            val token = message.extra
            Log.e(tag, "[onCommandResult] rid$token")
        }
        Log.e(tag, "[onCommandResult] $message")
    }

    /**
     * 消息回调接口：用户自定义 Action 回调接口
     */
    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        Log.e(tag, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // Here the extras bundle is asserted non-null, so an intent without extras throws before
        // the null check on the value.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(tag, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }

        if ("my_extra1" == nActionExtra) {
            Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮一")
        } else if ("my_extra2" == nActionExtra) {
            Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮二")
        } else if ("my_extra3" == nActionExtra) {
            Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮三")
        } else {
            Log.e(tag, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
    }
}
