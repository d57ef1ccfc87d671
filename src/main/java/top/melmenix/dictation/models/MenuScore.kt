/*
 * Pairs a fixed menu id with a score and url that can change later.
 */
package top.melmenix.dictation.models

data class MenuScore(
    val menu_id: Int,
    var score: Int,
    var url: String? = null
) : WordOrWordsModel
