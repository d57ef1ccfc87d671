/*
 * A list row with a title and whether its source is custom.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class WrongWordSourceModel(val title: String, val isCustom: Boolean) : HolderData
