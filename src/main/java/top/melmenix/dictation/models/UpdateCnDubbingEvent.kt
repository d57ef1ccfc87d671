/*
 * Event carrying one opening flag, which is false unless set at construction.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class UpdateCnDubbingEvent(
    val opening: Boolean = false
) : BusEvent
