package top.melmenix.dictation.models

/**
 * 编辑学习计划或删除学习计划
 */
data class EditPlanParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int,
    val plan_id: Int,
    val del: Int,
    val remind_ts: Int
) : AESParams()
