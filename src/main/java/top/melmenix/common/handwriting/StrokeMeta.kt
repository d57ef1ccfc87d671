/*
 * Holds a stroke's mutable color and width, defaulting to black and 10.
 */
package top.melmenix.common.handwriting

data class StrokeMeta(var colorHex: String = "#000000", var width:Int = 10)
