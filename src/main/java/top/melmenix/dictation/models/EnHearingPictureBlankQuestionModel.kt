package top.melmenix.dictation.models

/**
 * 看图填空
 */
data class EnHearingPictureBlankQuestionModel(
    val blockId: Int,
    override val id: Int,
    val explain: String?,
    override val score: Int,
    override val start_sec: Int,
    override val example: Int,
    override var mark: Int,
    val title: String?,
    val title_cn: String?,
    val title_img: String?,
    val exam_choice: List<EnHearingExamChoiceBean>?,
    val right_words: List<String>?,
    val question_voice_url: String?,
    val tip_voice_url: String?,
    var userAnswer: String = ""
) : EnHearingExamItemModel(id, start_sec, score, example, mark)
