/*
 * Request parameters with name, role, area, school, grade and class number; only img_url may be
 * null.
 */
package top.melmenix.dictation.models

data class AddChildParams(
    val area_code: Long,
    val class_number: String,
    val grade_id: Int,
    val name: String,
    val role_id: Int,
    val school_id: Int,
    val school_name: String,
    val img_url: String?,
) : AESParams()
