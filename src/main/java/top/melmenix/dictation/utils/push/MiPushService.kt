/*
 * Receives Xiaomi push callbacks. Message content is copied into this receiver's fields, and so
 * are the results of the register, alias, topic and accept-time commands. A successful
 * registration result also sends the regId to VendorPushManager, labelled "XIAOMI". The fields are
 * plain instance properties, visible only through this receiver instance.
 */
package top.melmenix.dictation.utils.push

import android.content.Context

import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

import ji.VendorPushManager

import top.melmenix.common.extension.logD

class MiPushService : PushMessageReceiver() {
    var regId: String? = null
    /**
     * A val with no other assignment, so it always reads -1.
     */
    val timestamp: Long = -1L
    var payload: String? = null
    var extraData: String? = null
    var content: String? = null
    var topic: String? = null
    var alias: String? = null
    var pendingAlias: String? = null
    var acceptTimeStart: String? = null
    var acceptTimeEnd: String? = null

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage) {
        this.content = message.content
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage) {
        this.content = message.content
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage) {
        // commandArguments is checked for null and size before indexing. arg is the second element
        // when there are at least two, and cmdArg1 is the first when there is at least one;
        // otherwise each stays null. For example, accept-time with arguments [start, end] sets
        // acceptTimeStart to start and acceptTimeEnd to end.
        var arg: String? = null
        if (message.commandArguments != null && message.commandArguments.size > 1) {
            arg = message.commandArguments[1]
        }
        val cmdArg1: String? =
            if (message.commandArguments != null && message.commandArguments.size > 0)
                message.commandArguments[0]
            else null

        // Each command updates its field only when resultCode is 0, so a failure keeps the
        // previous value. Both alias commands store the first argument into alias, and both topic
        // commands store it into topic.
        if ("register" == message.command) {
            if (message.resultCode == 0L) {
                this.regId = cmdArg1
            }
        } else if ("set-alias" == message.command) {
            if (message.resultCode == 0L) {
                this.alias = cmdArg1
            }
        } else if ("unset-alias" == message.command) {
            if (message.resultCode == 0L) {
                this.alias = cmdArg1
            }
        } else if ("subscribe-topic" == message.command) {
            if (message.resultCode == 0L) {
                this.topic = cmdArg1
            }
        } else if ("unsubscibe-topic" == message.command) {
            if (message.resultCode == 0L) {
                this.topic = cmdArg1
            }
        } else if ("accept-time" == message.command && message.resultCode == 0L) {
            this.acceptTimeStart = cmdArg1
            this.acceptTimeEnd = arg
        }
    }

    override fun onReceiveMessage(context: Context?, message: MiPushMessage?) {
        super.onReceiveMessage(context, message)
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)

        // message is asserted non-null. On a successful register, the first argument is read
        // without a size check and asserted non-null, so a null message, empty arguments or a null
        // first argument throws.
        val command = message!!.command
        val cmdArg = if (message.commandArguments != null && message.commandArguments.size > 0)
            message.commandArguments[0]
        else null

        logD("visionText message $message")

        if ("register" == message.command && message.resultCode == 0L) {
            val regId = message.commandArguments[0]
            VendorPushManager.dispatchToken(
                "XIAOMI",
                regId!!
            )
        }
    }
}
