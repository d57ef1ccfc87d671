/*
 * Carries uid, child_id, the is_en language flag and plan_id as AESParams.
 */
package top.melmenix.dictation.models

data class GetPlanDetailParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int,//0 中文 1 英文
    val plan_id: Int,
) : AESParams()
