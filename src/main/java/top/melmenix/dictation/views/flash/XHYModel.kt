/*
 * Wraps a list of XieHouYuItem entries as one HolderData item.
 */
package top.melmenix.dictation.views.flash

import androidx.annotation.Keep
import top.melmenix.common.adapter.HolderData
import top.melmenix.dictation.models.XieHouYuItem

@Keep
data class XHYModel(
    val list: List<XieHouYuItem>
): HolderData
