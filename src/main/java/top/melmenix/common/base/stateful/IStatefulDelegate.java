/*
 * Combines the state switches, refresh loading and view behaviour into one delegate contract. It
 * adds what the delegate must supply: non-null loading, error and data views, the root built by
 * createContentView, the IStateful implementation that does the switching, and the refresh layout.
 */
package top.melmenix.common.base.stateful;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.melmenix.common.base.stateful.loadable.IRefreshLoading;

public interface IStatefulDelegate
        extends IStateful, IRefreshLoading, IStatefulViewBehavior {

  /**
   * 加载数据页面
   */
  @NotNull
  View loadingView();

  /**
   * 错误页面
   */
  @NotNull
  View errorView();

  /**
   * 数据展示页面
   */
  @NotNull
  View dataView();

  /**
   * 创建有状态布局根布局，在此添加view state显示数据页面、加载页面和错误页面
   *
   * @param inflater   布局加载器
   * @param container  根view的父容器
   * @return 有状态的根布局
   */
  @NotNull
  View createContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container);

  /**
   * 创建有状态实现
   * {@link IStateful#showDataLoading()}
   * {@link IStateful#showDataView()}
   * {@link IStateful#showErrorView(String)}
   */
  @NotNull
  IStateful createStatefulImpl();

  /**
   * Declared non-null, so an implementation must return a SmartRefreshLayout even when
   * enableRefresh returns false.
   */
  @NotNull
  SmartRefreshLayout refreshView();

  int getLayoutId();

  /**
   * 视图创建完成后，可初始化view显示数据
   */
  void initView();

  void initData();

}
