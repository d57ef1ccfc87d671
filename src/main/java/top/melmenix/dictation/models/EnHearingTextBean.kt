/*
 * Immutable adapter item holding a text's id, English and Chinese titles, and optional dialog
 * lines.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnHearingTextBean(
    val id: Int,
    val title: String?,
    val title_cn: String?,
    val dialog_list: List<EnHearingDialogBean>?
) : HolderData
