package top.melmenix.dictation.models

/**
 * 获取复习安排列表 params
 */
data class PlanListParams(
    val uid: Int,
    val child_id: Int,//孩子id
    val is_en: Int,
) : AESParams()
