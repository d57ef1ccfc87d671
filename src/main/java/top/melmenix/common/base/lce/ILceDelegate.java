/*
 * Contract for the object that owns a paged list screen's views and state: the root, content,
 * loading and error views, the SmartRefreshLayout, the RadiusRecyclerView with its BaseAdapter,
 * and the current page number. It also receives load results and failures, and switches between
 * the loading, content and error displays.
 */
package top.melmenix.common.base.lce;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.melmenix.common.adapter.BaseAdapter;
import top.melmenix.common.adapter.HolderData;
import top.melmenix.common.widget.RadiusRecyclerView;

public interface ILceDelegate {

    @Nullable
    ViewGroup rootView();

    void showContent();

    @Nullable
    View contentView();

    @Nullable
    View loadingView();

    void showDataLoading();

    @Nullable
    View errorView();

    void showErrorView(@Nullable String text);

    /**
     * Non-null, unlike the view getters above, so an implementation must always hold a refresh
     * layout.
     */
    @NotNull
    SmartRefreshLayout getRefreshLayout();

    // 刷新页数记录
    int pageNo();


    @NotNull
    RadiusRecyclerView getRecyclerView();

    // 是否已经初始化适配器
    boolean isAdapterInit();

    /**
     * 获取Adapter, 这里都是 BaseAdapter, 可以避免每次获取时强转类型
     *
     * @return RecyclerView adapter
     */

    @NotNull
    BaseAdapter getAdapter();

    @NotNull
    RecyclerView.LayoutManager createLayoutManage();

    // 获取layout id
    int getLayoutId();

    // 需要加载数据的请求回调
    void onLoadDataFinished(@NotNull List<? extends HolderData> dataList);

    // 需要加载数据的请求回调
    void onLoadDataFailed(@NotNull Throwable e);

    void onLoadMoreRequest();

    void onRefreshViewPulled();

    /**
     * Unlike the no-argument refreshData on BaseLceV, this variant takes the refresh flag.
     */
    void refreshData(boolean isRefresh);

    void setData(@Nullable List<? extends HolderData> data);

    void initView();

    void initData();

    void showError(@Nullable Throwable e, boolean isRefresh);

    void finishRefresh(boolean isRefresh);

    void showLoading(boolean isRefresh);


    void showRefreshing();

    void showDataView();

    void onErrorViewClicked();

}
