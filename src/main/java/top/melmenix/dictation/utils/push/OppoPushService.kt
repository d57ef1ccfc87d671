/*
 * Receives OPPO push callbacks and forwards a non-null token from onRegister to VendorPushManager,
 * labelled "OPPO"; the status and push-time callbacks do nothing.
 */
package top.melmenix.dictation.utils.push

import com.heytap.msp.push.callback.ICallBackResultService
import com.heytap.msp.push.service.DataMessageCallbackService

import ji.VendorPushManager

class OppoPushService : DataMessageCallbackService(), ICallBackResultService {

    override fun onGetPushStatus(code: Int, status: Int) {

    }

    override fun onGetNotificationStatus(code: Int, status: Int) {

    }

    override fun onRegister(code: Int, token: String?, arg2: String?, arg3: String?) {
        // A null token is dropped whatever the code is.
        if (token != null) {
            VendorPushManager.dispatchToken("OPPO", token)
        }
    }

    override fun onUnRegister(code: Int, arg2: String?, arg3: String?) {
        TODO("Not yet implemented")
    }

    override fun onSetPushTime(code: Int, arg2: String?) {

    }

    override fun onError(code: Int, arg1: String?, arg2: String?, arg3: String?) {
        TODO("Not yet implemented")
    }
}
