/*
 * Request parameters extending AESParams; bigger defaults to 0 and pagesize to 15.
 */
package top.melmenix.dictation.models

data class SnsUserListParams(
    val uid: Int,
    val child_id: Int,
    val opp_uid: Int,
    val opp_child_id: Int,

    val id: Int,
    val ts: Int,
    val bigger: Int = 0,
    val pagesize: Int = 15,
) : AESParams()
