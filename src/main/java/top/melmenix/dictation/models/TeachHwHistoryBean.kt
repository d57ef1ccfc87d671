/*
 * One history entry holding both a dictation pass and its check pass, usable as adapter
 * HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Chinese and English word lists are separate nullable fields, so either may be absent;
 * wrong_count belongs to the dictation and wrong_count2 to the check.
 */
data class TeachHwHistoryBean(
    val can_check: Int,
    val check_name: String?,//检查人名称
    val check_words: List<Word>?,//检查题目
    val child_bg_id: Int,
    val child_id: Int,
    val child_img_url: String?,
    val child_name: String?,
    val complete_time: String?,//完成时间
    val id: Int,
    val img_list: List<String>?,
    val secs: Int,
    val total_count: Int,
    val uid: Int,
    val words: List<Word>?,//听写题目

    val wrong_count: Int,//听写错误率
    val wrong_count2: Int,//检查错误率

    val en_words: List<EnWordItem>?,//听写题目
    val en_check_words: List<EnWordItem>?,//检查题目
    ) : HolderData
