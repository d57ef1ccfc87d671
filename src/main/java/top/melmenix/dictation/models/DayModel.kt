/*
 * A list row holding a day number, whose select flag can be changed in place; isEn defaults to
 * false.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class DayModel(val day: Int, var select: Boolean, val isEn: Boolean = false) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
