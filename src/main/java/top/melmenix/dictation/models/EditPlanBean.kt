package top.melmenix.dictation.models

import holder.HolderTypes

import top.melmenix.common.adapter.HolderData

/**
 * 编辑学习计划结果
 */
data class EditPlanBean(
    val is_en: Int,
    val plan_id: Int,
    val remind_ts: Int
) : HolderData {
    /**
     * Adapter item type is resolved by HolderTypes from this instance.
     */
    override fun getItemType(): Int {
        return HolderTypes.itemTypeOf(this)
    }
}
