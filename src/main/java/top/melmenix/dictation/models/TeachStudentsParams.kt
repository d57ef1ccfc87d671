/*
 * Holds the fields for a student-list request; hw_id is optional and stays null unless given.
 */
package top.melmenix.dictation.models

data class TeachStudentsParams(
    val uid: Int,
    val child_id: Int,
    val teach_uid: Int,
    val t_class_id: Int,
    val class_id: Int,
    val type_id: Int,
    val hw_id: Long? = null
) : AESParams()
