/*
 * Fragment counterpart of BaseLceActivity, built on BaseFragment, with the same members and flow.
 * One ILceDelegate per fragment instance is created by createLceDelegate when getLceDelegate is
 * first called. loadData then passes the refresh flag and loadHolderData(current page, pageSize())
 * to the presenter. setData(Object) casts the result to a list for BaseLceDefaultsKt.setData, and
 * the other members, apart from getLceDelegate, run the BaseLceV defaults.
 */
package top.melmenix.common.base.lce;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.melmenix.common.adapter.HolderData;
import top.melmenix.common.base.BaseFragment;

/**
 * LceView 加载更多样式的基类Fragment
 **/
public abstract class BaseLceFragment<V extends BaseLceV, P extends BaseLceP<V>> extends BaseFragment<V, P> implements BaseLceV {

    /**
     * The cached delegate belongs to this fragment object, not to its view. If the view is
     * recreated, getLceDelegate still returns the delegate created on the first call.
     */
    @NotNull
    private final Lazy<ILceDelegate> mLceDelegate = LazyKt.lazy(() -> createLceDelegate());

    /**
     * Every override calls the shared default in BaseLceV, so this class
     * matches BaseLceActivity. Override here for one screen only.
     */
    @Override
    public int pageStart() {
        return BaseLceV.super.pageStart();
    }

    @Override
    public int pageSize() {
        return BaseLceV.super.pageSize();
    }

    @Override
    public void initView() {
        BaseLceV.super.initView();
    }

    @Override
    public void initData() {
        BaseLceV.super.initData();
    }

    @Override
    public int getLayoutId() {
        return BaseLceV.super.getLayoutId();
    }

    @Override
    public boolean enableRefresh() {
        return BaseLceV.super.enableRefresh();
    }

    @Override
    public boolean enableLoadMore() {
        return BaseLceV.super.enableLoadMore();
    }

    @Override
    public boolean showLastDivider() {
        return BaseLceV.super.showLastDivider();
    }

    @NotNull
    @Override
    public RecyclerView.LayoutManager createLayoutManage() {
        return BaseLceV.super.createLayoutManage();
    }

    @Override
    public boolean goneLoadMoreView() {
        return BaseLceV.super.goneLoadMoreView();
    }


    @Override
    public ILceDelegate createLceDelegate() {
        // Runs once per fragment instance, through mLceDelegate, at the first getLceDelegate call.
        return BaseLceV.super.createLceDelegate();
    }

    @NotNull
    @Override
    public ILceDelegate getLceDelegate() {
        // Triggers creation on the first call and returns the cached delegate on later calls.
        return mLceDelegate.getValue();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The page number is read again on each call. With pageNo() 1 and pageSize() 10, the
        // request is built by loadHolderData(1, 10) before the presenter is called.
        presenter.loadData(isRefresh, loadHolderData(getLceDelegate().pageNo(), pageSize()));
    }

    @Override
    public void setData(@Nullable Object result) {
        // Only the outer type is checked: null stays null, a non-List throws ClassCastException,
        // and element types are unchecked here.
        BaseLceDefaultsKt.setData(this, (List<?>) result);
    }

    @Override
    public void setData(@Nullable List<? extends HolderData> data) {
        BaseLceV.super.setData(data);
    }

    @Override
    public void onLoadDataFinished(@NotNull List<? extends HolderData> dataList) {
        BaseLceV.super.onLoadDataFinished(dataList);
    }

    @Override
    public void onLoadDataFailed(@NotNull Throwable e) {
        BaseLceV.super.onLoadDataFailed(e);
    }

    @Override
    public void showError(@Nullable Throwable e, boolean isRefresh) {
        BaseLceV.super.showError(e, isRefresh);
    }

    @Override
    public void showErrorView(@Nullable String text) {
        BaseLceV.super.showErrorView(text);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        BaseLceV.super.finishRefresh(isRefresh);
    }

    @Override
    public void showLoading(boolean isLce) {
        BaseLceV.super.showLoading(isLce);
    }

    @Override
    public void onRefreshViewPulled() {
        BaseLceV.super.onRefreshViewPulled();
    }

    @Override
    public void refreshData() {
        BaseLceV.super.refreshData();
    }

    @Override
    public void onLoadMoreRequest() {
        BaseLceV.super.onLoadMoreRequest();
    }

    @Override
    public void showDataView() {
        BaseLceV.super.showDataView();
    }

    @Override
    public void showDataLoading() {
        BaseLceV.super.showDataLoading();
    }

    @Override
    public void showRefreshing() {
        BaseLceV.super.showRefreshing();
    }

    @Override
    public void showContent() {
        BaseLceV.super.showContent();
    }

    @Override
    public View createEmptyView(Context context) {
        return BaseLceV.super.createEmptyView(context);
    }

    @Override
    public View onCreateFixedHeader() {
        return BaseLceV.super.onCreateFixedHeader();
    }

    @Override
    public View onCreateFixedFooter() {
        return BaseLceV.super.onCreateFixedFooter();
    }

    @Override
    public View onCreateFixedFloating() {
        return BaseLceV.super.onCreateFixedFloating();
    }

    @Override
    public void onErrorViewClicked() {
        BaseLceV.super.onErrorViewClicked();
    }
}
