/*
 * Request parameters for giving a coupon to to_uid; count defaults to 1 when omitted.
 */
package top.melmenix.dictation.models

data class GiveCouponParams(val coupon_id: Int, val to_uid: Int, val count: Int = 1) : AESParams()
