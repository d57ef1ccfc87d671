/*
 * Pairs an index with two integer lists, wrong_wids and not_ok_wids, as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ReviewItem(
    val index: Int,
    val wrong_wids: List<Int>,
    val not_ok_wids: List<Int>
) : HolderData
