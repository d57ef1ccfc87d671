/*
 * Coupon data where only coupon_id is non-null; title, content and both counts may be absent.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class PopCouponBean(
    val coupon_id: Int,
    val title: String?,
    val content: String?,
    val build_times: Int?,
    val download_times: Int?
) : IKeepProguard
