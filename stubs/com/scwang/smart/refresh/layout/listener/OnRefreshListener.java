/* Stand-in for SmartRefreshLayout 2's OnRefreshListener (com.scwang.smart, served only built on the pre-androidx support library): told when the user pulls to refresh. */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
