package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 词汇复习
 */
data class CnReviewWordsBean(
    val review_day: Int,
    val refresh_ts: Int,
    val words: List<CnWordbookItem>?,
    var type0_log: List<ReviewLog>,
    var type1_log: List<ReviewLog>,
    var type2_log: List<ReviewLog>,
    var type3_log: List<ReviewLog>,
    var type4_log: List<ReviewLog>,
    var type9_log: List<ReviewLog>
):HolderData{
    /**
     * The six log lists are non-null and reassignable, unlike the nullable words list. The adapter
     * item type comes from HolderData.
     */
    override fun getItemType(): Int {
       return HolderData.DefaultImpls.getItemType(this)
    }
}
