/*
 * Puts every API call through one failure path. A BaseResponse whose code is not "1" becomes an
 * error through ApiHandler.convertCode, and convert maps thrown exceptions onto ApiExType kinds.
 * The result then goes to ApiHandler.handleError, or to a caller's onError. preHandle exists for
 * RxJava Observables, suspend blocks and Retrofit Response objects; each returns the response
 * unchanged on success and emits or throws the converted exception otherwise. isNetError lets
 * callers test a failure, raw or converted, for network trouble.
 */
@file:JvmName("ApiHandlerKt")

package top.melmenix.dictation.apiservices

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

import retrofit2.HttpException
import retrofit2.Response

import top.melmenix.dictation.models.ApiExType
import top.melmenix.dictation.models.ApiException
import top.melmenix.dictation.models.BaseResponse

/**
 * Keeps the original exception's text inside the new message; any other type is returned
 * unchanged.
 */
fun Throwable.convert(): Throwable {
    return when (this) {
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
            ApiException(ApiExType.JSON_PARSE_FAIL, "解析异常：$this", null)
        }
        is ConnectException, is UnknownHostException -> {
            ApiException(ApiExType.SERVER_UN_CONNECT, "服务器异常：$this", null)
        }
        is TimeoutException, is SocketTimeoutException, is NetworkErrorException, is HttpException -> {
            ApiException(ApiExType.NET_FAIL, "网络异常：$this", null)
        }
        else -> this
    }
}

/**
 * Connection failures and timeouts count as net errors; parse failures do not.
 */
fun Throwable.isNetError(): Boolean {
    return when (this) {
        is ConnectException, is UnknownHostException, is TimeoutException, is SocketTimeoutException,
        is NetworkErrorException, is HttpException -> {
            true
        }
        is ApiException -> this.type == ApiExType.NET_FAIL
        else -> false
    }
}

/**
 * compose keeps the chain typed as T, so callers still get their concrete response type.
 */
fun <T : BaseResponse<*>> Observable<T>.preHandle(enableToast: Boolean = true): Observable<T> {
    return compose {
        // A non-"1" code becomes an error through Observable.error. Upstream errors are passed through
        // convert, and handleError runs for each error.
        it.flatMap { res ->
            val error = ApiHandler.convertCode(res)
            if (error == null) {
                Observable.just(res)
            } else {
                Observable.error(error)
            }
        }.onErrorResumeNext(Function { e ->
            Observable.error(e.convert())
        }).doOnError {
            ApiHandler.handleError(it, enableToast)
        }
    }
}

suspend fun <T> preHandle(
    enableToast: Boolean = true,
    block: suspend () -> BaseResponse<T>
): BaseResponse<T> {
    // A failure code is thrown inside the try, so the same catch handles it. Cancellation is also
    // caught, but convert and handleError leave it untouched before it is rethrown.
    return try {
        block.invoke().let {
            val error = ApiHandler.convertCode(it)
            if (error == null) {
                return@let it
            } else {
                throw error
            }
        }
    } catch (e: Exception) {
        e.convert().let { ex ->
            ApiHandler.handleError(ex, enableToast)
            throw ex
        }
    }
}

/**
 * Same flow as the suspend preHandle above, but the converted exception goes to onError instead of
 * ApiHandler.handleError, so no logout, toast or base URL change happens unless onError does it.
 */
suspend fun <T> preHandle(
    block: suspend () -> BaseResponse<T>,
    onError: (Throwable) -> Unit
): BaseResponse<T> {
    return try {
        block.invoke().let {
            val error = ApiHandler.convertCode(it)
            if (error == null) {
                return@let it
            } else {
                throw error
            }
        }
    } catch (e: Exception) {
        e.convert().let { ex ->
            onError.invoke(ex)
            throw ex
        }
    }
}

/**
 * A non-2xx response or a null body becomes an IllegalStateException, which convert leaves as is,
 * so handleError does nothing with it and the caller receives it directly.
 */
fun <T> Response<BaseResponse<T>>.preHandle(enableToast: Boolean = true): BaseResponse<T> {
    return try {
        if (isSuccessful()) {
            body()?.let {
                val error = ApiHandler.convertCode(it)
                error?.let { ex ->
                    throw ex
                }
                it
            } ?: throw IllegalStateException("Response body is empty")
        } else {
            throw IllegalStateException("Response is not isSuccessful")
        }
    } catch (e: Exception) {
        e.convert().let { ex ->
            ApiHandler.handleError(ex,enableToast)
            throw ex
        }
    }
}
