/*
 * A unit whose lessons default to null when not given, so readers must null-check before
 * iterating.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 单元；子列表是 lesson 课程
 */
data class EnUnitItem2(
    val id: Int,
    val title: String,
    val title_cn: String,
    val lessons: ArrayList<EnLessonItem2>? = null
) : WordOrWordsModel {
    /**
     * Takes HolderData's default item type instead of returning a fixed constant.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
