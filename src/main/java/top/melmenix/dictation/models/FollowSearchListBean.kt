/*
 * Pairs a user's uid with a nullable list of child search results.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class FollowSearchListBean(
    val uid: Int,

    val child_list: List<FollowSearchBean>?
) : IKeepProguard
