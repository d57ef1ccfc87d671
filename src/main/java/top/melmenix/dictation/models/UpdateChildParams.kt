/*
 * Carries the fields used to update a child: ids, name, image URL, area code, school, grade and
 * location.
 */
package top.melmenix.dictation.models

data class UpdateChildParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val opp_cid: Int,
    val class_id: Int,
    val child_name: String,
    val img_url: String,
    val area_code: Int,
    val school_id: Int,
    val school_name: String,
    val grade_id: Int,
    val class_name: String?,
    val country_id: Int?,
    val province_id: Int?,
    val city_id: Int?,
    val area_id: Int?
) :AESParams()
