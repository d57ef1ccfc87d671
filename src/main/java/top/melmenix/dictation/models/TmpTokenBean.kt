/*
 * Holds a temporary token, its secret id and key, an expiry time and ts.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class TmpTokenBean(
    val token: String,
    val tmp_secret_id: String,
    val tmp_secret_key: String,
    val expire_ts: Long, //失效时间
    val ts: Long
) : IKeepProguard
