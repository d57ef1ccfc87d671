/*
 * Gathers a user's and child's game result for submission: the content scope, the detail map, the
 * ids to reset, and the time taken.
 */
package top.melmenix.dictation.models

/**
 * reset_wids, words_map and secs have no defaults, so callers must pass them, and only words_map
 * can be reassigned.
 */
data class PinziGameResultParams(
    val uid: Int,
    val child_id: Int,
    // 是否使用英文
    val is_en: Int = 0,
    val type_id: Int? = 0,
    val press_id: Int? = 0,
    val book_id: Int? = 0,
    val lesson_id: Int? = 0,
    // 复习重置的 wid 列表
    val reset_wids: List<Int>?,
    var words_map: HashMap<Int, FilterGameWrongItem>?,
    // 本局用时（单位：秒）
    val secs: Int,
    // 是否重置结果
    val is_reset: Int = 0,
    // 是否结束
    val is_finish: Int = 0,
    val goal_id: Int = 0
) : AESParams()
