package top.melmenix.dictation.views

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.adapter.itemTypeOf

/**
 * select is var so an item's selection can change in place.
 */
data class DayModel(val day: Int, var select: Boolean) : HolderData {
    override fun getItemType(): Int {
        return itemTypeOf()
    }
}
