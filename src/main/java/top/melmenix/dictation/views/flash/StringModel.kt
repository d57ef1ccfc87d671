/*
 * Pairs a fixed text with a mutable select flag; WordHolder renders both.
 */
package top.melmenix.dictation.views.flash

import androidx.annotation.Keep
import top.melmenix.common.adapter.HolderData

@Keep
data class StringModel(
    val text: String,
    var select: Boolean
): HolderData
