/*
 * Pairs a WordGameBean list with game_remain_times, which defaults to zero when omitted.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class WordGameListBean(
    val list: List<WordGameBean>,
    val game_remain_times: Int = 0
) : IKeepProguard
