/*
 * Adapter list item for a textbook; only id and word_count are non-null, and word_count alone can
 * be reassigned.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class DictationTextbookBean(
    val course_name: String?,
    val grade_id: Int?,
    val grade_name: String?,
    val id: Int,
    val img_url: String?,
    val semester_id: Int?,
    val semester_name: String?,
    var word_count: Int
) : HolderData {
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
