/*
 * Request fields giving the uid, child_id and type_id used to list co books.
 */
package top.melmenix.dictation.models

data class coBookListParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int
) : AESParams()
