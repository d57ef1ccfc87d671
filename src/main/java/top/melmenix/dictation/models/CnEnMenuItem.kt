/*
 * Menu entry data with an optional CnEnLessonItem sub-list; only img_url can be reassigned.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnEnMenuItem(
    val id: Int,
    var img_url: String?,
    val title: String?,
    val word_count: Int,
    val is_vip: Int,
    val type_id: Int,
    val sub_list: List<CnEnLessonItem>?
) : HolderData
