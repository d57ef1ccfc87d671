/*
 * Holds the next page number and whether loading more has ended.
 */
package top.melmenix.common.view_model.lce

import top.melmenix.common.data.IKeepProguard

data class PagingModel(val nextPage: Int, val isLoadMoreEnd: Boolean) : IKeepProguard
