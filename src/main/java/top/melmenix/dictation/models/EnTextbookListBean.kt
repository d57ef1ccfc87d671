/*
 * Bundles press and book lists, either possibly null, with a level and a press id.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnTextbookListBean(
    val press_list: List<EnPressBean>?,
    val book_list: List<EnTextbookBean>?,
    val level: Int,
    val press_id: Int
) : IKeepProguard
