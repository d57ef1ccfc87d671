package top.melmenix.dictation.models

/**
 * The ids default to 0 but accept null; the three word-id lists have no default and may be null.
 */
data class FilterGameResult2Params(
    val uid: Int,
    val child_id: Int,
    // 是否英语
    val is_en: Int = 0,
    // 学段
    val type_id: Int? = 0,
    // 版本
    val press_id: Int? = 0,
    // 册
    val book_id: Int? = 0,
    // 课
    val lesson_id: Int? = 0,
    // ok单词id列表
    val ok_wids: List<Int>?,
    // not ok单词id列表
    val notok_wids: List<Int>?,
    // 回滚单词id列表
    val reset_wids: List<Int>?,
    // 使用时长
    val secs: Int,

    // 是否是回滚记录
    val is_reset: Int = 0,

    // 是否结束
    val is_finish: Int = 0,

    // 目标id
    val goal_id: Int = 0,

    ) : AESParams()
