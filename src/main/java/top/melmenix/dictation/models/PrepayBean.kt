/*
 * Prepay data with identifiers, two Long values, remaining counts and tips; every field is
 * nullable.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class PrepayBean(
    val prepay_id: String?,
    val trade_no: String?,
    val vip_ts: Long?,
    val en_vip_ts: Long?,
    val build_remain_times: Int?,
    val download_remain_times: Int?,
    val tips: String?
) : IKeepProguard
