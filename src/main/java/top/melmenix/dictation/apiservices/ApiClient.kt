package top.melmenix.dictation.apiservices

import androidx.lifecycle.LifecycleOwner

import app.network.ApiService
import app.network.api

import java.util.HashMap

import top.melmenix.common.retrofit.AesUtil
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.common.util.SysUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.EnableParams

val apiImpl: ApiService by lazy {
    RetrofitManager.getInstance().createTeacherApiService(ApiService::class.java)!!
}
/**
 * The one service of app.network under this name. Calls set here go through ApiInvocationHandler,
 * so every result passes through preHandle. This is a var so refreshBaseUrl can swap it.
 */
var apiClient: ApiService
    get() = api
    set(value) {
        api = value
    }

fun intParams(results: HashMap<String, Any>) = HashMap<String, Any>().apply {
    // A missing "ga" entry makes this cast throw, because a null is cast to non-null Any.
    put("ga", results["ga"] as Any)
    put("uid", DictationApplication.uid)
    put("system_version", SysUtils.getSDKVersionName())
    put("app_version", "6.2.3")
    put("device_model", SysUtils.getModel())
    put("encryptionType", 1)
}

fun refreshBaseUrl() {
    // This builds from a fresh createTeacherApiService call. apiImpl is lazy and keeps its first
    // instance, so it is not reused here.
    val api = RetrofitManager.getInstance().createTeacherApiService(ApiService::class.java)
    apiClient = ApiInvocationHandler().bind(api!!) as ApiService
}

// Sends the device fingerprint; if it is accepted, pings the server and reports whether it answered "pong".
fun refreshFinger(owner: LifecycleOwner?, callback: (Boolean) -> Unit) {
    val results = AesUtil.calculateGa()!!
    val params = intParams(results)
    apiClient.dh(params).flatMap {
        it.data?.let { dr ->
            if (AesUtil.calculateFingerprint(results, dr.gb, dr.fp, DictationApplication.uid, true)) {
                return@flatMap apiClient.enable(EnableParams("ping"))
            }
        }
        throw IllegalStateException("fingerprint not accepted")
    }.subscribe({
        callback.invoke(it.data == "pong")
    }, {
        it.printStackTrace()
        callback.invoke(false)
    }).removeOnDestroy(owner)
}
