/*
 * Sentence entry used as an adapter holder, where w0, select and examing stay mutable while the
 * other fields are fixed.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnSentenceModel(
    val id: Int,
    var w0: String?,
    val w: String,
    val w_cn: String,
    val is_explain: Int,
    var select: Boolean = false,
    var examing: Int = 0//没测试0 正确1 错误2
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
