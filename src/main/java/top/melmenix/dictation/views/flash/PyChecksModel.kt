/*
 * Wraps a list of PyCheckItem entries as one HolderData item for the adapter.
 */
package top.melmenix.dictation.views.flash

import androidx.annotation.Keep
import top.melmenix.common.adapter.HolderData
import top.melmenix.dictation.models.PyCheckItem

@Keep
data class PyChecksModel(
    val list: List<PyCheckItem>
): HolderData
