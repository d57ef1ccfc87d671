/*
 * Holds a single integer uid as an IKeepProguard value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class GetInvitedUidBean(
    val uid: Int,
) : IKeepProguard
