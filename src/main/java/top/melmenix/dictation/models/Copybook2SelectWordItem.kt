package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 点读可选择的item
 */
open class Copybook2SelectWordItem(
    var childId: Int,
    var select: Boolean = false
): HolderData {
    /**
     * Open class, so subclasses pass themselves to HolderData for their type.
     */
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
