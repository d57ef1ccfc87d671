/*
 * Immutable score entry tagged with day, list and lesson ids; url may be null.
 */
package top.melmenix.dictation.models

data class ReadScoreItem(
    val day_id: Int,
    val list_id: Int,
    val lesson_id: Int,
    val type_id: Int,
    val ts: Int,
    val score: Int,
    val url: String?
) : WordOrWordsModel
