package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 作业信息
 */
data class FightHandinBean(
    val id: Int,//作业id，非作业传0
    val score:Int,//需要预期给到的分数
) : IKeepProguard
