package top.melmenix.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jh.statefulVCreateContentView
import jh.statefulVCreateStatefulDelegate
import jh.statefulVEnableRefresh
import jh.statefulVFinishRefresh
import jh.statefulVGetLayoutId
import jh.statefulVInitData
import jh.statefulVInitView
import jh.statefulVOnErrorViewClicked
import jh.statefulVOnRefreshViewPulled
import jh.statefulVShowDataLoading
import jh.statefulVShowDataView
import jh.statefulVShowErrorView
import jh.statefulVShowRefreshing
import top.melmenix.common.base.BaseV
import top.melmenix.common.base.stateful.loadable.IRefreshLoading

/**
 * Nearly every member has a default that forwards to a jh function. Only getStatefulDelegate and
 * pageLayoutId must be implemented.
 */
interface StatefulV : BaseV, IStateful, IRefreshLoading, IStatefulViewBehavior {

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View =
        statefulVCreateContentView(layoutInflater, group)

    /**
     * StatefulFragment calls this once through a lazy property and reuses the result.
     */
    fun createStatefulDelegate(): IStatefulDelegate = statefulVCreateStatefulDelegate()

    override fun enableRefresh(): Boolean = statefulVEnableRefresh()

    override fun finishRefresh(success: Boolean) =
        statefulVFinishRefresh(success)

    override fun getLayoutId(): Int = statefulVGetLayoutId()

    /**
     * No default body. StatefulFragment returns its lazily created delegate.
     */
    fun getStatefulDelegate(): IStatefulDelegate

    override fun initData() = statefulVInitData()

    override fun initView() = statefulVInitView()

    override fun onErrorViewClicked() = statefulVOnErrorViewClicked()

    override fun onRefreshViewPulled() = statefulVOnRefreshViewPulled()

    /**
     * StatefulFragment does not define this, so each of its concrete subclasses must.
     */
    fun pageLayoutId(): Int

    override fun showDataLoading() = statefulVShowDataLoading()

    override fun showDataView() = statefulVShowDataView()

    override fun showErrorView(message: String?) =
        statefulVShowErrorView(message)

    override fun showRefreshing() = statefulVShowRefreshing()
}
