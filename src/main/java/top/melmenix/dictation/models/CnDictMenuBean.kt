/*
 * Menu entry with a CnDictItem list, id, nullable title and remark, word count and is_vip flag.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnDictMenuBean(
    val dict_list: List<CnDictItem>,
    val id: Int,
    val title: String?,
    val word_count: Int,
    val remark: String?
    , val is_vip: Int
) : HolderData {
}
