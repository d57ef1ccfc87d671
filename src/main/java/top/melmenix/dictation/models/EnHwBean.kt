/*
 * Holds one homework's id, title, expiry, dictation and difficulty types, counts and remaining
 * dictation times, all as non-nullable fields.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnHwBean(
    val id: Long,
    val title: String,
    val expire_ts: Int,
    val dict_type: Int,
    val difficult_type: Int,
    val hw_count: Int,
    val dict_remain_times: Int,
) : IKeepProguard
