/*
 * Pairs an id with a nullable, mutable list of url strings.
 */
package top.melmenix.dictation.models

data class WordImg(
    val id: Int,
    var urls: ArrayList<String>?,
) : WordOrWordsModel
