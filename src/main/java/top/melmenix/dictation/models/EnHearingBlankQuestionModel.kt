/*
 * Holds one fill-in-the-blank listening question, linked to its block by blockId, and passes id,
 * start_sec, score, example and mark up to EnHearingExamItemModel.
 */
package top.melmenix.dictation.models

/**
 * Only mark and totalScore are var, so only they can change after the question is built.
 */
data class EnHearingBlankQuestionModel(
        val blockId: Int,//所属的blockid

        override val id: Int,
        val explain: String?,
        override val score: Int,
        override val start_sec: Int,//语音开始秒
        override val example: Int,
        override var mark: Int,

        val title: String?,
        val title_cn: String?,
        val title_img: String?,
        val exam_choice: List<EnHearingExamChoiceBean>?,//选项
        val right_words: List<String>?,//正确答案
        val question_voice_url: String?,//题目语音
        val tip_voice_url: String?,//提示语音
        var totalScore: Int//当前大题总分
) : EnHearingExamItemModel(id, start_sec, score, example, mark)
