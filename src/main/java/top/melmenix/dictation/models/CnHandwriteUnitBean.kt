/*
 * Holds a version, a prefix string and two nullable CnHandUnit lists as adapter holder data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnHandwriteUnitBean(
    val not_modify: Int,
    val ver: Int,
    val prefix: String,
    val unit_list1: List<CnHandUnit>?,
    val unit_list2: List<CnHandUnit>?
) : HolderData
