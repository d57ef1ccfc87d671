/*
 * A bus event whose isEn flag is false when the caller omits it.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class UpdateAutoHwEvent(val isEn: Boolean = false) : BusEvent
