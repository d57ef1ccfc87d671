/*
 * Holds one exam question as an adapter item: fixed answer data such as choices and correct
 * indexes, plus a mutable score, mark and answer flags.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Generated equals and hashCode include the var fields, so updating score or isRight changes how
 * two copies compare.
 */
data class EnHearingExamBean(
    val exam_choice: List<EnHearingExamChoiceBean>?,
    val explain: String?,
    val id: Int,
    val question_voice_url: String?,
    val right_index: Int,
    val right_words: List<String>?,
    val choice_words: List<List<String>>?,
    var score: Int,
    val start_sec: Int,
    var tip_voice_url: String?,
    val title: String?,
    val red: Int = 0,
    val word_id: Int = 0,
    val example: Int = 0,
    var title_cn: String?,
    var title_img: String?,
    val right_indexs: String?,
    val type_id: Int,
    var mark: Int = 0,
    var reading: Boolean = false,
    var pre_text: String? = null,
    var pre_cn: String? = null,
    var isRight: Boolean = false,
) : HolderData
