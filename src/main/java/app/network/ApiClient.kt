/*
 * Keeps one shared proxied ApiService in api, built from RetrofitManager and wrapped by
 * ApiInvocationHandler so every call's Observable gets handleErrors and postMain. initApi, also
 * reached via ApiClient.reset, swaps in a freshly created service, and pingServer chains a dh
 * handshake, a fingerprint check and an enable call.
 */
package app.network

import androidx.lifecycle.LifecycleOwner
import top.melmenix.common.retrofit.AesUtil
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.common.util.SysUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.EnableParams

/**
 * 懒加载-请用api
 */
private val lazyApi = lazy {
    RetrofitManager.getInstance().createTeacherApiService(ApiService::class.java)!!
}

private fun resolveApi(): ApiService = lazyApi.value
/**
 * Initialized once from lazyApi; after initApi replaces it, lazyApi still holds the first service.
 */
var api = ApiInvocationHandler().bind(resolveApi()) as ApiService

fun initApi() {
    val retrofitService = RetrofitManager.getInstance().createTeacherApiService(ApiService::class.java)
    val handler = ApiInvocationHandler()
    api = handler.bind(retrofitService!!) as ApiService
}

/**
 * The var api already compiles to a JVM getter named getApi, so this function needs another JVM
 * name to avoid a clash.
 */
@JvmName("currentApi")
fun getApi(): ApiService = api

/**
 * The same service for callers that reach it through an object; reset rebuilds it on the current
 * base URL.
 */
object ApiClient {
    @JvmStatic
    fun getApi(): ApiService = api

    @JvmStatic
    fun reset() = initApi()
}

/**
 * 发送心跳
 * @param callback 回调
 */
fun pingServer(owner: LifecycleOwner?, callback: (Boolean) -> Unit) {
    val ga = AesUtil.calculateGa()
    var map = buildGaParams(ga!!)
    // When the fingerprint check fails the mapper returns null, which RxJava 2 turns into an
    // error, so the callback receives false.
    api.dh(map).flatMap {
        val data = it.data
        if (data != null && AesUtil.calculateFingerprint(
                ga, data.gb, data.fp, DictationApplication.uid, true
            )
        ) {
            api.enable(EnableParams("ping"))
        } else null
    }.subscribe({
        // The callback gets true only for a "pong" reply. The error branch passes false.
        callback.invoke(it.data == "pong")
    }, {
        it.printStackTrace()
        callback.invoke(false)
    }).removeOnDestroy(owner)
}

/**
 * Copies only the ga entry from results; a missing ga makes the cast throw.
 */
fun buildGaParams(results: HashMap<String, Any>): HashMap<String, Any> = HashMap<String, Any>().apply {
    put("ga", results["ga"] as Any)
    put("uid", DictationApplication.uid)
    put("system_version", SysUtils.getSDKVersionName())
    put("app_version", "6.3.4")
    put("device_model", SysUtils.getModel())
    put("encryptionType", 1)
}
