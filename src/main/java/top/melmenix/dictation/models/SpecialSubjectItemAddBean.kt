/*
 * Describes one word entry of a special subject, with its text, URL fields and sentences, shown as
 * a HolderData list item.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class SpecialSubjectItemAddBean(
    val id: Int,
    val type_name: String?,
    val w: String?,
    val ph: String?,
    val py: String?,
    val w_cn: String?,
    val url1: String?,
    val url2: String?,
    val cn_url1: String?,
    val cn_url2: String?,
    val sentences: List<SpecialSubjectSentencesBean>?,
    @Expose var reading: Boolean = false,
) : HolderData {

    /**
     * Delegates to the interface's default item type, so all entries share one view type.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
