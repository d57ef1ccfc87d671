/*
 * Groups a nullable day_list of SnsStatDayItem under the month value m.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SnsStatMonthItem(
    val m: Int,
    val day_list: List<SnsStatDayItem>?,
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
