/*
 * Immutable wordbook entry; every field except index and title has a default, and words is
 * nullable but starts as an empty list.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class CnWordbookItem(
    val index: Int,
    val title: String,
    val word_count: Int = 0,
    val display_py: Int = 0,
    val can_words: Int = 0,
    val can_sentence: Int = 0,
    val words: ArrayList<WordItem>? = ArrayList()
) : WordOrWordsModel
