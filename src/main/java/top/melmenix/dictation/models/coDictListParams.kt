/*
 * Request data extending AESParams with uid, child_id and type_id, all non-null integers.
 */
package top.melmenix.dictation.models

data class coDictListParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int
) : AESParams()
