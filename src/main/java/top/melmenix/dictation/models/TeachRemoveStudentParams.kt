/*
 * Holds the fields for a remove-student request; t_class_id is 0 when the caller leaves it out.
 */
package top.melmenix.dictation.models

data class TeachRemoveStudentParams(
    val uid: Int,
    val child_id: Int,
    val teach_uid: Int,
    val opp_uid: Int,
    val opp_cid: Int,
    val class_id: Int,
    val t_class_id: Int = 0
) : AESParams()
