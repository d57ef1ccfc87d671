/*
 * Request parameters extending AESParams; is_en defaults to 0, while game_type is nullable and
 * also defaults to 0.
 */
package top.melmenix.dictation.models

data class GameFinishBooksParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int = 0,
    val game_type: Int? = 0
) : AESParams()
