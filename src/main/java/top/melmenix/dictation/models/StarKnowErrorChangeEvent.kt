/*
 * Bus event with a required isEn flag; isStar and isFinish default to false.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class StarKnowErrorChangeEvent(
    val isEn: Boolean,
    val isStar: Boolean = false,
    val isFinish: Boolean = false
) : BusEvent
