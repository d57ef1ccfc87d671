package top.melmenix.dictation.models

/**
 * 提交计划朗读
 * @param plan_id 计划id
 * @param day_id 计划每日任务id
 * @param list_id 任务id
 * @param press_id 教材id
 * @param book_id 课本id
 * @param lesson_id 课id
 * */
data class SubmitPlanReadScoreParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val plan_id: Int?,
    val day_id: Int?,
    val list_id: Int?,
    val press_id: Int?,
    val book_id: Int?,
    val lesson_id: Int?,
    val is_recite: Int,
    val score: Int,
    val menu_scores: ArrayList<MenuScore>? = null
) : AESParams()
