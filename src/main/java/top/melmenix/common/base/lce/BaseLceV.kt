/*
 * Defines a view for paged list screens that forwards nearly every lifecycle, state and load
 * callback to an ILceDelegate. Implementers supply the delegate, loadHolderData for one page,
 * onAdapterCreate and the Any? setData. The rest are overridable switches: refresh on, load more
 * off, no fixed header, footer, floating or empty view, and the last divider shown. Presenter
 * results come back through onLoadDataFinished and onLoadDataFailed and go to the delegate.
 */
package top.melmenix.common.base.lce

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView

import io.reactivex.Observable

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.base.stateful.IStateful
import top.melmenix.common.base.stateful.IStatefulViewBehavior
import top.melmenix.common.base.stateful.loadable.IRefreshLoading

/**
 * 加载刷新
 */
interface BaseLceV : BaseV, MvpLceView<Any?>, IStateful, IRefreshLoading, IStatefulViewBehavior {

    override fun initView() {
        lceDelegate.initView()
    }

    override fun initData() {
        lceDelegate.initData()
    }

    /**
     * The delegate decides the layout, so an implementer overrides this only to bypass the
     * delegate.
     */
    override fun getLayoutId(): Int = lceDelegate.layoutId

    /**
     * This is read on every forwarded call. createLceDelegate offers the default LceDelegate bound
     * to this view.
     */
    val lceDelegate: ILceDelegate

    override fun onErrorViewClicked() {
        lceDelegate.onErrorViewClicked()
    }

    override fun onRefreshViewPulled() {
        lceDelegate.onRefreshViewPulled()
    }

    fun onAdapterCreate(adapter: BaseAdapter)

    override fun enableRefresh(): Boolean {
        return true
    }

    fun enableLoadMore(): Boolean {
        return false
    }

    override fun showLoading(loadMore: Boolean) {
        lceDelegate.showLoading(loadMore)
    }

    override fun showRefreshing() {
        lceDelegate.showRefreshing()
    }

    fun onCreateFixedFooter(): View? {
        return null
    }

    fun onCreateFixedHeader(): View? {
        return null
    }

    fun onCreateFixedFloating(): View? {
        return null
    }

    fun createEmptyView(context: Context): View? {
        return null
    }

    fun goneLoadMoreView(): Boolean {
        return false
    }

    override fun showError(throwable: Throwable?, loadMore: Boolean) {
        lceDelegate.showError(throwable, loadMore)
    }

    override fun finishRefresh(delay: Boolean) {
        lceDelegate.finishRefresh(delay)
    }

    override fun showDataLoading() {
        lceDelegate.showDataLoading()
    }

    override fun showContent() {
        lceDelegate.showContent()
    }

    override fun showErrorView(errorMsg: String?) {
        lceDelegate.showErrorView(errorMsg)
    }

    override fun showDataView() {
        lceDelegate.showDataView()
    }

    /**
     * These return getPageSize and getStartPage from the inherited interfaces under shorter names.
     */
    fun pageSize(): Int {
        return getPageSize()
    }

    fun pageStart(): Int {
        return getStartPage()
    }

    /**
     * The MvpLceView overload that takes Any? stays abstract, apart from the typed list setData
     * below, which forwards to the delegate.
     */
    override fun setData(data: Any?)

    fun createLayoutManage(): RecyclerView.LayoutManager {
        // activity comes from the inherited interfaces. LinearLayoutManager defaults to a vertical
        // list.
        return LinearLayoutManager(activity)
    }

    fun onLoadMoreRequest() {
        lceDelegate.onLoadMoreRequest()
    }

    fun createLceDelegate(): ILceDelegate {
        return LceDelegate(this)
    }

    fun refreshData() {
        lceDelegate.refreshData(true)
    }

    fun showLastDivider(): Boolean {
        return true
    }

    /**
     * 加载数据
     */
    fun loadHolderData(page: Int, pageCount: Int): Observable<List<HolderData>>

    /**
     * 加载完成
     */
    fun onLoadDataFinished(data: List<HolderData>) {
        lceDelegate.onLoadDataFinished(data)
    }

    /**
     * 加载异常
     */
    fun onLoadDataFailed(t: Throwable) {
        lceDelegate.onLoadDataFailed(t)
    }

    fun setData(list: List<HolderData>?) {
        lceDelegate.setData(list)
    }
}
