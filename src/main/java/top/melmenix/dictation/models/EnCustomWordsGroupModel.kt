/*
 * Expandable group row over custom word lists, reporting item type and level 1.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem

import top.melmenix.common.adapter.HolderData

data class EnCustomWordsGroupModel(
        val id: Int, val title: String?, var status: Int = 0,
) : AbstractExpandableItem<EnCustomWordsModel>(), HolderData {

    override fun getItemType(): Int {
        return 1
    }

    /**
     * True as soon as any child list has a selected word; null subItems yield false.
     */
    fun hasSelected(): Boolean {
        if (subItems == null) return false
        subItems.forEach {
            if (it.hasSelected()) return true
        }
        return false
    }

    override fun getLevel(): Int = 1
}
