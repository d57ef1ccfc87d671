/*
 * Holds one listening choice question, passing id, start_sec, score, example and mark to
 * EnHearingExamItemModel and adding its text, options, audio URLs and answers.
 */
package top.melmenix.dictation.models

/**
 * Only mark and selectIndex are var; selectIndex starts at -1 and can be set later.
 */
data class EnHearingChoiceQuestionModel(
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
    val red: Int = 0,
    val word_id: Int = 0,
    val right_indexs: String?,
    var selectIndex: Int = -1,
    val pre_text: String? = null, //前置导语
    val pre_cn: String? = null, //前置导语中文
    val right_words: List<String>? = null,
) : EnHearingExamItemModel(id, start_sec, score, example, mark)
