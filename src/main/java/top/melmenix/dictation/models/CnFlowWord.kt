/*
 * Pairs a radical string with a mutable Int s, defaulting to empty and zero.
 */
package top.melmenix.dictation.models

data class CnFlowWord(
    val radical: String = "",
    var s: Int = 0
)
