/*
 * Request parameters for a flashcard update, built on AESParams, where reset, game type and word
 * ids take defaults.
 */
package top.melmenix.dictation.models

data class FlashcardUpdateParams(
    val uid: Int,
    val child_id: Int,
    val hearing_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val del: Int,
    val reset: Int = 0,
    val game_type: Int = 0,
    val wids: List<Int>? = null,
) : AESParams()
