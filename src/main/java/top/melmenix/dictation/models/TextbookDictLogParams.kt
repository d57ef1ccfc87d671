/*
 * Dictation log query parameters: uid and child_id are required, the rest default to 0.
 */
package top.melmenix.dictation.models

data class TextbookDictLogParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int? = 0,
    val press_id: Int? = 0,
    val book_id: Int? = 0,
    val ver: Int? = 0,
    val refresh: Int? = 0,
    val is_en: Int? = 0//是否是英语听写日志
) : AESParams()
