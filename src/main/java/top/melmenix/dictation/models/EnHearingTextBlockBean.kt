/*
 * Adapter item for one listening block: titles, a lead-in text and its translation, a start
 * second, and nullable nested dialogs and texts.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnHearingTextBlockBean(
    val id: Int,
    val title: String?,
    val title_cn: String?,
    val pre_text: String?,
    val pre_cn: String?,
    val start_sec: Int,
    val dialog_list: List<EnHearingDialogBean>?,
    val text_list: List<EnHearingTextBean>?
) : HolderData
