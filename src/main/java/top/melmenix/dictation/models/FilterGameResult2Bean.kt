/*
 * Carries a filter-game result: word id lists, a wrong-word map keyed by id, and counts, typed as
 * HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only ok_wids may be null; every count and is_finish defaults to 0.
 */
data class FilterGameResult2Bean(
    // 游戏版本
    val ver: Int,
    // ok单词id列表
    val ok_wids: List<Int>?,
    // 错题列表
    var wrong_wids: List<Int>,
    // 已复习
    var reviewed_wids: List<Int>,
    // 错词入库
    var words_map: HashMap<Int, FilterGameWrongItem>,
    // 游戏是否结束
    val is_finish: Int = 0,
    // 词数
    val word_count: Int = 0,
    // 错词数
    val wrong_count: Int = 0,
    // 已掌握
    val ok_count: Int = 0
) : HolderData
