/*
 * Holds one report with its content, images and reply; only img_list can be reassigned after
 * construction.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ReportBean(
    val content: String?,
    val created_at: String?,
    val id: Int,
    var img_list: List<String>?,
    val reply: String?,
    val reply_at: String?
) : HolderData
