/*
 * Holds a handwriting game result: nullable lists of mastered, unmastered and reviewed word IDs, a
 * map of wrong-word entries keyed by integer, a finish flag and counts that default to zero.
 */
package top.melmenix.dictation.models

import java.util.HashMap

import top.melmenix.common.adapter.HolderData

data class HandwriteGameResultBean(
    val ver: Int,
    //已掌握的字词
    val ok_wids: List<Int>?,
    //未掌握的字词
    val wrong_wids: List<Int>?,
    //复习过的字词
    val reviewed_wids: List<Int>?,
    val words_map: HashMap<Int, HandwriteGameWrongItem>?,
    //是否为最终结果
    val is_finish: Int = 0,
    //总字词数
    val word_count: Int = 0,
    //未掌握的字词数
    val wrong_count: Int = 0,
    //已掌握的字词数
    val ok_count: Int = 0
) : HolderData
