/*
 * Records one pen point; pressure defaults to 1 when not given.
 */
package top.melmenix.common.handwriting

data class PenSample(val x: Float, val y: Float, val pressure: Float = 1f)
