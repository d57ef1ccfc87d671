package top.melmenix.dictation.models

import holder.ItemTypes

import top.melmenix.common.adapter.HolderData

/**
 * hand_list may be null, so callers must handle both null and empty lists.
 */
data class CnHandUnit(
    val id: Int,
    val title: String,
    val hand_list: List<CnHandItem>?
) : HolderData {
    override fun getItemType(): Int {
        return ItemTypes.typeOf(this)
    }
}
