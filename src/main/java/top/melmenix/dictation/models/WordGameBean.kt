/*
 * Carries one word game with its list of subtitle items, typed as HolderData so the common adapter
 * can hold it.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * title, sub_title and url are nullable, while intro is not.
 */
data class WordGameBean(
    val id: Int,
    val intro: String,
    val sub_title: String?,
    val title: String?,
    val type_id: Int,
    val file_id: Int,
    val url: String?,
    val bg_id: Int,
    val count: Int,
    val title_list: List<GameSubTitleItem>
) : HolderData
