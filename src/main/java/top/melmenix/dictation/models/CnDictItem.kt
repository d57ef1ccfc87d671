package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnDictItem(
    val dict_id: Int,
    val province_list: List<CnDictProvince>?,
    val title: String?,
    val word_count: Int,
    val is_vip: Int,

    ) : HolderData {
    /**
     * Item type comes from HolderData's getItemType() rather than a fixed number.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
