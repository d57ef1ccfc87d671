/*
 * Request setting a mark on op_id for a user, child and type.
 */
package top.melmenix.dictation.models

data class markParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val op_id: Int,
    val mark: Int
) : AESParams()
