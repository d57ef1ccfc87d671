/*
 * Pairs a text with an Int resId, so it can serve as a HolderData item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class TextAndImgIdModel(
    val text: String,
    val resId: Int,
) : HolderData
