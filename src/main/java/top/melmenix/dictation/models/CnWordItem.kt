/*
 * Holds one word entry as a data class, with nullable lists and mutable flags, an index and an
 * optional check result.
 */
package top.melmenix.dictation.models

/**
 * As a data class, equals and hashCode include the mutable flags, so changing select or error also
 * changes equality.
 */
data class CnWordItem(
    var id: Int,
    var w: String,
    var py: String,
    var r_t: Int = 0,
    var w_t: Int = 0,
    val img_list: ArrayList<String>? = null,
    val origin_list: ArrayList<String>? = null,
    var sentences: ArrayList<CnWordSentence>? = null,
    var select: Boolean = false,
    var peekAnswer: Boolean = false,
    var error: Boolean = false,
    var curIndex: Int = 0,
    var voiceResult: PronunCheckResult? = null
) : WordOrWordsModel {
}
