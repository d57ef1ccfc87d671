/*
 * Groups an id, nullable title, word count and optional HausDayItem list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HausItem(
    val id: Int,
    val title: String?,
    val word_count: Int,
    val day_list: List<HausDayItem>?
) : HolderData
