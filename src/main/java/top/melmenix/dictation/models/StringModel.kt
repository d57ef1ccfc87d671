/*
 * Text adapter item whose select flag can change; uses the default HolderData item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class StringModel(val text: String, var select: Boolean) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
