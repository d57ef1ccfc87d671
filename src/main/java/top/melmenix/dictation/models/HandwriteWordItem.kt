package top.melmenix.dictation.models

import holder.HolderTypes
import top.melmenix.common.adapter.HolderData

/**
 * t, f and r default to 0, so only w is required.
 */
data class HandwriteWordItem(
    val w: String,
    val t: Int = 0,
    val f: Int = 0,
    val r: Int = 0,

    ) : HolderData {
    override val itemType: Int
        get() = HolderTypes.itemTypeOf(this)
}
