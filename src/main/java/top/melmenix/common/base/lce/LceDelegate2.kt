/*
 * A paging delegate where the host decides paging rather than a counter. After each successful
 * load, pageNo is set to nextPage, and isLoadMoreEnd says whether more pages follow. A load-more
 * request leaves pageNo unchanged, and so does a failed load-more.
 */
package top.melmenix.common.base.lce

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.logD

/**
 * 由调用方通过 [isLoadMoreEnd] 和 [nextPage] 控制分页的代理类
 */
class LceDelegate2(
    baseLceV: BaseLceV,
    isLoadMoreEnd: Boolean = false,
    nextPage: Int = baseLceV.pageStart()
) : LceDelegate(baseLceV) {

    /**
     * The host sets these before it reports a result, and both are read after each load.
     */
    var isLoadMoreEnd = isLoadMoreEnd
    var nextPage = nextPage

    override fun onLoadDataFailed(t: Throwable) {
        if (pageNo == firstPage) {//刷新数据失败
            pageNo = beforeRefresh
            mSmartRefreshLayout.finishRefresh(false)
            mAdapter.setEnableLoadMore(baseLceV.enableLoadMore())
        } else {
            mAdapter.loadMoreFail()
            //加载更多的时候下拉刷新恢复
            mSmartRefreshLayout.setEnableRefresh(baseLceV.enableRefresh())
        }
        t.printStackTrace()
    }

    override fun onLoadDataFinished(data: List<HolderData>) {
        if (pageNo == firstPage) {
            setData(data)
        } else {
            mAdapter.addData(data)
            if (isLoadMoreEnd) {
                mAdapter.loadMoreEnd(baseLceV.goneLoadMoreView())
            } else {
                mAdapter.loadMoreComplete()
            }
            mSmartRefreshLayout.setEnableRefresh(baseLceV.enableRefresh())
        }
        // This runs after both a refresh and a load-more, so if a first-page load sets nextPage to
        // 2, the next load-more fetches page 2.
        pageNo = nextPage
    }

    override fun onLoadMoreRequest() {
        logD("onLoadMore")
        // When there are no more pages, load-more is closed without calling the host.
        if (isLoadMoreEnd) {
            mAdapter.loadMoreEnd(baseLceV.goneLoadMoreView())
            return
        }
        mSmartRefreshLayout.setEnableRefresh(false)
        baseLceV.loadData(true)
    }


}
