/*
 * Holds not_modify and ver values, a reassignable prefix and a nullable textbook list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubList2Bean(
    val not_modify: Int,
    val ver: Int,
    var prefix: String?,
    val book_list: List<DubTextbookItem>?,
) : IKeepProguard
