/*
 * Pairs uid and child_id with opp_uid and opp_cid, plus hw_id and type_id.
 */
package top.melmenix.dictation.models

data class TeachHwRemindParams(
    val uid: Int,
    val child_id: Int,
    val hw_id: Long,

    val opp_uid: Int,
    val opp_cid: Int,

    val type_id: Int,

    ) : AESParams()
