package top.melmenix.dictation.models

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
     * Adapter item type is resolved by HolderData from this instance.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
