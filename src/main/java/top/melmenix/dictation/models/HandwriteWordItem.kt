/*
 * Holds one handwrite word: string w plus integers t, f and r, all defaulting to 0.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HandwriteWordItem(
    val w: String,
    val t: Int = 0,
    val f: Int = 0,
    val r: Int = 0,

    ) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
