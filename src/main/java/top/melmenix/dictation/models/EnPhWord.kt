/*
 * Holds one example entry used for phrases, sentences and words; every field except wid is
 * nullable.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnPhWord(
    val wid: Int,
    val w: String?,
    val cn: String?,
    val ph: String?,
    val url: String?
) : HolderData
