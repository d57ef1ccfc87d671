/*
 * Pairs a required title and an optional prefix with a nullable list of CnHandItem entries, as one
 * list item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnHandPractice(
    val prefix: String?,
    val title: String,
    val hand_list: ArrayList<CnHandItem>?
) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
