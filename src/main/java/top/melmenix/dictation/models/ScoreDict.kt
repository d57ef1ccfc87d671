/*
 * Plain data class of three non-null integers, id, s and r, with no interface.
 */
package top.melmenix.dictation.models

data class ScoreDict(
    val id: Int,
    val s: Int,
    val r: Int
)
