package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 更新默写日志
 */
class UpdateDictLogEvent(
    val isEn: Boolean = false
) : BusEvent
