/*
 * Bus event that reports one OCR outcome, with status code, ids, index, a nullable result and an
 * optional next position.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

data class CnOcrResultEvent(
    val w: String = "",
    val statusCode: Int,
    val ordId: Int,
    val index: Int,
    val ocrResult: OcrResult?,
    val nextPosition: Int? = null
) : BusEvent
