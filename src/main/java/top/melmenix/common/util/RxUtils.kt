/*
 * Manages one RxDisposableLifecycleObserver per lifecycle owner, kept in a map keyed by the
 * owner's hashCode. The observer disposes the owner's registered disposables on destroy and then
 * removes its own map entry. postMain gives a transformer that subscribes on the IO scheduler and
 * delivers on the Android main thread.
 */
package top.melmenix.common.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Controls the RX streams lifecycles
 */
object RxUtils {

    private val observers = mutableMapOf<Int, RxDisposableLifecycleObserver>()

    @JvmStatic
    fun <T> postMain(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    @JvmStatic
    fun removeOnDestroy(owner: LifecycleOwner?, disposable: Disposable?) {
        val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
        // A call off the main thread, or with a null owner or disposable, does nothing, and the
        // disposable is not tied to any lifecycle.
        if (owner != null && disposable != null && isMainThread) {
            val key = owner.hashCode()
            var observer = observers[key]
            if (observer == null) {
                observer = RxDisposableLifecycleObserver()
                observers[key] = observer
                // The observer is registered only once per key; later calls for the same owner
                // just add to it.
                owner.lifecycle.addObserver(observer)
            }
            observer.addDisposable(disposable)
        }
    }

    fun removeObserver(observer: RxDisposableLifecycleObserver) {
        for (entry in observers.entries) {
            if (entry.value == observer) {
                observers.remove(entry.key)
                // Stops right after removing, so the loop goes no further over the map it just
                // changed.
                break
            }
        }
    }

}
