/*
 * Adapter item holding add_count and del_count, with the default HolderData item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class StarKnowWidsBean(
    val add_count: Int,
    val del_count: Int
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)

}
