package top.melmenix.common.base.stateful.loadable;

/**
 * 刷新加载控制
 */
public interface IRefreshLoading {

    /**
     * 显示刷新中
     */
    void showRefreshing();

    /**
     * 结束刷新
     */
    void finishRefresh(boolean success);
}
