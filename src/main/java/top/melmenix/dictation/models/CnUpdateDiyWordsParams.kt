/*
 * Ids that locate one lesson, plus the CnWordItem list named diys.
 */
package top.melmenix.dictation.models

data class CnUpdateDiyWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val lesson_id: Int,
    val diys: List<CnWordItem>
) : AESParams()
