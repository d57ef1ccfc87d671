/*
 * Holds the user, child, class, teacher and school fields for a class update request, built on
 * AESParams.
 */
package top.melmenix.dictation.models

/**
 * Only t_remark, class_name and the four region ids may be null; every other field must be given.
 */
data class UpdateClassParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val class_id: Int,
    val t_name: String,
    val t_class_id: Int,
    val t_remark: String?,
    val area_code: Int,
    val school_id: Int,
    val school_name: String,
    val class_name: String?,
    val country_id: Int?,
    val province_id: Int?,
    val city_id: Int?,
    val area_id: Int?
) : AESParams()
