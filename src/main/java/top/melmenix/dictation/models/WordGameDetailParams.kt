/*
 * Carries uid, child_id and game_id as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class WordGameDetailParams(
    val uid: Int,
    val child_id: Int,
    val game_id: Int
) : AESParams()
