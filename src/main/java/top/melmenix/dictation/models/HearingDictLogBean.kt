/*
 * Holds one dictation log record with filter lists, word and score entries, and a not-sure list,
 * which is the only field that can be reassigned.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HearingDictLogBean(
    val not_modify: Int,
    val ver: Int,
    val filter_list: ArrayList<WordFilterItem>,
    val score_filter: ArrayList<WordFilterItem>,
    val items: List<WordDict>,
    val scores: List<ScoreDict>,
    var not_sure: ArrayList<NotSureDict>
) : IKeepProguard
