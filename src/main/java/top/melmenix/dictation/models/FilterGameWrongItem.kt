/*
 * Immutable adapter row holding an id and the integers r and w.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 筛选的游戏错题
 */
data class FilterGameWrongItem(
    val id: Int,
    val r: Int,
    val w: Int
) : HolderData {
    /**
     * Returns HolderData's default item type rather than one of its own.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)

}
