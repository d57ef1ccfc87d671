package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * One history row: id names the course and hearing_id the paper, so the two must not be swapped.
 */
data class EnHearingHistoryBean(
    val id: Int, // 课程id
    val hearing_id: Int, // 试卷id
    val parent_id: Int, // 所属目录id
    val title: String, // 试卷标题
    val total_count: Int, // 总共多少个听力粒子
    val wrong_count: Int, // 错误多少个听力粒子
    val ts: Int, // 回答时间戳 0：还未回答
    val secs: Int, // 本次听力答题用时时长
    val score: Int, // 本次听力答题得分
) : HolderData
