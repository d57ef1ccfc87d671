/*
 * Wraps an Observable so a refresh indicator shows on subscription and finishes on each emitted
 * item with true or on error with false. The maybe variant applies this only when isRefresh is
 * true.
 */
package top.melmenix.common.base.stateful.loadable

import io.reactivex.Observable

fun <T> Observable<T>.maybeWithRefreshLoading(
    iRefreshLoading: IRefreshLoading,
    isRefresh: Boolean
): Observable<T> {
    return if (isRefresh) this.withRefreshLoading(iRefreshLoading) else this
}

fun <T> Observable<T>.withRefreshLoading(iRefreshLoading: IRefreshLoading): Observable<T> {
    return this.compose {
        it.doOnSubscribe {
            iRefreshLoading.showRefreshing()
        }.doOnNext {
            iRefreshLoading.finishRefresh(true)
        }.doOnError {
            iRefreshLoading.finishRefresh(false)
        }
    }
}
