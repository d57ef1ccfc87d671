package top.melmenix.dictation.models

import holder.HolderDataDefaults

import top.melmenix.common.adapter.HolderData

/**
 * A named group of submenus. Item type is taken from HolderDataDefaults rather than set here.
 */
data class CnDictionaryWordsBean(
    val name: String,
    val list: List<CnDictionarySubMenu>,
) : HolderData {
    override fun getItemType(): Int = HolderDataDefaults.getItemType(this)
}
