/*
 * Holds one nullable word as HolderData; equality compares only that word.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class UpdateHandwritePathBean(
    val word: String?
) : HolderData
