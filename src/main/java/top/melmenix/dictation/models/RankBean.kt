/*
 * One ranking row with child, school and region details, used as an adapter item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * isEmptyData defaults to false unless a caller sets it.
 */
data class RankBean(
    val uid: Int,
    val area_name: String?,
    val child_id: Int,
    val child_name: String?,
    val city_name: String?,
    val class_name: String?,
    val img_url: String?,
    val province_name: String?,
    val rank: Int,
    val school_name: String?,
    val words_count: Int,
    val child_bg_id: Int,
    val isEmptyData: Boolean = false
) : HolderData
