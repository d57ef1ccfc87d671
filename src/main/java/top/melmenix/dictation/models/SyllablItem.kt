/*
 * Holds a word, its id and two nullable string lists, phonics and phs.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SyllablItem(
    val id: Int,
    val word: String,
    val phonics: List<String>?,
    val phs: List<String>?
) : HolderData
