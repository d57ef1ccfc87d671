/*
 * Base Activity for paged list screens that pairs the screen with a BaseLceP presenter and keeps
 * one ILceDelegate per instance. The delegate is built lazily by createLceDelegate on the first
 * getLceDelegate call and reused afterwards. loadData reads the current page number from that
 * delegate, passes it with pageSize() through loadHolderData and hands the result to the presenter
 * along with the refresh flag. An untyped result given to setData(Object) is cast to a list and
 * sent to the Kotlin helper BaseLceDefaultsKt.setData, while the typed overload uses the BaseLceV
 * default.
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
import top.melmenix.common.base.BaseActivity;

/**
 * LceView 加载更多样式的基类Activity
 **/
public abstract class BaseLceActivity<V extends BaseLceV, P extends BaseLceP<V>> extends BaseActivity<V, P> implements BaseLceV {

    /**
     * Kotlin's lazy runs its initializer once, synchronised, and caches the result. Deferring the
     * call means a subclass override of createLceDelegate runs on first access, not while this
     * field is being initialised during construction.
     */
    @NotNull
    private final Lazy<ILceDelegate> mLceDelegate = LazyKt.lazy(() -> createLceDelegate());

    /**
     * Each override calls the shared default in BaseLceV, so the Activity and
     * Fragment bases behave alike. Change the behaviour there for both, or override here for one
     * screen.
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

    /**
     * 开启分割线
     *
     * @return Boolean
     */
    @Override
    public boolean showLastDivider() {
        return BaseLceV.super.showLastDivider();
    }

    /**
     * 布局管理器
     */
    @NotNull
    @Override
    public RecyclerView.LayoutManager createLayoutManage() {
        return BaseLceV.super.createLayoutManage();
    }


    /**
     * 分页最后一页是否隐藏加载更多
     *
     * @return 隐藏加载更多
     */
    @Override
    public boolean goneLoadMoreView() {
        return BaseLceV.super.goneLoadMoreView();
    }

    @Override
    public ILceDelegate createLceDelegate() {
        // Invoked by the initializer of mLceDelegate on first access. Overriding it replaces the
        // delegate for one screen, but getLceDelegate never sees a delegate created by a later
        // call.
        return BaseLceV.super.createLceDelegate();
    }

    @NotNull
    @Override
    public ILceDelegate getLceDelegate() {
        // The first call creates the delegate, and every later call returns that same instance.
        return mLceDelegate.getValue();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Arguments are evaluated left to right, so loadHolderData runs with the delegate's
        // current page before the presenter is called. For example, with pageNo() 2 and pageSize()
        // 20 the presenter receives the result of loadHolderData(2, 20).
        presenter.loadData(isRefresh, loadHolderData(getLceDelegate().pageNo(), pageSize()));
    }

    @Override
    public void setData(@Nullable Object result) {
        // A null result passes through the cast as null, and a non-null value that is not a List
        // throws ClassCastException here. Element types are not checked at this point.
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
