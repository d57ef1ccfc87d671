/*
 * Bus event carrying one isEn flag, false unless given.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class DictListUpdateEvent(val isEn: Boolean = false) : BusEvent
