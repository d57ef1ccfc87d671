/*
 * Holds a day count and a mutable selected flag for one DayAdapter choice.
 */
package top.melmenix.dictation.views

import top.melmenix.common.adapter.HolderData

data class DayModel(val day: Int, var select: Boolean) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
