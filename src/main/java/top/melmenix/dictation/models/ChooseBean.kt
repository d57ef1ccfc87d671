/*
 * Wraps a non-null list of CouponBean entries in the field coupon_list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ChooseBean(val coupon_list: List<CouponBean>) : IKeepProguard
