package top.melmenix.common.base.stateful.loadable

/**
 * The default request shows the data-loading state. Pass StatefulRequest.none to load without any
 * indicator.
 */
interface ILoadable<M> {
    /**
     * 加载数据
     * @param request 加载请求
     */
    fun loadData(request: LoadRequest = StatefulRequest.showDataLoading)

    /**
     * 加载数据成功
     * @param data 成功返回的数据
     */
    fun onLoadDataSuccess(data: M?)

    /**
     * 加载数据失败
     * @param e 错误
     */
    fun onLoadDataFailed(e: Throwable, request: LoadRequest)
}
