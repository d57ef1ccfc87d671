/*
 * Carries the uid, child_id, type_id, press_id and book_id values as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class CnUserWordsParams(
    val uid: Int, val child_id: Int, val type_id: Int, val press_id: Int, val book_id: Int
) : AESParams()
