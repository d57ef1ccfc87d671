/*
 * Pairs a letter string with a mutable Int s, both with defaults.
 */
package top.melmenix.dictation.models

data class EnFlowWord(
    val letter: String = "",
    var s: Int = 0,
)
