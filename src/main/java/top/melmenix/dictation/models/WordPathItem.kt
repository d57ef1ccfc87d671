/*
 * Pairs a word string with its CnDrawCharacter word_path value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class WordPathItem(
    val word: String, val word_path: CnDrawCharacter
) : HolderData
