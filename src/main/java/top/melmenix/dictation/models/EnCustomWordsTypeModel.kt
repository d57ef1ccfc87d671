/*
 * Holds one top-level node of an expandable list whose children are EnCustomWordsGroupModel items;
 * status and index stay mutable after construction.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import top.melmenix.common.adapter.HolderData

/**0:文件夹 1:词典 2:年级*/
data class EnCustomWordsTypeModel(
    val id: Int,
    val title: String,
    var status: Int = 0,
    val canSelect: Boolean,
    var index: Int = 0,  // 单元索引,用做id备份
) : AbstractExpandableItem<EnCustomWordsGroupModel>(), HolderData {
    /**
     * Type 0 and level 0 mark this as the outermost row.
     */
    override fun getItemType(): Int = 0
    override fun getLevel(): Int = 0
}
