/*
 * Provides a presenter base that is also a lifecycle observer. Subscriptions marked with
 * autoDispose collect in one CompositeDisposable, and the presenter attaches itself to the view's
 * lifecycle, so the view's onDestroy disposes them and removes this observer. withActionLoading
 * wraps an Observable with loading handling when the view's activity supports it.
 */
package top.melmenix.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.Observable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading

abstract class BaseP<V : BaseV?> : MvpBasePresenter<V>(), DefaultLifecycleObserver {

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

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes pending subscriptions before removing this observer; a later autoDispose gets a
        // new holder.
        if (mCompositeDisposable != null
            && !mCompositeDisposable!!.isDisposed()
        ) {
            mCompositeDisposable!!.dispose()
        }
        owner.lifecycle.removeObserver(this)
    }

    private var mCompositeDisposable: CompositeDisposable? = null

    private fun addDisposable(disposable: Disposable) {
        // A fresh holder replaces one that is already disposed, so later additions land in the new
        // holder.
        if ((mCompositeDisposable == null || mCompositeDisposable!!.isDisposed())) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable)
    }

    fun Disposable.autoDispose() {
        // Casts the attached view to LifecycleOwner, so this must only run while a view that is a
        // LifecycleOwner is attached; with no view attached, the cast throws.
        if (!observerAdded) {
            (view as LifecycleOwner).lifecycle?.addObserver(this@BaseP)
        }
        addDisposable(this)
    }

    fun disPoseAll() {
        // Keeps the disposed holder in place; the next addDisposable call replaces it.
        if (mCompositeDisposable != null && !mCompositeDisposable!!.isDisposed()) {
            mCompositeDisposable!!.dispose()
        }
    }

    /**
     * 被观察者执行在 Loading 中
     */
    fun <T> Observable<T>.withActionLoading(): Observable<T> {
        // Reads the activity through the BaseV view; without an IActionLoading activity, the
        // Observable is returned unchanged.
        val activity = (view as BaseV).activity
        return if (activity != null && activity is IActionLoading)
            this.withActionLoading(activity) else this
    }
}
