/*
 * Bundles user, child, type and question ids into an AESParams data class.
 */
package top.melmenix.dictation.models

data class EnHearingDetailParams(
    val uid: Int,
    val child_id: Int,
    val hearing_id: Int?,
    val parent_id: Int?,
    val type_id: Int,
    val id_list: List<Int>,//试题ID列表
    val ver: Int,
) : AESParams()
