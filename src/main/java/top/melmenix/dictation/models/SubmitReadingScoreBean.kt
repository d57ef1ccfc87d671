/*
 * Carries a reading-score result as a HolderData item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * prefix and scores_list may be null, so readers must check them.
 */
data class SubmitReadingScoreBean(
    val pri_id: Int,
    val prefix: String?,
    val read_times: Int,
    val score: Int,
    val scores_list: List<ReadScore>?,
) : HolderData
