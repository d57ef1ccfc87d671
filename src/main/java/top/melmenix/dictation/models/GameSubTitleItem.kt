/*
 * Adapter entry whose status starts at -1, with mutable type_id and wrong_count and an optional
 * words list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GameSubTitleItem(
    val index: Int,
    val title: String,
    val is_vip: Int,
    val words: List<CnWordItem>? = null,
    var status: Int = -1,
    var type_id: Int = 0,
    var wrong_count: Int = 0
) : HolderData
