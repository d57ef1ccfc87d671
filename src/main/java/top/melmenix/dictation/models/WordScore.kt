/*
 * Pairs a string w with an integer s, both with default values.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class WordScore(
    val w: String = "", val s: Int = 0
) : HolderData
