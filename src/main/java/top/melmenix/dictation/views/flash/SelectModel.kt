/*
 * Carries one mutable select flag as a HolderData item.
 */
package top.melmenix.dictation.views.flash

import androidx.annotation.Keep
import top.melmenix.common.adapter.HolderData

@Keep
data class SelectModel(
    var select: Boolean
): HolderData
