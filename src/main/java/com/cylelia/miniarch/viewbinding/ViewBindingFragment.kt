package com.cylelia.miniarch.viewbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.cylelia.miniarch.base.BaseFragment

/**
 * ViewBinding Fragment 基类
 *
 * 在 [onCreateView] 中创建 [ViewBinding] 并返回其根视图，子类只需重写 [createBinding]
 * 即可获得强类型 [vb]。
 *
 * @param VB [ViewBinding] 子类。
 * @see ViewBindingActivity Activity 版本。
 * @see BaseFragment
 */
abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * Null before onCreateView and after onDestroy. vb then throws NullPointerException through
     * !!.
     */
    private var binding: VB? = null

    /**
     * 当前 [ViewBinding]。
     *
     * 在 [createBinding] 之后、[onDestroy] 之前访问；否则抛出异常。
     */
    val vb: VB
        get() = binding!!

    /**
     * 创建 [VB]。`container` 为 inflate 所需 parent（可为 `null`）。
     */
    abstract fun createBinding(container: ViewGroup?): VB

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before reading vb.root, which would throw while binding is null. super.onCreateView
        // is not called.
        binding = createBinding(container)
        return vb.root
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Cleared only in onDestroy. Between onDestroyView and onDestroy, vb still returns the old
        // view tree.
        binding = null
    }
}
