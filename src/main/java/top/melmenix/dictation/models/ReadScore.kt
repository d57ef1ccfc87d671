/*
 * Score entry whose index and millisecond fields are mutable and start at zero; url may be null.
 */
package top.melmenix.dictation.models

data class ReadScore(
    val type_id: Int,
    val ts: Int,
    val score: Int,
    var index: Int = 0,
    val url: String?,
    var totalMill: Int = 0,
    var curMill: Int = 0
) : WordOrWordsModel
