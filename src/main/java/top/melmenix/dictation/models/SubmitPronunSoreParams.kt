package top.melmenix.dictation.models

/**
 * @功能:用于语音评分提交
 */
data class SubmitPronunSoreParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val ph_id: Int,
    val ph_score: Int,
    val scores: HashMap<Int, Int>,
    val urls: HashMap<Int, String>,
) : AESParams()
