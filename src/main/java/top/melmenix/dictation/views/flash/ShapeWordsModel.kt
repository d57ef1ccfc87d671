/*
 * Wraps a list of ShapeWordItem entries as one HolderData item for the adapter.
 */
package top.melmenix.dictation.views.flash

import androidx.annotation.Keep
import top.melmenix.common.adapter.HolderData
import top.melmenix.dictation.models.ShapeWordItem

@Keep
data class ShapeWordsModel(
    val list: List<ShapeWordItem>
): HolderData
