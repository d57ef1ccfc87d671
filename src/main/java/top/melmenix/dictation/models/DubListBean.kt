/*
 * Holds a nullable prefix and a nullable list of dub users.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubListBean(
    val prefix: String?,
    val dub_users: List<DubUsersBean>?
) : IKeepProguard
