/*
 * Posts a new PagingModel via postValue, so callers may use any thread.
 */
@file:JvmName("LceViewModelKt")

package top.melmenix.common.view_model.lce

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<PagingModel>.update(nextPage: Int, isLoadMoreEnd: Boolean) =
    postValue(PagingModel(nextPage, isLoadMoreEnd))
