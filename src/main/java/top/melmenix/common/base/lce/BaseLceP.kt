/*
 * Provides a presenter base that subscribes to a list-loading Observable and reports its progress
 * to the LCE view. Loading, content and error states are raised as side effects, then the final
 * list or the failure is delivered.
 */
package top.melmenix.common.base.lce

import io.reactivex.Observable

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseP

/**
 * 处理lce流程
 */
abstract class BaseLceP<V : BaseLceV> : BaseP<V>() {

    fun loadData(
        loadMore: Boolean,
        observable: Observable<List<HolderData>>,
    ) {
        // loadMore is passed through so the view can tell a page being appended from a first load
        // or refresh.
        observable.withDataLoading(loadMore)
            .subscribe({
                view.onLoadDataFinished(it)
            }, {
                view.onLoadDataFailed(it)
            }).autoDispose()
    }

    fun <T> Observable<T>.withDataLoading(loadMore: Boolean = false): Observable<T> {
        return this.compose {
            // showLoading runs on subscribe and showContent on each emitted list. showError runs
            // before the error reaches onLoadDataFailed, so the view sees both calls.
            it.doOnSubscribe { view.showLoading(loadMore) }.doOnNext { view.showContent() }
                .doOnError { view.showError(it, loadMore) }
        }
    }
}
