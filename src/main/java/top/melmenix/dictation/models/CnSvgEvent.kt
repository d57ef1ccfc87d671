package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 写字的svg
 */
data class CnSvgEvent(val ordId: Int = 0, val svgData: String = "") : BusEvent
