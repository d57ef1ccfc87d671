/*
 * Holder data with a single select flag that can be changed after construction.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SelectModel(var select: Boolean) : HolderData
