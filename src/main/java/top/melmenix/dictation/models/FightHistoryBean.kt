package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

// 战斗历史
data class FightHistoryBean(
    val fight_id: Int,
    val title: String,
    val prefix: String? = null,
    val my_best_fight: FightHistoryItemBean?,
    val list: List<FightHistoryItemBean>?,
    val my_list: List<FightHistoryItemBean>?,
) : IKeepProguard
