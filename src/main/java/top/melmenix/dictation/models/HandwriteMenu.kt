package top.melmenix.dictation.models

import holder.HolderTypes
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
     * Computed through HolderTypes on every access instead of being stored.
     */
    override val itemType: Int
        get() = HolderTypes.itemTypeOf(this)
}
