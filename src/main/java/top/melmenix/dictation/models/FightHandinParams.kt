package top.melmenix.dictation.models

/**
 * Hand-in request. right_ids, wrong_ids and steps default to null and may be left unset; counts
 * are passed separately.
 */
data class FightHandinParams(
    val uid: Int,
    val child_id: Int,
    /**赛事 id  */ val id: Int,
    /**赛事 时间戳 */ val ts: Int,
    /** 是否我的房间，1是，0否 */ val is_my: Int,
    //参数补齐
    val dict_type: Int,//1=中文字, 2=词语诗句, 3=英语单词
    val is_en: Int,//1=英语, 0=中文
    val score: Int,
    //用时
    val secs: Int,
    val wrong_count: Int,
    val total_count: Int,
    val right_ids:  List<Int>? = null,
    val wrong_ids:  List<Int>? = null,
    val steps: List<FightStepItem>? = null,
) : AESParams()
