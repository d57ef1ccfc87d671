/*
 * Mutable paint options: thick and color default to zero, seeStroke to true.
 */
package top.melmenix.dictation.models

data class PaintSetting(
    var thick: Int = 0,
    var color: Int = 0,
    var seeStroke: Boolean = true
)
