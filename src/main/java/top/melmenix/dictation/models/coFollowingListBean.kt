/*
 * Pairs a prefix string with a nullable list of CoFollowingItem entries.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coFollowingListBean(
    val prefix: String,
    val list: List<CoFollowingItem>?
) : IKeepProguard
