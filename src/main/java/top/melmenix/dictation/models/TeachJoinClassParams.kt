/*
 * Holds the user, child, class, role and teach_uid fields for a join-class request, built on
 * AESParams.
 */
package top.melmenix.dictation.models

data class TeachJoinClassParams(
    val uid: Int,
    val child_id: Int,
    val child_name: String,
    val class_id: Int,
    val role_id: Int,
    val teach_uid: Int,
) : AESParams()
