/*
 * Holds one coupon's data as an adapter item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * canUse and select default to false and, like both expiry fields, are var so they can be changed
 * in place.
 */
data class CouponBean(
    val id: Int,
    val type: Int,
    val title: String?,
    val price: Int?,
    val equal_price: Int?,
    var expire_at: String?,
    var expire_ts: Int,
    val build_times: Int?,
    val download_times: Int?,
    val price_type: Int,
    var canUse: Boolean = false,
    var select: Boolean = false,
) : HolderData
