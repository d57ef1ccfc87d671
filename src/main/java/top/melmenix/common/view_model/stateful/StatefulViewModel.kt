/*
 * Runs loading work in viewModelScope and reports its progress through two LiveData channels: one
 * for a full-page loading, data or error state, and one for a pull-to-refresh indicator. A screen
 * registers for either channel with the enable methods, then starts work with the matching with*
 * method. Each with* launch posts a start state, runs the block, and then posts either success or
 * failure and calls the error handler. A cancelled coroutine posts no end state. Subclasses supply
 * loadData, and load wraps its value in a success result.
 */
package top.melmenix.common.view_model.stateful

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import top.melmenix.common.base.stateful.IStateful
import top.melmenix.common.base.stateful.loadable.IRefreshLoading
import top.melmenix.common.base.stateful.loadable.LoadRequest
import top.melmenix.common.view_model.base.BaseViewModel

/**
 *  有状态的ViewModel
 */
abstract class StatefulViewModel<M : Any> : BaseViewModel() {

    /**
     * Created on first use, so it exists only once something observes it or a data-loading launch
     * posts to it.
     */
    private val dataLoading by lazy { MutableLiveData<DataLoading>() }

    private val refreshLoading by lazy { MutableLiveData<RefreshLoading>() }

    val data by lazy { MutableLiveData<LoadResult<M>>() }

    /**
     * 是否监听dataLoading变化
     */
    fun enableDataLoading(owner: LifecycleOwner, stateful: IStateful?) {
        // The observer follows owner's lifecycle. A null stateful, or a state other than 1 to 3,
        // has no effect.
        dataLoading.observe(owner) {
            // 1: loading, 2: data, 3: error
            when (it.state) {
                1 -> stateful?.showDataLoading()
                2 -> stateful?.showDataView()
                3 -> stateful?.showErrorView(it.errMsg)
            }
        }
    }

    /**
     * 是否监听refreshLoading变化
     */
    fun enableRefreshLoading(owner: LifecycleOwner, loading: IRefreshLoading?) {
        refreshLoading.observe(owner) {
            // The success flag is read only when isLoading is false, where it tells the indicator
            // how the refresh ended.
            if (it.isLoading) loading?.showRefreshing()
            else loading?.finishRefresh(it.success)
        }
    }


    /**
     * Any exception from loadData goes straight to the caller, so this method never builds a
     * failure result.
     */
    suspend fun load(request: LoadRequest): LoadResult<M> =
        LoadResult.success(request, loadData(request))

    /**
     * 使用默认的异常处理
     */
    fun withDataLoading(block: suspend CoroutineScope.() -> Unit) {
        withDataLoading(block, defaultErrorHandler)
    }

    fun withRefreshLoading(block: suspend CoroutineScope.() -> Unit) {
        withRefreshLoading(block, defaultErrorHandler)
    }

    fun withDataLoading(
        block: suspend CoroutineScope.() -> Unit,
        exceptionHandler: (exception: Throwable) -> Unit,
    ) {
        viewModelScope.launch {
            // Set before the block runs, so observers see the loading state for the whole duration
            // of the work.
            dataLoading.value = DataLoading.loading
            try {
                block.invoke(this)
                dataLoading.value = DataLoading.data
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine end as cancelled. It posts no error state and
                // skips the handler.
                throw e
            } catch (e: Exception) {
                // The error view gets the exception message, which may be null. The handler runs
                // after the state is posted.
                dataLoading.value = DataLoading(3, e.message)
                (exceptionHandler)(e)
            }
        }
    }

    fun withRefreshLoading(
        block: suspend CoroutineScope.() -> Unit,
        exceptionHandler: (exception: Throwable) -> Unit,
    ) {
        viewModelScope.launch {
            // Show is posted first; both end states below post isLoading = false with a success
            // flag.
            refreshLoading.value = RefreshLoading.show
            try {
                block.invoke(this)
                refreshLoading.value = RefreshLoading(isLoading = false, success = true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                refreshLoading.value = RefreshLoading(isLoading = false, success = false)
                (exceptionHandler)(e)
            }
        }
    }

    abstract suspend fun loadData(request: LoadRequest): M
}
