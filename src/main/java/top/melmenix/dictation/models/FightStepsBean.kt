/*
 * Wraps a nullable list of FightStepItem entries as one HolderData object.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class FightStepsBean(
    val steps: List<FightStepItem>?
) : HolderData
