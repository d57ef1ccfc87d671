package top.melmenix.dictation.models

import java.util.ArrayList

/** 顺序选择题
 * @param word_id 句子对应的单词id
 * */
data class OrderChoiceQuestionModel(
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
    var shuffle_words: List<String>?,

    val word_id: Int = 0,
    var selectIndexs: ArrayList<Int>?,

    //额外字段
    val question_voice_url: String?,
    val tip_voice_url: String?,
    var userAnswer: String = ""
) : EnHearingExamItemModel(id = id, start_sec = start_sec, score = score, example = example, mark = mark)
