/*
 * Describes one editor entry as a data class implementing HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only unit_id_list may be null; isCurEditor is the only var and counts in equals and hashCode.
 */
data class CoEditorItem(
    val unit_id_list: List<Int>?,
    val apply_status: Int,
    val apply_reason: String,
    val uid: Int,
    val child_id: Int,
    val child_name: String,
    val child_bg_id: Int,
    val child_img_url: String,
    var isCurEditor: Boolean = false
) : HolderData
