/*
 * Sentence row for an adapter list, where select and examing hold the row's changeable state.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnSentenceModel(
    val id: Int,
    var w0: String,
    val w: String,
    val is_explain: Int,
    var select: Boolean = false,
    var examing: Int = 0,
) : HolderData {
    /**
     * Uses the default item type from HolderData instead of a custom one.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
