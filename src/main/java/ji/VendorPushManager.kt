/*
 * Starts one push SDK chosen by the device brand, then hands any later token to a single stored
 * callback. register saves the callback before starting the SDK, so a token passed to
 * dispatchToken during or after that start reaches it. Only the most recent callback is kept, as
 * one object-wide slot shared by all callers.
 */
package ji

import android.content.Context
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import com.hihonor.push.sdk.HonorPushClient
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.util.VivoPushException
import com.xiaomi.mipush.sdk.MiPushClient
import top.melmenix.common.extension.logD

/**
 * 厂商推送 SDK 初始化管理器
 *
 * 职责：按当前机型品牌初始化对应的推送 SDK，Token 就绪后通过回调返回给调用方。
 */
object VendorPushManager {
    private const val TAG = "visionText"

    /**
     * Null until the first register call; each later call replaces it.
     */
    private var tokenCallback: ((brand: String, token: String) -> Unit)? = null

    /**
     * 注册推送初始化
     * @param context   Context
     * @param onTokenReceived  token 就绪后回调 (brand, token)
     */
    fun register(context: Context, onTokenReceived: (brand: String, token: String) -> Unit) {
        tokenCallback = onTokenReceived

        // If the brand matches none of the five cases, no SDK is started here and only a log line
        // is written.
        when (DeviceBrand.currentBrand()) {
            DeviceBrand.Brand.XIAOMI -> initXiaomi(context)
            DeviceBrand.Brand.HUAWEI -> initHuawei(context)
            DeviceBrand.Brand.HONOR -> initHonor(context)
            DeviceBrand.Brand.VIVO -> initVivo(context)
            DeviceBrand.Brand.OPPO -> initOppo(context)
            else -> Log.d(TAG, "其他机型不使用厂商推送")
        }
    }

    // ──────────────── 各品牌初始化入口 ────────────────

    /** 小米推送初始化
     */
    private fun initXiaomi(context: Context) {
        Log.d(TAG, "initMi")
        MiPushClient.registerPush(
            context,
            "MI_APP_ID_PLACEHOLDER",
            "MI_APP_KEY_PLACEHOLDER"
        )
    }

    /** 华为推送初始化（当前不做任何处理）
     */
    private fun initHuawei(context: Context) {
    }

    /** OPPO 推送初始化
     */
    private fun initOppo(context: Context) {
        HeytapPushManager.init(context, true)

        // Support is checked only after init, and an unsupported device is just logged; the init
        // is not undone.
        if (!HeytapPushManager.isSupportPush(context)) {
            logD( "visionText OPPO 不支持推送")
        }
            }

    /** vivo 推送初始化
     */
    private fun initVivo(context: Context) {
        try {
            val pushConfig = PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build()
            PushClient.getInstance(context).initialize(pushConfig)
        } catch (e: VivoPushException) {
            e.printStackTrace()
        }
        PushClient.getInstance(context).turnOnPush(object : IPushActionListener {
            // The state code is ignored, so a failed turnOnPush is never reported.
            override fun onStateChanged(state: Int) {}
        })
    }

    /** 荣耀推送初始化
     */
    private fun initHonor(context: Context) {
        HonorPushClient.getInstance().init(context, true)
    }

    // ──────────────── 内部：Token 分发 ────────────────

    /**
     * 将品牌和 Token 分发给已注册的回调
     */
    fun dispatchToken(brand: String, token: String) {
        Log.d(TAG, "[$brand] Token=$token")
        // If register was never called, the token is logged here and then dropped.
        tokenCallback?.invoke(brand, token)
    }

}
