package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 菜单
 */
data class HandwriteMenu(
    val id: Int,
    val title: String,
    val is_vip:Int = 0
): HolderData {
    /**
     * Computed through HolderData on every access instead of being stored.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
