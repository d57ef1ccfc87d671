/*
 * Wraps one AutoHwSetting as a list row with HolderData's default item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class UpdateChildAutoHwBean(val setting: AutoHwSetting) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
