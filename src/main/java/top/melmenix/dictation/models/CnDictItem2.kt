/*
 * Dictionary record holding an id, a title and an optional list of CnUnitItem2 units that defaults
 * to null.
 */
package top.melmenix.dictation.models

import java.util.ArrayList
import top.melmenix.common.adapter.HolderData

data class CnDictItem2(
    val id: Int,
    val title: String,
    val units: ArrayList<CnUnitItem2>? = null
) : WordOrWordsModel {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
