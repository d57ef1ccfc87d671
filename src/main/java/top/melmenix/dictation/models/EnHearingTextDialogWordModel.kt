package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/** 听力文本 单词 */
data class EnHearingTextDialogWordModel(
    val index: Int,
    val w: String?,
    val cn: String?,
    var isBlockLast: Boolean = false,
) : HolderData
