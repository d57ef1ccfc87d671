/*
 * Holds an id and three nullable strings as a list row with HolderData's default item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class TranslatorItem(val id: Int, val w_en: String?, val en_url1: String?, val en_url2: String?):HolderData{
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
