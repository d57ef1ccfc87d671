package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 共学编辑单词事件
 */
class CoWordsUpdateEvent(val coBookId: Int, val coUnitId: Int, val coUnitTitle: String) : BusEvent
