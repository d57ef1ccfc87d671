/*
 * Holds one true-or-false listening question; id, start_sec, score, example and mark go to
 * EnHearingExamItemModel, while titles, choices and voice URLs stay here.
 */
package top.melmenix.dictation.models

/**
 * mark and selectAnswer are var, so they can change after construction; selectAnswer starts at 0.
 */
data class EnHearingTrueOrFalseQuestionModel(
    val blockId: Int,
    override val id: Int,
    val explain: String?,
    val right_index: Int,
    override val score: Int,
    override val start_sec: Int,
    override val example: Int,
    override var mark: Int,
    val title: String?,
    val title_cn: String?,
    val title_img: String?,
    val exam_choice: List<EnHearingExamChoiceBean>?,
    val question_voice_url: String?,
    val tip_voice_url: String?,
    var selectAnswer: Int = 0
) : EnHearingExamItemModel(id, start_sec, score, example, mark) {

}
