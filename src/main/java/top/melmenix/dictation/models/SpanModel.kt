/*
 * Pairs a piece of text with start and end integer bounds.
 */
package top.melmenix.dictation.models

data class SpanModel(val start:Int, val end:Int, val text:String)
