/*
 * Holds one immutable record of values, for which Kotlin generates equals, hashCode, copy and
 * toString from all twenty-four constructor properties.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Only coupon, vip_expire_at and en_vip_ts may be null; every other property needs a non-null
 * value at construction.
 */
data class MyBean(
    val coupon: CouponListBean?,
    val license: String,
    val name: String,
    val privacy: String,
    val role_id: Int,
    val role_name: String,
    val uid: Int,
    val vip_expire_at: Long?,
    val en_vip_ts: Long?,
    val vip_sub: Int,
    val en_vip_sub: Int,
    val unread_count: Int,
    val show_open: Int,
    val show_cn: Int,
    val show_en: Int,
    val show_third: Int,
    val free_word_count: Int,
    val version: Int,
    val ver_name: String,
    val text: String,
    val url: String,
    val build_remain_times: Int,
    val download_remain_times: Int,
    val dict_remain_times: Int,
) : IKeepProguard
