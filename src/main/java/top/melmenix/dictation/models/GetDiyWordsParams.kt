/*
 * Carries six required, non-nullable integer ids as one AESParams value.
 */
package top.melmenix.dictation.models

data class GetDiyWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val lesson_id: Int,
) : AESParams()
