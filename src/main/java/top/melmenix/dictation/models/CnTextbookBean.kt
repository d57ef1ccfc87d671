/*
 * Describes one textbook as an adapter row, with a changeable select flag.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class CnTextbookBean(
    val book_id: Int,
    val word_count: Int,
    val book_name: String?,
    val img_url: String?,
    @Expose
    var select: Boolean
) : HolderData {
    /**
     * Uses the default item type from HolderData.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
