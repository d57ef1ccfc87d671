/*
 * Pairs an emoji id with a count that can change in place.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EmojiItem(
        var count: Int,
        val e_id: Int
) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
