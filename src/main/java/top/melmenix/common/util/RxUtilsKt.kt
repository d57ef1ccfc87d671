/*
 * Kotlin shortcuts that subscribe an Observable, or take a Disposable, and pass it to RxUtils for
 * disposal when the owner is destroyed.
 */
package top.melmenix.common.util

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

fun <T> Observable<T>.observe(owner: LifecycleOwner?, l: ((T) -> Unit)? = null) {
    // Errors are only printed; with a null callback each item is dropped.
    val c = subscribe(Consumer { l?.invoke(it) }, Consumer { it.printStackTrace() })
    c.removeOnDestroy(owner)
}

fun removeOnDestroy(owner: LifecycleOwner?, disposable: Disposable) {
    RxUtils.removeOnDestroy(owner, disposable)
}

fun Disposable.removeOnDestroy(owner: LifecycleOwner?) {
    RxUtils.removeOnDestroy(owner, this)
}
