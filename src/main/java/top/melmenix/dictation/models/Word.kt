/*
 * Holds one entry with an id and two nullable strings, usable as an adapter item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 词列表信息
 */
data class Word(
    val id: Int,
    val py: String?,
    var w: String?,
) : AESParams(), HolderData {

    /**
     * Uses HolderData's default item type for this object.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
