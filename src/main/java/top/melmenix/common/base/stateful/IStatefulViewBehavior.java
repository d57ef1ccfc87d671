/*
 * Hooks a stateful screen answers: whether pull-to-refresh is on, and what to do on a pull or an
 * error-view tap.
 */
package top.melmenix.common.base.stateful;

public interface IStatefulViewBehavior {

  boolean enableRefresh();

  /**
   * 刷新监听触发
   */
  void onRefreshViewPulled();


  /**
   * 错误视图点击重新加载
   **/
  void onErrorViewClicked();

}
