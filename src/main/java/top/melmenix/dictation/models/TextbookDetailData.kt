/*
 * Describes one textbook's press, grade, title, word count and ids.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class TextbookDetailData(
    val press_id: Int,
    val press_name: String?,
    val level: Int,//年级
    val book_name: String?,
    val word_count: Int,
    var book_id: Int,//教材对应id
    val is_repeat: Int,
    val short_name: String?//简称
) : IKeepProguard
