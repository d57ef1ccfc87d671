/*
 * Request parameters with area, school, grade and class number; school_name may be null.
 */
package top.melmenix.dictation.models

data class AddClassInfoParams(
    val area_code: Int,
    val class_number: String,
    val grade_id: Int,
    val school_id: Int,
    val school_name: String?,
) : AESParams()
