/*
 * List row grouping AutoHwDictItem entries under an index and a ts value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class AutoHwFinishedItem(
    val index: Int,
    val ts: Int,
    val dict_list: List<AutoHwDictItem>
) : HolderData
