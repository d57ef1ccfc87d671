/*
 * Holds a child's handwriting data as HolderData: two reassignable word-item lists, a filter list,
 * and the not_modify and ver integers.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ChildHandwriteDataBean(
        val not_modify: Int,
        val ver: Int,
        var w_list: ArrayList<HandwriteWordItem>?,
        var w_list2: ArrayList<HandwriteWordItem>?,
        var filter_handwrite: List<WordFilterItem>?
) : HolderData
