/*
 * Implements HolderData with non-null id, name, level and max_level; unlike CityItem, none of its
 * fields may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CityItem0(
  val id: Int,
  val name: String,
  val level: Int,
  val max_level: Int,
) : HolderData
