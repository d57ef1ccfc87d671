package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Only the two subscription fields are var and can change; expiry timestamps stay fixed.
 */
data class TradeResultBean(
    val result: Int,
    val msg: String,
    val vip_ts: Long, //超级vip 过期时间戳
    val en_vip_ts: Long, //英语vip 过期时间戳
    var vip_sub: Int, //超级VIP 订阅
    var en_vip_sub: Int, //英语vip 订阅
) : IKeepProguard
