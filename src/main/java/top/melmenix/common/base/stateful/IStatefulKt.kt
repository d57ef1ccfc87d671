/*
 * Mirrors an Observable's lifecycle onto an IStateful screen: loading on subscribe, the data view
 * on every item, and the error view with the throwable's text on failure.
 */
@file:JvmName("IStatefulKt")

package top.melmenix.common.base.stateful

import io.reactivex.Observable

fun <T> Observable<T>.withDataLoading(iStateful: IStateful): Observable<T> = this.compose {
    it.doOnSubscribe {
        iStateful.showDataLoading()
    }.doOnNext {
        iStateful.showDataView()
    }.doOnError {
        iStateful.showErrorView(it.toString())
    }
}

fun <T> Observable<T>.maybeWithDataLoading(iStateful: IStateful, withDataLoading: Boolean): Observable<T> = if (withDataLoading) {
    withDataLoading(iStateful)
} else {
    this
}
