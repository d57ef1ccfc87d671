/*
 * Holds one lesson's ids, names and a flat word list, shown in adapters as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnLessonItem(
    val id: Int,
    val l_cn: String?,
    val l_name: String?,
    val l_wid: Int,
    val words: ArrayList<EnWordItem> = arrayListOf(),
) : HolderData {
    /**
     * Uses the default HolderData item type.
     */
    override fun getItemType(): Int = super.getItemType()
}
