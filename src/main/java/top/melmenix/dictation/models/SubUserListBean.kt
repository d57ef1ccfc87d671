/*
 * Pairs one super user with its sub-user list; either may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SubUserListBean(
    val super_user :SubUserBean?,
    val sub_list :List<SubUserBean>?,
) :IKeepProguard
