/*
 * Fills viewModel.data for a request in one of three ways, chosen by getLoadingType(): 0 runs with
 * no indicator, 1 drives the dataLoading state, and 2 drives the refresh indicator. In every
 * branch a completed load posts its result, and any other exception except cancellation is printed
 * and posted as LoadResult.failure. Any other type value does nothing.
 */
@file:JvmName("StatefulViewModelKt")

package top.melmenix.common.view_model.stateful

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import top.melmenix.common.base.stateful.loadable.LoadRequest
import top.melmenix.common.view_model.lce.getLoadingType

/**
 * 加载指定状态的数据
 */
fun LoadRequest.requestData(viewModel: StatefulViewModel<*>) {
    // data is star-projected here, so it is cast to a settable type
    when (getLoadingType()) {
        // With no indicator, the failure is caught here and assigned in place of the result.
        0 -> {
            viewModel.viewModelScope.launch {
                (viewModel.data as MutableLiveData<LoadResult<*>?>).value = try {
                    viewModel.load(this@requestData)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadResult.failure(this@requestData, e)
                }
            }
        }
        1 -> {
            // Passing a custom handler replaces defaultErrorHandler for this request, so data gets
            // the failure result instead.
            viewModel.withDataLoading({
                (viewModel.data as MutableLiveData<LoadResult<*>?>).value = viewModel.load(this@requestData)
            }, {
                it.printStackTrace()
                (viewModel.data as MutableLiveData<LoadResult<*>?>).value = LoadResult.failure<Any>(this@requestData, it)
            })
        }
        2 -> {
            // Same as type 1, but the refresh indicator's success flag follows the outcome.
            viewModel.withRefreshLoading({
                (viewModel.data as MutableLiveData<LoadResult<*>?>).value = viewModel.load(this@requestData)
            }, {
                it.printStackTrace()
                (viewModel.data as MutableLiveData<LoadResult<*>?>).value = LoadResult.failure<Any>(this@requestData, it)
            })
        }
    }
}
