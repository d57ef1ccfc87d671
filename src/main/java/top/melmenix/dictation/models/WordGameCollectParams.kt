/*
 * Request parameters for changing a question's favorite state, built on AESParams.
 */
package top.melmenix.dictation.models

data class WordGameCollectParams(
    val uid: Int,
    val child_id: Int,
    val game_id: Int,
    val question_id: Int,
    val favorite: Int
) : AESParams()
