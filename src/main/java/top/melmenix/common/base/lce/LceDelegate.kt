/*
 * Wires a loading, content and error screen with pull-to-refresh and paged load-more onto a host
 * that is an Activity or a Fragment. initView must run after the host's layout exists. It finds
 * the views, builds the adapter and the list, connects the refresh, retry and load-more callbacks
 * to the host, and adds optional header, footer and floating views. Paging state lives in pageNo,
 * firstPage and beforeRefresh. refreshData resets pageNo to firstPage and onLoadMoreRequest
 * increments it, and onLoadDataFinished and onLoadDataFailed tell a refresh from a load-more by
 * comparing pageNo with firstPage.
 */
package top.melmenix.common.base.lce

import android.app.Activity
import android.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby3.mvp.lce.LceAnimator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import top.melmenix.common.R
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseItemDecoration
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.stateful.IStateful
import top.melmenix.common.base.stateful.StatefulImpl
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getActivityContent
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.postRunnable
import top.melmenix.common.widget.RadiusRecyclerView

/**
 * mosby-lce 的代理类
 */
@Suppress("unused")
open class LceDelegate(val baseLceV: BaseLceV) : ILceDelegate {

    /**
     * Created on first use from the three state views, so it must not be touched before findView
     * has assigned them.
     */
    private val statefulImpl: IStateful by lazy { StatefulImpl(mContentView, mLoadingView, mErrorView) }

    /**
     * These are assigned in findView and initRv, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSmartRefreshLayout: SmartRefreshLayout
    lateinit var mRecyclerView: RadiusRecyclerView
    lateinit var mContentView: View
    lateinit var mLoadingView: View
    lateinit var mErrorView: View
    lateinit var mAdapter: BaseAdapter
    lateinit var rootView: ViewGroup
    /**
     * The host's first page number; whenever pageNo equals it, the current load is treated as a
     * refresh.
     */
    val firstPage = baseLceV.pageStart()
    var pageNo = firstPage
    /**
     * Holds the page from before the last refresh, so a failed refresh can restore it and
     * load-more continues from there.
     */
    var beforeRefresh = firstPage

    override fun getLayoutId(): Int = R.layout.__common_base_lce

    /**
     * The order matters: initRv needs mRecyclerView from findView, initLoadBehaviour needs
     * mAdapter from initRv, and addOtherView needs rootView.
     */
    override fun initView() {
        findView()
        initRv()
        initLoadBehaviour()
        addOtherView()
    }

    open fun findView() {
        // For an Activity this is its content container, and for a Fragment it is its view, which
        // must already be created; any other host throws, and the cast fails if the view is not a
        // ViewGroup.
        rootView = when (val view = baseLceV) {
            is Activity -> view.getActivityContent()
            is Fragment -> view.view!!
            is androidx.fragment.app.Fragment -> view.requireView()
            else -> throw IllegalArgumentException("baseLceV is not a Activity or Fragment")
        } as ViewGroup

        mContentView = rootView.findViewById(R.id.contentView)
        mErrorView = rootView.findViewById(R.id.errorView)
        mLoadingView = rootView.findViewById(R.id.loadingView)
        mRecyclerView = rootView.findViewById(R.id.recyclerView)
        // The contentView id is read again as a SmartRefreshLayout, so the content view is itself
        // the refresh layout.
        mSmartRefreshLayout = rootView.findViewById(R.id.contentView)
    }

    /**
     * 初始化 RecyclerViews
     */
    open fun initRv() {
        mAdapter = BaseAdapter(baseLceV)
        // The host's activity must be non-null here, and the empty view is set before
        // onAdapterCreate so the host receives an adapter that is already set up.
        baseLceV.createEmptyView(baseLceV.activity!!)?.let {
            mAdapter.setEmptyView(it)
        }
        baseLceV.onAdapterCreate(mAdapter)
        mRecyclerView.apply {
            adapter = mAdapter
            layoutManager = baseLceV.createLayoutManage()
            addItemDecoration(BaseItemDecoration.create(baseLceV.showLastDivider()))
        }
    }

    open fun initLoadBehaviour() {

        mErrorView.delayClick {
            baseLceV.onErrorViewClicked()
        }
        mSmartRefreshLayout.apply {
            setEnableRefresh(baseLceV.enableRefresh())
            setOnRefreshListener { baseLceV.onRefreshViewPulled() }
            // The refresh layout's own load-more stays off, because load-more is driven by the
            // adapter and tied to mRecyclerView.
            setEnableLoadMore(false)
        }
        mAdapter.apply {
            setEnableLoadMore(baseLceV.enableLoadMore())
            setOnLoadMoreListener(
                { baseLceV.onLoadMoreRequest() }, mRecyclerView
            )
        }
    }

    /**
     * 有其他视图要添加的话在这里
     */
    open fun addOtherView() {
        //顶部布局
        val header = baseLceV.onCreateFixedHeader()
        if (header != null) {
            // The header is inserted at index 0 of __core_root so it comes before the other
            // children, while the footer is appended at the end.
            rootView.findViewById<LinearLayout>(R.id.__core_root).addView(header, 0)
        }
        //底部布局
        val footer = baseLceV.onCreateFixedFooter()
        if (footer != null) {
            rootView.findViewById<LinearLayout>(R.id.__core_root).addView(footer)
        }

        //添加悬浮布局
        val floating = baseLceV.onCreateFixedFloating()
        if (floating != null) {
            // The floating view is added last to the __core_lce FrameLayout, so it draws over the
            // children added earlier.
            rootView.findViewById<FrameLayout>(R.id.__core_lce).addView(floating)
        }
    }

    override fun onLoadMoreRequest() {
        logD("onLoadMore")
        // Pull-to-refresh is off while more items load and is turned back on in onLoadDataFinished
        // or onLoadDataFailed; pageNo advances before the host loads, for example from 1 to 2.
        mSmartRefreshLayout.setEnableRefresh(false)
        pageNo++
        baseLceV.loadData(true)
    }

    override fun onErrorViewClicked() {
        logD("retry")
        // A retry reloads the first page with pullToRefresh false, so showLoading switches to the
        // full loading view.
        refreshData(false)
    }

    override fun onRefreshViewPulled() {
        logD("onRefresh")
        // A pull reloads the first page with pullToRefresh true, which keeps showLoading from
        // covering the list.
        refreshData(true)
    }

    override fun getRecyclerView(): RadiusRecyclerView = mRecyclerView

    override fun getRefreshLayout(): SmartRefreshLayout = mSmartRefreshLayout

    override fun getAdapter(): BaseAdapter = mAdapter

    override fun contentView(): View? = mContentView

    override fun errorView(): View? = mErrorView

    override fun loadingView(): View? = mLoadingView

    override fun rootView(): ViewGroup = rootView

    override fun pageNo(): Int = pageNo

    override fun createLayoutManage(): RecyclerView.LayoutManager {
        return LinearLayoutManager(baseLceV.activity)
    }

    override fun onLoadDataFailed(t: Throwable) {
        // A failed refresh restores the earlier page, for example 3 refreshed to 1 goes back to 3,
        // and reopens the load-more that refreshData closed.
        if (pageNo == firstPage) {//刷新数据失败
            pageNo = beforeRefresh
            mSmartRefreshLayout.finishRefresh(false)
            mAdapter.setEnableLoadMore(baseLceV.enableLoadMore())
        } else {
            // A failed load-more steps back, for example from 2 to 1, so the next request asks for
            // the same page again.
            pageNo--
            mAdapter.loadMoreFail()
            //加载更多的时候下拉刷新恢复
            mSmartRefreshLayout.setEnableRefresh(baseLceV.enableRefresh())
        }
        t.printStackTrace()
    }

    override fun onLoadDataFinished(data: List<HolderData>) {
        if (pageNo == firstPage) {
            setData(data)
            // A first page replaces the list, and a short page such as 8 items with a pageSize of
            // 20 ends load-more at once.
            if (baseLceV.enableLoadMore() && data.size < baseLceV.pageSize()) {
                mAdapter.loadMoreEnd(baseLceV.goneLoadMoreView())
            }
        } else {
            // A later page is appended; a short page ends load-more, while a full page lets the
            // next request go ahead.
            mAdapter.addData(data)
            if (data.size < baseLceV.pageSize()) {
                mAdapter.loadMoreEnd(baseLceV.goneLoadMoreView())
            } else {
                mAdapter.loadMoreComplete()
            }
            mSmartRefreshLayout.setEnableRefresh(baseLceV.enableRefresh())
        }
    }

    override fun refreshData(pullToRefresh: Boolean) {
        //先设置为关闭上拉加载,等刷新完调用.setData()时再次打开,之后调用.loadMoreEnd()关闭
        mAdapter.setEnableLoadMore(false)
        // Keeps the current page so onLoadDataFailed can put it back.
        beforeRefresh = pageNo
        pageNo = firstPage
        baseLceV.loadData(pullToRefresh)
    }

    override fun initData() {
        refreshData(false)
    }

    override fun isAdapterInit(): Boolean {
        // Lets callers check whether initRv has run before they touch the adapter.
        return ::mAdapter.isInitialized
    }

    override fun showContent() {
        postRunnable {
            LceAnimator.showContent(mLoadingView, mContentView, mErrorView)
        }
    }

    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        // The error view appears only when the adapter holds no items, so a list that is already
        // shown stays visible.
        if ((mAdapter.data?.isNotEmpty() == true)) return
        postRunnable {
            LceAnimator.showErrorView(mLoadingView, mContentView, mErrorView)
        }
    }

    override fun showLoading(pullToRefresh: Boolean) {
        // A pull already shows its own indicator, so only loads that are not pulls switch to the
        // loading view.
        if (!pullToRefresh) {
            postRunnable {
                LceAnimator.showLoading(mLoadingView, mContentView, mErrorView)
            }
        }
    }

    /**
     * 刷新中
     */
    fun isRefreshing() =
        (mSmartRefreshLayout.state == RefreshState.Loading
                || mSmartRefreshLayout.state == RefreshState.Refreshing
                || mSmartRefreshLayout.state == RefreshState.TwoLevel)

    override fun showRefreshing() {
        postRunnable {
            // autoRefresh is skipped while the layout is loading, refreshing or in the two-level
            // state, so it is not triggered twice.
            if (!isRefreshing()) {
                mSmartRefreshLayout.autoRefresh()
            }
        }
    }

    override fun finishRefresh(success: Boolean) {
        postRunnable {
            mSmartRefreshLayout.finishRefresh(success)
        }
    }

    override fun setData(data: List<HolderData>?) {
        //恢复状态，防止加载所有数据后隐藏了上拉加载却没有自动复原
        mSmartRefreshLayout.resetNoMoreData()
        mAdapter.setNewData(data)
        // Load-more reopens after every new list, which undoes the close in refreshData;
        // onLoadDataFinished may close it again straight away for a short page.
        mAdapter.setEnableLoadMore(baseLceV.enableLoadMore())
    }

    override fun showDataLoading() {
        // These three methods use the stateful helper instead of LceAnimator and create it on
        // their first call.
        statefulImpl.showDataLoading()
    }

    override fun showDataView() {
        statefulImpl.showDataView()
    }

    override fun showErrorView(msg: String?) {
        statefulImpl.showErrorView(msg)
    }

}
