/*
 * Five integer fields per record; only m can be changed after construction.
 */
package top.melmenix.dictation.models

data class WordDict(
    val wid: Int,
    val r: Int,
    val w: Int,
    var m: Int,
    val ts: Int
)
