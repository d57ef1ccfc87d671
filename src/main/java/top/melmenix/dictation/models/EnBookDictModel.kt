/*
 * Expandable top-level row with name and cn that holds EnLessonModel children, and reports item
 * type 0 and level 0 to the adapter.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem

import top.melmenix.common.adapter.HolderData

data class EnBookDictModel(
        val name: String?,
        val cn: String?
) : AbstractExpandableItem<EnLessonModel>(), HolderData {
    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0
}
