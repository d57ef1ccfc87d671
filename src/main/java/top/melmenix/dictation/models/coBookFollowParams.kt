/*
 * Request fields for a follow call; co_book_id alone may be null.
 */
package top.melmenix.dictation.models

data class coBookFollowParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val co_book_id: Int?,
    val del: Int
) : AESParams()
