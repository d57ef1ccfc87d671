/*
 * Event pairing an UpdateMessage type with a progress Int; equality compares both.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

data class UpdateMessageEvent(
    val type: UpdateMessage,
    val progress: Int
) : BusEvent
