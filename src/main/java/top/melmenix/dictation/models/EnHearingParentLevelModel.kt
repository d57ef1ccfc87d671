/*
 * A list entry that can expand to show EnHearingBean children, carrying an id, title, word count
 * and VIP flag.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem

import top.melmenix.common.adapter.HolderData

// 可展开的父级条目，子项为 EnHearingBean
data class EnHearingParentLevelModel(
    val id: Int,
    val title: String?,
    val word_count: Int,
    val is_vip: Int
) : AbstractExpandableItem<EnHearingBean>(), HolderData {
    /**
     * Every instance reports type 0, so all parent entries share one view type.
     */
    override fun getItemType(): Int = 0
    /**
     * Level 0 puts these entries at the outermost level of the expandable list.
     */
    override fun getLevel(): Int = 0
}
