/*
 * Holds one related phrase, listed in CnDictionaryWordDetailBean.words, with its id, text w,
 * pinyin py and m.
 */
package top.melmenix.dictation.models

data class CnDictionaryWordPhrase(
    val id: Int,
    val w: String,
    val py: String,
    val m: String,
)
