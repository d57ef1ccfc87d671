/*
 * Holder data grouping an optional prefix with an optional WordImg list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class WordImgListBean(
    val prefix: String?,
    val img_list: List<WordImg>?,
) : HolderData
