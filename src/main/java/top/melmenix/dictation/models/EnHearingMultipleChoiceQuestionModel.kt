package top.melmenix.dictation.models

/**
 * 选择题
 */
data class EnHearingMultipleChoiceQuestionModel(
    val blockId: Int,
    override val id: Int,
    val explain: String?,
    val right_indexs: String?,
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
    var selectIndexs: ArrayList<Int>?

) : EnHearingExamItemModel(id, start_sec, score, example, mark)
