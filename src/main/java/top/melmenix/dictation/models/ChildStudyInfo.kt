/*
 * Carries one child's study counts and seconds as a HolderData item, in two parallel field groups,
 * the second prefixed en_.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Equality compares all eleven fields.
 */
data class ChildStudyInfo(
    val child_id: Int,
    val w_book_count: Int,
    val w_pronun_count: Int,
    val w_hand_count: Int,
    val today_secs: Int,
    val total_secscon_days: Int,

    val en_w_book_count: Int,
    val en_w_pronun_count: Int,
    val en_w_hand_count: Int,
    val en_today_secs: Int,
    val en_total_secscon_days: Int,
) : HolderData
