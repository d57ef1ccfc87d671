/*
 * Describes one textbook for an adapter list; only select is mutable, and the name and image URL
 * may be null.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class EnTextbookBean(
    val book_id: Int,
    val word_count: Int,
    val book_name: String?,
    val img_url: String?,
    val is_online: Int,
    val is_repeat: Int,
    @Expose
    var select:Boolean //是否选中
) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
