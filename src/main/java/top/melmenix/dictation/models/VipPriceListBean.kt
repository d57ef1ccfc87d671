/*
 * Groups three numbered price lists, each paired with an activity list; the price lists are
 * non-null, but the activity lists may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class VipPriceListBean(
    val price_list1: List<VipPriceBean>,
    val activity_list1: List<VipPriceActivityBean>?,
    val price_list2: List<VipPriceBean>,
    val activity_list2: List<VipPriceActivityBean>?,
    val price_list3: List<VipPriceBean>,
    val activity_list3: List<VipPriceActivityBean>?
) : IKeepProguard
