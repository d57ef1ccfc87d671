package top.melmenix.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hannesdorfmann.mosby3.mvp.d_2

import ha.b0_2

import ma.b_2
import ma.c_2

import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading

abstract class BaseP<V : BaseV?> : d_2<V>(), DefaultLifecycleObserver {

    private var observerAdded = false

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    /**
     * Pending disposables are dropped and the observer removed, so the lifecycle keeps no
     * reference to this presenter.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (mCompositeDisposable != null
            && !mCompositeDisposable!!.b()
        ) {
            mCompositeDisposable!!.dispose()
        }
        owner.lifecycle.removeObserver(this)
    }

    private var mCompositeDisposable: b_2? = null

    private fun addDisposable(disposable: c_2) {
        // A fresh holder replaces one for which b() is true, so later additions land in the new
        // holder.
        if ((mCompositeDisposable == null || mCompositeDisposable!!.b())) {
            mCompositeDisposable = b_2()
        }
        mCompositeDisposable!!.a(disposable)
    }

    fun c_2.autoDispose() {
        if (!observerAdded) {
            (view as LifecycleOwner).lifecycle?.addObserver(this@BaseP)
        }
        addDisposable(this)
    }

    fun disPoseAll() {
        if (mCompositeDisposable != null && !mCompositeDisposable!!.b()) {
            mCompositeDisposable!!.dispose()
        }
    }

    /**
     * 被观察者执行在 Loading 中
     */
    fun <T> b0_2<T>.withActionLoading(): b0_2<T> {
        val activity = (view as BaseV).activity
        // Wrapped only when the host activity implements IActionLoading; otherwise the stream is
        // returned unchanged.
        return if (activity != null && activity is IActionLoading)
            this.withActionLoading(activity) else this
    }
}
