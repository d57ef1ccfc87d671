/*
 * Carries one review entry: an index plus two mutable id lists, wrong_wids and not_ok_wids.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GetAutoHwReviewBean(
    val index: Int,
    val wrong_wids: MutableList<Int>,
    val not_ok_wids: MutableList<Int>,
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
