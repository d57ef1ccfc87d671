/*
 * Describes one unit of a shared book: its title, word count, and owning user and child.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CoPublicBookUnit(
    val id: Int,
    val title: String,
    val word_count: Int,
    val uid: Int,
    val child_id: Int,
    val child_name: String,
    val child_bg_id: Int,
    val child_img_url: String,
) : HolderData
