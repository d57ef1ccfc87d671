package top.melmenix.common.base.lce

import ha.b0_2

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseP

/**
 * 处理lce流程
 */
abstract class BaseLceP<in V : BaseLceV> : BaseP<V>() {

    fun loadData(
        loadMore: Boolean,
        observable: b0_2<List<HolderData>>,
    ) {
        // State handling is wrapped before the result callbacks are attached.
        observable.withDataLoading(loadMore)
            .F5({
                view.onLoadDataFinished(it)
            }, {
                view.onLoadDataFailed(it)
            }).autoDispose()
    }

    fun <T> b0_2<T>.withDataLoading(loadMore: Boolean = false): b0_2<T> {
        return this.s0 {
            // Loading and error states receive loadMore so the view can tell a first load from
            // loading more.
            it.Z1 { view.showLoading(loadMore) }.Y1 { view.showContent() }
                .W1 { view.showError(it, loadMore) }
        }
    }
}
