/*
 * Wraps the list of score items for a training submission as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SubmitTrainingScoreBean(
    val scores: List<ScoreItem>
) : HolderData
