package top.melmenix.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import jh.statefulCreateContentView
import jh.statefulCreateStatefulDelegate
import jh.statefulEnableRefresh
import jh.statefulFinishRefresh
import jh.statefulGetLayoutId
import jh.statefulInitData
import jh.statefulInitView
import jh.statefulOnErrorViewClicked
import jh.statefulOnRefreshViewPulled
import jh.statefulShowDataLoading
import jh.statefulShowDataView
import jh.statefulShowErrorView
import jh.statefulShowRefreshing
import top.melmenix.common.base.BaseFragment
import top.melmenix.common.base.stateful.loadable.ILoadable
import top.melmenix.common.base.stateful.loadable.LoadRequest

/**
 * Base fragment for pages that load one model M. Each view hook forwards to a jh function, and
 * subclasses supply loadDataInObservable and updateUI.
 */
abstract class StatefulFragment<V : StatefulV, P : StatefulP<V, M>, M> : BaseFragment<V, P>(),
    StatefulV, ILoadable<M> {

    /**
     * Created on first use and then reused, so createStatefulDelegate runs at most once per
     * fragment.
     */
    private val mStatefulDelegate: IStatefulDelegate by lazy { createStatefulDelegate() }
    /**
     * Last successful result. It stays null until a load succeeds, and a successful load of null
     * clears it.
     */
    var mData: M? = null

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View =
        statefulCreateContentView(layoutInflater, group)

    override fun createStatefulDelegate(): IStatefulDelegate = statefulCreateStatefulDelegate()

    override fun enableRefresh(): Boolean = statefulEnableRefresh()

    override fun finishRefresh(success: Boolean) =
        statefulFinishRefresh(success)

    override fun getLayoutId(): Int = statefulGetLayoutId()

    override fun getStatefulDelegate(): IStatefulDelegate = mStatefulDelegate

    override fun initData() = statefulInitData()

    override fun initView() = statefulInitView()

    /**
     * The presenter casts the request to StatefulRequest, so any other LoadRequest type fails
     * here.
     */
    override fun loadData(loadRequest: LoadRequest) =
        presenter.loadData(loadDataInObservable(loadRequest), loadRequest)

    override fun onErrorViewClicked() = statefulOnErrorViewClicked()

    /**
     * Failures are only printed; no view state changes in this method.
     */
    override fun onLoadDataFailed(throwable: Throwable, loadRequest: LoadRequest) =
        throwable.printStackTrace()

    /**
     * mData is assigned first, so updateUI can read the new value through mData.
     */
    override fun onLoadDataSuccess(data: M?) {
        mData = data
        updateUI(data)
    }

    override fun onRefreshViewPulled() = statefulOnRefreshViewPulled()

    override fun showDataLoading() = statefulShowDataLoading()

    override fun showDataView() = statefulShowDataView()

    override fun showErrorView(message: String?) =
        statefulShowErrorView(message)

    override fun showRefreshing() = statefulShowRefreshing()

    abstract fun loadDataInObservable(loadRequest: LoadRequest): Observable<M>

    abstract fun updateUI(data: M?)
}
