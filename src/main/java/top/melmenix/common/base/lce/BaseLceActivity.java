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
     * The delegate is created on first call to getLceDelegate, not when the object is built. So an
     * override of createLceDelegate can read subclass fields, as long as nothing asks for the
     * delegate during construction.
     */
    @NotNull
    private final Lazy<ILceDelegate> mLceDelegate = LazyKt.lazy(() -> createLceDelegate());

    /**
     * Each override passes this to the shared defaults in BaseLceDefaultsKt, so the Activity and
     * Fragment bases behave alike. Change the behaviour there for both, or override here for one
     * screen.
     */
    @Override
    public int pageStart() {
        return BaseLceDefaultsKt.pageStart(this);
    }

    @Override
    public int pageSize() {
        return BaseLceDefaultsKt.pageSize(this);
    }

    @Override
    public void initView() {
        BaseLceDefaultsKt.initView(this);
    }

    @Override
    public void initData() {
        BaseLceDefaultsKt.initData(this);
    }

    @Override
    public int getLayoutId() {
        return BaseLceDefaultsKt.getLayoutId(this);
    }

    @Override
    public boolean enableRefresh() {
        return BaseLceDefaultsKt.enableRefresh(this);
    }

    @Override
    public boolean enableLoadMore() {
        return BaseLceDefaultsKt.enableLoadMore(this);
    }

    /**
     * 开启分割线
     *
     * @return Boolean
     */
    @Override
    public boolean showLastDivider() {
        return BaseLceDefaultsKt.showLastDivider(this);
    }

    /**
     * 布局管理器
     */
    @NotNull
    @Override
    public RecyclerView.LayoutManager createLayoutManage() {
        return BaseLceDefaultsKt.createLayoutManage(this);
    }


    /**
     * 分页最后一页是否隐藏加载更多
     *
     * @return 隐藏加载更多
     */
    @Override
    public boolean goneLoadMoreView() {
        return BaseLceDefaultsKt.goneLoadMoreView(this);
    }

    /**
     * Only the lazy field calls this for the delegate that getLceDelegate returns. Calling it
     * directly builds a second delegate that nothing else uses.
     */
    @Override
    public ILceDelegate createLceDelegate() {
        return BaseLceDefaultsKt.createLceDelegate(this);
    }

    @NotNull
    @Override
    public ILceDelegate getLceDelegate() {
        // Every call returns the same instance, created once.
        return mLceDelegate.getValue();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The page number comes from the delegate, not pageStart(). loadHolderData runs with that
        // page and pageSize() before the presenter gets the request and the refresh flag.
        presenter.loadData(isRefresh, loadHolderData(getLceDelegate().pageNo(), pageSize()));
    }

    /**
     * A bare null argument resolves to the List overload below, since List is the more specific
     * type. Cast to Object to reach this one.
     */
    @Override
    public void setData(@Nullable Object result) {
        BaseLceDefaultsKt.setData(this, result);
    }

    @Override
    public void setData(@Nullable List<? extends HolderData> data) {
        BaseLceDefaultsKt.setData(this, data);
    }

    @Override
    public void onLoadDataFinished(@NotNull List<? extends HolderData> dataList) {
        BaseLceDefaultsKt.onLoadDataFinished(this, dataList);
    }

    @Override
    public void onLoadDataFailed(@NotNull Throwable e) {
        BaseLceDefaultsKt.onLoadDataFailed(this, e);
    }

    @Override
    public void showError(@Nullable Throwable e, boolean isRefresh) {
        BaseLceDefaultsKt.showError(this, e, isRefresh);
    }

    @Override
    public void showErrorView(@Nullable String text) {
        BaseLceDefaultsKt.showErrorView(this, text);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        BaseLceDefaultsKt.finishRefresh(this, isRefresh);
    }

    @Override
    public void showLoading(boolean isLce) {
        BaseLceDefaultsKt.showLoading(this, isLce);
    }

    @Override
    public void onRefreshViewPulled() {
        BaseLceDefaultsKt.onRefreshViewPulled(this);
    }

    @Override
    public void refreshData() {
        BaseLceDefaultsKt.refreshData(this);
    }

    @Override
    public void onLoadMoreRequest() {
        BaseLceDefaultsKt.onLoadMoreRequest(this);
    }

    @Override
    public void showDataView() {
        BaseLceDefaultsKt.showDataView(this);
    }

    @Override
    public void showDataLoading() {
        BaseLceDefaultsKt.showDataLoading(this);
    }

    @Override
    public void showRefreshing() {
        BaseLceDefaultsKt.showRefreshing(this);
    }

    @Override
    public void showContent() {
        BaseLceDefaultsKt.showContent(this);
    }

    @Override
    public View createEmptyView(Context context) {
        return BaseLceDefaultsKt.createEmptyView(this, context);
    }

    @Override
    public View onCreateFixedHeader() {
        return BaseLceDefaultsKt.onCreateFixedHeader(this);
    }

    @Override
    public View onCreateFixedFooter() {
        return BaseLceDefaultsKt.onCreateFixedFooter(this);
    }

    @Override
    public View onCreateFixedFloating() {
        return BaseLceDefaultsKt.onCreateFixedFloating(this);
    }

    @Override
    public void onErrorViewClicked() {
        BaseLceDefaultsKt.onErrorViewClicked(this);
    }

}
