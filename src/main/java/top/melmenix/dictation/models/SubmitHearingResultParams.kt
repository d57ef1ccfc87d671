package top.melmenix.dictation.models

/**
 * @param secs 时间（秒）
 * @param wrong_ids 错误id集合
 * @param right_ids 正确id集合
 * @param miss_ids 遗漏id集合
 */
data class SubmitHearingResultParams(
    val uid: Int,
    val child_id: Int,
    val parent_id: Int,
    val hearing_id: Int,
    val type_id: Int,
    val secs: Int,
    val total_score: Int,
    val wrong_ids: List<Int>,
    val right_ids: List<Int>,
    val miss_ids: List<Int>
) : AESParams()
