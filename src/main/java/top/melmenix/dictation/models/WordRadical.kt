package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 笔顺笔画
 * 单个词语
 **/
data class WordRadical(
    val w: String = "",
    val rs: List<String> = ArrayList()
) : HolderData
