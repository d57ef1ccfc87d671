package top.melmenix.dictation.models

/**
 * @功能:用于阅读评分提交
 */
data class SubmitReadingScoreParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val menu_id: Int,
    val key_id: Int,
    val title: String,
    val score: Int,// 提交得分
    val pri_id: Int = 0,
    val recite_id: Int = 0,
    val menu_scores: ArrayList<MenuScore>? = null,
    val fight_id: Int? = 0,
) : AESParams()
