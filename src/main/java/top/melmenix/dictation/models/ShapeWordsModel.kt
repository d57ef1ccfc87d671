package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Holder data that wraps a non-null, read-only list of ShapeWordItem entries.
 */
data class ShapeWordsModel(val list: List<ShapeWordItem>) : HolderData
