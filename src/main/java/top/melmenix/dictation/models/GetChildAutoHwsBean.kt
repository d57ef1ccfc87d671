/*
 * Carries a child's auto-homework settings, split into separate cn_setting and en_setting lists
 * alongside a prefix string.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

data class GetChildAutoHwsBean(
    val prefix: String,
    val child_id: Int,
    val cn_setting: ArrayList<AutoHwSetting>,
    val en_setting: ArrayList<AutoHwSetting>,
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
