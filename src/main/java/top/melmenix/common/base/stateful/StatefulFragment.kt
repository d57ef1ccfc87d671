/*
 * Binds the stateful view contract to a fragment with a presenter. Each shared hook resolves to
 * StatefulV's default, which forwards to one lazily created delegate. A load passes the subclass's
 * observable to the presenter, which subscribes and calls back onLoadDataSuccess or
 * onLoadDataFailed. Success caches the model and hands it to updateUI.
 */
package top.melmenix.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import top.melmenix.common.base.BaseFragment
import top.melmenix.common.base.stateful.loadable.ILoadable
import top.melmenix.common.base.stateful.loadable.LoadRequest

/**
 * Base fragment for pages that load one model M. Each view hook uses the StatefulV default, and
 * subclasses supply loadDataInObservable and updateUI.
 */
abstract class StatefulFragment<V : StatefulV, P : StatefulP<V, M>, M> : BaseFragment<V, P>(),
    StatefulV, ILoadable<M> {

    /**
     * Created on first access rather than at construction, so the delegate factory runs once the
     * fragment is in use. Each forwarding default in StatefulV reads this same instance through
     * getStatefulDelegate.
     */
    private val mStatefulDelegate: IStatefulDelegate by lazy { createStatefulDelegate() }
    var mData: M? = null

    /**
     * super<StatefulV> selects the interface default, which forwards to the delegate, rather than
     * any BaseFragment version; the other single-line overrides below follow the same pattern.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View =
        super<StatefulV>.createContentView(layoutInflater, group)

    override fun createStatefulDelegate(): IStatefulDelegate = super<StatefulV>.createStatefulDelegate()

    override fun enableRefresh(): Boolean = super<StatefulV>.enableRefresh()

    override fun finishRefresh(success: Boolean) =
        super<StatefulV>.finishRefresh(success)

    override fun getLayoutId(): Int = super<StatefulV>.getLayoutId()

    override fun getStatefulDelegate(): IStatefulDelegate = mStatefulDelegate

    override fun initData() = super<StatefulV>.initData()

    override fun initView() = super<StatefulV>.initView()

    /**
     * Builds the observable from the subclass and lets the presenter subscribe and apply loading
     * states. loadRequest must be a StatefulRequest, since the presenter casts it.
     */
    override fun loadData(loadRequest: LoadRequest) =
        presenter.loadData(loadDataInObservable(loadRequest), loadRequest)

    override fun onErrorViewClicked() = super<StatefulV>.onErrorViewClicked()

    /**
     * Only prints the stack trace; no view state is changed here.
     */
    override fun onLoadDataFailed(throwable: Throwable, loadRequest: LoadRequest) =
        throwable.printStackTrace()

    /**
     * Stores the model, which may be null, before calling updateUI so the UI code can also read
     * mData.
     */
    override fun onLoadDataSuccess(data: M?) {
        mData = data
        updateUI(data)
    }

    override fun onRefreshViewPulled() = super<StatefulV>.onRefreshViewPulled()

    override fun showDataLoading() = super<StatefulV>.showDataLoading()

    override fun showDataView() = super<StatefulV>.showDataView()

    override fun showErrorView(message: String?) =
        super<StatefulV>.showErrorView(message)

    override fun showRefreshing() = super<StatefulV>.showRefreshing()

    abstract fun loadDataInObservable(loadRequest: LoadRequest): Observable<M>

    abstract fun updateUI(data: M?)
}
