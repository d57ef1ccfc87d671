/*
 * Holds one word of a matching exercise as a list item; its URL fields, select flag and wrongItem
 * are mutable, so callers update it in place.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose
import top.melmenix.common.adapter.HolderData

data class CnDictationMatchWordBean(
    val id: Int,
    val py: String?,
    val type_id: Int,
    var url1: String?,
    var url11: String?,
    var url2: String?,
    var url22: String?,
    val w: String?,
    @Expose
    var select: Boolean,
    var wrongItem: CnDictWrongItem? = null
) : HolderData {
    /**
     * Delegates to HolderData's default item type.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
