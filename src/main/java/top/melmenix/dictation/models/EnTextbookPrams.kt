/*
 * Groups uid, level, press_id, need_plist and en_book_id as AESParams fields.
 */
package top.melmenix.dictation.models

data class EnTextbookPrams(
    val uid: Int,
    val level: Int,
    val press_id: Int,
    val need_plist: Int,
    val en_book_id: Int
) : AESParams()
