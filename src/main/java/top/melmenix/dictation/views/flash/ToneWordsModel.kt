/*
 * Wraps a list of ToneWordItem entries as one HolderData item.
 */
package top.melmenix.dictation.views.flash

import androidx.annotation.Keep
import top.melmenix.common.adapter.HolderData
import top.melmenix.dictation.models.ToneWordItem

@Keep
data class ToneWordsModel(
    val list: List<ToneWordItem>
): HolderData
