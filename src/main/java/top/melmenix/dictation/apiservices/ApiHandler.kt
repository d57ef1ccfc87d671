/*
 * Turns a BaseResponse code into an ApiException and reacts to those exceptions. Code "1" is
 * success, "401" becomes TOKEN_INVALID, and anything else becomes API_FAIL carrying the server's
 * msg. handleError logs the user out on an invalid token and points RetrofitManager at another
 * base URL when the server can't be reached. It shows toasts for network and API failures only
 * when enableToast is true. oldMsg and lastMsgTime persist across calls to throttle the
 * token-invalid toast, and throwables that are not ApiException are ignored.
 */
package top.melmenix.dictation.apiservices

import top.melmenix.common.extension.ifTrue
import top.melmenix.common.extension.logW
import top.melmenix.common.extension.toast
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.ApiExType
import top.melmenix.dictation.models.ApiException
import top.melmenix.dictation.models.BaseResponse

object ApiHandler {
    private var oldMsg: CharSequence? = null
    var lastMsgTime = 0L
    /**
     * A null return means success, so callers pass the response on; for example, code "500" with
     * msg "busy" gives API_FAIL with "busy" and "500".
     */
    fun convertCode(res: BaseResponse<*>): Throwable? {
        return when (res.code) {
            "1" -> null
            "401" -> ApiException(ApiExType.TOKEN_INVALID, "登录信息已失效,请重新登录", res.code)
            else -> ApiException(ApiExType.API_FAIL, res.msg.toString(), res.code)
        }
    }

    fun handleError(throwable: Throwable, enableToast: Boolean) {
        if (throwable is ApiException) {
            when (throwable.type) {
                ApiExType.TOKEN_INVALID -> {
                    DictationApplication.curUser?.logout()
                    // The same message as the last token-invalid toast is shown again only if the
                    // clock has moved since lastMsgTime, which is refreshed either way.
                    if (throwable.msg == oldMsg) {
                        val nowTime = System.currentTimeMillis()
                        if (nowTime - lastMsgTime > 0) {
                            throwable.msg.toast()
                        }
                        lastMsgTime = nowTime
                    } else {
                        lastMsgTime = System.currentTimeMillis()
                        oldMsg = throwable.msg
                        throwable.msg.toast()
                    }
                }
                ApiExType.SERVER_UN_CONNECT -> {
                    RetrofitManager.getInstance().setNewBaseUrl("https://server.example/")
                }
                ApiExType.NET_FAIL -> {
                    enableToast.ifTrue {
                        "网络异常，请稍后再尝试".toast()
                    }
                }
                ApiExType.API_FAIL -> {
                    enableToast.ifTrue {
                        throwable.msg.toast()
                    }
                }
                ApiExType.JSON_PARSE_FAIL -> {
                    false.ifTrue {
                        throwable.msg.toast()
                    }
                }
                else -> {
                }
            }
            // Every ApiException is logged as a warning after its branch runs, whatever its type.
            logW("ApiHandler", throwable.msg)
        }
    }
}
