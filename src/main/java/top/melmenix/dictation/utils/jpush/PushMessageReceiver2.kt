/*
 * Receives JPush callbacks and turns some of them into app actions. Custom messages and the
 * registration id are rebroadcast to this app's own package on com.jiguang.demo.message. Arriving
 * notifications are re-posted locally while DictationApplication.isForegroundBack is false, and
 * tapped ones open TestActivity. A successful command 10000 saves its token and platform to the
 * default MMKV. Tag, alias and mobile-number results go to TagAliasOperatorHelper first, then to
 * the superclass.
 */
package top.melmenix.dictation.utils.jpush

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.tencent.mmkv.MMKV

import tagalias.TagAliasOperatorHelper

import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R

/**
 * 自定义接收器
 */
class PushMessageReceiver2 : JPushMessageReceiver() {

    /**
     * Log tag shared by every callback in this receiver.
     */
    private val tag = "visionText jpush JPushMessageReceiver"

    companion object {

        /**
         * Posts a high-priority notification on channel "152771" that removes itself when tapped;
         * a null title or content just leaves that line empty. On Android 8 and above the channel
         * must already exist for anything to show.
         */
        fun showNotification(context: Context, title: String?, content: String?) {
            val builder = NotificationCompat.Builder(
                context,
                "152771"
            )
                .setSmallIcon(R.mipmap.ic_logo2) // 小图标
                .setContentTitle(title) // 通知标题
                .setContentText(content) // 通知内容
                .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置通知优先级（Android 7.1 及以下）
                .setAutoCancel(true) // 点击后自动消失

            // 显示通知
            with(NotificationManagerCompat.from(context)) {
                // The id is fixed, so each call replaces the notification this method posted
                // before instead of adding another one.
                notify(10086, builder.build())
            }
        }
    }

    /**
     * The helper gets the result before it is logged and before the superclass sees it. The
     * tag-check, alias and mobile-number callbacks below use the same order.
     */
    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        //打印日志
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage)
        Log.e(tag, "[onTagOperatorResult] isTagCheckOperator:${jPushMessage.isTagCheckOperator} ${jPushMessage.protoType}")
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        //打印日志
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage)
        Log.e(tag, "[onCheckTagOperatorResult] getCheckTag:${jPushMessage.checkTag},isTagCheckOperator:${jPushMessage.isTagCheckOperator}")
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage)
        Log.e(tag, "[onAliasOperatorResult] getAlias:${jPushMessage.alias},source:$jPushMessage")
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context,
                                                      jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage)
        Log.e(tag, "[onMobileNumberOperatorResult] getMobileNumber:${jPushMessage.mobileNumber},jPushMessage:$jPushMessage")
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    //设置通知回调
    override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source:Int) {
        // Only logs whether notifications are enabled and the source; nothing else reacts to this.
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(tag, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }


    /**
     * setPackage limits delivery to receivers inside this app; the message text goes in the "msg"
     * extra.
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(tag, "[onMessage] $customMessage")
        val intent = Intent("com.jiguang.demo.message")
        intent.setPackage(context.packageName)
        intent.putExtra("msg", customMessage.message)
        context.sendBroadcast(intent)
    }

    /**
     * 消息回调接口: 通知消息到达
     */
    override fun onNotifyMessageArrived(context: Context,
        notificationMessage: NotificationMessage
    ) {
        val title = notificationMessage.notificationTitle
        val content = notificationMessage.notificationContent
        Log.e(tag, "[onNotifyMessageArrived] $notificationMessage")
        // The notification is copied locally only while isForegroundBack is false; otherwise it is
        // only logged.
        if (DictationApplication.isForegroundBack.not()){
            showNotification(context, title, content)
        }
    }

    /**
     * 消息回调接口: 通知消息打开
     */
    override fun onNotifyMessageOpened(context: Context,
        notificationMessage: NotificationMessage
    ) {
        Log.e(tag, "[onNotifyMessageOpened] $notificationMessage")
        // Any Throwable from building or starting the activity is swallowed, so a failed launch
        // does not leave this callback.
        try {
            val intent = Intent(context, TestActivity::class.java)
            val bundle = Bundle()
            // The opened activity must read title and content back under these exact
            // cn.jpush.android.* keys.
            bundle.putString(
                "cn.jpush.android.NOTIFICATION_CONTENT_TITLE",
                notificationMessage.notificationTitle
            )
            bundle.putString(
                "cn.jpush.android.ALERT",
                notificationMessage.notificationContent
            )

            intent.putExtras(bundle)
            // NEW_TASK is required because this receiver's context is not an activity. CLEAR_TOP
            // removes activities above an existing TestActivity in its task.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * 消息回调接口: 通知消息撤销
     */
    override fun onNotifyMessageDismiss(context: Context,
        notificationMessage: NotificationMessage
    ) {
        Log.e(tag, "[onNotifyMessageDismiss] $notificationMessage")
    }

    /**
     * 消息回调接口: 注册设备回调接口
     */
    override fun onRegister(context: Context, registrationId: String) {
        // Uses the same action as onMessage but the "rid" extra, so a listener must check which
        // extra is present.
        Log.e(tag, "[onRegister] $registrationId")
        val intent = Intent("com.jiguang.demo.message")
        intent.setPackage(context.packageName)
        intent.putExtra("rid", registrationId)
        context.sendBroadcast(intent)
    }

    /**
     * 消息回调接口: 连接状态改变回调接口
     */
    override fun onConnected(context: Context, connected: Boolean) {
        Log.e(tag, "[onConnected] $connected")
    }

    /**
     * 消息回调接口: 异步指令通知回调接口
     */
    override fun onCommandResult(context: Context,
        cmdMessage: CmdMessage
    ) {
        val cmd: Int = cmdMessage.cmd
        // Only commands with errorCode 0 are handled. For cmd 2005, msg is logged as rid; for cmd
        // 10000, token and platform come from the extra bundle. Any other or failed command
        // reaches only the final log.
        if (cmd == 2005 && cmdMessage.errorCode == 0) {
            val rid = cmdMessage.msg
            Log.e(tag, "[onCommandResult] rid:$rid")
        } else if (cmd == 10000 && cmdMessage.errorCode == 0) {
            val token = cmdMessage.extra.getString("token")
            val platform = cmdMessage.extra.getInt("platform")
            // Each success overwrites earlier values. If a key is missing from the bundle, the
            // token is read as null and the platform as 0.
            val mmkv = MMKV.defaultMMKV()
            mmkv.putString("jpush_token", token)
            mmkv.putInt("jpush_platform", platform)
            Log.e(tag, "[onCommandResult] token:$token platform:$platform")
        }
        Log.e(tag, "[onCommandResult] $cmdMessage")
    }

    /**
     * 消息回调接口: 用户自定义 Action 回调接口
     */
    override fun onMultiActionClicked(context: Context, intent: Intent) {
        Log.e(tag, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // The ?. call turns a missing extras bundle into null, which the check below returns on.
        val nActionExtra = intent.extras?.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        if (nActionExtra == null){
            Log.d(tag, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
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
