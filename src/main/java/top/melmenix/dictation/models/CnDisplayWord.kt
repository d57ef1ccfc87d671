/*
 * Data for one word row in a list, holding its text fields, a radicals list, a mutable score and a
 * select flag. Its item type is HolderData's default.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnDisplayWord(
    var s: Int = 0,
    val w: String = "",
    val py: String = "",
    val d: Int = 1,
    val radicals: ArrayList<String> = arrayListOf<String>(),
    var score: Int = 0,
    var select: Boolean = false
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
