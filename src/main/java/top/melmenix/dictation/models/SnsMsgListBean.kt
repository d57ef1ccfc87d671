/*
 * Wraps a nullable prefix string and a nullable list of SnsMsgItem entries.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SnsMsgListBean(
    val prefix: String?,
    val list: List<SnsMsgItem>?,
) : IKeepProguard
