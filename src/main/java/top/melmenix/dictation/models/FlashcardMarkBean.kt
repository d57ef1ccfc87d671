/*
 * Holds one word's flashcard mark state: identifiers, flash type, status, right and wrong counts,
 * and logs.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class FlashcardMarkBean(
    val hearing_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val word_id: Int,
    val flash_type: Int,
    val status: Int,
    val right_times: Int,
    val wrong_times: Int,
    val mark_list:ArrayList<FlashcardLog>?,
) : HolderData
