package top.melmenix.dictation.models

/**
 * is_reset and is_finish treat 1 as true. The optional IDs default to 0 but still accept null.
 */
data class HandwriteGameResultParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int = 0,
    val type_id: Int? = 0,//版本ID
    val press_id: Int? = 0,//教材ID
    val book_id: Int? = 0,//书ID
    val lesson_id: Int? = 0,//课ID
    val reset_wids: List<Int>?,
    var words_map: HashMap<Int, HandwriteGameWrongItem>?,//错误单词的集合
    val secs: Int,//游戏花费时间. 秒
    val is_reset: Int = 0,//是否重置状态. 1:重置
    val is_finish: Int = 0,//是否整本或整课完成. 1:完成
    val goal_id: Int = 0,//目标ID
    val goal_day_index: Int = 0,//目标第几天
) : AESParams()
