/*
 * Carries one English dictation hand-in as a data class extending AESParams; only uid is required,
 * and every other field is nullable or has a default.
 */
package top.melmenix.dictation.models

/**
 * is_test is the only var, so it alone can change after construction; it defaults to 0.
 */
data class EnHandinParams(
    val uid: Int,
    val id: Long?,
    val total_round: Int?,
    val round_review_id: Int?,
    val img_list: List<String>?,
    val secs: Int?,
    val right_ids: List<Int>?,
    val wrong_ids: List<Int>?,
    val child_id: Int?,
    val dict_type: Int?,
    val title: String?,
    val lessons: List<EnLessonItem2>?,
    val plan_id: Int?,
    val hasu_id: Int?,
    val day_id: Int?,
    val peek_ids: List<Int>?,//查看词语
    val skip_ids: List<Int>? = null,//跳过词语
    val scores: HashMap<Int, Int>? = null,//成绩
    val urls: HashMap<Int, String>? = null,//录音
    var is_test: Int = 0,//是否是随堂测验
) : AESParams()
