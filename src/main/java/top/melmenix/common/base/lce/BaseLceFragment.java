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
     * Built on first call to getLceDelegate, so an override of createLceDelegate can read subclass
     * fields, as long as the delegate is not requested during construction.
     */
    @NotNull
    private final Lazy<ILceDelegate> mLceDelegate = LazyKt.lazy(() -> createLceDelegate());

    /**
     * Every override passes this to the shared defaults in BaseLceDefaultsKt, so this class
     * matches BaseLceActivity. Override here for one screen only.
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

    @Override
    public boolean showLastDivider() {
        return BaseLceDefaultsKt.showLastDivider(this);
    }

    @NotNull
    @Override
    public RecyclerView.LayoutManager createLayoutManage() {
        return BaseLceDefaultsKt.createLayoutManage(this);
    }

    @Override
    public boolean goneLoadMoreView() {
        return BaseLceDefaultsKt.goneLoadMoreView(this);
    }


    /**
     * Only the lazy field calls this for the delegate that getLceDelegate returns. A direct call
     * yields a separate, unused delegate.
     */
    @Override
    public ILceDelegate createLceDelegate() {
        return BaseLceDefaultsKt.createLceDelegate(this);
    }

    @NotNull
    @Override
    public ILceDelegate getLceDelegate() {
        // Every call returns the same instance.
        return mLceDelegate.getValue();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The page comes from the delegate's pageNo(), not pageStart(). The request is built by
        // loadHolderData before the presenter receives it.
        presenter.loadData(isRefresh, loadHolderData(getLceDelegate().pageNo(), pageSize()));
    }

    @Override
    public void setData(@Nullable Object result) {
        BaseLceDefaultsKt.setData(this, result);
    }

    /**
     * A bare null argument picks this overload over setData(Object), since List is the more
     * specific type.
     */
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
