/*
 * Forwards every new Honor push token to VendorPushManager.dispatchToken, labelled "HONOR", after
 * the superclass has handled it.
 */
package top.melmenix.dictation.utils.push

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg

import ji.VendorPushManager

class HonorPushService : HonorMessageService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        VendorPushManager.dispatchToken("HONOR", token)
    }

    override fun onMessageReceived(msg: HonorPushDataMsg) {
        msg.type
    }
}
