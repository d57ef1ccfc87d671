/*
 * Carries auto-homework detail: day position, day count, word count and three Int-keyed maps.
 */
package top.melmenix.dictation.models

import java.util.HashMap

import top.melmenix.common.adapter.HolderData

data class GetAutoHwDetailBean(
    val day_index: Int,
    val day_count: Int,
    val wid_map: HashMap<Int, MutableList<Int>>?,
    val word_count: Int,
    val finished_map: HashMap<Int, AutoHwFinishedItem>,
    val review_map: HashMap<Int, ReviewItem>,
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
