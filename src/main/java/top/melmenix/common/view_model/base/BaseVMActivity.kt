/*
 * Base activity that supplies a typed view model, found from the subclass's generic argument, and
 * then links that view model's loading flag to this activity as the indicator.
 */
package top.melmenix.common.view_model.base

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.util.ReflectUtils
import kotlin.reflect.KClass

abstract class BaseVMActivity<VM : BaseViewModel> : SimpleActivity() {
    @Suppress("UNCHECKED_CAST")
    open fun getVMKClass(): KClass<VM> =
        (ReflectUtils.getTypeClass(
            this::class.java, BaseViewModel::class.java
        )!! as Class<VM>).kotlin

    /**
     * getVMKClass runs while the activity is being constructed, but the view model itself is only
     * made on first access, in this activity's store.
     */
    val viewModel: VM by ViewModelLazy(
        getVMKClass(),
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    override fun initView() {
    }

    override fun initData() {
    }

    open fun initViewModel() {
        viewModel.enableActionLoading(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }
}
