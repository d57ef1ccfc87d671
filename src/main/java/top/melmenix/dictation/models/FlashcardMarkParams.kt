/*
 * Carries user, child and word identifiers for a flashcard mark request, built on AESParams.
 */
package top.melmenix.dictation.models

data class FlashcardMarkParams(
    val uid: Int,
    val child_id: Int,
    val hearing_id: Int,
    val type_id: Int?,
    val press_id: Int?,
    val book_id: Int?,
    val word_id: Int,
    val flash_type: Int,
    var status: Int,
    val mark_list:ArrayList<FlashcardLog>? = null
) : AESParams()
