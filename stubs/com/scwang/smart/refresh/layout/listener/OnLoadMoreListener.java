/* Stand-in for SmartRefreshLayout 2's OnLoadMoreListener (com.scwang.smart, served only built on the pre-androidx support library): told when the user pulls up for more. */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
