/*
 * Carries the fields sent when saving a pronunciation game result, and extends AESParams.
 */
package top.melmenix.dictation.models

import java.util.HashMap

/**
 * The optional ids default to 0. words_map is a var, so it can be replaced after construction.
 * reset_wids and secs have no defaults, so every caller must supply them.
 */
data class PronunceGameResultParams(
    val uid: Int,
    val child_id: Int,

    val is_en: Int = 0,

    val type_id: Int? = 0,

    val press_id: Int? = 0,

    val book_id: Int? = 0,

    val lesson_id: Int? = 0,
    //重试的单词
    val reset_wids: List<Int>?,

    var words_map: HashMap<Int, PronunceGameWrongItem>?,

    val scores: HashMap<Int, Int>? = null,

    val urls: HashMap<Int, String>? = null,
    //答题秒数
    val secs: Int,
    //是否重置
    val is_reset: Int = 0,
    //是否完成
    val is_finish: Int = 0,
    //小目标ID
    val goal_id: Int = 0,
) : AESParams()
