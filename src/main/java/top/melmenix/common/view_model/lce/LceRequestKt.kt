/*
 * Turns a request's two loading flags into the code described below. StatefulRequest and
 * LceRequest follow the same rules, and any other request type yields 0.
 */
@file:JvmName("LceRequestKt")

package top.melmenix.common.view_model.lce

import top.melmenix.common.base.stateful.loadable.LoadRequest
import top.melmenix.common.base.stateful.loadable.StatefulRequest

/**
 * 0: 不显示加载, 1: 数据加载, 2: 刷新加载
 */
fun LoadRequest.getLoadingType(): Int = when (this) {
    is StatefulRequest -> {
        when {
            showDataLoading && !showRefreshLoading -> 1
            !showDataLoading && showRefreshLoading -> 2
            // Both flags true falls through to else and throws.
            !showDataLoading && !showRefreshLoading -> 0
            else -> throw IllegalArgumentException("can not load both dataLoading and refreshLoading")
        }
    }
    is LceRequest -> {
        // Example: an LceRequest with showRefreshLoading true and showDataLoading false gives 2.
        when {
            showDataLoading && !showRefreshLoading -> 1
            !showDataLoading && showRefreshLoading -> 2
            !showDataLoading && !showRefreshLoading -> 0
            else -> throw IllegalArgumentException("can not load both dataLoading and refreshLoading")
        }
    }
    else -> 0
}
