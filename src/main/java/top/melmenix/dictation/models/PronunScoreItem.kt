/*
 * Holds a six-integer score record implementing HolderData for adapter use.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PronunScoreItem(
        val id: Int,
        val s: Int,
        val r: Int,
        val n: Int,
        val w: Int,
        val ts: Int
) : HolderData {
    /**
     * Delegates to HolderData's default getItemType rather than picking its own type.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
