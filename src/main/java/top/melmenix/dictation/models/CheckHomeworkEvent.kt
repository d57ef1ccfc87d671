/*
 * Bus event that carries only a tip string.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class CheckHomeworkEvent(val tip: String) : BusEvent
