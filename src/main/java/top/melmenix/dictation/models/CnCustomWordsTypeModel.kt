/*
 * Top row of the expandable list, with item type 0 and level 0, holding CnCustomWordsGroupModel
 * children; status and index stay mutable.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem

import top.melmenix.common.adapter.HolderData

data class CnCustomWordsTypeModel(
    val id: Int,
    val title: String,
    var status: Int = 0,
    val canSelect:Boolean,
    var index:Int=0
) : AbstractExpandableItem<CnCustomWordsGroupModel>(), HolderData {
    override fun getItemType(): Int = 0

    override fun getLevel(): Int {
        return 0
    }
}
