/*
 * A StatefulViewModel over lists of HolderData that narrows every load request to LceRequest. It
 * exposes a pagingModel LiveData for pages whose size is not fixed. Subclasses implement the
 * LceRequest overload.
 */
package top.melmenix.common.view_model.lce

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.BaseLceV
import top.melmenix.common.base.lce.LceDelegate2
import top.melmenix.common.base.stateful.loadable.LoadRequest
import top.melmenix.common.view_model.stateful.StatefulViewModel

abstract class LceViewModel : StatefulViewModel<List<HolderData>>() {

    /** 处理非固定大小分页模型变化 */
    val pagingModel: MutableLiveData<PagingModel> by lazy { MutableLiveData<PagingModel>() }

    /**
     * Copies each posted PagingModel's next page and end flag into the view's delegate.
     */
    fun enableNotFixedSizePage(owner: LifecycleOwner, lceView: BaseLceV) {
        pagingModel.observe(owner) { model ->
            val lceDelegate = lceView.lceDelegate
            when (lceDelegate) {
                is LceDelegate2 -> {
                    lceDelegate.nextPage = model.nextPage
                    lceDelegate.isLoadMoreEnd = model.isLoadMoreEnd
                }
                else -> throw  IllegalArgumentException("can only update pagingModel for LceDelegate2")
            }
        }
    }

    /**
     * 统一处理重写的loadData
     */
    override suspend fun loadData(request: LoadRequest): List<HolderData> {
        // Any other request type fails here with ClassCastException.
        return loadData(request as LceRequest)
    }

    /**
     * 子类实现的loadData
     */
    abstract suspend fun loadData(request: LceRequest): List<HolderData>

}
