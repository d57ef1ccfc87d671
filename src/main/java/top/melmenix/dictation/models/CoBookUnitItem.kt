/*
 * Describes one unit entry as a data class implementing HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Every field but editAble must be supplied; editAble is the only var, so setting it changes
 * equals and hashCode.
 */
data class CoBookUnitItem(
    val id: Int,
    val title: String,
    val word_count: Int,
    val status: Int,
    val uid: Int,
    val child_id: Int,
    val child_name: String,
    val child_bg_id: Int,
    val child_img_url: String,
    var editAble: Boolean = false
) : HolderData
