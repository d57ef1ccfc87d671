/*
 * Holds one listening question with a picture, its choices, audio links and answer key, and passes
 * id, start_sec, score, example and mark up to EnHearingExamItemModel.
 */
package top.melmenix.dictation.models

/**
 * selectIndex defaults to -1, which matches no list index, and stays mutable like mark, so
 * data-class equals and copy reflect the current selection.
 */
data class EnHearingPictureChoiceQuestionModel(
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
    var selectIndex: Int = -1
) : EnHearingExamItemModel(id,start_sec, score, example, mark)
