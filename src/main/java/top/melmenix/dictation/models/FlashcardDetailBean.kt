/*
 * Detail payload for one flashcard. It carries four nullable FlashcardLog lists, nullable learners
 * and a nullable hearing menu, and mutable tallies that start at 0 when the caller leaves them
 * out.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 单词卡记忆详情
 */
data class FlashcardDetailBean(
    val view_logs: ArrayList<FlashcardLog>?,
    val study_logs: ArrayList<FlashcardLog>?,
    val test_logs: ArrayList<FlashcardLog>?,
    val mark_logs: ArrayList<FlashcardLog>?,
    val learners: List<LearnChild>?,
    val hearing_menu: EnHearingMenusBean?,
    var ok_count: Int = 0,
    var notok_count: Int = 0,
    var ok_study_count: Int = 0,
    var notok_study_count: Int = 0,
    var ok_test_count: Int = 0,
    var notok_test_count: Int = 0,
    var mark_count: Int = 0

) : HolderData {
    /**
     * Takes HolderData's default item type instead of defining its own.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
