/*
 * Request fields for review words; each nullable id defaults to 0 when omitted, and review_day
 * defaults to 1.
 */
package top.melmenix.dictation.models

data class EnReviewWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int? = 0,
    val press_id: Int? = 0,
    val book_id: Int? = 0,
    val lesson_id: Int? = 0,
    val review_day: Int = 1,
):AESParams()
