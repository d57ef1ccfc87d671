/*
 * Request data extending AESParams that names a co_book by uid, child_id, type_id and co_book_id.
 */
package top.melmenix.dictation.models

data class coEditorListParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val co_book_id: Int,
) : AESParams()
