/*
 * Base Activity that combines a presenter with a stateful screen and a loadable data source.
 * Screen behaviour comes from StatefulV's default bodies and a lazily created delegate. Loading
 * works in three steps: loadData asks the subclass for an Observable, the presenter runs it, and a
 * successful result returns through onLoadDataSuccess into mData and updateUI. Subclasses provide
 * only the Observable and the UI update.
 */
package top.melmenix.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.Observable

import top.melmenix.common.base.BaseActivity
import top.melmenix.common.base.stateful.loadable.ILoadable
import top.melmenix.common.base.stateful.loadable.LoadRequest

/**
 *
 * @Description:    Activity 基类
 */
abstract class StatefulActivity<V : StatefulV, P : StatefulP<V, M>, M> : BaseActivity<V, P>(),
    StatefulV, ILoadable<M> {
    /**
     * Holds the last result delivered by onLoadDataSuccess, and stays null until the first one
     * arrives.
     */
    var mData: M? = null

    /**
     * Built on first access, through createStatefulDelegate below.
     */
    private val mStatefulDelegate: IStatefulDelegate by lazy { createStatefulDelegate() }

    /**
     * Each super<StatefulV> call picks StatefulV's default body explicitly instead of any body
     * that BaseActivity might supply.
     */
    override fun createContentView(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): View = super<StatefulV>.createContentView(layoutInflater, group)

    override fun createStatefulDelegate(): IStatefulDelegate = super<StatefulV>.createStatefulDelegate()

    override fun enableRefresh(): Boolean = super<StatefulV>.enableRefresh()

    override fun finishRefresh(success: Boolean) = super<StatefulV>.finishRefresh(success)

    override fun getLayoutId(): Int = super<StatefulV>.getLayoutId()

    override fun getStatefulDelegate(): IStatefulDelegate = mStatefulDelegate

    override fun initData() = super<StatefulV>.initData()

    override fun initView() = super<StatefulV>.initView()

    /**
     * The presenter must be a StatefulP, or the cast throws. The same LoadRequest is passed along,
     * so the presenter can tell a first load from a pull-to-refresh.
     */
    override fun loadData(loadRequest: LoadRequest) {
        (presenter as StatefulP<V, M>).loadData(loadDataInObservable(loadRequest), loadRequest)
    }

    override fun onErrorViewClicked() = super<StatefulV>.onErrorViewClicked()

    /**
     * A failure is only printed here, and the view state is left unchanged.
     */
    override fun onLoadDataFailed(throwable: Throwable, loadRequest: LoadRequest) {
        throwable.printStackTrace()
    }

    /**
     * The data is stored before updateUI runs, so updateUI can read mData. Both may be null.
     */
    override fun onLoadDataSuccess(data: M?) {
        mData = data
        updateUI(data)
    }

    override fun onRefreshViewPulled() = super<StatefulV>.onRefreshViewPulled()

    override fun showDataLoading() = super<StatefulV>.showDataLoading()

    override fun showDataView() = super<StatefulV>.showDataView()

    override fun showErrorView(info: String?) = super<StatefulV>.showErrorView(info)

    override fun showRefreshing() = super<StatefulV>.showRefreshing()

    abstract fun loadDataInObservable(loadRequest: LoadRequest): Observable<M>

    abstract fun updateUI(data: M?)

}
