/*
 * Response holding two CoPublicBook lists, list and pub_list, either of which may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coDictListBean(
    val list: List<CoPublicBook>?,
    val pub_list: List<CoPublicBook>?
) : IKeepProguard
