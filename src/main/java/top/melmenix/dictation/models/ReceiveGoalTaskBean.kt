/*
 * Holds a goal id and its is_del flag as an adapter row.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ReceiveGoalTaskBean(
    val goal_id:Int,
    val is_del:Int,
):HolderData{
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
