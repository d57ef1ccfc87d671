package top.melmenix.common.base.stateful.loadable

import ha.b0_2

fun <T> b0_2<T>.maybeWithRefreshLoading(
    iRefreshLoading: IRefreshLoading,
    isRefresh: Boolean
): b0_2<T> {
    // When isRefresh is false the chain is returned unchanged, so no refresh indicator is shown or
    // finished.
    return if (isRefresh) this.withRefreshLoading(iRefreshLoading) else this
}

fun <T> b0_2<T>.withRefreshLoading(iRefreshLoading: IRefreshLoading): b0_2<T> {
    // Each of the three callbacks drives the indicator: one shows it, and the other two finish it
    // with true or false.
    return this.s0 {
        it.Z1 {
            iRefreshLoading.showRefreshing()
        }.Y1 {
            iRefreshLoading.finishRefresh(true)
        }.W1 {
            iRefreshLoading.finishRefresh(false)
        }
    }
}
