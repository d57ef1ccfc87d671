/*
 * Gathers the disposables of one lifecycle owner and disposes them all when that owner is
 * destroyed. It then detaches itself from the owner and removes its own entry from RxUtils'
 * registry.
 */
package top.melmenix.common.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class RxDisposableLifecycleObserver : DefaultLifecycleObserver {

    private var compositeDisposable: CompositeDisposable? = null

    fun addDisposable(disposable: Disposable) {
        // A new container replaces a disposed one, because adding to a disposed
        // CompositeDisposable disposes the new item at once.
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(disposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (compositeDisposable != null && compositeDisposable!!.isDisposed.not()) {
            compositeDisposable!!.dispose()
        }
        owner.lifecycle.removeObserver(this)
        RxUtils.removeObserver(this)
    }
}
