/*
 * One homework history entry, handed to adapters as row data through HolderData; most of its
 * fields are nullable.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * is_liked, like_count and like_comment are var, so a row's like state can change without copying
 * the bean; is_empty defaults to 0 in the constructor.
 */
data class HomeworkHistoryBean(
    val id: Int,
    val complete_time: String?,
    val expire_ts: Long?,
    val img_list: List<String>?,
    val rate: Int?,
    val secs: Int?,
    val title: String?,
    val total_count: Int?,
    val dict_type: Int?,
    val wrong_count: Int?,
    val words: ArrayList<WordItem>?,
    var is_liked: Int,
    val is_good: Int,
    var like_count: Int,
    var like_comment: List<String>?,
    val can_check: Int,
    val check_name: String?,
    val check_words: ArrayList<WordItem>?,
    val wrong_count2: Int,
    val is_empty: Int = 0
) : HolderData
