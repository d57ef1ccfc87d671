/*
 * Page request holding index, size and start page, plus which loading indicator to show.
 */
package top.melmenix.common.view_model.lce

import top.melmenix.common.base.stateful.loadable.LoadRequest

data class LceRequest(
    var pageIndex: Int,
    var pageSize: Int,
    var pageStart: Int,
    var showRefreshLoading: Boolean = false,
    var showDataLoading: Boolean = false
) : LoadRequest {

    fun isStartPage() = pageIndex == pageStart

}
