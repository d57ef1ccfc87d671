/*
 * Word-image query parameters: word ids, game type, and nullable type, press and book ids.
 */
package top.melmenix.dictation.models

data class WordImgListParams(
    val uid: Int,
    val child_id: Int,
    val hearing_id: Int,
    val type_id: Int?,
    val press_id: Int?,
    val book_id: Int?,
    val wids: List<Int>,
    val game_type: Int
) : AESParams()
