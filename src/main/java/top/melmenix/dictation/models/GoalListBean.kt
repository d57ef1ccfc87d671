/*
 * Carries a goal list result: two lists of GoalItem, a nullable prefix, and a reward flag
 * defaulting to 0.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

data class GoalListBean(
    val prefix: String?,
    val list_hand: List<GoalItem>,
    val list_pronun: ArrayList<GoalItem>,
    val show_reward: Int = 0, //1是需要弹出领取奖励
) : HolderData
