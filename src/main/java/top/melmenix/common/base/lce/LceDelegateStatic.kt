/*
 * A delegate for a static list. Only the RecyclerView is looked up, adapter load-more stays off,
 * and the loading and error views are null. setData may run before initView; the list is kept in
 * mData and passed to the adapter once initView sets inited.
 */
package top.melmenix.common.base.lce

import android.app.Activity
import android.app.Fragment
import android.view.View
import android.view.ViewGroup
import top.melmenix.common.R
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getActivityContent

/**
 * mosby-lce 的代理类
 * 此类为纯静态布局，没有刷新和加载更多等行为
 */
@Suppress("unused", "SpellCheckingInspection")
class LceDelegateStatic(baseLceV: BaseLceV) : LceDelegate(baseLceV) {

    private var mData: List<HolderData>? = null

    /**
     * Becomes true only after super.initView has built the adapter.
     */
    private var inited = false

    override fun getLayoutId(): Int {
        return R.layout.__common_static_lce
    }

    override fun initView() {
        super.initView()
        inited = true
        // Passes on any data that was set before initialization.
        setData(mData)
    }

    override fun findView() {
        rootView = when (val view = baseLceV) {
            is Activity -> view.getActivityContent()
            is Fragment -> view.view!!
            is androidx.fragment.app.Fragment -> view.requireView()
            else -> throw IllegalArgumentException("baseLceV is not a Activity or Fragment")
        } as ViewGroup

        mRecyclerView = rootView.findViewById(R.id.recyclerView)
    }

    /**
     * This replaces the base wiring, because this class never assigns mSmartRefreshLayout or
     * mErrorView.
     */
    override fun initLoadBehaviour() {
        mAdapter.apply {
            setEnableLoadMore(false)
        }
    }

    override fun addOtherView() {

    }

    override fun initData() {
        //do nothing
    }

    override fun contentView(): View? {
        return null
    }

    override fun errorView(): View? {
        return null
    }

    override fun loadingView(): View? {
        return null
    }

    override fun showContent() {
        //do nothing
    }

    override fun showError(e: Throwable?, pullToRefresh: Boolean) {

    }

    override fun showLoading(pullToRefresh: Boolean) {
        //do nothing
    }

    override fun setData(data: List<HolderData>?) {
        mData = data
        // Before initView there is no adapter yet, so the data is only stored.
        if (inited)
            mAdapter.setNewData(mData)
    }
}
