/*
 * Groups coupons into default, used and expired lists, and only expires is never null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CouponListBean(
    val default: List<CouponBean>?,
    val used: List<CouponBean>?,
    val expires: List<CouponBean>
) : IKeepProguard
