package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 *
 * 最新上传的书本
 */

data class LatestBook(
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val title: String?,
    val img_url: String?,
    val en_type_id: Int,
    val en_press_id: Int,
    val en_book_id: Int,
    val en_title: String?,
    val en_img_url: String?,
) : HolderData {
}
