/*
 * Word-game result to submit: right and wrong id lists, unfinished count, extending AESParams.
 */
package top.melmenix.dictation.models

data class WordGameSubmitParams(
    val uid: Int,
    val child_id: Int,
    val game_id: Int,
    val game_index: Int,
    val index_over: Int,
    val right_ids: List<Int>,
    val wrong_ids: List<Int>,
    val unfinish_count: Int
) : AESParams()
