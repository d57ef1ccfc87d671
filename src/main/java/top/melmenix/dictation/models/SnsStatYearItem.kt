/*
 * Holds year with the cn_days, en_days and dict_days Ints; getItemType delegates to HolderData's
 * default implementation.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SnsStatYearItem(
    val cn_days: Int,
    val dict_days: Int,
    val en_days: Int,
    val year: Int,
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
