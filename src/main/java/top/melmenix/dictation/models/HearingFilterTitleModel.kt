/*
 * Group header of the expandable filter list, with HearingFilterItemModel children, level 0 and
 * item type 0.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem

import top.melmenix.common.adapter.HolderData

data class HearingFilterTitleModel(
    val id: Int,
    val title: String,
    var status: Int = 0,
    val canSelect: Boolean
) : AbstractExpandableItem<HearingFilterItemModel>(), HolderData {
    override fun getItemType() = 0

    override fun getLevel() = 0

    /**
     * Returns true as soon as any child has select set, and a null child list counts as nothing
     * selected.
     */
    fun hasSelected(): Boolean {
        if (this.subItems == null) return false
        for (model in this.subItems) {
            if (model.select) {
                return true
            }
        }
        return false
    }

}
