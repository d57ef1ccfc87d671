/*
 * Holds one price activity with its own nested price list; only select can change after the object
 * is built.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class VipPriceActivityBean(
    val id: Int,
    val default: Int,
    val available: Int,
    val tips: String?,
    val title: String?,
    val start_date: String?,
    val end_date: String?,
    val content: String?,
    val price_list: List<VipActivityPriceBean>?,
    var select: Boolean
) : HolderData
