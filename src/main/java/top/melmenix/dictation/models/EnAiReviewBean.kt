package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 英语 Ai智能复习结果返回
 */
data class EnAiReviewBean(
    val word_count:Int,
    val repeat_count:Int,
    val check_day:AiCheckItem,
    val check_week:AiCheckItem,
    val check_month:AiCheckItem,
    val check_half_year:AiCheckItem,
    val check_year:AiCheckItem,
    val words: ArrayList<EnLineModel>) : HolderData {
    /**
     * Item type comes from HolderData; words and all five check periods are non-null.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
