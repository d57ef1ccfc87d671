/*
 * Adapter item that groups PolyPhoneItem entries under a title, using HolderData's default item
 * type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PolyPhoneBlock(var title: String?, var poly_words: List<PolyPhoneItem>?) : HolderData {

    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
