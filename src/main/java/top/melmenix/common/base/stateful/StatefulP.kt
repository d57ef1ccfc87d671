/*
 * Presenter side of a stateful load: subscribes to the observable a view supplies, wraps it with
 * optional loading-state side effects, caches the emitted model and reports success or failure
 * back to the view through ILoadable.
 */
package top.melmenix.common.base.stateful

import io.reactivex.Observable
import top.melmenix.common.base.BaseP
import top.melmenix.common.base.stateful.loadable.ILoadable
import top.melmenix.common.base.stateful.loadable.IRefreshLoading
import top.melmenix.common.base.stateful.loadable.LoadRequest
import top.melmenix.common.base.stateful.loadable.StatefulRequest
import top.melmenix.common.base.stateful.loadable.maybeWithRefreshLoading

abstract class StatefulP<V : StatefulV, M> : BaseP<V>() {

    var mData: M? = null

    open fun loadData(observable: Observable<M>, loadRequest: LoadRequest) {
        // Throws ClassCastException unless the request is a StatefulRequest. After this line the
        // compiler smart-casts loadRequest, so its flags can be read below.
        loadRequest as StatefulRequest
        // Show the data and refresh loading states only when the request asks for them
        observable
            .maybeWithDataLoading(loadRequest.showDataLoading)
            .maybeWithRefreshLoading(loadRequest.showRefreshLoading)
            .subscribe({
                // The model is cached on each emission, before the view is notified.
                mData = it
                @Suppress("UNCHECKED_CAST")
                (view as ILoadable<M>).onLoadDataSuccess(it)
            }, { e ->
                @Suppress("UNCHECKED_CAST")
                (view as ILoadable<M>).onLoadDataFailed(
                    e,
                    loadRequest
                )
            })
            .autoDispose()
    }

    /**
     * Member extension that supplies the view as the IStateful target. The cast holds because V is
     * bounded by StatefulV, which extends both IStateful and IRefreshLoading.
     */
    fun <T> Observable<T>.maybeWithDataLoading(maybe: Boolean): Observable<T> =
        maybeWithDataLoading(view as IStateful, maybe)

    fun <T> Observable<T>.maybeWithRefreshLoading(maybe: Boolean): Observable<T> =
        maybeWithRefreshLoading(view as IRefreshLoading, maybe)
}
