/*
 * One user with a role name and a nullable list of DubTextbookItem books.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubUsersBean(
    val uid: Int,
    val role_name: String?,
    val book_list: List<DubTextbookItem>?
) : IKeepProguard
