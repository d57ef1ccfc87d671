/*
 * One reading-menu entry for the common adapter; sub_list nests more entries of the same type,
 * making a tree.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ReadingMenuItem(
    val id: Int,
    val title: String,
    val title_cn: String,
    val word_count: Int,
    val is_vip: Int,
    val is_foot: Int,
    val sub_list: List<ReadingMenuItem>?,
    val oral_type: Int? = null,
    val remark: String? = null,
    val scores:HashMap<Int,Int>
) : HolderData{
    /**
     * Returns HolderData's shared default item type.
     */
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
