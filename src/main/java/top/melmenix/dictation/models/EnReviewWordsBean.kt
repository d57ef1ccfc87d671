/*
 * Review words data with review_day, refresh_ts, a nullable words list and six ReviewLog lists,
 * one per type number; each log list is a var, so it can be reassigned after construction.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnReviewWordsBean(
    val review_day: Int,
    val refresh_ts: Int,
    val words: List<EnLineModel>?,
    var type0_log: List<ReviewLog>,
    var type1_log: List<ReviewLog>,
    var type2_log: List<ReviewLog>,
    var type3_log: List<ReviewLog>,
    var type8_log: List<ReviewLog>,
    var type9_log: List<ReviewLog>
) : HolderData
