/*
 * Request data extending AESParams; title is nullable and defaults to an empty string.
 */
package top.melmenix.dictation.models

data class coBookUnitParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val co_book_id: Int,
    val unit_id: Int,
    val op_id: Int,
    val title: String? = "",
) : AESParams()
