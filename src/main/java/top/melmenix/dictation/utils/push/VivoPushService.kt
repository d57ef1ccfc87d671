/*
 * When a vivo regId arrives, asks PushClient for the reg id. Once that query succeeds, the id from
 * the original callback is dispatched to VendorPushManager, labelled "VIVO".
 */
package top.melmenix.dictation.utils.push

import android.content.Context

import com.vivo.push.PushClient
import com.vivo.push.listener.IPushQueryActionListener
import com.vivo.push.sdk.OpenClientPushMessageReceiver

import ji.VendorPushManager

class VivoPushService : OpenClientPushMessageReceiver() {

    override fun onReceiveRegId(context: Context?, regId: String?) {
        PushClient.getInstance(context).getRegId(RegIdListener(regId))
    }

    private class RegIdListener(val regId: String?) : IPushQueryActionListener {
        override fun onFail(code: Int?) {

        }

        override fun onSuccess(regId: String?) {
            // A null captured id sends nothing, and onFail sends nothing either.
            this.regId?.let {
                VendorPushManager.dispatchToken("VIVO", it)
            }
        }
    }
}
