/*
 * Same fields as EnCustomWordsTypeModel, but this node's children are EnCustomWordsModel items
 * instead of group models.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import top.melmenix.common.adapter.HolderData

/**0:文件夹 1:词典 2:年级 3:单元*/
data class EnCustomWordsTypeModel2(
    val id: Int,
    val title: String,
    var status: Int = 0,
    val canSelect: Boolean,
    var index: Int = 0,  // 单元索引,用做id备份
) : AbstractExpandableItem<EnCustomWordsModel>(), HolderData {
    /**
     * Type 3 and level 3 match the unit kind in the doc comment.
     */
    override fun getItemType(): Int = 3
    override fun getLevel(): Int = 3
}
