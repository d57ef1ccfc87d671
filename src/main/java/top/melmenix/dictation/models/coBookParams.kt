/*
 * Co book request keyed by op_id; co_book_id is nullable and has no default, so callers must
 * always pass it.
 */
package top.melmenix.dictation.models

data class coBookParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val op_id: Int,
    val co_book_id: Int?,
    val title: String? = "",
    val remark: String? = "",
    val is_pub: Int? = 0,
) : AESParams()
