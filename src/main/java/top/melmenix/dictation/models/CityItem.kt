/*
 * Implements HolderData with four nullable fields, word, pinyin, mark_index and tips, so any of
 * them may be absent.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CityItem(
  val word: String?,
  val pinyin: String?,
  val mark_index: Int?,
  val tips: String?
) : HolderData
