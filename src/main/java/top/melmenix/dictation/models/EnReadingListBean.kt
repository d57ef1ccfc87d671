package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 描述：英语阅读列表
 */
data class EnReadingListBean(
    val not_modify: Int,
    val ver: Int,
    val menus: List<ReadingMenuItem>?,
):HolderData
