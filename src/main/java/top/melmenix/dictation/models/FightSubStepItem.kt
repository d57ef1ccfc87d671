/*
 * List row that pairs a mill value with an optional FightFlowWord list, which is null by default.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class FightSubStepItem(
    val mill: Int,
    // 题目字母分解列表
    val steps2: MutableList<FightFlowWord>? = null
) : HolderData
