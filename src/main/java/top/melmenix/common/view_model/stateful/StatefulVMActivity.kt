/*
 * Activity base that finds its ViewModel class from its own generic type and links the ViewModel's
 * loading states and results to this screen. onCreate runs the superclass setup first, then
 * initViewModel registers the observers. Successful results go to onLoadDataSuccess and failures
 * show the error view. loadData hands each request to the ViewModel, while the Observable path
 * always throws.
 */
package top.melmenix.common.view_model.stateful

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import io.reactivex.Observable
import kotlin.reflect.KClass
import top.melmenix.common.base.stateful.SimpleStatefulActivity
import top.melmenix.common.base.stateful.loadable.LoadRequest
import top.melmenix.common.base.stateful.loadable.StatefulRequest
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.view_model.base.BaseViewModel

/**
 * 有状态的ViewModelActivity，支持全局状态，仅支持一次一个数据，使用[data]处理数据
 */
abstract class StatefulVMActivity<VM : StatefulViewModel<M>, M : Any> : SimpleStatefulActivity<M>() {

    val viewModel by vmLazy()

    private fun vmLazy(): Lazy<VM> {
        // Store and factory are given as lambdas, so they are read only when viewModel is first
        // accessed.
        return ViewModelLazy(getVMKClass(), { this.viewModelStore }, { this.defaultViewModelProviderFactory })
    }

    /**
     * The !! throws if no type argument for BaseViewModel is found on this class; subclasses can
     * override to supply the class directly.
     */
    @Suppress("UNCHECKED_CAST")
    open fun getVMKClass(): KClass<VM> =
        (ReflectUtils.getTypeClass(javaClass, BaseViewModel::class.java)!! as Class<VM>).kotlin

    open fun initViewModel() {
        viewModel.enableActionLoading(this, this)
        viewModel.enableDataLoading(this, this)
        viewModel.enableRefreshLoading(this, this)
        viewModel.data.observe {
            if (it.isSuccess()) {
                onLoadDataSuccess(it.data)
            }
            if (it.isFailure()) {
                showErrorView(null)
            }
        }
    }

    /**
     * The cast throws ClassCastException for any LoadRequest that is not a StatefulRequest.
     */
    override fun loadData(loadRequest: LoadRequest) {
        (loadRequest as StatefulRequest).requestData(viewModel)
    }

    override fun loadDataInObservable(loadRequest: LoadRequest): Observable<M> {
        throw IllegalStateException("you can't call this method")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }
}
