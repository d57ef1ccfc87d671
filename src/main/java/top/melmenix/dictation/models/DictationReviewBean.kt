/*
 * Adapter list item with mutable counts of reviewed and pending-review words.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * @param reviewed_count 已复习字数
 * @param un_review_count 待复习字数
 */
data class DictationReviewBean(
    var reviewed_count: Int,
    var un_review_count: Int
) : HolderData {
    /**
     * Defers to the interface's default item type.
     */
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
