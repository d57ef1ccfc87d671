/*
 * Fragment version of the activity base. It resolves the view model class from the generic
 * argument and creates the view model lazily in a store that subclasses can override. Once the
 * view exists, it sends loading updates to the host activity.
 */
package top.melmenix.common.view_model.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.util.ReflectUtils
import kotlin.reflect.KClass

abstract class BaseVMFragment<VM : BaseViewModel> : SimpleFragment() {
    @Suppress("UNCHECKED_CAST")
    open fun getVMKClass(): KClass<VM> =
        (ReflectUtils.getTypeClass(
            this::class.java, BaseViewModel::class.java
        )!! as Class<VM>).kotlin

    val viewModel: VM by ViewModelLazy(
        getVMKClass(),
        { baseViewModelStore() },
        { defaultViewModelProviderFactory }
    )

    /**
     * Override this to return another store, such as the activity's, so that several fragments
     * share one view model instance.
     */
    open fun baseViewModelStore(): ViewModelStore = viewModelStore

    override fun initView() {
    }

    override fun initData() {
    }

    open fun initViewModel() {
        // Observing with the view lifecycle removes the observer with the view; a host that is not
        // IActionLoading gives null, so loading updates are ignored.
        viewModel.enableActionLoading(viewLifecycleOwner, (activity as? IActionLoading))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }
}
