/*
 * Groups a list of exam question beans under one shared voice URL, start second and title texts,
 * as a single adapter item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnHearingExamBlockBean(
    val exam_list: ArrayList<EnHearingExamBean>?,
    val id: Int,
    val pre_cn: String?,
    val pre_text: String?,
    val start_sec: Int,
    val title: String?,
    val title_cn: String?,
    val title_img: String?,
    val voice_url: String?,
) : HolderData
