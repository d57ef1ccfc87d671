/*
 * Adapter item wrapping a whole PolyPhoneItem list, using HolderData's default item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PolyWordsModel(val list: List<PolyPhoneItem>) : HolderData {

    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
