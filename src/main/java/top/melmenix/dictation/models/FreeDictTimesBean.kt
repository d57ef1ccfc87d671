/*
 * Holds the remaining free dictation allowance and the VIP expiry times, shown as a list item;
 * both expiry fields count seconds, not milliseconds.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class FreeDictTimesBean(
    /** 剩余免费听写次数 */
    val dict_remain_times: Int,
    /** 当前补充听写次数 */
    val add_times: Int,
    /** 当前补充听写天数(免费周期) */
    val add_days: Int,
    /** 当前普通VIP到期时间戳单位秒 */
    val vip_ts: Int,
    /** 当前英语VIP到期时间戳单位秒 */
    val en_vip_ts: Int,
) : HolderData {
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
