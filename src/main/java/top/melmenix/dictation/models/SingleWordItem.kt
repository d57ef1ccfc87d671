package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 单词本
 * @property w String
 */
data class SingleWordItem(
    val id: Int,
    val w: String,
):HolderData
