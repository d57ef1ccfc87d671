/*
 * The child's own standing: separate ranks at school, area, city, province and country level, plus
 * word count.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class RankMySelfBean(
    val area_rank: Int,
    val child_id: Int,
    val child_name: String?,
    val city_rank: Int,
    val country_rank: Int,
    val img_url: String?,
    val province_rank: Int,
    val school_rank: Int,
    val words_count: Int,
    val child_bg_id: Int
) : HolderData
