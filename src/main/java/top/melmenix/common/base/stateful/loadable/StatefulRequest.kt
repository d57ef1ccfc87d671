/*
 * The private constructor limits requests to three shared instances: none, refresh loading or data
 * loading. No instance sets both flags.
 */
package top.melmenix.common.base.stateful.loadable

class StatefulRequest private constructor(
    val showRefreshLoading: Boolean = false,
    val showDataLoading: Boolean = false
) : LoadRequest {
    companion object {
        val none = StatefulRequest()
        val showRefreshLoading = StatefulRequest(showRefreshLoading = true)
        val showDataLoading = StatefulRequest(showDataLoading = true)
    }
}
