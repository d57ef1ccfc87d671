/*
 * Holds one true-or-false listening question with a picture, with the same fields as the
 * picture-choice model, and also passes id, start_sec, score, example and mark to
 * EnHearingExamItemModel.
 */
package top.melmenix.dictation.models

/**
 * selectAnswer is mutable and defaults to 0, unlike the -1 default of selectIndex in the choice
 * model.
 */
data class EnHearingPictureTrueOrFalseQuestionModel(
    /** 分组id */
    val blockId: Int,
    /** 试题id */
    override val id: Int,
    /** 解析 */
    val explain: String?,
    /** 正确项 */
    val right_index: Int,
    /** 分值 */
    override val score: Int,
    /** 开始时间 */
    override val start_sec: Int,
    /** 是否是例题 */
    override val example: Int,
    /** 0正确，1错误 */
    override var mark: Int,
    /** 题目文字 */
    val title: String?,
    /** 题目翻译 */
    val title_cn: String?,
    /** 题目配图 */
    val title_img: String?,
    /** 选项 */
    val exam_choice: List<EnHearingExamChoiceBean>?,
    /** 题干语音 */
    val question_voice_url: String?,
    /** 提示语音 */
    val tip_voice_url: String?,
    /** 选中题目答案 */
    var selectAnswer: Int = 0,
) : EnHearingExamItemModel(id, start_sec, score, example, mark)
