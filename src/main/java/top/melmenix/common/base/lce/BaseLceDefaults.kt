/*
 * Default behaviour for any BaseLceV, written as extension functions: most forward to lceDelegate,
 * while the rest return fixed defaults such as no custom views, load-more off, preload on and
 * paging from page 1 in steps of 10. Kotlin calls a member over an extension, so a BaseLceV member
 * with the same signature replaces each default here.
 */
package top.melmenix.common.base.lce

import android.content.Context
import android.view.View

import top.melmenix.common.adapter.HolderData

import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.view.center_view.CenterEmptyView

/**
 * 创建空态视图，默认在滚动容器中居中显示
 */
fun BaseLceV.createEmptyView(context: Context): View? {
    return CenterEmptyView.centerInScroll(context)
}

/**
 * 默认布局管理器：委托 ILceDelegate 创建
 */
fun BaseLceV.getLayoutManager(): RecyclerView.LayoutManager {
    return lceDelegate.createLayoutManage()
}

/**
 * 默认代理实现：使用 LceDelegate
 */
fun BaseLceV.createLceDelegate(): ILceDelegate {
    // The view passes itself in, so the delegate can call back into it.
    return LceDelegate(this)
}

/**
 * 是否开启加载更多/预加载的默认策略
 */
fun BaseLceV.isLoadMoreEnabled(): Boolean = false
fun BaseLceV.isPreloadEnabled(): Boolean = true

/**
 * 结束刷新 / 初始化布局 / 页面加载标记的默认转发
 */
fun BaseLceV.finishRefresh(enableRefresh: Boolean) {
    lceDelegate.finishRefresh(enableRefresh)
}

fun BaseLceV.layoutId(): Int = lceDelegate.layoutId

fun BaseLceV.isPageLoading(): Boolean = false

/**
 * 生命周期相关的默认转发
 */
fun BaseLceV.initData() {
    lceDelegate.initData()
}

fun BaseLceV.initView() {
    lceDelegate.initView()
}

/**
 * 错误态 / 加载态 / 正常态视图的默认挂载，默认返回 null
 */
fun BaseLceV.createErrorView(): View? = null

fun BaseLceV.createLoadingView(): View? = null

fun BaseLceV.createDataView(): View? = null

/**
 * 回调转发
 */
fun BaseLceV.onErrorViewClicked() {
    lceDelegate.onErrorViewClicked()
}

fun BaseLceV.onLoadDataFailed(t: Throwable) {
    lceDelegate.onLoadDataFailed(t)
}

fun BaseLceV.onLoadDataFinished(data: MutableList<*>) {
    // The cast does not check elements at runtime, so callers must pass a list whose items are
    // HolderData.
    lceDelegate.onLoadDataFinished(data as List<HolderData>)
}

fun BaseLceV.onLoadMoreRequest() {
    lceDelegate.onLoadMoreRequest()
}

fun BaseLceV.onRefreshViewPulled() {
    lceDelegate.onRefreshViewPulled()
}

/**
 * 分页参数的默认配置
 */
fun BaseLceV.getPageSize(): Int = 10

fun BaseLceV.getStartPage(): Int = 1

/**
 * 刷新数据
 */
fun BaseLceV.refreshData() {
    // This always asks the delegate for a refresh with the flag set to true.
    lceDelegate.refreshData(true)
}

/**
 * 设置数据
 */
fun BaseLceV.setData(list: MutableList<*>?) {
    // A null list is forwarded as null rather than replaced by an empty list.
    lceDelegate.setData(list as List<HolderData>?)
}

/**
 * Loadable 之 content 状态
 */
fun BaseLceV.showContent() {
    lceDelegate.showContent()
}

/**
 * Loadable 相关状态展示
 */
fun BaseLceV.showDataLoading() {
    lceDelegate.showDataLoading()
}

fun BaseLceV.showDataView() {
    lceDelegate.showDataView()
}

/**
 * This goes to the delegate's showError, while showErrorMessage below goes to showErrorView with
 * only a text.
 */
fun BaseLceV.showErrorDialog(throwable: Throwable?, enableRefresh: Boolean) {
    lceDelegate.showError(throwable, enableRefresh)
}

fun BaseLceV.showErrorMessage(msg: String?) {
    lceDelegate.showErrorView(msg)
}

fun BaseLceV.enableRefreshDefault(): Boolean = true

fun BaseLceV.showLoadingState(enableRefresh: Boolean) {
    lceDelegate.showLoading(enableRefresh)
}

fun BaseLceV.showRefreshingState() {
    lceDelegate.showRefreshing()
}
