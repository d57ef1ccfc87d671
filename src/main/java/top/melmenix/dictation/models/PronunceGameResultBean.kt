/*
 * Holds a pronunciation game result: word ids split into ok, wrong and reviewed lists, a map of
 * items keyed by word id, and totals.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData
import java.util.HashMap

data class PronunceGameResultBean(
    val ver: Int,
    val ok_wids: List<Int>?,
    val wrong_wids: List<Int>?,
    val reviewed_wids: List<Int>?,
    val words_map: HashMap<Int, PronunceGameWrongItem>?,
    val is_finish: Int = 0,
    val word_count: Int = 0,
    val wrong_count: Int = 0,
    val ok_count: Int = 0,
) : HolderData
