/*
 * Describes one past homework record: its score, timing, word lists, like state and check state,
 * shown through HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only the like fields are var, so they can be changed on an existing record; is_empty defaults to
 * 0, and most other fields are nullable.
 */
data class EnHomeworkHistoryBean(
    val complete_time: String?,
    val expire_ts: Long?, //过期时间
    val id: Int,
    val img_list: List<String>?,
    val rate: Int?, //正确率
    val secs: Int?, //秒
    val title: String?,
    val total_count: Int?,
    val dict_type: Int?,
    val wrong_count: Int?,
    val words: ArrayList<EnWordItem>?,
    var is_good: Int,
    var is_liked: Int,
    var like_count: Int,
    var like_comment: List<String>?,
    val can_check: Int,//是否可查作业
    val check_name: String?,
    val check_words: ArrayList<EnWordItem>?,
    val wrong_count2: Int,
    val is_empty: Int = 0,
) : HolderData
