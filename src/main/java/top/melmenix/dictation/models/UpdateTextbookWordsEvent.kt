/*
 * Event for one lesson of a book; cnWords and enWords can be reassigned, may be null and default
 * to null.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.event.BusEvent

class UpdateTextbookWordsEvent(
    val isEn: Boolean = false,
    val bookId: Int,
    val lessonId: Int,
    var cnWords: ArrayList<CnWordItem2>? = null,
    var enWords: ArrayList<EnWordItem>? = null
) : BusEvent
