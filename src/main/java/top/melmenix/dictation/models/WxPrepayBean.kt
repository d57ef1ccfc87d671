/*
 * Pairs non-null prepay_id and trade_no strings, with value equality as a data class.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class WxPrepayBean(
    val prepay_id: String,
    val trade_no: String,
) : IKeepProguard
