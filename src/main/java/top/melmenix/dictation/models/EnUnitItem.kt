package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 英语听写 - 教材-unit-lesson
 */

data class EnUnitItem constructor(
    val u_name: String?,
    val unit_cn: String?,
    val unit_id: Int,
    val unit_wid: Int,
    val lessons: List<EnLessonItem>?,
) : HolderData {

    /**
     * The item type comes from HolderData for this instance, not from a fixed constant.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }

}
