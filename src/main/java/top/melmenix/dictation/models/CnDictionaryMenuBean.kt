/*
 * Bundles two menu trees, radical_list and pinyin_list, with ver and not_modify, as one list item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnDictionaryMenuBean(
    val not_modify: Int,
    val ver: Int,
    val radical_list: List<CnDictionaryMenu>,
    val pinyin_list: List<CnDictionaryMenu>
) : HolderData {
    /**
     * Delegates to HolderData's default item type.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
