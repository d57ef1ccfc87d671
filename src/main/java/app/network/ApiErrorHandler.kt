/*
 * Turns BaseResponse codes into ApiException and reacts to each ApiException type with logout, a
 * base URL switch, toasts and warning logs. The last toast message and time live in this object
 * and are shared by every caller; throwables that are not ApiException are ignored.
 */
package app.network

import top.melmenix.common.extension.ifTrue
import top.melmenix.common.extension.logW
import top.melmenix.common.extension.toast
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.ApiExType
import top.melmenix.dictation.models.ApiException
import top.melmenix.dictation.models.BaseResponse

object ApiErrorHandler {
    var lastToastTime = 0L
    private var lastToastMessage: CharSequence? = null

    /**
     * 将非成功响应转换为异常
     */
    fun toApiException(res: BaseResponse<*>): Throwable? = when (res.code) {
        "1" -> null
        "401" -> ApiException(ApiExType.TOKEN_INVALID, "登录信息已失效,请重新登录", res.code)
        else -> ApiException(ApiExType.API_FAIL, "${res.msg}", res.code)
    }

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    fun handleError(throwable: Throwable, enableToast: Boolean) {
        if (throwable is ApiException) {
            when (throwable.type) {
                ApiExType.TOKEN_INVALID -> {
                    DictationApplication.curUser?.logout()
                    //token无效频繁弹窗
                    if (throwable.msg == lastToastMessage) {
                        val nowTime = System.currentTimeMillis()
                        val delayTime = nowTime - lastToastTime
                        if (delayTime > 0) {
                            throwable.msg.toast()
                        }
                        lastToastTime = nowTime
                    } else {
                        lastToastTime = System.currentTimeMillis()
                        lastToastMessage = throwable.msg
                        throwable.msg.toast()
                    }
                    logW("ApiHandler", throwable.msg)
                }
                ApiExType.SERVER_UN_CONNECT -> {
                    // Switches RetrofitManager to a fixed fallback base URL and never toasts,
                    // whatever enableToast says.
                    RetrofitManager.getInstance().setNewBaseUrl("https://api.service.example/")
                    logW("ApiHandler", throwable.msg)
                }
                ApiExType.API_FAIL -> {
                    enableToast.ifTrue { throwable.msg.toast() }
                    logW("ApiHandler", throwable.msg)
                }
                ApiExType.JSON_PARSE_FAIL -> {
                    false.ifTrue { throwable.msg.toast() }
                    logW("ApiHandler", throwable.msg)
                }
                ApiExType.NET_FAIL -> {
                    // Shows a fixed generic text rather than msg, which carries the raw exception
                    // text.
                    enableToast.ifTrue { "网络异常，请稍后再尝试".toast() }
                    logW("ApiHandler", throwable.msg)
                }
                else -> {
                    logW("ApiHandler", throwable.msg)
                }
            }
        }
    }
}
