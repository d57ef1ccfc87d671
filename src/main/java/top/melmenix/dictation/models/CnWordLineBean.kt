/*
 * Immutable line record; each instance that omits words gets its own new empty ArrayList.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class CnWordLineBean(val index: Int, val title: String, val display_py: Int, val can_words: Int, val can_sentence: Int, val words: ArrayList<CnWordItem2> = ArrayList()) : WordOrWordsModel
