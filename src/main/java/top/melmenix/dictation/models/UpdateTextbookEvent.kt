/*
 * Event carrying type, press and book ids; isEn defaults to false.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class UpdateTextbookEvent(
    val isEn: Boolean = false,
    val typeId: Int,
    val pressId: Int,
    val bookId: Int,
): BusEvent
