/*
 * Response with a ver and two nullable lists of HandwriteWordItem, usable as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ChildHandwriteDeleteBean(
    val ver: Int,
    val w_list: List<HandwriteWordItem>?,
    val w_list2: List<HandwriteWordItem>?,
) : HolderData
