/*
 * Wraps a list of PolyPhoneItem entries as one HolderData item; @Keep protects it from shrinking.
 */
package top.melmenix.dictation.views.flash

import androidx.annotation.Keep
import top.melmenix.common.adapter.HolderData
import top.melmenix.dictation.models.PolyPhoneItem

@Keep
data class PolyWordsModel(
    val list: List<PolyPhoneItem>
): HolderData
