/*
 * Bus event carrying a langName String; as a plain class, it lacks value equality.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class ChangeLangEvent(
        val langName: String
) : BusEvent
