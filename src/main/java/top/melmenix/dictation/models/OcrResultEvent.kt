/*
 * Bus event carrying a word, an empty-by-default word list, code and message.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

data class OcrResultEvent(
    val word: String,
    val w_list: List<String> = emptyList(),
    val code: Int,
    val msg: String
) : BusEvent
