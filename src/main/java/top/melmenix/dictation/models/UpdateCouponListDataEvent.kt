package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 更新优惠券列表数据
 */
class UpdateCouponListDataEvent(
    val couponListBean: CouponListBean
) : BusEvent
