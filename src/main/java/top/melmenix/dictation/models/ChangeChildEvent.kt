/*
 * Bus event that carries one Int childId and nothing else.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

data class ChangeChildEvent(val childId: Int) : BusEvent
