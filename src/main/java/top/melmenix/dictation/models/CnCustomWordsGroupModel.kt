/*
 * Middle row of the expandable list, with item type 1 and level 1, whose children are
 * CnCustomWordsModel rows.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem

import top.melmenix.common.adapter.HolderData

data class CnCustomWordsGroupModel(
    val id: Int,
    val title: String?,
    var status: Int = 0
) : AbstractExpandableItem<CnCustomWordsModel>(), HolderData {
    override fun getItemType(): Int = 1

    fun hasSelected(): Boolean {
        // True once any child has a selected word; no children yields false.
        return subItems?.any { it.hasSelected() } ?: false
    }

    override fun getLevel(): Int {
        return 1
    }
}
