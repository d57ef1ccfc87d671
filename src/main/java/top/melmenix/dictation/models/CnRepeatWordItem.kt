/*
 * Adapter row holding id and nullable w, url1, url2; item type uses HolderData's default.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnRepeatWordItem(
    val id: Int,
    val w: String?,
    val url1: String?,
    val url2: String?
): HolderData{
    override fun getItemType(): Int {
       return HolderData.DefaultImpls.getItemType(this)
    }
}
