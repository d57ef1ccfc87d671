/*
 * Request fields for a co book join call, extending AESParams.
 */
package top.melmenix.dictation.models

/**
 * Every field after co_book_id has a default, so callers can omit them.
 */
data class coBookJoinParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val co_book_id: Int,
    val editor_uid: Int = 0,
    val op_id: Int = 0,
    val reason: String = "",
    val reject_reason: String = "",
    val from_qr: Int = 0
) : AESParams()
