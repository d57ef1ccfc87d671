/*
 * Adds uid, child_id, is_en and nullable dict_type, defaulting to 0, to AESParams.
 */
package top.melmenix.dictation.models

data class FightListParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int,
    val dict_type: Int? = 0
) : AESParams()
