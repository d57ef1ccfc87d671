/*
 * Holds a flashcard update result: four optional log lists by kind, delete and reset flags, word
 * ids and user flashcard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class FlashcardUpdateBean(
    val view_logs: ArrayList<FlashcardLog>?,
    val study_logs: ArrayList<FlashcardLog>?,
    val test_logs: ArrayList<FlashcardLog>?,
    val mark_logs: ArrayList<FlashcardLog>?,
    val del: Int,
    val reset: Int = 0,
    val game_type: Int = 0,
    val wids: List<Int>? = null,
    val book_id: Int,
    val user_flash: UserFlashcard?,
) : HolderData
