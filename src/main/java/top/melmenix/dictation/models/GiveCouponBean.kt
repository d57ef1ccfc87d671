/*
 * Immutable pairing of coupon_id with count, tagged with the IKeepProguard marker interface.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class GiveCouponBean(val coupon_id: Int, val count: Int):IKeepProguard
