/*
 * An expandable unit row whose children are EnLessonModel items.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem

import top.melmenix.common.adapter.HolderData

data class EnUnitModel(
    val id: Int,
    val title: String
) : AbstractExpandableItem<EnLessonModel>(), HolderData {

    /**
     * Fixed at 0, unlike the other models here, which use HolderData's default.
     */
    override fun getItemType(): Int {
        return 0
    }

    /**
     * Level 0 puts this row at the top of the expandable hierarchy.
     */
    override fun getLevel(): Int {
        return 0
    }

}
