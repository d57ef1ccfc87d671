/*
 * Holds a titled unit with an id and a CnHandItem list that may be null, as adapter list data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnHandUnit(
    val id: Int,
    val title: String,
    val hand_list: List<CnHandItem>?
) : HolderData {
    /**
     * Takes its item type from HolderData's default implementation.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
