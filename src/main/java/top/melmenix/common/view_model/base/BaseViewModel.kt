/*
 * Base view model that runs work in viewModelScope, writes results into LiveData and drives a
 * shared loading flag, which enableActionLoading forwards to an IActionLoading. The update helpers
 * return their LiveData at once, before the work finishes. The short overloads send failures to
 * defaultErrorHandler.
 */
package top.melmenix.common.view_model.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import top.melmenix.common.loading.IActionLoading

abstract class BaseViewModel : ViewModel() {

    val defaultErrorHandler: (Throwable) -> Unit = { it.printStackTrace() }

    val defaultExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        defaultErrorHandler(throwable)
    }

    /**
     * Created on first use; it holds the latest show or hide state.
     */
    private val actionLoading: MutableLiveData<ActionLoading> by lazy { MutableLiveData<ActionLoading>() }

    fun enableActionLoading(owner: LifecycleOwner, loading: IActionLoading?) {
        // Each call adds another observer. LiveData delivers only while the owner is at least
        // started and removes the observer when the owner is destroyed.
        actionLoading.observe(owner) {
            if (it.isLoading) {
                loading?.showActionLoading()
            } else {
                loading?.hideActionLoading()
            }
        }
    }

    fun <T> MutableLiveData<T>.update(block: suspend CoroutineScope.() -> T) =
        update(block, defaultErrorHandler)

    fun <T> MutableLiveData<T>.updateWithActionLoading(block: suspend CoroutineScope.() -> T) =
        updateWithActionLoading(block, defaultErrorHandler)

    fun withActionLoading(block: suspend CoroutineScope.() -> Unit) =
        withActionLoading(block, defaultErrorHandler)

    //普通请求
    fun <T> MutableLiveData<T>.update(
        block: suspend CoroutineScope.() -> T,
        exceptionHandler: (Throwable) -> Unit,
    ): MutableLiveData<T> =
        viewModelScope.launch {
            try {
                this@update.value = block()
            } catch (e: CancellationException) {
                // Rethrown so that cancellation, for example when the view model is cleared, ends
                // the coroutine instead of reaching the handler.
                throw e
            } catch (e: Exception) {
                exceptionHandler(e)
            }
        }.run { this@update }

    //自动处理loading动画
    fun <T> MutableLiveData<T>.updateWithActionLoading(
        block: suspend CoroutineScope.() -> T,
        exceptionHandler: (Throwable) -> Unit,
    ): MutableLiveData<T> = withActionLoading({
        // Runs inside withActionLoading, so the indicator shows while block runs and the value is
        // only set if block succeeds.
        this@updateWithActionLoading.value = block()
    }, exceptionHandler).run { this@updateWithActionLoading }

    fun withActionLoading(
        block: suspend CoroutineScope.() -> Unit,
        exceptionHandler: (Throwable) -> Unit,
    ) {
        viewModelScope.launch {
            actionLoading.value = ActionLoading.show
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                exceptionHandler(e)
            } finally {
                // Placed in finally so the indicator hides after success, after a handled failure
                // and after cancellation.
                actionLoading.value = ActionLoading.hide
            }
        }
    }
}
