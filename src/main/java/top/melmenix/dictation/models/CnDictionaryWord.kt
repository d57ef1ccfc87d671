/*
 * Holds one dictionary word with its id, text w, pinyin py and l, stored in the list of each
 * CnDictionarySubMenu group.
 */
package top.melmenix.dictation.models

data class CnDictionaryWord(
    val id: Int,
    val w: String,
    val py: String,
    val l: Int,
)
