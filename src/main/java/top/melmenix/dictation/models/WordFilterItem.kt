/*
 * Describes one filter option with score bounds, day and times limits, a count and a selection
 * flag.
 */
package top.melmenix.dictation.models

import java.util.HashSet
import top.melmenix.common.adapter.HolderData

/**
 * widSet may be null; select and is_en default to false.
 */
data class WordFilterItem(
    val id: Int,
    val title: String,
    val type_id: Int,
    val day: Int,
    val times: Int,
    val max_score: Int,
    val min_score: Int,
    var count: Int,
    var widSet: HashSet<Int>?,
    var select: Boolean = false,
    var is_en: Boolean = false
    ) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
