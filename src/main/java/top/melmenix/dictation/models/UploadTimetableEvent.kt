/*
 * Event carrying a classId and a url; as a plain class, instances compare by identity.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class UploadTimetableEvent(
    val classId: Int,
    val url: String,
): BusEvent
