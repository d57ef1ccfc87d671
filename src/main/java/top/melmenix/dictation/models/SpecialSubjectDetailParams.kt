/*
 * Carries the identifiers for a special subject detail request; fight_id is nullable but defaults
 * to 0.
 */
package top.melmenix.dictation.models

data class SpecialSubjectDetailParams(
    val uid: Int,
    val child_id: Long,
    val subject_id: Int,
    val parent_id: Int,
    val ver: Int,
    val is_dict: Int,
    val type_id: Int,
    val fight_id: Int? = 0,
) : AESParams()
