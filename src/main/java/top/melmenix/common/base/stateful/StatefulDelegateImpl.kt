/*
 * Builds and drives a stateful page. It inflates a shell layout holding a SmartRefreshLayout, a
 * loading view and an error view, then inflates the page's own layout inside the refresh layout.
 * Pull-to-refresh and error-view clicks call back into statefulV, and the load requests cast
 * statefulV to ILoadable, which it must implement. A lazily built StatefulImpl switches between
 * the data, loading and error views. Changes to the refresh layout are posted instead of run at
 * once.
 */
package top.melmenix.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.constant.RefreshState

import top.melmenix.common.R
import top.melmenix.common.base.stateful.loadable.ILoadable
import top.melmenix.common.base.stateful.loadable.StatefulRequest
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.postRunnable

class StatefulDelegateImpl(
    private val statefulV: StatefulV
) : IStatefulDelegate {
    /**
     * Built on the first show call and given the lateinit views, so createContentView must run
     * first, or reading the views throws UninitializedPropertyAccessException.
     */
    private val statefulImpl: IStateful by lazy {
        createStatefulImpl()
    }
    private lateinit var mRefreshView: SmartRefreshLayout
    private lateinit var mDataView: View
    private lateinit var mLoadingView: View
    private lateinit var mErrorView: View

    override fun createContentView(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        // The shell is not attached to group, so the caller attaches the returned view.
        val contentView = layoutInflater.inflate(statefulV.getLayoutId(), group, false)
        //刷新view
        mRefreshView = contentView.findViewById(R.id.srl)

        // 通过inflate添加pageLayoutId
        val pageLayoutId = statefulV.pageLayoutId()
        // With attachToRoot set to true, the page content becomes a child of the refresh layout.
        layoutInflater.inflate(pageLayoutId, mRefreshView, true)

        // The data view is the refresh layout itself, so showing or hiding data shows or hides the
        // whole pull-to-refresh area.
        mDataView = mRefreshView

        mLoadingView = contentView.findViewById(R.id.data_loading)
        mErrorView = contentView.findViewById(R.id.tv_error)

        // This uses statefulV's setting, not this class's enableRefresh, which always returns
        // true.
        mRefreshView.setEnableRefresh(statefulV.enableRefresh())

        mRefreshView.setOnRefreshListener {
            statefulV.onRefreshViewPulled()
        }
        mErrorView.delayClick {
            statefulV.onErrorViewClicked()
        }

        return contentView
    }

    override fun createStatefulImpl(): IStateful = StatefulImpl(mDataView, mLoadingView, mErrorView)

    override fun dataView(): View = mDataView

    override fun enableRefresh(): Boolean = true

    override fun errorView(): View = mErrorView

    override fun finishRefresh(enableRefresh: Boolean) {
        // The value is passed to SmartRefreshLayout as its success flag.
        postRunnable {
            mRefreshView.finishRefresh(enableRefresh)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.__common_stateful_content
    }

    /**
     * The first load uses the full-screen loading request, and error clicks repeat it. A pull uses
     * the refresh request.
     */
    override fun initData() {
        (statefulV as ILoadable<*>).loadData(StatefulRequest.showDataLoading)
    }

    override fun initView() {}

    override fun loadingView(): View {
        return mLoadingView
    }

    override fun onErrorViewClicked() {
        (statefulV as ILoadable<*>).loadData(StatefulRequest.showDataLoading)
    }

    override fun onRefreshViewPulled() {
        (statefulV as ILoadable<*>).loadData(StatefulRequest.showRefreshLoading)
    }

    override fun refreshView(): SmartRefreshLayout {
        return mRefreshView
    }

    override fun showDataLoading() {
        statefulImpl.showDataLoading()
    }

    override fun showDataView() {
        statefulImpl.showDataView()
    }

    override fun showErrorView(info: String?) {
        statefulImpl.showErrorView(info)
    }

    override fun showRefreshing() {
        postRunnable {
            // autoRefresh() is skipped while the state is Loading, Refreshing or TwoLevel.
            if (mRefreshView.state != RefreshState.Loading) {
                if (mRefreshView.state != RefreshState.Refreshing) {
                    if (mRefreshView.state != RefreshState.TwoLevel) {
                        mRefreshView.autoRefresh()
                    }
                }
            }
        }
    }
}
