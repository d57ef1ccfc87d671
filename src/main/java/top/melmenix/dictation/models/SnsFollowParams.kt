/*
 * An immutable parameter record that pairs uid and child_id with opp_uid and opp_child_id, plus a
 * del flag.
 */
package top.melmenix.dictation.models

data class SnsFollowParams(
    val uid: Int,
    val child_id: Int,
    val del: Int,
    val opp_uid: Int,
    val opp_child_id: Int,
) : AESParams()
