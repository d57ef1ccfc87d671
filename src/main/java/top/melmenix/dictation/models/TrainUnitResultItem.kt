/*
 * Holds one unit's dictation score plus t_times, r and w counts as a list row using HolderData's
 * default item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 待训练单元听写成绩
 * */
data class TrainUnitResultItem(
    val t_times: Int = 0,
    var score: Int = 0,
    var r: Int = 0,
    var w: Int = 0
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
