/*
 * Default-method contract for a page with loading, data, error and pull-to-refresh states. An
 * implementer mixes it in and gets each lifecycle and state hook routed to an IStatefulDelegate.
 * Layout, view setup and the error and refresh callbacks all end up in that delegate.
 */
package top.melmenix.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.melmenix.common.base.BaseV
import top.melmenix.common.base.stateful.loadable.IRefreshLoading

/**
 * Nearly every member has a default that forwards to the stateful delegate. Only getStatefulDelegate and
 * pageLayoutId must be implemented.
 */
interface StatefulV : BaseV, IStateful, IRefreshLoading, IStatefulViewBehavior {

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View =
        getStatefulDelegate().createContentView(layoutInflater, group)

    /**
     * Builds a new StatefulDelegateImpl bound to this view on each call. Callers should therefore
     * keep one instance and return it from getStatefulDelegate, as a lazy property does.
     */
    fun createStatefulDelegate(): IStatefulDelegate = StatefulDelegateImpl(this)

    override fun enableRefresh(): Boolean = getStatefulDelegate().enableRefresh()

    override fun finishRefresh(success: Boolean) =
        getStatefulDelegate().finishRefresh(success)

    override fun getLayoutId(): Int = getStatefulDelegate().getLayoutId()

    fun getStatefulDelegate(): IStatefulDelegate

    override fun initData() = getStatefulDelegate().initData()

    override fun initView() = getStatefulDelegate().initView()

    override fun onErrorViewClicked() = getStatefulDelegate().onErrorViewClicked()

    override fun onRefreshViewPulled() = getStatefulDelegate().onRefreshViewPulled()

    /**
     * Distinct from getLayoutId, whose default is taken from the delegate.
     */
    fun pageLayoutId(): Int

    override fun showDataLoading() = getStatefulDelegate().showDataLoading()

    override fun showDataView() = getStatefulDelegate().showDataView()

    override fun showErrorView(message: String?) =
        getStatefulDelegate().showErrorView(message)

    override fun showRefreshing() = getStatefulDelegate().showRefreshing()
}
