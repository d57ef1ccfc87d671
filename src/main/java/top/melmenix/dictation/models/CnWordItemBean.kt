/*
 * Mutable word record implementing WordOrWordsModel: id and w are required, py and url may be
 * null, and the flags and counters default to false and zero.
 */
package top.melmenix.dictation.models

data class CnWordItemBean(
    var id: Int,
    var py: String?,
    var w: String,
    var url: String?,
    var select: Boolean = false,
    var error: Boolean = false,
    var peekAnswer: Boolean = false,
    var display_py: Int = 0,
    var r_t: Int = 0,
    var w_t: Int = 0
) : WordOrWordsModel
