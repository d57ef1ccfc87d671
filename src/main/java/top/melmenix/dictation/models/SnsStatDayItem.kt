/*
 * Holds the Int fields d, cn, cn2, en and en2, plus a mutable select flag that defaults to false
 * and counts in equals.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SnsStatDayItem(
    val cn: Int,
    val cn2: Int,
    val d: Int,
    val en: Int,
    val en2: Int,
    var select: Boolean = false,
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
