package top.melmenix.dictation.models

import holder.HolderTypes
import top.melmenix.common.adapter.HolderData

data class SnsStatYearItem(
    val cn_days: Int,
    val dict_days: Int,
    val en_days: Int,
    val year: Int,
) : HolderData {
    /**
     * Derived on each read, so it is excluded from equals and copy.
     */
    override val itemType: Int
        get() = HolderTypes.typeOf(this)
}
