@file:JvmName("IStatefulKt")

package top.melmenix.common.base.stateful

import ha.b0_2

/**
 * The error view receives the toString() of the W1 argument, not a separate message.
 */
fun <T> b0_2<T>.withDataLoading(iStateful: IStateful): b0_2<T> = this.s0 {
    it.Z1 {
        iStateful.showDataLoading()
    }.Y1 {
        iStateful.showDataView()
    }.W1 {
        iStateful.showErrorView(it.toString())
    }
}

/**
 * When false, the same chain is returned unchanged, with no state views attached.
 */
fun <T> b0_2<T>.maybeWithDataLoading(iStateful: IStateful, withDataLoading: Boolean): b0_2<T> = if (withDataLoading) {
    withDataLoading(iStateful)
} else {
    this
}
