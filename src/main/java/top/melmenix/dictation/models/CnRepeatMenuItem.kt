package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

// 朗读背诵目录内容数据
data class CnRepeatMenuItem(
    val id: Int,
    val title: String?,
    val author: String?,
    val dynasty: String?,
    var unitName: String?,
    var unitId: Int
) : HolderData {
    /**
     * The holder view type is looked up by passing this item to HolderData.
     */
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
