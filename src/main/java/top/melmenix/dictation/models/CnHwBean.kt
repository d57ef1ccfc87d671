/*
 * Groups a Long id, a title and five integer fields into one IKeepProguard value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnHwBean(
    val id: Long,
    val title: String,
    val expire_ts: Int,
    val dict_type: Int,
    val difficult_type: Int,
    val hw_count: Int,
    val dict_remain_times: Int
) : IKeepProguard
