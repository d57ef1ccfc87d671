/*
 * Groups the four integer ids sent in a co-book detail request.
 */
package top.melmenix.dictation.models

data class coBookDetailParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val co_book_id: Int
) : AESParams()
