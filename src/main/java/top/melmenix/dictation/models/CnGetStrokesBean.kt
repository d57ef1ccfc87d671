/*
 * Wraps a nullable stroke payload as a list item using HolderData's default item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnGetStrokesBean(
    val strokes: WordStrokes?
) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
