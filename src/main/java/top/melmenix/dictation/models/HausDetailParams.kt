/*
 * Parameter set naming uid, child_id, id, type_id and day_id, extending AESParams.
 */
package top.melmenix.dictation.models

data class HausDetailParams(
    val uid: Int,
    val child_id: Int,
    val id: Int,
    val type_id: Int,
    val day_id: Int
) : AESParams()
