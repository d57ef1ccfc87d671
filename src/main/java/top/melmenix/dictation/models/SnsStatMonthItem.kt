package top.melmenix.dictation.models

import holder.HolderTypes
import top.melmenix.common.adapter.HolderData

/**
 * day_list may be null, so treat a missing list as no days.
 */
data class SnsStatMonthItem(
    val m: Int,
    val day_list: List<SnsStatDayItem>?,
) : HolderData {
    override val itemType: Int
        get() = HolderTypes.typeOf(this)
}
