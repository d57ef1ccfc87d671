/*
 * Holds one entry of type WordOrWordsModel: content fields fixed at construction, plus mutable
 * fields that callers update in place, such as selection, error, counters, nested word and
 * sentence lists, and a pronunciation result.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

/**
 * As a data class, its equals, hashCode and copy cover every constructor field, including the
 * mutable ones, so changing a var changes its equality and hash. Copy is shallow, so copies share
 * the same lists.
 */
data class CnWordItem2(
        val id: Int,
        val w: String,
        val py: String = "",
        val img_list: ArrayList<String>? = null,
        val origin_list: ArrayList<String>? = null,

        var lastSelectWord: String? = "",
        var select: Boolean = false,
        var peekAnswer: Boolean = false,
        var error: Boolean = false,
        var r_t: Int = 0,
        var w_t: Int = 0,
        var ts: Int = 0,
        var url: String? = "",
        var m: String? = "",
        var p: String? = "",
        val explain: String? = "",
        val notes: String? = "",
        val en: String? = "",
        var url1: String? = "",
        var url2: String? = "",

        var words:ArrayList<CnWordItem>? = null,
        var alternativeWords:ArrayList<CnWordItem>? = null,
        var sentences:ArrayList<CnWordSentence>? = null,
        var lastSelectSentence: String? = "",
        var userSentence: Boolean = false,

        var curIndex: Int = 0,
        var voiceResult: PronunCheckResult? = null,
        var score: Int = 0,
) : WordOrWordsModel
