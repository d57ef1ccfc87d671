/*
 * Adapter item that groups Word entries under one py value, using HolderData's default item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PolyPhoneItem0(val py: String?, var words: List<Word>?) : HolderData {

    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
