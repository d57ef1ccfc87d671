/*
 * A unit row in an expandable list whose child items are CnLessonModel entries.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import top.melmenix.common.adapter.HolderData

data class CnUnitModel(
    val id: Int,
    val title: String
) : AbstractExpandableItem<CnLessonModel>(), HolderData {
    /**
     * Returns 0 for every unit, whatever its id or title.
     */
    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0
}
