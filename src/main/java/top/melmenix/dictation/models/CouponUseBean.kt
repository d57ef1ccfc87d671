/*
 * Carries a count, a coupon id and a VIP expiry stored as a Long.
 */
package top.melmenix.dictation.models

data class CouponUseBean(val count: Int, val coupon_id: Int, val vip_expire_at: Long)
