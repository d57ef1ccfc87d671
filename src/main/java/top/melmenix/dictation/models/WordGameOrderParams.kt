/*
 * Carries uid, game_id, play_id and new_first, all non-null Ints, as AESParams.
 */
package top.melmenix.dictation.models

data class WordGameOrderParams(
    val uid: Int,
    val game_id: Int,
    val play_id: Int,
    val new_first: Int
) : AESParams()
