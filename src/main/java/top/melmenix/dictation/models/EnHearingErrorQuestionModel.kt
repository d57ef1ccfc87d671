package top.melmenix.dictation.models

/**
 * 听力作答错误题
 */
data class EnHearingErrorQuestionModel(
    override val id: Int,
    override val start_sec: Int,
    val explain: String?,//解释
    val title: String?,
    val title_cn: String?,
    val title_img: String?,
    val voice_url: String?,
) : EnHearingExamItemModel(
    id,
    start_sec,
    0,
)
