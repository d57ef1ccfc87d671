/*
 * Holds a nullable info string with a uid, marked as IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class UserInfoByPhoneBean(
    val info: String?,
    val uid: Int,
) : IKeepProguard
