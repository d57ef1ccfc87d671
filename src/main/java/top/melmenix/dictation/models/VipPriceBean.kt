/*
 * Holds one VIP price option; select and activityPrice are var, so both can be changed in place
 * after creation.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class VipPriceBean(
    val id: Int,
    val price: Int,
    val vip_months: Int,
    val title: String?,
    val sub_title: String?,
    val default: Int,
    val build_times: Int,
    val download_times: Int,
    var select: Boolean,
    var activityPrice: Int?
) : HolderData
