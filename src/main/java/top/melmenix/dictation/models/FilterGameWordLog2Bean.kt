/*
 * Carries word-log state as id lists, growable known and starred id lists, and a wrong-word map
 * keyed by id, typed as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only not_modify is read-only; no field accepts null.
 */
data class FilterGameWordLog2Bean(
    val not_modify: Int,
    // 版本
    var ver: Int,

    // ok单词id列表
    var ok_wids: List<Int>,
    // not ok单词id列表
    var wrong_wids: List<Int>,
    // 已复习单词id列表
    var reviewed_wids: List<Int>,
    // 已掌握的单词
    var know_ids: ArrayList<Int>,
    // 重点复习单词
    var star_ids: ArrayList<Int>,

    // 错词数据
    var words_map: HashMap<Int, FilterGameWrongItem>,

    ) : HolderData
