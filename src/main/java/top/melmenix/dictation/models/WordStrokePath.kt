package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 笔顺笔画
 **/
data class WordStrokePath(
    val w: String = "", val url: String = ""
) : HolderData
