package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import top.melmenix.common.adapter.HolderData

data class UnitModel(val id: Long, val title: String) :
    AbstractExpandableItem<LessonModel>(), HolderData {
    /**
     * Units sit at level 0, with LessonModel children shown beneath when expanded.
     */
    override fun getLevel(): Int = 0
    /**
     * Item type is fixed at 0 instead of using HolderData's getItemType() like the other models.
     */
    override fun getItemType(): Int = 0

}
