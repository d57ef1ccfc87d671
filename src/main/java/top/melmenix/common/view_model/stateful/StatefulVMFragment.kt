/*
 * Fragment base that finds its ViewModel class from its own generic type and links the ViewModel's
 * loading states and results to this fragment's view. The ViewModel comes from baseViewModelStore,
 * which can be overridden to widen its scope. Observers are bound to viewLifecycleOwner, so
 * initViewModel runs in onViewCreated and the observers stop when the view is destroyed. Action
 * loading goes to the host activity, while data and refresh loading go to the fragment itself.
 */
package top.melmenix.common.view_model.stateful

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import io.reactivex.Observable
import kotlin.reflect.KClass
import top.melmenix.common.base.stateful.SimpleStatefulFragment
import top.melmenix.common.base.stateful.loadable.LoadRequest
import top.melmenix.common.base.stateful.loadable.StatefulRequest
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.view_model.base.BaseViewModel

/**
 * 有状态的ViewModelFragment，支持全局状态，仅支持一次一个数据，使用[data]处理数据
 */
abstract class StatefulVMFragment<VM : StatefulViewModel<M>, M : Any> : SimpleStatefulFragment<M>() {

    /**
     * viewModel默认作用域为[Fragment]的作用域
     */
    val viewModel by vmLazy()

    private fun vmLazy(): Lazy<VM> {
        // baseViewModelStore is called lazily, so an override is consulted only when viewModel is
        // first accessed.
        return ViewModelLazy(getVMKClass(), { baseViewModelStore() }, { this.defaultViewModelProviderFactory })
    }

    /**
     * Return another store, such as the activity's, to share one ViewModel instance beyond this
     * fragment.
     */
    open fun baseViewModelStore(): ViewModelStore = viewModelStore

    @Suppress("UNCHECKED_CAST")
    open fun getVMKClass(): KClass<VM> =
        (ReflectUtils.getTypeClass(javaClass, BaseViewModel::class.java)!! as Class<VM>).kotlin

    open fun initViewModel() {
        // If the host activity does not implement IActionLoading, null is passed instead.
        viewModel.enableActionLoading(viewLifecycleOwner, activity as? IActionLoading)
        // data 使用自己来处理ui
        viewModel.enableDataLoading(viewLifecycleOwner, this)
        viewModel.enableRefreshLoading(viewLifecycleOwner, this)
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

    /**
     * Runs here and not in onCreate, because viewLifecycleOwner is only available once the view
     * has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }
}
