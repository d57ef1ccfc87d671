package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * A named group of submenus. Item type is taken from HolderData rather than set here.
 */
data class CnDictionaryWordsBean(
    val name: String,
    val list: List<CnDictionarySubMenu>,
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
