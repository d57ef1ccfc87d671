/*
 * Carries uid, child_id, en_book_id and parent_id in an AESParams subclass.
 */
package top.melmenix.dictation.models

data class EnFileListParams(
    val uid: Int,
    val child_id: Int,
    val en_book_id: Int,
    val parent_id: Int
) : AESParams()
