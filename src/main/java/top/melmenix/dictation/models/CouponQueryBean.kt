/*
 * Holds coupon counts alongside two nullable lists of CouponQueryItem entries.
 */
package top.melmenix.dictation.models

data class CouponQueryBean(
    val cn_count: Int,
    val en_count: Int,
    val list: List<CouponQueryItem>?,
    val received_count: Int,
    val remain_count: Int,
    val list2: List<CouponQueryItem>?
)
