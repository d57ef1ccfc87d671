/*
 * Fragment version of the view-model-backed LCE screen. loadData wraps the current page in an
 * LceRequest and passes it to the view model. The data LiveData delivers results back to
 * onLoadDataFinished or onLoadDataFailed. initViewModel runs in onViewCreated after super, so
 * viewLifecycleOwner exists when action loading is bound. The store behind the view model can be
 * swapped through baseViewModelStore.
 */
package top.melmenix.common.view_model.lce

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore

import io.reactivex.Observable

import kotlin.reflect.KClass

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.view_model.base.BaseViewModel
import top.melmenix.common.view_model.stateful.requestData

/*
 * 描述：具有VM的SimpleLceFragment
 */
abstract class LceVMFragment<VM : LceViewModel> : SimpleLceFragment() {

    /**
     * getVMKClass runs during construction, but baseViewModelStore is read only when viewModel is
     * first accessed.
     */
    private val viewModelLazy = vmLazy()
    open fun getVMKClass(): KClass<VM> =
        (ReflectUtils.getTypeClass(javaClass, BaseViewModel::class.java)!! as Class<VM>).kotlin

    /**
     * Overriding this changes which store owns the view model, and so whose lifetime it follows.
     */
    open fun baseViewModelStore(): ViewModelStore = viewModelStore

    /**
     * 获得VM
     */
    val viewModel: VM get() = viewModelLazy.value

    private fun vmLazy(): Lazy<VM> = ViewModelLazy(
        getVMKClass(),
        { baseViewModelStore() },
        { defaultViewModelProviderFactory }
    )

    open fun initViewModel() {
        // Action loading follows the view lifecycle and targets the host activity. The target is
        // null if the activity does not implement IActionLoading.
        viewModel.enableActionLoading(viewLifecycleOwner, activity as? IActionLoading)
        viewModel.enableDataLoading(this, this)
        viewModel.enableRefreshLoading(this, this)
        viewModel.data.observe { result ->
            if (result.isSuccess()) {
                val data = result.data ?: emptyList()
                // The cast assumes every successful result carries the LceRequest built in
                // loadData.
                onLoadDataFinished(data, result.loadRequest!! as LceRequest)
            }
            if (result.isFailure()) onLoadDataFailed(result.throwable!!)
        }
        viewModel.enableNotFixedSizePage(this, this)
    }

    open fun onLoadDataFinished(data: List<HolderData>, lceRequest: LceRequest) {
        onLoadDataFinished(data)
    }

    override fun loadHolderData(start: Int, count: Int): Observable<List<HolderData>> =
        throw IllegalStateException("you can't call this method")

    override fun loadData(refresh: Boolean) {
        // Data loading shows only on the start page without refresh, so it never coexists with
        // refresh loading.
        val showDataLoading = lceDelegate.pageNo() == pageStart() && !refresh
        LceRequest(
                lceDelegate.pageNo(),
                pageSize(),
                pageStart(),
                refresh,
                showDataLoading
            ).requestData(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }


}
