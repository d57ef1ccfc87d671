/*
 * Parent row of an expandable list whose children are CnEnLessonItem entries; it carries a title,
 * author, dynasty and word count.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem

import top.melmenix.common.adapter.HolderData

data class SubListParentLevelModel(
	val id: Int,
	val title: String?,
	val word_count: Int,
	val author: String?,
	val dynasty: String?,
) : AbstractExpandableItem<CnEnLessonItem>(), HolderData {
	/**
	 * Fixed 0 for every parent row.
	 */
	override fun getItemType(): Int {
			return 0
	}

	/**
	 * Level 0 puts these rows at the top tier.
	 */
	override fun getLevel(): Int {
		return 0
	}
}
