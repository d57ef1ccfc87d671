/*
 * Treats loading, refreshing and the two-level state all as refreshing.
 */
package top.melmenix.common.extension

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

val SmartRefreshLayout.isRefreshing
    get() = state == RefreshState.Loading || state == RefreshState.Refreshing || state == RefreshState.TwoLevel
