/*
 * Flashcard record with ids, title, image links and word counts, usable wherever a
 * WordOrWordsModel is expected.
 */
package top.melmenix.dictation.models

/**
 * Only img_url and thumb_url can change after construction; result counts and is_vip default to
 * zero, is_en to true.
 */
data class UserFlashcard(
    val id: Int,
    val hearing_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val title: String,
    var img_url: String,
    var thumb_url: String,
    val word_count: Int,
    val ok_count: Int = 0,
    val notok_count: Int = 0,
    val is_vip: Int = 0,
    val is_en: Boolean = true,
) : WordOrWordsModel
