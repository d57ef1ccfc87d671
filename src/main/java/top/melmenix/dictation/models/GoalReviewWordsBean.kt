/*
 * Pairs a nullable prefix with a nullable list of GoalUnitItem groups.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GoalReviewWordsBean(
    val prefix: String?,
    val unit_words: List<GoalUnitItem>?,
) : HolderData
