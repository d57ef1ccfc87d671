/*
 * Describes a shared book with its counts, star string, unit list and owning child; only
 * is_following can change after construction, and it defaults to false.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CoPublicBook(
    val id: Int,
    val title: String,
    val remark: String,
    val word_count: Int,
    val following_count: Int,
    val dict_times: Int,
    val unit_list: List<CoPublicBookUnit>,
    val star: String,
    val uid: Int,
    val child_id: Int,
    val child_name: String,
    val child_bg_id: Int,
    val child_img_url: String,
    var is_following: Boolean = false,
) : HolderData
