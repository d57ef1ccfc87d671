/*
 * Wraps a ReadFileBean so it can be posted as a BusEvent.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class ReadFileEvent(val bean: ReadFileBean) : BusEvent
