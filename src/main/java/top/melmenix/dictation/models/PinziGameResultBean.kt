/*
 * Holds a game result: word ids sorted by outcome, a detail map keyed by word id, and summary
 * counters.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * The lists and the map may be null, while the flag and counts default to 0.
 */
data class PinziGameResultBean(
    val ver: Int,
    // 答对的词语id
    val ok_wids: List<Int>?,
    // 答错的词语id
    val wrong_wids: List<Int>?,
    // 已做过的词语id
    val reviewed_wids: List<Int>?,
    // wid - FilterGameWrongItem
    val words_map: HashMap<Int, FilterGameWrongItem>?,
    // 是否结束
    val is_finish: Int = 0,
    // 总词语数量
    val word_count: Int = 0,
    val wrong_count: Int = 0,
    val ok_count: Int = 0
) : HolderData
