/*
 * Holds the id of the coupon to use as an AESParams subclass, inheriting its members.
 */
package top.melmenix.dictation.models

data class CouponUseParams(val coupon_id: Int) : AESParams()
