/*
 * Data class of a child's profile statistics: names, image URLs, counts, a month list and a year
 * item, implementing IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Only child_img_url, user_img_url, like_count and is_watching are var and can change after
 * construction; the nullable fields may be null.
 */
data class SnsChildStatBean(
    val is_del: Int,
    val prefix: String?,
    val child_title: String?,
    val child_bg_id: Int,
    var child_img_url: String?,
    val child_name: String?,
    val user_bg_id: Int,
    var user_img_url: String?,
    val role_name: String?,
    val watching_count: Int,
    val following_count: Int,
    val cn_count: Int,
    val en_count: Int,
    val cn_hand_count: Int,
    var like_count: Int,
    val msg_count: Int,
    val first_day: String?,
    val month_list: List<SnsStatMonthItem>?,
    val stat_year: SnsStatYearItem?,
    var is_watching: Int
) : IKeepProguard
