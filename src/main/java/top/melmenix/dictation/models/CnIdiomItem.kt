package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 成语
 */
data class CnIdiomItem(
    val id: Int,
    val title: String,
    val title_en: String,
    var img_url: String,
    var thumb_url: String,
    val bg: String,
    val bg_en: String,
    val moral: String,
    val moral_en: String,
    val is_vip: Int
) : HolderData
