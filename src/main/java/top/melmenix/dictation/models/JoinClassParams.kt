/*
 * Groups uid, child, opposing class, class and teacher ids plus child_name as AESParams.
 */
package top.melmenix.dictation.models

data class JoinClassParams(
    val uid: Int,
    val child_id: Int,
    val opp_cid: Int,
    val class_id: Int,
    val teach_uid: Int,
    val child_name: String
) : AESParams()
