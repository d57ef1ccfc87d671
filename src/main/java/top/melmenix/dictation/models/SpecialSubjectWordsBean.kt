/*
 * Holds one word entry with nullable text fields, nested sentence and addition lists, and a few
 * fields that can change after creation.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class SpecialSubjectWordsBean(
    val id: Int,
    val w: String?,
    val ph: String?,
    val py: String = "",
    val types: String?,
    val w_cn: String?,
    val url1: String?,
    val url2: String?,
    val cn_url1: String?,
    val cn_url2: String?,
    val sentences: List<SpecialSubjectSentencesBean>?,
    val addition: List<SpecialSubjectItemAddBean>?,
    val explain: String?,
    val notes: String?,
    val pre_notes: String?,
    var selectIndex: Int = -1,
    val en: String? = "",
    val remark: String? = null,
    var score: Int = -1,
    @Expose
    var reading: Boolean = false
) : HolderData {

    /**
     * Takes the default HolderData item type.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
