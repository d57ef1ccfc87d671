/*
 * Immutable record of a word with its id and url; cn defaults to empty.
 */
package top.melmenix.dictation.models

data class PlayWordModel(
    val id: Int,
    val word: String,
    val url: String,
    val cn: String = ""
)
