/*
 * Wraps a nullable list of SnsWatchingItem rows with a nullable prefix.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SnsWatchingListBean(
    val prefix: String?,
    val list: MutableList<SnsWatchingItem>?
) : IKeepProguard
