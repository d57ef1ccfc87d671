/*
 * Dictation log data: version fields, lessons in a replaceable list, and counts.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class TextbookDictLogBean(
    val not_modify: Int,
    val ver: Int,
    val last_refresh: Int,
    var list: List<TextbookDictLesson>,
    val word_count: Int? = 0,
    val ok_count: Int? = 0,
    val pronun_count: Int? = 0,
    val hand_count: Int? = 0
) : HolderData
