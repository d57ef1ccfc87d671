/*
 * Request fields for an editor call; unit_id, editor_uid and editor_cid default to 0 when omitted.
 */
package top.melmenix.dictation.models

data class coBookEditorParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val co_book_id: Int,
    val unit_id: Int = 0,
    val editor_uid: Int = 0,
    val editor_cid: Int = 0
) : AESParams()
