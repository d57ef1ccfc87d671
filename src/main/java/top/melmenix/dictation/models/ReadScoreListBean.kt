/*
 * Holder data for an adapter, pairing an optional prefix with an optional list of lesson scores.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ReadScoreListBean(
    val prefix: String?,
    val l_scores: List<LessonScoreItem>?
) : HolderData
