/*
 * Holds one followed child's id, name, image and background id, plus separate cn and en counts.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CoFollowingItem(
    val id: Int,
    val uid: Int,
    val child_id: Int,
    val child_name: String,
    val child_bg_id: Int,
    val child_img_url: String,
    val cn_count: Int,
    val en_count: Int,
) : HolderData
