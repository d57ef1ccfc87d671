package top.melmenix.dictation.models

/**
 * 提交交卷数据需要的上传参数
 */
data class CnHandinParams(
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
    val lessons: List<CnLessonItem2>?,
    val plan_id: Int?,
    val hasu_id: Int?,
    val day_id: Int?,
    val peek_ids: List<Int>?,
    val skip_ids: List<Int>? = null,
    val scores: HashMap<Int, Int>? = null,
    val urls: HashMap<Int, String>? = null,
    var is_test: Int = 0,
    var hand_wrongs: ArrayList<HandWrongItem>? = null,
    val score: Int = 0,
    val auto_hw_id: Int? = 0,
) : AESParams()
