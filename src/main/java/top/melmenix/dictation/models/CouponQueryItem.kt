/*
 * Describes one queried coupon as an adapter item, and canUse, title and type have defaults so
 * callers may omit them.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CouponQueryItem(
    val discount: Int,
    val full_price: Int,
    val id: Int,
    val words_count: Int,
    var canUse: Boolean = false,
    val title: String? = null,
    val type: Int = 0
) : HolderData
