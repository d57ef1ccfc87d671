/*
 * Holds one example sentence or explanation attached to a word, along with selection and exam
 * flags, and can copy itself into a sentence model.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Description：某一个单词带的例句
 */
data class EnWordSentence(
    val id: Int, /*当is_explain=0时，该字段对应sentence_id；当is_explain=1时，该字段对应explain_id*/
    val w: String,  /*英文句子*/
    val w_cn: String,  /*对应中文句子或者说明*/
    val is_explain: Int,  /*是否为说明*/
    var select: Boolean = false, /*当前是否被用户勾选中*/
    var examing: Int = 0 /*是否出题*/
) : WordOrWordsModel {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)

    /**
     * Builds a new EnSentenceModel from the current id, texts and flags, so later changes to
     * select or examing do not reach it.
     */
    fun toHolderData(): EnSentenceModel {
        return EnSentenceModel(id, "", w, w_cn, is_explain, select, examing)
    }
}
