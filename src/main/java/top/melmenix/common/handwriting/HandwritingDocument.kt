/*
 * Holds a mutable handwriting recording: ordered strokes, pressure weight, brush style, canvas
 * size and total duration in milliseconds.
 */
package top.melmenix.common.handwriting

data class HandwritingDocument(
    val lines: MutableList<Stroke> = mutableListOf(),
    var pressureWeight: Float = 0.65f,
    var style: BrushStyle = BrushStyle.Default,
    // 画布宽高与总毫秒数
    var width: Int = 0,
    var height: Int = 0,
    var mill: Long = 0L
)
