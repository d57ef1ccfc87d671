/*
 * Binds a SimpleLceActivity's paging to an LceViewModel. loadData builds an LceRequest from the
 * delegate's page number and sends it through requestData. Results return on the view model's data
 * LiveData and go to onLoadDataFinished or onLoadDataFailed. initViewModel runs from onCreate
 * after super, and wires loading indicators, the data observer and the paging-model observer. The
 * view model class comes from ReflectUtils unless getVMKClass is overridden.
 */
package top.melmenix.common.view_model.lce

import android.os.Bundle

import androidx.lifecycle.ViewModelLazy

import io.reactivex.Observable

import kotlin.reflect.KClass

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.view_model.base.BaseViewModel
import top.melmenix.common.view_model.stateful.requestData

abstract class LceVMActivity<VM : LceViewModel> : SimpleLceActivity() {

    /**
     * getVMKClass is called here, during construction, so an override must not read subclass
     * fields that are not yet initialized.
     */
    private val viewModelLazy = vmLazy()
    open fun getVMKClass(): KClass<VM> =
        (ReflectUtils.getTypeClass(javaClass, BaseViewModel::class.java)!! as Class<VM>).kotlin

    /**
     * 获得VM
     */
    val viewModel: VM get() = viewModelLazy.value

    private fun vmLazy(): Lazy<VM> = ViewModelLazy(
        getVMKClass(),
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    open fun initViewModel() {
        viewModel.enableActionLoading(this, this)
        viewModel.enableDataLoading(this, this)
        viewModel.enableRefreshLoading(this, this)
        viewModel.data.observe { result ->
            if (result.isSuccess()) {
                val data = result.data ?: emptyList()
                onLoadDataFinished(data, result.loadRequest!! as LceRequest)
            }
            if (result.isFailure()) onLoadDataFailed(result.throwable!!)
        }
        viewModel.enableNotFixedSizePage(this, this)
    }

    open fun onLoadDataFinished(data: List<HolderData>, lceRequest: LceRequest) {
        onLoadDataFinished(data)
    }

    /**
     * Paging goes through the view model, so the base class's direct loader is disabled.
     */
    override fun loadHolderData(start: Int, count: Int): Observable<List<HolderData>> =
        throw IllegalStateException("you can't call this method")

    override fun loadData(refresh: Boolean) {
        // Example: pageNo 1, pageStart 1 and refresh false shows data loading. Because this needs
        // !refresh, the two flags are never both true, so getLoadingType does not throw.
        val showDataLoading = lceDelegate.pageNo() == pageStart() && !refresh
        LceRequest(
                lceDelegate.pageNo(),
                pageSize(),
                pageStart(),
                refresh,
                showDataLoading
            ).requestData(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

}
