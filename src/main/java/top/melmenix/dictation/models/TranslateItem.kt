/*
 * Pairs a key string k with a value string v as a list row.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class TranslateItem(val k: String, val v: String) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
