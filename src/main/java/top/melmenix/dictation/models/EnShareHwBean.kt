package top.melmenix.dictation.models

import holder.ItemTypeHelper
import top.melmenix.common.adapter.HolderData

/**
 * share_url cannot be null, so a value must exist at construction.
 */
data class EnShareHwBean(val share_url: String) : HolderData {
    override fun getItemType(): Int = ItemTypeHelper.itemType(this)
}
