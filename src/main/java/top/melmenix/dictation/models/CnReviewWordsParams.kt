/*
 * Request parameters for word review built on AESParams; unset filter ids default to 0 and
 * review_day to 1.
 */
package top.melmenix.dictation.models

data class CnReviewWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int? = 0,
    val press_id: Int? = 0,
    val book_id: Int? = 0,
    val lesson_id: Int? = 0,
    val review_day: Int = 1,
) :
    AESParams()
