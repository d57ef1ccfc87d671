/*
 * Parameter set of type_id, uid and child_id, extending AESParams.
 */
package top.melmenix.dictation.models

data class HausListParams(
    val type_id: Int,
    val uid: Int,
    val child_id: Int
) : AESParams()
