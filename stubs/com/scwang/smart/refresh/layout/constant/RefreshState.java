/* Stand-in for SmartRefreshLayout 2's RefreshState (com.scwang.smart, served only built on the pre-androidx support library): what a refresh layout is doing. */
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, TwoLevel
}
