/*
 * Holds a word entry as a HolderData list item; every field has a default.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class BingoWord(var s: Int = 0,
                     var id: Int = 0,
                     val w: String = "",
                     val w2: String = "",
                     val pyPh: String = "",
                     val d: Int = 1,
                     val imgList: List<String> = mutableListOf()
) : HolderData {
    /**
     * Defers to HolderData's default implementation, so the item type is unchanged.
     */
    override fun getItemType() = super.getItemType()
}
