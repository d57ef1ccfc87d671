/*
 * Single-choice question whose constructor forwards id, start_sec, score, example and mark to
 * EnHearingExamItemModel, adding choices, voice URLs and a mutable selectIndex.
 */
package top.melmenix.dictation.models

/**
 * As a data class, its equals, hashCode and copy include the mutable mark and selectIndex.
 */
data class EnHearingSingleChoiceQuestionModel(
    val blockId: Int,// 大题ID
    override val id: Int,// 小题ID
    val explain: String?,//解析
    val right_indexs: String?,// 正确答案在选项中的索引:0,1,2,3
    override val score: Int,// 题目分数
    override val start_sec: Int,// 题目开始时间
    override val example: Int,// 题目参考时间
    override var mark: Int,// 题目得分
    val title: String?,//题目
    val title_cn: String?,//题目中文
    val title_img: String?,//题目图片url
    val exam_choice: List<EnHearingExamChoiceBean>?,
    val  question_voice_url:String?,
    val  tip_voice_url:String?,
    var selectIndex:Int?,
) : EnHearingExamItemModel(
    id, start_sec, score, example,mark
)
