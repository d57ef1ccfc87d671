/*
 * Three state switches (loading, data, and error with optional text) for any view that uses a
 * stateful layout.
 */
package top.melmenix.common.base.stateful;

import org.jetbrains.annotations.Nullable;

/**
 * 在任意 View 中使用有状态布局
 */
public interface IStateful {

  void showDataLoading();

  void showDataView();

  /**
   * 显示错误页面
   */
  void showErrorView(@Nullable String text);

}
