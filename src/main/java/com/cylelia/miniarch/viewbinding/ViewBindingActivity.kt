package com.cylelia.miniarch.viewbinding

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.cylelia.miniarch.base.BaseActivity

/**
 * ViewBinding Activity 基类
 *
 * 封装 ViewBinding 的创建与 [android.app.Activity.setContentView]，
 * 子类只需重写 [createViewBinding] 即可获得强类型 [ViewBinding] 实例 [vb]。
 *
 * @param VB [ViewBinding] 子类。
 * @see ViewBindingFragment Fragment 版本。
 * @see BaseActivity
 */
abstract class ViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * Stays null until onCreate and is never cleared.
     */
    private var binding: VB? = null

    /**
     * 当前 [ViewBinding] 实例。
     *
     * 必须在 [onCreate] 执行后访问；若尚未初始化将抛出异常。
     */
    val vb: VB
        get() = binding ?: throw UninitializedPropertyAccessException("lateinit property vb has not been initialized")

    /**
     * 创建 [VB] 实例。
     *
     * 一般实现：`XxxBinding.inflate(layoutInflater)`。
     */
    abstract fun createViewBinding(): VB

    /**
     * Overrides must call super before touching vb.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assign first: the vb getter throws while binding is still null.
        binding = createViewBinding()
        setContentView(vb.root)
    }
}
