/*
 * Carries a uid, a child id and five nullable location ids, each defaulting to zero.
 */
package top.melmenix.dictation.models

data class GetCountryCityListParams(
    val uid: Int,
    val child_id: Int,
    val parent_id: Int? = 0,
    val country_id: Int? = 0,
    val province_id: Int? = 0,
    val city_id: Int? = 0,
    val area_id: Int? = 0,
) : AESParams()
