/*
 * Funnels API failures into ApiException through three paths: handleErrors for RxJava Observables,
 * two suspend preHandle variants, and unwrapResponse for Retrofit Response objects. Each path
 * first checks the BaseResponse code with toApiException and maps any thrown exception with
 * toApiError. It then reports the error through handleError or an onError callback, and the error
 * still reaches the caller.
 */
package app.network

import android.accounts.NetworkErrorException
import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import top.melmenix.dictation.models.ApiExType
import top.melmenix.dictation.models.ApiException
import top.melmenix.dictation.models.BaseResponse
import retrofit2.HttpException
import retrofit2.Response

/**
 * The first matching branch wins. An ApiException falls to else unchanged, so mapping twice is
 * harmless. ConnectException and UnknownHostException become SERVER_UN_CONNECT, which handleError
 * answers by switching the base URL.
 */
fun Throwable.toApiError(): Throwable = when (this) {
    is JsonParseException,
    is JSONException,
    is ParseException,
    is MalformedJsonException,
        -> ApiException(ApiExType.JSON_PARSE_FAIL, "解析异常：$this", null)

    is ConnectException,
    is UnknownHostException,
        -> ApiException(ApiExType.SERVER_UN_CONNECT, "服务器异常：$this", null)

    is TimeoutException,
    is SocketTimeoutException,
    is NetworkErrorException,
    is HttpException,
        -> ApiException(ApiExType.NET_FAIL, "网络异常：$this", null)

    else -> this
}

/**
 * Connection failures count as network errors only while raw. A ConnectException gives true, but
 * after toApiError it is a SERVER_UN_CONNECT ApiException and gives false.
 */
fun Throwable.isNetworkError(): Boolean = when (this) {
    is ConnectException,
    is UnknownHostException,
    is TimeoutException,
    is SocketTimeoutException,
    is NetworkErrorException,
    is HttpException,
        -> true

    is ApiException -> this.type === ApiExType.NET_FAIL
    else -> false
}

/**
 * RxJava管道泛型转换器，统一处理网络异常
 * @param enableToast 是否启用toast弹窗告知用户
 */
fun <T : BaseResponse<*>> Observable<T>.handleErrors(enableToast: Boolean = true): Observable<T> {
    // Code "1" passes through via just. Any other code becomes the ApiException from toApiException.
    // Every error reaches handleError with enableToast.
    return this.compose {
        it.let {
            // onErrorResumeNext comes after flatMap, so upstream failures and the ApiException
            // raised here are both mapped. doOnError only adds the side effect, and the error
            // still reaches the subscriber.
            it.flatMap { baseResponse ->
                when (val apiException = ApiErrorHandler.toApiException(baseResponse)) {
                    null -> Observable.just(baseResponse)
                    else -> Observable.error(apiException)
                }
            }.onErrorResumeNext(Function { throwable ->
                Observable.error(throwable.toApiError())
            }).doOnError { throwable ->
                ApiErrorHandler.handleError(throwable, enableToast)
            }
        }
    }
}

/**
 * suspend 管道泛型转换器，统一处理网络异常（回调版）
 * @param onError 错误处理回调
 */
suspend inline fun <T> preHandle(
    crossinline block: suspend () -> BaseResponse<T>,
    noinline onError: (Throwable) -> Unit
): BaseResponse<T> = try {
    block().also {
        // The ApiException thrown here lands in the catch below along with any Exception from
        // block, including coroutine cancellation, and passes toApiError unchanged.
        when (val apiException = ApiErrorHandler.toApiException(it)) {
            null -> Unit
            else -> throw apiException
        }
    }
} catch (throwable: Exception) {
    throwable.toApiError().let {
        // Only onError is told, not handleError, and the exception is rethrown after it returns.
        onError(it)
        throw it
    }
}

/**
 * suspend 管道泛型转换器，统一处理网络异常（通用版）
 * @param enableToast 是否启用toast弹窗告知用户
 */
suspend inline fun <T> preHandle(
    enableToast: Boolean = true,
    crossinline block: suspend () -> BaseResponse<T>
): BaseResponse<T> = try {
    block().also {
        when (val apiException = ApiErrorHandler.toApiException(it)) {
            null -> Unit
            else -> throw apiException
        }
    }
} catch (throwable: Exception) {
    throwable.toApiError().let {
        // Same flow as the callback variant, but the error is reported to handleError with
        // enableToast.
        ApiErrorHandler.handleError(it, enableToast)
        throw it
    }
}

/**
 * 响应扩展函数，统一处理网络异常
 * @param enableToast 是否启用toast弹窗告知用户
 */
fun <T> Response<BaseResponse<T>>.unwrapResponse(enableToast: Boolean = true): BaseResponse<T> = try {
    // When isSuccessful() is false or body() is null, the IllegalStateException stays unmapped, so handleError
    // does nothing with it.
    if (isSuccessful()) {
        body()?.let {
            when (val apiException = ApiErrorHandler.toApiException(it)) {
                null -> it
                else -> throw apiException
            }
        } ?: throw IllegalStateException("Response body is empty")
    } else {
        throw IllegalStateException("Response is not isSuccessful")
    }
} catch (throwable: Exception) {
    throwable.toApiError().let {
        ApiErrorHandler.handleError(it, enableToast)
        throw it
    }
}
