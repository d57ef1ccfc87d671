/*
 * Bus event that carries a single isEn flag to its subscribers.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class ADDFreeTimeEvent(val isEn: Boolean) : BusEvent
