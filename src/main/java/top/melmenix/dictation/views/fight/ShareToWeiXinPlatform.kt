package top.melmenix.dictation.views.fight

import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import top.melmenix.common.app.App

/**
 * Sends a bitmap to a WeChat chat. The listener hears success when the request went out and fail
 * when WeChat is missing or refused it. The thumbnail may be null.
 */
object ShareToWeiXinPlatform {

    interface ShareToWeiXinListener {
        fun fail()
        fun success()
    }

    fun shareToWeiXinPlaformWithBitmap(
        bitmap: Bitmap,
        thumb: Bitmap?,
        description: String,
        title: String,
        listener: ShareToWeiXinListener
    ) {
        val api = WXAPIFactory.createWXAPI(App.instance, "YOUR_WECHAT_APP_ID")
        if (!api.isWXAppInstalled) {
            listener.fail()
            return
        }
        val msg = WXMediaMessage(WXImageObject(bitmap))
        msg.title = title
        msg.description = description
        thumb?.let { msg.setThumbImage(it) }
        val req = SendMessageToWX.Req()
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        if (api.sendReq(req)) listener.success() else listener.fail()
    }
}
