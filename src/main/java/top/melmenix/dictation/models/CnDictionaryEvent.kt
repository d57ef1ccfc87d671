/*
 * Bus event carrying a word set's type id, id, title and word count.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class CnDictionaryEvent(
    val typeId: Int,
    val Id: Int,
    val wTitle: String,
    val wordCount: Int
) : BusEvent
