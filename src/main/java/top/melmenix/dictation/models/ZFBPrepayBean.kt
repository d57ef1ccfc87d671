/*
 * Carries the fields of a prepay reply: trade number, signature with its sign type, subject,
 * timestamp, total amount, two vip values and notify address.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * All nine properties are nullable; amount and timestamp stay strings, while both vip values are
 * Long.
 */
data class ZFBPrepayBean(val out_trade_no: String?,
                         val sign: String?,
                         val sign_type: String?,
                         val subject: String?,
                         val timestamp: String?,
                         val total_amount: String?,
                         val vip_ts: Long?,
                         val en_vip_ts: Long?,
                         val notify_url: String?,
) : IKeepProguard
