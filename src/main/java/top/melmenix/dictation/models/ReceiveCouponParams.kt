/*
 * Fields for a coupon-receiving request; is_free defaults to 0 unless given.
 */
package top.melmenix.dictation.models

data class ReceiveCouponParams(val uid: Int, val child_id: Int, val id: Int, val is_free:Int = 0) : AESParams()
