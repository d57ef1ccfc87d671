package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 朗读计划积分/提交朗读 数据ui
 *
 * */
data class SubmitPlanReadScoreBean(
    val day_index: Int,
    val finish_count: Int,  //当前完成数
    val read_times: Int,    //当前阅读次数
    val score: Int,
    val scores: List<ReadScoreItem>?,
    val prefix: String?
) : HolderData
