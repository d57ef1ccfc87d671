/*
 * Ranking page request; child, class and myself fields may be null.
 */
package top.melmenix.dictation.models

data class RankListParams(
    val child_id: Int?,
    val class_id: Int?,
    val grade_id: Int,
    val myself: Int?,
    val page_index: Int,
    val type_id: Int
) : AESParams()
