/*
 * Sets up MobPush when the service gets a start command. It asks MobPush for the registration id,
 * and inside that callback it swaps in a fresh PushReceiver and sends the id with device details
 * to registerDevice through ApiClient. The receiver only prints what it gets, and onDestroy
 * detaches it, so pushReceiver holds at most the one receiver this service added. After asking for
 * the id, the service restarts push if it has stopped. Binding is not supported, since onBind
 * returns null.
 */
package top.melmenix.dictation.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import app.network.ApiClient
import top.melmenix.common.util.SysUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.models.RegisterDeviceParams

class PushService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
     * The receiver this service currently has added to MobPush. It is null before the first
     * registration id arrives and again after onDestroy.
     */
    private var pushReceiver: MobPushReceiver? = null

    /**
     * Logs message ids, titles and content to standard output; any argument may be null, and then
     * the text "null" is printed in its place.
     */
    class PushReceiver : MobPushReceiver {
        override fun onCustomMessageReceive(context: Context?, message: MobPushCustomMessage?) {
            println("${message?.messageId},${message?.content}")
        }

        override fun onNotifyMessageOpenedReceive(
            context: Context?,
            message: MobPushNotifyMessage?
        ) {
            println(
                "${message?.mobNotifyId},${message?.messageId}," +
                        "${message?.title},${message?.content}"
            )
        }

        override fun onNotifyMessageReceive(context: Context?, message: MobPushNotifyMessage?) {
            println(
                "${message?.mobNotifyId},${message?.messageId}," +
                        "${message?.title},${message?.content}"
            )
        }

        override fun onTagsCallback(
            context: Context?,
            tags: Array<out String>?,
            operation: Int,
            errorCode: Int
        ) {
        }

        override fun onAliasCallback(
            context: Context?,
            alias: String?,
            operation: Int,
            errorCode: Int
        ) {
        }

    }


    /**
     * Removes the previous receiver first, so a second start command replaces the receiver instead
     * of leaving two attached.
     */
    private fun registerReceiver() {
        pushReceiver?.let { MobPush.removePushReceiver(it) }
        pushReceiver = PushReceiver()
        MobPush.addPushReceiver(pushReceiver)
    }

    override fun onDestroy() {
        pushReceiver?.let { MobPush.removePushReceiver(it) }
        pushReceiver = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MobPush.getRegistrationId { registrationId: String ->
            println("RegistrationId: $registrationId")
            registerReceiver()

            val registrationDisposable =
                ApiClient.getApi()
                    .registerDevice(
                        RegisterDeviceParams(
                            "1.0.2.0",
                            SysUtils.getModel(),
                            SysUtils.getSDKVersionName(),
                            registrationId
                        )
                    )
                    .subscribe(
                        {
                            println("register device id :${it.data?.id}")
                        },
                        {
                            println("register device failed :${it.message}")
                        },
                    )
            registrationDisposable.removeOnDestroy(null)
        }
        // This check sits outside the registration-id callback, so it runs on every start command
        // whether or not an id is delivered.
        if (MobPush.isPushStopped()){
            MobPush.restartPush()
        }
        return super.onStartCommand(intent, flags, startId)
    }

}
