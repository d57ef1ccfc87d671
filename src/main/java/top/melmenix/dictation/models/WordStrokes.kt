/*
 * Groups a prefix string with a list of WordStrokePath entries, empty by default.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class WordStrokes(
    val prefix: String = "", val paths: List<WordStrokePath> = ArrayList()
) : HolderData
