package top.melmenix.dictation.apiservices

import androidx.lifecycle.LifecycleOwner

import f4.l

import java.util.HashMap

import top.melmenix.common.retrofit.a_2
import top.melmenix.common.retrofit.j_2
import top.melmenix.common.util.a0_2
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.EnableParams

val apiImpl: IApi by lazy {
    j_2.h().f(IApi::class.java)!!
}
/**
 * Calls go through ApiInvocationHandler, so every result passes through preHandle. This is a var
 * so refreshBaseUrl can swap it.
 */
var apiClient: IApi = ApiInvocationHandler().bind(apiImpl) as IApi

fun intParams(results: HashMap<String, Any>) = HashMap<String, Any>().apply {
    // A missing "ga" entry makes this cast throw, because a null is cast to non-null Any.
    put("ga", results["ga"] as Any)
    put("uid", DictationApplication.uid)
    put("system_version", a0_2.g())
    put("app_version", "6.2.3")
    put("device_model", a0_2.f())
    put("encryptionType", 1)
}

fun refreshBaseUrl() {
    // This builds from a fresh j_2.h().f() call. apiImpl is lazy and keeps its first instance, so
    // it is not reused here.
    val api = j_2.h().f(IApi::class.java)
    apiClient = ApiInvocationHandler().bind(api!!) as IApi
}

// Sends the device fingerprint; if it is accepted, pings the server and reports whether it answered "pong".
fun refreshFinger(owner: LifecycleOwner?, callback: (Boolean) -> Unit) {
    val results = a_2.b()!!
    val params = intParams(results)
    apiClient.dh(params).l2 {
        it.data?.let { dr ->
            if (a_2.a(results, dr.gb, dr.fp, DictationApplication.uid, true)) {
                return@l2 apiClient.enable(EnableParams("ping"))
            }
        }
        return@l2 null
    }.F5({
        callback.invoke(it.data == "pong")
    }, {
        it.printStackTrace()
    }).l(owner)
}
